/*
 * Keeps the loaded config's sites and live groups in shared static lists, with current pointing
 * into sites and saved under "site". load fetches and parses off the main thread. It then swaps
 * both lists and recomputes current in one main-thread step, so getSite and get see either the old
 * config or the new one.
 */
package config;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tornerix.android.tv.App;

import java.util.ArrayList;
import java.util.List;

import bean.Group;
import bean.Site;
import http.Http;
import net.ResponseCallback;
import okhttp3.Headers;
import okhttp3.Response;
import prefs.Prefers;

/**
 * The loaded config: its sites, the current site, and its live groups.
 */
public class SiteConfig {
    public static final String URL = "config";
    public static final List<Site> sites = new ArrayList<>();
    public static final List<Group> lives = new ArrayList<>();
    public static int current;

    /**
     * The id of the loaded config, from its address.
     */
    public static int getCid() {
        // Hashes the saved config address, so the same address always gives the same id.
        return Prefers.getString(URL, "").hashCode();
    }

    public static Site getSite() {
        // Throws while sites is empty or current is out of range.
        return sites.get(current);
    }

    public static Site get(String key) {
        for (Site site : sites) if (site.key.equals(key)) return site;
        return null;
    }

    public static void setCurrent(int index) {
        current = index;
        Prefers.put("site", index);
    }

    /**
     * Fetches the config in the background, then takes it and tells the callback, on the main
     * thread.
     */
    public static void load(String url, ResponseCallback callback) {
        App.execute(() -> {
            try (Response response = Http.request(url, Headers.of(), 10000).execute()) {
                // A non-2xx reply throws here and reaches the error callback through the catch
                // below.
                if (!response.isSuccessful()) throw new IllegalStateException(url + ": " + response.code());
                Gson gson = new Gson();
                JsonObject config = gson.fromJson(response.body().string(), JsonObject.class);
                List<Site> newSites = gson.fromJson(config.get("sites"), new TypeToken<List<Site>>() {}.getType());
                List<Group> newLives = gson.fromJson(config.get("lives"), new TypeToken<List<Group>>() {}.getType());
                App.post(() -> {
                    sites.clear();
                    sites.addAll(newSites);
                    lives.clear();
                    lives.addAll(newLives);
                    // Keeps the saved choice but clamps it to the last site, e.g. saved 5 with
                    // three sites gives 2.
                    current = Math.min(Prefers.getInt("site", 0), sites.size() - 1);
                    callback.success();
                });
            } catch (Exception e) {
                App.post(() -> callback.error(e.toString()));
            }
        });
    }
}
