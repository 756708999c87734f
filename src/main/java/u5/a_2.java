package u5;

import com.tornerix.android.tv.App;

import java.io.File;

import app.ui.listener.SettingTaskCallback;

/**
 * A background task by kind: 1 clears the app's cache folder and reports its new size.
 */
public final class a_2 implements Runnable {
    private final Object target;
    private final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private static long clear(File file) {
        File[] children = file.listFiles();
        long left = 0;
        for (int i = 0; children != null && i < children.length; i++) {
            left += clear(children[i]);
            if (!children[i].delete()) left += children[i].length();
        }
        return left;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((SettingTaskCallback) target).onResult(clear(App.get().getCacheDir()));
                break;
        }
    }
}
