package app.ui.listener;

import com.tornerix.android.tv.ui.activity.LiveActivity;

import bean.Group;
import setting.Setting;

public final class LiveChannelUpdater implements Runnable {

    public final LiveActivity activity;

    public LiveChannelUpdater(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LiveActivity liveActivity = this.activity;
        liveActivity.channel.setLine(0);
        Group group = liveActivity.group;
        if (group != null) {
            boolean outOfRange = false;
            // A position past the adapter's last index is out of range. With the across setting
            // on, this moves to the next group; otherwise the position wraps to 0. With last index
            // 9, position 10 triggers one of these.
            if (group.position > liveActivity.channelAdapter.getLastIndex()) {
                outOfRange = true;
            }
            if (Setting.isAcross() && outOfRange) {
                liveActivity.nextGroup(true);
            } else {
                group.position = outOfRange ? 0 : group.position;
            }
            // An empty group has no current channel, so none is set.
            if (!liveActivity.group.isEmpty()) {
                liveActivity.setChannel(liveActivity.group.current());
            }
        }
    }
}
