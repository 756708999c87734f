/*
 * Holds process-wide login state in static fields and stores the server list, its index and the
 * CMS version through Prefers. init must run first: it stores the context that Prefers reads, then
 * derives baseUrl from the saved list and index. The save methods only write storage, so the
 * static fields change only at the next init.
 */
package config;

import android.content.Context;

import com.v2023.sjctv.R;

import java.util.HashMap;
import java.util.Map;

import account.AccountStore;
import prefs.Prefers;

/**
 * The login state: the server list, the current server and what the last login returned.
 */
public class AppConfig {
    public static Context appContext;
    public static DeviceInfo deviceInfo;
    public static String[] baseUrls;
    public static String baseUrl;
    public static int urlIndex;
    public static String announcement = "";
    public static String packageName, remainDays, expirationDate, sessionId, appUrl, bindings, ads, ads2;
    public static String upgradeUrl = "";
    /**
     * The update API (upgradeUrl + "/api"), set at login and asked by the update check.
     */
    public static String upgradeApi;
    public static boolean permissionGranted;
    public static long loginDuration;
    public static final Map<Integer, String> errorMessages = new HashMap<>();

    /**
     * Reads the saved server list, else the server setting, and the saved one-based position.
     */
    public static void init(Context context) {
        // This must be set before any Prefers call below, since Prefers reads its preferences
        // through this context.
        appContext = context;
        deviceInfo = new DeviceInfo(context);
        baseUrls = Prefers.getString("baseUrls", context.getString(R.string.server)).split(",");
        // The saved index is read as one-based, so 0 or a missing value picks the first server. A
        // value that is too large wraps around, e.g. saved 3 with two servers gives (3-1)%2 = 0.
        urlIndex = Math.max(0, Prefers.getInt("urlIndex", 0) - 1) % baseUrls.length;
        baseUrl = baseUrls[urlIndex];
    }

    public static String loadUser() {
        return Prefers.getString(AccountStore.AUTH, "");
    }

    public static void saveCode(String code) {
        AccountStore.setAuth(code);
    }

    public static void saveBaseUrls(String[] urls) {
        Prefers.put("baseUrls", String.join(",", urls));
    }

    public static void saveCmsVersion(String version) {
        Prefers.put("cmsVer", version);
    }

    public static void saveUrlIndex(int index) {
        Prefers.put("urlIndex", index);
    }
}
