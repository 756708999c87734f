/*
 * Handles completion of a SettingActivity request. Both outcomes refresh the activity's views,
 * dismiss the Notify indicator, and post config and home refresh events; error first shows the
 * message it is given.
 */
package app.ui.listener;

import com.tornerix.android.tv.ui.activity.SettingActivity;

import event.RefreshEvent;
import net.ResponseCallback;
import utils.Notify;

public final class SettingCallback extends ResponseCallback {
    public final SettingActivity activity;

    public SettingCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void error(String str) {
        Notify.show(str);
        SettingActivity settingActivity = this.activity;
        settingActivity.refreshViews();
        Notify.dismiss();
        RefreshEvent.refreshConfig();
        RefreshEvent.refreshHome();
    }

    @Override
    public final void success() {
        SettingActivity settingActivity = this.activity;
        settingActivity.refreshViews();
        Notify.dismiss();
        RefreshEvent.refreshConfig();
        RefreshEvent.refreshHome();
    }
}
