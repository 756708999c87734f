package utils;

import android.app.Activity;

/**
 * Single shared instance that reloads a screen by recreating it.
 */
public class Navigator {
    private static final Navigator instance = new Navigator();

    public static Navigator get() {
        return instance;
    }

    /**
     * Recreates the activity, if it is there.
     */
    public void reload(Activity activity) {
        // A null activity is ignored, not treated as an error.
        if (activity != null) activity.recreate();
    }
}
