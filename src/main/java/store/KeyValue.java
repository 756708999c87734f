package store;

import prefs.Prefers;

/**
 * Thin boolean read and write over Prefers.
 */
public class KeyValue {
    public static Boolean get(String key, Boolean defValue) {
        return Prefers.getBoolean(key, defValue);
    }

    public static void put(String key, Boolean value) {
        Prefers.put(key, value);
    }
}
