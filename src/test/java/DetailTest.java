/*
 * Opens the detail screen for site "a", item "1" and waits for its two episodes. It swaps in a
 * fake Players whose position and duration come from test fields and which records seek targets.
 * The tests then press each control and check the values it leaves in history, Setting and the
 * labels. A last test drives touch gestures on the video view.
 */
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.v2023.sjctv.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import player.Players;
import setting.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DetailTest extends AppTest {
    private DetailActivity activity;
    /**
     * seekedTo stays -1 until the fake's seekTo is called, so any value above 0 proves a seek
     * happened.
     */
    private long position, duration = 100, seekedTo = -1;

    @Before
    public void open() throws Exception {
        loadConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("key", "a").putExtra("id", "1");
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        await(() -> activity.binding.episodes.getChildCount() == 2);
        // The original is kept only so its playerIndex can be copied onto the fake.
        Players players = activity.players;
        activity.players = new Players() {
            public long getPosition() {
                return position;
            }

            public long getDuration() {
                return duration;
            }

            public void seekTo(long to) {
                seekedTo = to;
            }
        };
        // The fake must be set up on the video view before the tests use it, like the player it
        // replaces.
        activity.players.setupPlayer(activity, activity.binding.video);
        activity.players.playerIndex = players.playerIndex;
    }

    @Test
    public void playerControls() {
        // Selecting the second episode makes it current, index 1.
        DetailActivity.onViewClick(activity, activity.binding.episodes.getChildAt(1));
        assertEquals(1, activity.history.episode);
        activity.binding.content.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("A boat crosses the sea.", text((TextView) dialog.findViewById(R.id.text)));
        activity.binding.control.toggle.performClick();
        assertTrue(activity.binding.control.toggle.isActivated());
        // With reverse on, next moves from episode 1 back to 0; with it off, next moves forward
        // again from 0 to 1.
        activity.history.reverse = true;
        activity.binding.control.next.performClick();
        assertEquals(0, activity.history.episode);
        activity.history.reverse = false;
        activity.binding.control.next.performClick();
        assertEquals(1, activity.history.episode);
        activity.binding.control.speed.performClick();
        // One click raises the speed from 1.0 to 1.25.
        assertEquals(1.25f, activity.history.speed, 0);
        // Starting from 1.25, the first long press shows 1.00x and the second 3.00x.
        for (String label : new String[]{"1.00x", "3.00x"}) {
            activity.binding.control.speed.performLongClick();
            assertEquals(label, text(activity.binding.control.speed));
        }
        // Three clicks give 1, 2 and then 0, so the player index wraps after the third player.
        for (int index : new int[]{1, 2, 0}) {
            activity.binding.control.player.performClick();
            assertEquals(index, activity.players.playerIndex);
        }
        activity.binding.control.decode.performClick();
        // Decode goes from 0 to 1 in the stored setting, and the label shows the matching text.
        assertEquals(1, Setting.getDecode());
        assertEquals("硬解", text(activity.binding.control.decode));
        activity.binding.control.full.performClick();
        assertEquals(View.GONE, activity.binding.info.getVisibility());
    }

    @Test
    public void actionsAndTheirRules() {
        activity.binding.control.change.performClick();
        // One click moves to the second line and labels it "Line2".
        assertEquals("Line2", text(activity.binding.control.change));
        // Scale steps 125%, 150% and then wraps back to 100%.
        for (String scale : new String[]{"125%", "150%", "100%"}) {
            activity.binding.control.scale.performClick();
            assertEquals(scale, text(activity.binding.control.scale));
        }
        activity.binding.control.keep.performClick();
        assertTrue(activity.binding.control.keep.isActivated());
        // Adding shows the keep_add toast; a second click removes the item again.
        assertEquals(string(R.string.keep_add), ShadowToast.getTextOfLatestToast());
        activity.binding.control.keep.performClick();
        assertFalse(activity.binding.control.keep.isActivated());
        // At 70 of a 100 duration, opening is not taken (it stays 0) and ending becomes 100 - 70 =
        // 30.
        position = 70;
        activity.binding.control.opening.performClick();
        activity.binding.control.ending.performClick();
        assertEquals(0, activity.history.opening);
        assertEquals(30, activity.history.ending);
        // At 20, opening becomes 20, while ending keeps 30 instead of taking 100 - 20 = 80.
        position = 20;
        activity.binding.control.opening.performClick();
        activity.binding.control.ending.performClick();
        assertEquals(20, activity.history.opening);
        assertEquals(30, activity.history.ending);
        // Long presses clear both marks to 0.
        activity.binding.control.opening.performLongClick();
        activity.binding.control.ending.performLongClick();
        assertEquals(0, activity.history.opening + activity.history.ending);
        activity.binding.control.reset.performLongClick();
        assertEquals(1, Setting.getReset());
        // The reset long press stores 1 and changes the label.
        assertEquals("重播", text(activity.binding.control.reset));
        activity.enterFullscreen(true);
        // In fullscreen a tap on the video is expected to leave the controls hidden, and still so
        // while locked.
        activity.binding.video.performClick();
        assertEquals(View.GONE, activity.binding.control.root.getVisibility());
        activity.locked = true;
        activity.binding.video.performClick();
        assertEquals(View.GONE, activity.binding.control.root.getVisibility());
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Single-pointer event at the given x, with y fixed at 10 and no meta state.
        activity.binding.video.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    @Test
    public void seekAndSpeedGesturesEndOnFingerUp() {
        // A horizontal drag from 10 to 110 followed by lifting must end in a seek to a positive
        // position.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 60);
        touch(MotionEvent.ACTION_MOVE, 110);
        touch(MotionEvent.ACTION_UP, 110);
        assertTrue(seekedTo > 0);
        touch(MotionEvent.ACTION_DOWN, 10);
        // Holding still for one second of looper time raises the speed to 3, and lifting the
        // finger brings it back to 1.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3f, activity.players.getSpeed(), 0);
        touch(MotionEvent.ACTION_UP, 10);
        assertEquals(1f, activity.players.getSpeed(), 0);
    }
}
