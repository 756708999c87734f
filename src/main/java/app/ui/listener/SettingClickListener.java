/*
 * Handles clicks on SettingActivity rows by a fixed action code: opening the site chooser,
 * starting an update check, or cycling the quality, decode and scale options. Cycling reads the
 * current index from Setting, writes the next one to Prefers under the matching key, and shows the
 * label from the activity's array of the same name. A quality change also posts a RefreshEvent of
 * type 3.
 */
package app.ui.listener;

import android.view.View;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.SettingActivity;
import com.v2023.sjctv.R;

import org.greenrobot.eventbus.EventBus;
import dialog.ChoiceDialog;
import event.RefreshEvent;
import prefs.Prefers;
import setting.Setting;
import setting.Updater;
import utils.Notify;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int i) {
        this.action = i;
        this.activity = settingActivity;
    }

    public final void onClick(View view) {
        // Shared by the cycling branches; set true unless the current index is the last one in its
        // label array.
        boolean hasNext = false;
        switch (this.action) {
            case 0:
                SettingActivity settingActivity = this.activity;
                ChoiceDialog choiceDialog = new ChoiceDialog(settingActivity);
                int position = settingActivity.getSitePosition();
                // Preselects the current site in the dialog's list before showing it.
                choiceDialog.adapter.selected = position;
                choiceDialog.show();
                return;
            case 1:
                Updater updater = Updater.Loader.INSTANCE;
                Notify.show(R.string.update_check);
                // Stores the "update" flag as true before the check starts in the background
                // through App.execute.
                Prefers.put("update", Boolean.TRUE);
                App.execute(updater::check);
                return;
            case 2:
                SettingActivity settingActivity3 = this.activity;
                int quality = Setting.getQuality();
                // Advances one step and wraps after the last label: with three labels, index 2
                // becomes 0 and 0 becomes 1. The index read from Setting must be below the array
                // length, or the label lookup throws.
                if (quality != settingActivity3.quality.length - 1) {
                    hasNext = true;
                }
                int nextQuality = hasNext ? quality + 1 : 0;
                Prefers.put("quality", nextQuality);
                settingActivity3.binding.qualityText.setText(settingActivity3.quality[nextQuality]);
                EventBus.getDefault().post(new RefreshEvent(3));
                return;
            case 3:
                SettingActivity settingActivity4 = this.activity;
                int decode = Setting.getDecode();
                if (decode != settingActivity4.decode.length - 1) {
                    hasNext = true;
                }
                int nextDecode = hasNext ? decode + 1 : 0;
                Prefers.put("decode", nextDecode);
                settingActivity4.binding.decodeText.setText(settingActivity4.decode[nextDecode]);
                return;
            default:
                SettingActivity settingActivity5 = this.activity;
                int scale = Setting.getScale();
                if (scale != settingActivity5.scale.length - 1) {
                    hasNext = true;
                }
                int nextScale = hasNext ? scale + 1 : 0;
                Prefers.put("scale", nextScale);
                settingActivity5.binding.scaleText.setText(settingActivity5.scale[nextScale]);
                return;
        }
    }
}
