/*
 * Posts events on the default EventBus; each helper builds a new event whose type tells
 * subscribers what to reload.
 */
package event;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the screens what to refresh; type is one of the constants below (3: quality, 6: keep,
 * 7: size).
 */
public class RefreshEvent {
    public static final int HOME = 1, CONFIG = 2;
    /**
     * Subscribers branch on this value.
     */
    public final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public static void refreshConfig() {
        EventBus.getDefault().post(new RefreshEvent(CONFIG));
    }

    public static void refreshHome() {
        EventBus.getDefault().post(new RefreshEvent(HOME));
    }
}
