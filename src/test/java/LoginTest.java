/*
 * Tests the login screen against a MockWebServer that stands in for two server URLs, /a and /b.
 * Replies are queued in request order, and path() takes each request's path in turn. A code check
 * goes to app/checks; on success, login goes to api/v1/tvbox/auth/<code>; on a later retry,
 * register goes to api/v2/getauth. Each reply status must map to its on-screen text. The tests
 * also cover the MAC label, keyboard, retries and resends, an empty code, the menu settings
 * dialog, exiting by back, and the web page's JavaScript bridge.
 */
import android.app.AlertDialog;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerix.android.tv.ui.activity.LoginActivity;
import com.tornerix.android.tv.ui.activity.WebClient;
import com.tornerix.android.tv.ui.activity.WebViewActivity;
import com.v2023.sjctv.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import config.AppConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Two server URLs on the mock server, told apart by their paths /a and /b; the replies in order.
     */
    private void mock(String... replies) {
        // Replies are served first in, first out whatever the path, so their order must match the
        // order requests are sent.
        for (String reply : replies) server.enqueue(new MockResponse().setBody(reply));
        AppConfig.baseUrls = new String[]{server.url("/a").toString(), server.url("/b").toString()};
        AppConfig.baseUrl = AppConfig.baseUrls[0];
    }

    /**
     * Number of requests path() has already taken off the server.
     */
    private int taken;

    private String path() throws InterruptedException {
        // Waits while running the main looper, because requests started from main-thread callbacks
        // are only sent once the looper runs. A bare takeRequest would block without running it.
        await(() -> server.getRequestCount() > taken);
        taken++;
        return server.takeRequest().getPath();
    }

    private static String refused(int status) {
        // Login refusal text. For status 2 it is login_error, then "2", a space and error_unknown.
        return string(R.string.login_error) + status + " " + string(R.string.error_unknown);
    }

    @Test
    public void startShowsTheDeviceAndLogsInWithTheSavedCode() throws Exception {
        AppConfig.saveCode("SAVED1");
        LoginActivity activity = start();
        // Grants the storage permission (result 0 means granted) so the screen goes on with the
        // saved code.
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        assertEquals(Build.MODEL, text(activity.binding.appdown));
        assertEquals("SAVED1", text(activity.binding.etAuthCode));
        assertEquals(android.view.View.VISIBLE, activity.binding.progressLayout.getVisibility());
        // The backend answers the saved code with status 2, shown as the refusal text, and the
        // list stays empty.
        await(() -> text(activity.binding.appVersion).equals(refused(2)));
        assertEquals(0, activity.binding.recycler.getChildCount());
    }

    @Test
    public void withoutSavedCodeTheScreenShowsTheMacLabelAndAsksForPermission() {
        // Each row holds a wifi MAC, a lan MAC and the expected label: both shown, either one
        // alone, or no_mac when both are empty.
        String[][] cases = {{"w", "l", "Wifi: w   Lan: l"}, {"w", "", "Wifi: w"}, {"", "l", "Lan: l"}, {"", "", string(R.string.no_mac)}};
        for (String[] c : cases) {
            AppConfig.deviceInfo.wifiMac = c[0];
            AppConfig.deviceInfo.lanMac = c[1];
            LoginActivity activity = start();
            assertEquals(c[2], text(activity.binding.wlan));
            assertEquals(string(R.string.login_permissions), text(activity.binding.appVersion));
        }
    }

    @Test
    public void keyboardTypesDeletesAndOkChecksThenLogsIn() throws Exception {
        LoginActivity activity = start();
        // Check reply status 1 lets login go ahead; the login reply status 3 is then shown as a
        // refusal.
        mock("{\"status\":1}", "{\"status\":3}");
        // Presses each key by finding the button with that text. A DEL after A leaves "12", and OK
        // sends the check and then the login.
        for (String key : new String[]{"1", "A", "DEL", "2", "OK"}) {
            for (int i = 0; i < activity.binding.keyboard.getChildCount(); i++) {
                TextView button = (TextView) activity.binding.keyboard.getChildAt(i);
                if (text(button).equals(key)) button.performClick();
            }
        }
        assertEquals("12", text(activity.binding.etAuthCode));
        assertEquals("/a/app/checks", path());
        assertEquals("/a/api/v1/tvbox/auth/12", path());
        await(() -> text(activity.binding.appVersion).equals(refused(3)));
    }

    @Test
    public void failedCheckMovesToTheNextUrlAndLogsInThere() throws Exception {
        LoginActivity activity = start();
        // A status 0 check on /a moves to /b. The check passes there, login is sent to /b, and
        // baseUrl stays switched to the second URL.
        mock("{\"status\":0}", "{\"status\":1}", "{\"status\":2}");
        activity.binding.etAuthCode.setText("C1");
        activity.checkCms(0, 0);
        assertEquals("/a/app/checks", path());
        assertEquals("/b/app/checks", path());
        assertEquals("/b/api/v1/tvbox/auth/C1", path());
        await(() -> text(activity.binding.appVersion).equals(refused(2)));
        assertEquals(AppConfig.baseUrls[1], AppConfig.baseUrl);
    }

    @Test
    public void afterTheLastFailedCheckLoginOrRegisterGoesToUrlOne() throws Exception {
        LoginActivity activity = start();
        // Both checks get an unreadable "bad", and login then falls back to the first URL. With
        // retry 1, after two more failed checks the screen registers instead and shows reg_err4
        // for status 4.
        mock("bad", "bad", "{\"status\":2}", "{\"status\":0}", "{\"status\":0}", "{\"status\":4}");
        activity.binding.etAuthCode.setText("C1");
        activity.checkCms(0, 0);
        assertEquals("/a/app/checks", path());
        assertEquals("/b/app/checks", path());
        assertEquals("/a/api/v1/tvbox/auth/C1", path());
        await(() -> text(activity.binding.appVersion).equals(refused(2)));
        activity.checkCms(0, 1);
        // The two repeated check requests are taken off unread.
        path();
        path();
        assertEquals("/a/api/v2/getauth", path());
        await(() -> text(activity.binding.appVersion).equals(string(R.string.reg_err4)));
    }

    @Test
    public void registerIsRefused() throws Exception {
        LoginActivity activity = start();
        // The appdown button registers against the backend, which is expected to refuse with
        // reg_err3. A direct requestAuth given status 2 shows reg_err2.
        activity.binding.appdown.performClick();
        await(() -> text(activity.binding.appVersion).equals(string(R.string.reg_err3)));
        mock("{\"status\":2}");
        LoginActivity.requestAuth(activity, 1);
        await(() -> text(activity.binding.appVersion).equals(string(R.string.reg_err2)));
    }

    @Test
    public void unreadableReplyShowsTheRawReplyAndRetries() throws Exception {
        LoginActivity activity = start();
        // The unreadable "oops" body is shown as it is in an alert and counts one retry. The
        // retried request goes to the auth path and gets status 2.
        mock("oops", "{\"status\":2}");
        activity.binding.etAuthCode.setText("C1");
        activity.login(0);
        // The first request's path is taken off unread.
        path();
        assertEquals("/a/api/v1/tvbox/auth/C1", path());
        assertEquals("oops", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, activity.loginRetries);
    }

    @Test
    public void networkFailureShowsItsTextAndRetriesEachUrl() throws Exception {
        LoginActivity activity = start();
        activity.binding.etAuthCode.setText("C1");
        // A name under the reserved .invalid domain never resolves, so this must show dns_error
        // and count one retry.
        AppConfig.baseUrls = new String[]{"http://nohost.invalid"};
        AppConfig.baseUrl = AppConfig.baseUrls[0];
        activity.login(0);
        await(() -> text(activity.binding.appVersion).equals(string(R.string.dns_error)) && activity.loginRetries == 1);
        // Starting and stopping the server leaves a local URL with nothing listening, which must
        // show network_error rather than the DNS text.
        server.start();
        server.shutdown();
        AppConfig.baseUrls = new String[]{server.url("/").toString()};
        activity.login(0);
        await(() -> text(activity.binding.appVersion).equals(string(R.string.network_error)));
    }

    @Test
    public void slowReplyIsSentAgain() throws Exception {
        LoginActivity activity = start();
        // The first reply's body is held back for just over six seconds. The screen is expected to
        // resend, get status 3 on the second request, and make exactly two requests.
        server.enqueue(new MockResponse().setBody("{\"status\":2}").setBodyDelay(6100, TimeUnit.MILLISECONDS));
        mock("{\"status\":3}");
        activity.binding.etAuthCode.setText("C1");
        activity.login(0);
        await(() -> text(activity.binding.appVersion).equals(refused(3)));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void emptyCodeSendsNothing() throws Exception {
        LoginActivity activity = start();
        // mock() with no replies only points both URLs at the server.
        mock();
        // A code of only spaces counts as empty, and no request may reach the server within 300
        // ms.
        activity.binding.etAuthCode.setText("  ");
        activity.login(0);
        Thread.sleep(300);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void menuKeyOpensSettingsThatSaveTheServerList() {
        LoginActivity activity = start();
        // Menu down opens an alert with one text field. A comma-separated list saved from it
        // becomes baseUrls, with the space after the comma removed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("http://127.0.0.1:1, http://127.0.0.1:2");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:2", AppConfig.baseUrls[1]);
    }

    @Test
    public void firstBackShowsExitNoticeAndReArmsAfterTwoSeconds() {
        LoginActivity activity = start();
        // The first back press arms exiting and shows app_exit. Two seconds of looper time disarm
        // it without the screen finishing.
        activity.onBackPressed();
        assertTrue(activity.exitPending);
        assertEquals(string(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(activity.exitPending);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void webPageRunsJavaScriptAndItsBridgeClosesTheScreen() {
        // The page must allow JavaScript and use WebClient. Calling verificationSuccess on the
        // bridge registered as "AndroidInterface" must finish the screen.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(activity.webView).getWebViewClient() instanceof WebClient);
        ((WebViewActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("AndroidInterface")).verificationSuccess();
        assertTrue(activity.isFinishing());
    }
}
