/*
 * Loads a vod's detail from the site's api with ?ids=, splits its play data into sources and
 * episodes, and plays them through Players. flags and episodes stay null until the reply arrives,
 * so refresh, changeSource and playNext do nothing until then. History holds the chosen source,
 * episode, speed, scale and skip points. The app.ui.listener classes get this activity plus an
 * index that picks their action. The end of an episode starts the next one, and onDestroy stops
 * the player.
 */
package com.tornerix.android.tv.ui.activity;

import android.media.MediaPlayer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerix.android.tv.db.AppDatabase;
import com.v2023.sjctv.R;

import java.io.IOException;

import app.ui.listener.DetailActionClickListener;
import app.ui.listener.DetailClickListener;
import app.ui.listener.DetailLongClickListener;
import app.ui.listener.MultiLongClickListener;
import app.ui.listener.PlayerTouchListener;
import base.BaseActivity;
import bean.History;
import bean.Site;
import config.SiteConfig;
import databinding.DetailBinding;
import gesture.TouchController;
import http.Http;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;
import player.Players;
import setting.Setting;
import utils.Notify;
import utils.ResUtil;
import androidx.viewbinding.ViewBinding;

/**
 * A vod of a site (intent extras "key" and "id"): its detail, sources and episodes, and the player.
 */
public class DetailActivity extends BaseActivity implements TouchController.Listener, MediaPlayer.OnCompletionListener {
    public DetailBinding binding;
    public final History history = new History();
    public Players players = new Players();
    public TouchController touch;
    public boolean locked;
    private Site site;
    private String id;
    private String[] flags;
    /**
     * episodes[source][episode] holds entries such as "A$B". The part before the first "$" is the
     * button label and the last part is the url.
     */
    private String[][] episodes;

    @Override
    public ViewBinding getBinding() {
        return binding = new DetailBinding(getLayoutInflater().inflate(R.layout.activity_detail, null));
    }

    @Override
    public void initView() {
        site = SiteConfig.get(getIntent().getStringExtra("key"));
        id = getIntent().getStringExtra("id");
        DetailBinding.Control control = binding.control;
        // The array position is the index each DetailClickListener receives, so reordering these
        // views changes what each one does. The video is 7 and episode buttons use 8.
        View[] clicks = {binding.content, control.toggle, control.next, control.speed, control.player, control.decode, control.full, binding.video};
        for (int i = 0; i < clicks.length; i++) clicks[i].setOnClickListener(new DetailClickListener(this, i));
        // The same holds for the action listeners, indices 0 to 5. enterFullscreen gives the video
        // index 6.
        View[] actions = {control.change, control.scale, control.reset, control.keep, control.ending, control.opening};
        for (int i = 0; i < actions.length; i++) actions[i].setOnClickListener(new DetailActionClickListener(this, i));
        control.speed.setOnLongClickListener(new DetailLongClickListener(this, 0));
        control.ending.setOnLongClickListener(new DetailLongClickListener(this, 1));
        control.reset.setOnLongClickListener(new MultiLongClickListener(this, 0));
        control.opening.setOnLongClickListener(new MultiLongClickListener(this, 1));
        touch = new TouchController(binding.video, this);
        binding.video.setOnTouchListener(new PlayerTouchListener(this));
        // Passes this activity as the completion listener, so onCompletion can advance the
        // episode.
        players.setupPlayer(getPlayerHost(), binding.video);
        control.reset.setText(ResUtil.getStringArray(R.array.select_reset)[Setting.getReset()]);
        // Scale starts from the saved setting and is applied to the view before any video loads.
        history.setScale(Setting.getScale());
        setScale(getScale());
        updatePlayerView();
        updateDecode();
        checkKeep();
        // The request starts before flags and episodes exist. Until show runs, the source and
        // episode controls do nothing.
        Http.request(site.api + "?ids=" + id, Headers.of(), 10000).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only shows a message, and the detail stays empty.
                runOnUiThread(() -> Notify.show(R.string.error_unknown));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsed on OkHttp's thread. Only the first entry of list is used, and only the
                // view work moves to the UI thread.
                JsonObject vod = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
                runOnUiThread(() -> show(vod));
            }
        });
    }

    private void show(JsonObject vod) {
        binding.name.setText(vod.get("vod_name").getAsString());
        binding.pic.setTag(vod.get("vod_pic").getAsString());
        binding.content.setText(vod.get("vod_content").getAsString());
        binding.content.setTag(vod.get("vod_content").getAsString());
        // Sources are separated by "$$$" in both fields, so flags[i] names the source whose
        // episodes are episodes[i]. For example, "A$$$B" gives two sources. Both splits must give
        // the same count.
        flags = vod.get("vod_play_from").getAsString().split("\\$\\$\\$");
        String[] urls = vod.get("vod_play_url").getAsString().split("\\$\\$\\$");
        episodes = new String[urls.length][];
        // Within a source, episodes are separated by "#": "e1$u1#e2$u2" gives two entries.
        for (int i = 0; i < urls.length; i++) episodes[i] = urls[i].split("#");
        showEpisodes();
        // Plays the first source's first episode from position 0.
        refresh(true);
    }

    private void showEpisodes() {
        // history.flag must be a valid index for both flags and episodes.
        binding.control.change.setText(flags[history.flag]);
        // Old buttons are removed first, so changing source does not add to the previous list.
        binding.episodes.removeAllViews();
        for (int i = 0; i < episodes[history.flag].length; i++) {
            Button button = new Button(this);
            button.setText(episodes[history.flag][i].split("\\$")[0]);
            // The tag is the episode index that onViewClick reads back.
            button.setTag(i);
            button.setOnClickListener(new DetailClickListener(this, 8));
            binding.episodes.addView(button);
        }
    }

    /**
     * An episode's click plays it from the start.
     */
    public static void onViewClick(DetailActivity activity, View view) {
        // The cast relies on the Integer tag set in showEpisodes.
        activity.history.episode = (Integer) view.getTag();
        activity.refresh(true);
    }

    public String getKey() {
        // The site key and vod id joined by "@@" form the keep table's key. Site "a" and id "7"
        // give "a@@7".
        return site.key + "@@" + id;
    }

    public Site getSite() {
        return site;
    }

    public MediaPlayer.OnCompletionListener getPlayerHost() {
        return this;
    }

    /**
     * Plays the history's episode: from the start with reset, else from where it is.
     */
    public void refresh(boolean reset) {
        if (episodes == null) return;
        // The url is the last "$" part, so an entry holding only a url still plays.
        String[] episode = episodes[history.flag][history.episode].split("\\$");
        // Without reset, playback resumes at the player's current position, keeping progress
        // across a source change.
        players.play(episode[episode.length - 1], reset ? 0 : players.getPosition());
    }

    public void changeSource() {
        if (flags == null) return;
        // Cycles through the sources: with 3 sources, flag 2 wraps to 0.
        history.flag = (history.flag + 1) % flags.length;
        // Clamps the episode to the new source's last index. Episode 9 with a new source of 5
        // episodes becomes 4.
        history.episode = Math.min(history.episode, episodes[history.flag].length - 1);
        showEpisodes();
        refresh(false);
    }

    public void playNext() {
        // Stops at the last episode, so finishing the final one leaves playback ended.
        if (episodes == null || history.episode >= episodes[history.flag].length - 1) return;
        history.episode++;
        refresh(true);
    }

    public void playPrevious() {
        // Does nothing at the first episode. This also covers the time before the detail loads,
        // since episode starts at 0.
        if (history.episode <= 0) return;
        history.episode--;
        refresh(true);
    }

    public int getScale() {
        return history.getScale();
    }

    /**
     * Zooms the video by the select_scale entry, a percentage.
     */
    public void setScale(int scale) {
        String label = ResUtil.getStringArray(R.array.select_scale)[scale];
        // A label such as "150%" becomes 1.5. A label that is not a number with an optional "%"
        // makes parseFloat throw.
        float zoom = Float.parseFloat(label.replace("%", "")) / 100;
        binding.video.setScaleX(zoom);
        binding.video.setScaleY(zoom);
        binding.control.scale.setText(label);
    }

    public void checkKeep() {
        // Activated means a row exists for the current config id and this vod's key.
        binding.control.keep.setActivated(AppDatabase.get().getKeepDao().find(SiteConfig.getCid(), getKey()) != null);
    }

    public void setOpening(long opening) {
        history.setOpening(opening);
        // opening is in milliseconds. Dividing by 1000 gives the seconds formatElapsedTime
        // expects, so 90000 shows "01:30".
        binding.control.opening.setText(getString(R.string.opening, DateUtils.formatElapsedTime(opening / 1000)));
    }

    public void setEnding(long ending) {
        history.setEnding(ending);
        // Uses the same millisecond-to-second conversion as setOpening.
        binding.control.ending.setText(getString(R.string.ending, DateUtils.formatElapsedTime(ending / 1000)));
    }

    public void toggleControl() {
        binding.control.root.setVisibility(binding.control.root.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void updatePlayerView() {
        // players.playerIndex must be a valid index into the player array.
        binding.control.player.setText(ResUtil.getStringArray(R.array.player)[players.playerIndex]);
    }

    public void updateDecode() {
        binding.control.decode.setText(ResUtil.getStringArray(R.array.decode)[players.decode]);
    }

    /**
     * Fullscreen hides the detail so the video fills the screen; a tap there toggles the controls.
     */
    public void enterFullscreen(boolean fullscreen) {
        binding.info.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        // In fullscreen a tap on the video goes to action 6. Otherwise it goes back to click index
        // 7, as set in initView.
        binding.video.setOnClickListener(fullscreen ? new DetailActionClickListener(this, 6) : new DetailClickListener(this, 7));
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen. Only from the normal view does it close the screen.
        if (binding.info.getVisibility() == View.GONE) enterFullscreen(false);
        else super.onBackPressed();
    }

    @Override
    public void onSpeed() {
        // A held gesture plays at speed 3. setSpeed returns the label shown on the button.
        binding.control.speed.setText(players.setSpeed(3));
    }

    @Override
    public void onSpeedEnd() {
        // Releasing restores the history's speed, which is 1 unless it was changed.
        binding.control.speed.setText(players.setSpeed(history.speed));
    }

    @Override
    public void onSeekEnd() {
        // touch.offset is the gesture's seek distance, added to the current position.
        players.seekTo(players.getPosition() + touch.offset);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Each finished episode starts the next one through playNext.
        playNext();
    }

    @Override
    protected void onDestroy() {
        // Stops the player before BaseActivity unregisters from EventBus.
        players.stop();
        super.onDestroy();
    }
}
