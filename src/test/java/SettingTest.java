/*
 * Robolectric tests of the settings screen. Each test calls start(), which subscribes the test to
 * the default EventBus and builds SettingActivity. The test then clicks bound views and checks
 * stored preferences, the RefreshEvent types gathered in events, dialogs and toasts. Network cases
 * use AppTest's backend and poll with await, since their results land after the click returns.
 */
import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tornerix.android.tv.ui.activity.SettingActivity;
import com.tornerix.android.tv.ui.activity.SettingPlayerActivity;
import com.v2023.sjctv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import config.AppConfig;
import config.SiteConfig;
import event.RefreshEvent;
import prefs.Prefers;
import store.KeyValue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTest {
    /**
     * Gathers the type of every RefreshEvent delivered while subscribed; tests clear it right
     * before an action so the check covers only what that action posted.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        events.add(event.type);
    }

    private SettingActivity start() {
        EventBus.getDefault().register(this);
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void steppingRowsWrapStoreAndPostTheirEvents() {
        SettingActivity activity = start();
        // Each row holds four things: the view to click, the preference key, the activity's label
        // array, whose length is the cycle, and the event type expected after each click, or null
        // when that row posts none.
        Object[][] rows = {{activity.binding.quality, "quality", activity.quality, 3}, {activity.binding.decode, "decode", activity.decode, null},
                {activity.binding.scale, "scale", activity.scale, null}, {activity.binding.player, "player", activity.player, null},
                {activity.binding.render, "render", activity.render, null}, {activity.binding.size, "size", activity.size, 7}};
        for (Object[] row : rows) {
            String[] labels = (String[]) row[2];
            for (int i = 1; i <= labels.length; i++) {
                events.clear();
                ((View) row[0]).performClick();
                // Each click stores the next label index and wraps to the first: with three labels
                // the clicks store 1, 2, then 0, which is what i % length gives.
                assertEquals(i % labels.length, Prefers.getInt((String) row[1], -1));
                assertEquals(row[3] == null ? List.of() : List.of(row[3]), events);
            }
            activity.refreshViews();
        }
        // Two clicks switch boot on and then off; reading isboot with the default true proves that
        // false was actually stored.
        activity.binding.boot.performClick();
        assertEquals("开", text(activity.binding.bootText));
        activity.binding.boot.performClick();
        assertEquals("关", text(activity.binding.bootText));
        assertEquals(false, KeyValue.get("isboot", true));
    }

    @Test
    public void configAddressLoadsTheConfigOrShowsTheError() throws Exception {
        SettingActivity activity = start();
        // The second address gets a 404 from the backend, yet both addresses post CONFIG then HOME
        // and show as the config text. Only the latest toast reveals the failure, and the site
        // text keeps Site A from the first load.
        for (String address : new String[]{backend.url + "/config", backend.url + "/none"}) {
            activity.binding.config.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            EditText field = dialog.findViewById(R.id.text);
            field.setText(address);
            events.clear();
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
            await(() -> events.size() == 2);
            assertEquals(List.of(RefreshEvent.CONFIG, RefreshEvent.HOME), events);
            assertEquals(address, text(activity.binding.configText));
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        assertEquals("Site A", text(activity.binding.siteText));
    }

    @Test
    public void siteDialogPreselectsTheCurrentSiteAndChoosingMakesItCurrent() throws Exception {
        loadConfig();
        // Makes the second site current before the screen opens, so the dialog must check position
        // 1; choosing item 0 then has to move current and the shown name back to the first site.
        SiteConfig.setCurrent(1);
        SettingActivity activity = start();
        activity.binding.site.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(0);
        assertEquals(0, SiteConfig.current);
        assertEquals("Site A", text(activity.binding.siteText));
    }

    @Test
    public void updateCheckReportsTheServedVersion() throws Exception {
        // The backend's /api path answers with version name 2.0, so after the immediate
        // update_check toast the test waits for update_new carrying that name.
        AppConfig.upgradeApi = backend.url + "/api";
        start().binding.update.performClick();
        assertEquals(string(R.string.update_check), ShadowToast.getTextOfLatestToast());
        await(() -> ShadowToast.getTextOfLatestToast().equals(string(R.string.update_new, "2.0")));
    }

    @Test
    public void cacheTaskShowsTheNewSizeAndLongPressOpensPlayerSettings() throws Exception {
        SettingActivity activity = start();
        activity.binding.cache.performClick();
        // The cache size is shown only later, so this waits until its text is non-empty before the
        // long press.
        await(() -> text(activity.binding.cacheText).length() > 0);
        activity.binding.player.performLongClick();
        assertEquals(SettingPlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
