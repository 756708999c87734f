/*
 * Drives the accounts and home screens under Robolectric. Most requests go to the shared Backend;
 * the encoded-reply test and the failure case point baseUrl elsewhere. Each test clicks a button
 * and then polls the main looper until the message shows the expected resource text. Together the
 * tests cover a refused activation, deflated Base64 replies (whole and cut short), unbinding that
 * succeeds, is refused or cannot connect, and the home buttons that open each screen.
 */
import com.tornerix.android.tv.ui.activity.AccountsActivity;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.tornerix.android.tv.ui.activity.SearchActivity;
import com.tornerix.android.tv.ui.activity.SettingActivity;
import com.v2023.sjctv.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Base64;
import java.util.zip.Deflater;

import config.AppConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

public class AccountsTest extends AppTest {
    private static AccountsActivity start() {
        // setup() runs the activity through create, start and resume, so its views and click
        // listeners exist.
        return Robolectric.buildActivity(AccountsActivity.class).setup().get();
    }

    @Test
    public void activationIsRefused() throws Exception {
        AppConfig.saveCode("C1");
        AccountsActivity activity = start();
        activity.binding.card.setText("VIP1");
        activity.binding.activate.performClick();
        // Expects the activation refusal text for card VIP1, with nothing added to the list.
        await(() -> text(activity.binding.message).equals(string(R.string.activating_vip_err)));
        assertEquals(0, activity.binding.recycler.getChildCount());
    }

    @Test
    public void replyStartingWithTvIsDecodedFirst() throws Exception {
        Deflater deflater = new Deflater();
        deflater.setInput("{\"status\":2}".getBytes());
        deflater.finish();
        byte[] data = new byte[64];
        // Keeps only the bytes deflate actually wrote into the 64-byte buffer.
        data = Arrays.copyOf(data, deflater.deflate(data));
        // The first two bytes of the deflated data are overwritten before it is Base64-encoded as
        // the reply body.
        data[0] = 0x4D;
        data[1] = 0x50;
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(Base64.getEncoder().encodeToString(data)));
        // The activity reads baseUrl, so it is set before start. MockWebServer serves queued
        // replies in order, one per click.
        AppConfig.baseUrl = server.url("/").toString();
        AccountsActivity activity = start();
        activity.binding.activate.performClick();
        await(() -> text(activity.binding.message).equals(string(R.string.activating_vip_err)));
        // The same data cut to its first six bytes cannot be read in full, and the test expects
        // the generic unknown-error text.
        server.enqueue(new MockResponse().setBody(Base64.getEncoder().encodeToString(Arrays.copyOf(data, 6))));
        activity.binding.activate.performClick();
        await(() -> text(activity.binding.message).equals(string(R.string.error_unknown)));
        server.shutdown();
    }

    @Test
    public void unbindClearsTheCodeReloadsHomeAndCloses() throws Exception {
        AppConfig.saveCode("C1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AccountsActivity activity = start();
        activity.binding.unbind.performClick();
        // Unbinding ends by finishing the screen, so the test waits for that and then checks the
        // outcome.
        await(activity::isFinishing);
        assertEquals(string(R.string.unbundle_ok), text(activity.binding.message));
        assertEquals("", AppConfig.loadUser());
        // A different HomeActivity.instance shows the home screen was created again rather than
        // kept.
        assertNotSame(home, HomeActivity.instance);
    }

    @Test
    public void unbindRefusedOrFailedShowsItsError() throws Exception {
        AccountsActivity activity = start();
        activity.binding.unbind.performClick();
        await(() -> text(activity.binding.message).equals(string(R.string.unbundle_err)));
        // Port 1 on loopback is expected to refuse the connection, which should show the
        // unknown-error text rather than the refusal.
        AppConfig.baseUrl = "http://127.0.0.1:1";
        activity.binding.unbind.performClick();
        await(() -> text(activity.binding.message).equals(string(R.string.error_unknown)));
    }

    @Test
    public void homeLeadsToEachScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Object[][] entries = {{home.binding.search, SearchActivity.class}, {home.binding.live, LiveActivity.class},
                {home.binding.setting, SettingActivity.class}, {home.binding.accounts, AccountsActivity.class}};
        for (Object[] entry : entries) {
            ((android.view.View) entry[0]).performClick();
            // getNextStartedActivity takes intents off the queue in order, so each check sees the
            // screen its own click opened.
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
