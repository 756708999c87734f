/*
 * Walks the app's cache directory depth first and deletes every entry below it. It then hands the
 * callback the summed length of the entries that could not be deleted. The cache directory itself
 * is kept. The walk runs on whatever thread calls run.
 */
package app.ui.listener;

import com.tornerix.android.tv.App;

import java.io.File;

/**
 * Clears the app's cache folder in the background and reports its new size.
 */
public final class ClearCacheTask implements Runnable {
    private final SettingTaskCallback callback;

    public ClearCacheTask(SettingTaskCallback callback) {
        this.callback = callback;
    }

    private static long clear(File file) {
        // listFiles gives null for a plain file or an unreadable folder, so the loop runs zero
        // times and 0 is returned.
        File[] children = file.listFiles();
        long left = 0;
        for (int i = 0; children != null && i < children.length; i++) {
            left += clear(children[i]);
            // A folder can be deleted only once it is empty, so its children go first. Any entry
            // that survives adds its length to the result.
            if (!children[i].delete()) left += children[i].length();
        }
        return left;
    }

    @Override
    public void run() {
        callback.onResult(clear(App.get().getCacheDir()));
    }
}
