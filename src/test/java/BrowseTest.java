/*
 * Tests the search and live screens after the site config is loaded from the backend. Search must
 * suggest and list results for a keyword and open a result's detail, while an empty keyword must
 * send nothing. On the live screen, DPAD down must step through a three-channel group and wrap,
 * resetting the line of the channel it leaves. With "across" set, it must move on into the next
 * group instead.
 */
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.tornerix.android.tv.ui.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import bean.Channel;
import prefs.Prefers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search and live, over the stand-in's config.
 */
public class BrowseTest extends AppTest {
    @Before
    public void load() throws Exception {
        // Both screens read SiteConfig, so every test waits here until the backend's sites are in.
        loadConfig();
    }

    @Test
    public void typingSuggestsDoneListsResultsAndAResultOpensItsDetail() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.binding.keyword.setText("story");
        // The backend is expected to give two suggestions for "story" and, after the Done action,
        // two results.
        await(() -> activity.binding.suggest.getChildCount() == 2);
        activity.binding.keyword.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> activity.binding.result.getChildCount() == 2);
        activity.binding.result.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second result carries id "2" to the detail screen.
        assertEquals("2", detail.getStringExtra("id"));
    }

    @Test
    public void emptyKeywordSendsNothing() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.search();
        // The pause and idle give any stray request time to come back before checking that no
        // results appeared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.binding.result.getChildCount());
    }

    private static void down(LiveActivity activity) {
        // Calls onKeyDown directly with a DPAD down press, skipping view dispatch.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
    }

    @Test
    public void liveStepsWithinTheGroupWrapsAndResetsTheLine() {
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        Channel first = activity.channel;
        first.setLine(1);
        down(activity);
        assertEquals("News 2", activity.channel.name);
        assertEquals(0, first.line);
        down(activity);
        down(activity);
        // Three downs come back to the first channel, so the group wraps after three channels.
        assertEquals(first, activity.channel);
    }

    @Test
    public void liveAcrossMovesPastTheLastChannelToTheNextGroup() {
        // Set before the activity is built so the screen reads it at start. Three downs then leave
        // the three-channel group for "Sports 1".
        Prefers.put("across", true);
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        for (int i = 0; i < 3; i++) down(activity);
        assertEquals("Sports 1", activity.channel.name);
    }
}
