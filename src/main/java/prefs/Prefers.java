/*
 * Reads and writes the default shared preferences through AppConfig.appContext, fetched afresh on
 * each call. AppConfig.init must therefore have set that context first.
 */
package prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import config.AppConfig;

/**
 * The app's stored settings, in the default shared preferences.
 */
public class Prefers {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppConfig.appContext);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // Integers and booleans keep their type. Anything else, a Long included, is stored as
        // String.valueOf and must be read back with getString.
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, String.valueOf(value));
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }
}
