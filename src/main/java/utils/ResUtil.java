package utils;

import com.tornerix.android.tv.App;

/**
 * Loads a string-array resource through the application's resources.
 */
public class ResUtil {
    public static String[] getStringArray(int resId) {
        return App.get().getResources().getStringArray(resId);
    }
}
