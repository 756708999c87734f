/*
 * A gesture listener whose detector the owner feeds with touch events. onDown resets the
 * per-gesture flags and offset, onScroll sets seeking and a millisecond offset, and onLongPress
 * sets speeding. The owner reads these fields afterwards.
 */
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on a view into gestures: a horizontal scroll seeks (a view's width is two
 * minutes), a long press speeds up, a tap clicks the view. The listener ends both on finger up.
 */
public class TouchController extends GestureDetector.SimpleOnGestureListener {
    public boolean enabled = true, seeking, speeding;
    public long offset;
    public final Listener listener;
    public final GestureDetector detector;
    private final View view;

    public TouchController(View view, Listener listener) {
        this.view = view;
        this.listener = listener;
        this.detector = new GestureDetector(view.getContext(), this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        seeking = speeding = false;
        offset = 0;
        // Returning true here is needed for the detector to report the scroll and taps that
        // follow.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float dx = e2.getX() - e1.getX();
        if (!speeding && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
            seeking = true;
            // Uses the total distance from the gesture's start rather than distanceX, e.g. 480 px
            // on a 1920 px view gives 30000 ms. max(1, width) avoids dividing by zero before
            // layout.
            offset = (long) (dx * 120000 / Math.max(1, view.getWidth()));
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        speeding = true;
        listener.onSpeed();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return view.performClick();
    }

    public interface Listener {
        void onSpeed();

        void onSeekEnd();

        void onSpeedEnd();
    }
}
