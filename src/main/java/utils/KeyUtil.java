package utils;

import android.view.KeyEvent;

public class KeyUtil {
    /**
     * Only the press counts, not the release, so one menu press is reported once.
     */
    public static boolean isMenu(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN;
    }
}
