/*
 * Base for every test class. It runs under Robolectric and, before each test, points the app's
 * server list at one shared Backend. It offers helpers to poll the main looper until a condition
 * holds, read view text and resource strings, and load the site config from the backend.
 */
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import config.AppConfig;
import config.SiteConfig;
import net.ResponseCallback;
import server.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app started under Robolectric with its server list pointed at the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one backend started on the first test serves all later tests and classes in the
     * same JVM.
     */
    static Backend backend;

    @Before
    public void pointAtBackend() throws Exception {
        if (backend == null) backend = Backend.start();
        AppConfig.saveBaseUrls(new String[]{backend.url});
        AppConfig.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper until the condition holds, for at most 15 s.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any idling, so a condition that already holds returns at
        // once. Each pass runs the main-looper work posted by background threads, then sleeps 20
        // ms. After 15 000 ms the assertion fails the test.
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * args are passed to getString as format arguments.
     */
    static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    static void loadConfig() throws InterruptedException {
        // Clearing first makes the wait below see this load's sites, not those left from an
        // earlier test.
        SiteConfig.sites.clear();
        SiteConfig.load(backend.url + "/config", new ResponseCallback() {});
        await(() -> !SiteConfig.sites.isEmpty());
    }
}
