/*
 * Fetches the update JSON with one blocking request, compares its versionCode with the installed
 * one, and posts a notice with the result to the main thread.
 */
package setting;

import android.content.pm.PackageInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerix.android.tv.App;
import com.v2023.sjctv.R;

import config.AppConfig;
import http.Http;
import okhttp3.Headers;
import okhttp3.Response;
import utils.Notify;

/**
 * Asks the update API (set at login) whether a newer version than this one is served.
 */
public class Updater {
    /**
     * Holder class: the JVM creates INSTANCE only when Loader is first used, with no locking
     * written here.
     */
    public static class Loader {
        public static final Updater INSTANCE = new Updater();
    }

    /**
     * Runs in the background and shows the answer on the main thread.
     */
    public void check() {
        String text;
        // The try-with-resources closes the response on every path, including when parsing throws.
        try (Response response = Http.request(AppConfig.upgradeApi, Headers.of(), 10000).execute()) {
            JsonObject update = JsonParser.parseString(response.body().string()).getAsJsonObject();
            PackageInfo info = App.get().getPackageManager().getPackageInfo(App.get().getPackageName(), 0);
            // Strictly greater, so an equal served version reports update_none. For example,
            // served 12 against installed 11 shows update_new with the served versionName.
            boolean newer = update.get("versionCode").getAsInt() > info.versionCode;
            text = newer ? App.get().getString(R.string.update_new, update.get("versionName").getAsString()) : App.get().getString(R.string.update_none);
        } catch (Exception e) {
            // Any failure lands here and shows one generic error: network, non-JSON body, a
            // missing field, or the package lookup.
            text = App.get().getString(R.string.update_error);
        }
        // text is assigned in more than one branch, so it is not effectively final. The lambda
        // needs this final copy.
        String message = text;
        App.post(() -> Notify.show(message));
    }
}
