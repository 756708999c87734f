/*
 * Wraps one VideoView set by setupPlayer, which must run before any other call. The MediaPlayer is
 * known only between prepare and stop, so the speed is kept in a field and applied when the player
 * becomes ready.
 */
package player;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.v2023.sjctv.R;

import java.util.Locale;

import setting.Setting;
import utils.ResUtil;

/**
 * Drives the screen's VideoView: what to play, speed, position; playerIndex and decode pick among
 * the player and decode labels.
 */
public class Players {
    public int playerIndex = Setting.getPlayer();
    public int decode = Setting.getDecode();
    private float speed = 1;
    private VideoView video;
    private MediaPlayer mediaPlayer;

    public void setupPlayer(MediaPlayer.OnCompletionListener host, VideoView video) {
        this.video = video;
        video.setOnCompletionListener(host);
        video.setOnPreparedListener(player -> {
            mediaPlayer = player;
            // Reapplies the stored speed, since a speed picked before preparing had no player to
            // set.
            setSpeed(speed);
        });
    }

    public void play(String url, long position) {
        video.setVideoPath(url);
        // Positions are milliseconds narrowed to int, the type VideoView takes.
        video.seekTo((int) position);
        video.start();
    }

    public void seekTo(long position) {
        video.seekTo((int) position);
    }

    public long getPosition() {
        return video.getCurrentPosition();
    }

    public long getDuration() {
        return video.getDuration();
    }

    public void stop() {
        video.stopPlayback();
        mediaPlayer = null;
    }

    public boolean isLastPlayer() {
        return playerIndex == ResUtil.getStringArray(R.array.player).length - 1;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Steps the speed up by 0.25 to 3x, then back to 0.5x, and returns its label.
     */
    public String addSpeed() {
        // E.g. 1 becomes 1.25, and from 3 the next step is 0.5. Starting at 0.5, it cycles through
        // eleven values.
        return setSpeed(speed >= 3 ? 0.5f : speed + 0.25f);
    }

    public String setSpeed(float speed) {
        this.speed = speed;
        if (mediaPlayer != null) mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        // Locale.US fixes the decimal point, e.g. 0.5 gives "0.50x".
        return String.format(Locale.US, "%.2fx", speed);
    }
}
