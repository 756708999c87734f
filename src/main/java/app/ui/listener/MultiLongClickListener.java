/*
 * Handles long presses shared by DetailActivity and SettingActivity; the action code decides both
 * the host type it casts to and the effect. Codes 0 and 1 assume a DetailActivity, and any other
 * code assumes a SettingActivity and opens SettingPlayerActivity. Every branch returns true,
 * consuming the press.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.tornerix.android.tv.ui.activity.SettingActivity;
import com.tornerix.android.tv.ui.activity.SettingPlayerActivity;
import com.v2023.sjctv.R;

import base.BaseActivity;
import prefs.Prefers;
import setting.Setting;
import utils.ResUtil;

public final class MultiLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final BaseActivity host;

    public MultiLongClickListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.host = baseActivity;
    }

    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0:
                DetailActivity detailActivity = (DetailActivity) this.host;
                // Flips reset between 0 and 1 with abs(x - 1), so 1 becomes 0 and 0 becomes 1. It
                // then shows the select_reset label for the value read back from Setting.
                Prefers.put("reset", Math.abs(Setting.getReset() - 1));
                detailActivity.binding.control.reset.setText(ResUtil.getStringArray(R.array.select_reset)[Setting.getReset()]);
                return true;
            case 1:
                DetailActivity detailActivity2 = (DetailActivity) this.host;
                // Clears the stored opening mark.
                detailActivity2.setOpening(0);
                return true;
            default:
                SettingActivity settingActivity = (SettingActivity) this.host;
                settingActivity.startActivity(new Intent(settingActivity, SettingPlayerActivity.class));
                return true;
        }
    }
}
