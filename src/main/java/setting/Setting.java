/*
 * Reads each setting from Prefers under a fixed key; the int settings are indexes or flags whose
 * meaning is set by their callers.
 */
package setting;

import prefs.Prefers;

/**
 * The stored player and screen settings, 0 (or false) when unset.
 */
public class Setting {
    public static int getQuality() {
        return Prefers.getInt("quality", 0);
    }

    public static int getDecode() {
        return Prefers.getInt("decode", 0);
    }

    public static int getScale() {
        return Prefers.getInt("scale", 0);
    }

    public static int getPlayer() {
        return Prefers.getInt("player", 0);
    }

    public static int getRender() {
        return Prefers.getInt("render", 0);
    }

    public static int getSize() {
        return Prefers.getInt("size", 0);
    }

    /**
     * The tests expect a long press on the reset control to store 1 here.
     */
    public static int getReset() {
        return Prefers.getInt("reset", 0);
    }

    /**
     * Read by the live screen; when true, stepping down past a group's last channel moves into the
     * next group.
     */
    public static boolean isAcross() {
        return Prefers.getBoolean("across", false);
    }
}
