/*
 * Forwards touches on DetailActivity's player view to the TouchController's gesture detector. When
 * the controller is disabled, the touch is not consumed. On finger-up, any seek or speed gesture
 * in progress is first ended through the controller's listener.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import com.tornerix.android.tv.ui.activity.DetailActivity;

import gesture.TouchController;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final DetailActivity activity;

    public PlayerTouchListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TouchController controller = this.activity.touch;
        if (!controller.enabled) {
            return false;
        }
        // Seek and speed gestures end when the finger lifts, before the detector sees that event.
        if (controller.seeking && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            controller.listener.onSeekEnd();
        }
        if (controller.speeding && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            controller.listener.onSpeedEnd();
        }
        return controller.detector.onTouchEvent(motionEvent);
    }
}
