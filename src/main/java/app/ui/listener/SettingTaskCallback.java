/*
 * Takes the leftover cache size from ClearCacheTask and shows it in the settings screen's
 * cacheText as a readable size, such as "1.5 MB".
 */
package app.ui.listener;

import android.text.format.Formatter;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.SettingActivity;

/**
 * Shows the background task's result, the cache's new size, on the settings screen.
 */
public final class SettingTaskCallback {
    public final SettingActivity activity;

    public SettingTaskCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public final void onResult(long size) {
        // onResult is reached from the background task, so the text update is posted to the main
        // thread through App.post.
        App.post(() -> activity.binding.cacheText.setText(Formatter.formatFileSize(activity, size)));
    }
}
