/*
 * Keeps at most one toast at a time: each new notice cancels the one before it, so notices replace
 * each other instead of queuing.
 */
package utils;

import android.widget.Toast;

import com.tornerix.android.tv.App;

/**
 * Shows a short notice; dismiss hides the one still showing.
 */
public class Notify {
    private static Toast toast;

    public static void show(int resId) {
        show(App.get().getString(resId));
    }

    public static void show(String text) {
        dismiss();
        toast = Toast.makeText(App.get(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void dismiss() {
        // The field keeps the cancelled toast; cancelling it again is harmless.
        if (toast != null) toast.cancel();
    }
}
