/*
 * Launches the app under Robolectric against a local Backend and prints what its first screen
 * shows. It saves the backend as the only base URL, initialises AppConfig and finds the launcher
 * activity through the package manager. It then starts that activity, lets the main looper run,
 * dumps the visible view tree and stops the backend.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.AppConfig;
import server.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, under Robolectric, against the backend stand-in, and prints
 * what the screen shows. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.saveBaseUrls(new String[]{backend.url});
        AppConfig.init(app);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first MAIN/LAUNCHER activity of this package, as a home screen would; with
        // none declared, get(0) throws.
        String name = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
        // Idles the main looper twenty times with 100 ms pauses, about two seconds in all, so
        // posted work and replies from the backend can finish before printing.
        for (int i = 0; i < 20; i++, Thread.sleep(100)) shadowOf(Looper.getMainLooper()).idle();
        System.out.println(name + " on " + backend.url);
        print(activity.getWindow().getDecorView(), "");
        backend.stop();
    }

    private static void print(View view, String indent) {
        // An invisible view hides its whole subtree; a line is printed only for a view with an id
        // or text, indented two spaces per level.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
