/*
 * Handles a second group of SettingActivity clicks by action code: clearing the cache in the
 * background, toggling the "isboot" flag, and cycling the player, render and size options. The
 * flag is kept in KeyValue, while the cycled options go to Prefers, each shown through its label
 * in the activity's matching array. A size change also posts a RefreshEvent of type 7.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import event.RefreshEvent;
import prefs.Prefers;
import setting.Setting;
import store.KeyValue;

public final class SettingToggleClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingToggleClickListener(SettingActivity settingActivity, int i) {
        this.action = i;
        this.activity = settingActivity;
    }

    public final void onClick(View view) {
        boolean hasNext = false;
        switch (this.action) {
            case 0:
                SettingActivity settingActivity = this.activity;
                // The cache task runs through App.execute with a SettingTaskCallback built on the
                // activity.
                App.execute(new ClearCacheTask(new SettingTaskCallback(settingActivity)));
                return;
            case 1:
                SettingActivity settingActivity2 = this.activity;
                // Starts as FALSE and also serves as the lookup default. It ends as the inverse of
                // the stored flag, and the label is set to one of two fixed strings to match.
                Boolean value = Boolean.FALSE;
                if (KeyValue.get("isboot", value).booleanValue()) {
                    TextView textView = settingActivity2.binding.bootText;
                    textView.setText("关");
                } else {
                    TextView textView2 = settingActivity2.binding.bootText;
                    textView2.setText("开");
                    value = Boolean.TRUE;
                }
                KeyValue.put("isboot", value);
                return;
            case 2:
                SettingActivity settingActivity3 = this.activity;
                int player = Setting.getPlayer();
                // Uses the same wrap-around step as the other options: with two labels, player 1
                // returns to 0 and 0 moves to 1.
                if (player != settingActivity3.player.length - 1) {
                    hasNext = true;
                }
                int nextPlayer = hasNext ? player + 1 : 0;
                Prefers.put("player", nextPlayer);
                settingActivity3.binding.playerText.setText(settingActivity3.player[nextPlayer]);
                return;
            case 3:
                SettingActivity settingActivity4 = this.activity;
                int render = Setting.getRender();
                if (render != settingActivity4.render.length - 1) {
                    hasNext = true;
                }
                int nextRender = hasNext ? render + 1 : 0;
                Prefers.put("render", nextRender);
                settingActivity4.binding.renderText.setText(settingActivity4.render[nextRender]);
                return;
            default:
                SettingActivity settingActivity5 = this.activity;
                int size = Setting.getSize();
                if (size != settingActivity5.size.length - 1) {
                    hasNext = true;
                }
                int nextSize = hasNext ? size + 1 : 0;
                Prefers.put("size", nextSize);
                settingActivity5.binding.sizeText.setText(settingActivity5.size[nextSize]);
                // Only the size option posts a refresh event here; player and render changes are
                // just saved and shown.
                EventBus.getDefault().post(new RefreshEvent(7));
                return;
        }
    }
}
