/*
 * Dispatches clicks on DetailActivity controls by an action code fixed at construction, so one
 * class serves several buttons. Each branch reads or updates state owned by the activity, such as
 * its History record, its players and the favourites table, then calls back into the activity to
 * update views. Codes 7 and above go to DetailActivity.onViewClick.
 */
package app.ui.listener;

import android.view.View;

import com.tornerix.android.tv.db.AppDatabase;
import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.v2023.sjctv.R;

import bean.History;
import bean.Keep;
import org.greenrobot.eventbus.EventBus;
import config.SiteConfig;
import event.RefreshEvent;
import setting.Setting;
import utils.Notify;
import utils.ResUtil;

public final class DetailActionClickListener implements View.OnClickListener {
    /**
     * Set by whoever builds the listener; it selects the switch branch in onClick.
     */
    public final int action;
    public final DetailActivity activity;

    public DetailActionClickListener(DetailActivity detailActivity, int i) {
        this.action = i;
        this.activity = detailActivity;
    }

    public final void onClick(View view) {
        // Only case 2 reads this flag; it stays true only when the reset setting equals 1.
        boolean resetEnabled = true;
        switch (this.action) {
            case 0:
                DetailActivity detailActivity = this.activity;
                detailActivity.changeSource();
                return;
            case 1:
                DetailActivity detailActivity2 = this.activity;
                int scale = detailActivity2.getScale();
                String[] scales = ResUtil.getStringArray(R.array.select_scale);
                History history = detailActivity2.history;
                boolean hasNext = false;
                // Cycles through the select_scale options: advance by one and wrap to 0 after the
                // last entry. With 4 entries, scale 3 becomes 0 and scale 1 becomes 2.
                if (scale != scales.length - 1) {
                    hasNext = true;
                }
                int nextScale = hasNext ? scale + 1 : 0;
                // The new scale is recorded in the history as well as applied through the
                // activity.
                history.setScale(nextScale);
                detailActivity2.setScale(nextScale);
                return;
            case 2:
                DetailActivity detailActivity3 = this.activity;
                if (Setting.getReset() != 1) {
                    resetEnabled = false;
                }
                detailActivity3.refresh(resetEnabled);
                return;
            case 3:
                DetailActivity detailActivity4 = this.activity;
                String key = detailActivity4.getKey();
                int cid = SiteConfig.getCid();
                // Looks up a favourite by the current site id and item key; whether one exists
                // decides if this click removes or adds.
                Keep keep = AppDatabase.get().getKeepDao().find(cid, key);
                // The message is chosen from the state before the change: keep_del when an entry
                // exists, keep_add when it does not.
                Notify.show(keep != null ? R.string.keep_del : R.string.keep_add);
                if (keep != null) {
                    keep.delete();
                } else {
                    Keep newKeep = new Keep();
                    newKeep.setKey(detailActivity4.getKey());
                    newKeep.setCid(SiteConfig.getCid());
                    newKeep.setSiteName(detailActivity4.getSite().getName());
                    // The picture value comes from the tag of binding.pic, so that tag must be set
                    // before this runs or toString throws.
                    newKeep.setVodPic(detailActivity4.binding.pic.getTag().toString());
                    newKeep.setVodName(detailActivity4.binding.name.getText().toString());
                    newKeep.setCreateTime(System.currentTimeMillis());
                    AppDatabase.get().getKeepDao().insertOrUpdate(newKeep);
                }
                // Posts a RefreshEvent of type 6 for other screens, then updates this screen's
                // favourite state.
                EventBus.getDefault().post(new RefreshEvent(6));
                detailActivity4.checkKeep();
                return;
            case 4:
                DetailActivity detailActivity5 = this.activity;
                long endingPosition = detailActivity5.players.getPosition();
                long endingDuration = detailActivity5.players.getDuration();
                // The ending can be marked only in the second half of the video, and the value
                // saved is the time remaining. At position 90 of 100 the ending becomes 10; at
                // position 30 nothing happens.
                if (endingPosition >= 0 && endingPosition >= endingDuration / 2) {
                    detailActivity5.setEnding(endingDuration - endingPosition);
                    return;
                }
                return;
            case 5:
                DetailActivity detailActivity6 = this.activity;
                long openingPosition = detailActivity6.players.getPosition();
                long openingDuration = detailActivity6.players.getDuration();
                // The opening can be marked only in the first half, and the current position
                // itself is saved. Position 30 of 100 is saved as 30; position 70 is ignored.
                if (openingPosition >= 0 && openingPosition <= openingDuration / 2) {
                    detailActivity6.setOpening(openingPosition);
                    return;
                }
                return;
            case 6:
                DetailActivity detailActivity7 = this.activity;
                // While the screen is locked, the controls are not toggled.
                if (!detailActivity7.locked) {
                    detailActivity7.toggleControl();
                    return;
                }
                return;
            case 7:
                DetailActivity.onViewClick(this.activity, view);
                return;
            default:
                DetailActivity.onViewClick(this.activity, view);
                return;
        }
    }
}
