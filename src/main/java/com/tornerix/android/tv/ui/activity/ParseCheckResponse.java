package com.tornerix.android.tv.ui.activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import config.AppConfig;

import okhttp3.Response;

/**
 * Handles a check reply. Success needs HTTP 200 and status 1. Any other reply, a missing status or
 * a parse error before success moves on exactly as NextCheckTask does.
 */
public final class ParseCheckResponse implements Runnable {
    public final CheckCallback callback;
    public final String body;
    public final Response response;

    @Override
    public final void run() {
        boolean started = false;
        try {
            JsonObject jsonObject = new JsonParser().parse(this.body).getAsJsonObject();
            final int status = jsonObject.get("status").getAsInt();
            if (this.response.code() == 200 && status == 1) {
                // The check index is zero-based and login/requestAuth are one-based, so index + 1
                // targets the URL that just passed. For example, index 2 gives baseUrls[2].
                if (this.callback.retry == 0) {
                    this.callback.activity.login(this.callback.index + 1);
                } else {
                    LoginActivity.requestAuth(this.callback.activity, this.callback.index + 1);
                }
                started = true;
                if (jsonObject.has("cmsUrl")) {
                    JsonArray asJsonArray = jsonObject.getAsJsonArray("cmsUrl");
                    String[] baseUrls = new String[asJsonArray.size()];
                    for (int i = 0; i < asJsonArray.size(); ++i) {
                        baseUrls[i] = asJsonArray.get(i).getAsString();
                    }
                    // The new list replaces both the saved and the in-memory URLs only when its
                    // first entry starts with "http". An empty array throws here and lands in the
                    // catch, which leaves the login or auth already started alone.
                    if (baseUrls[0].startsWith("http")) {
                        AppConfig.saveBaseUrls(baseUrls);
                        AppConfig.baseUrls = baseUrls;
                    }
                }
                if (jsonObject.has("cmsVer")) {
                    AppConfig.saveCmsVersion(jsonObject.get("cmsVer").getAsString());
                }
            } else if (this.callback.index < AppConfig.baseUrls.length - 1) {
                this.callback.activity.checkCms(this.callback.index + 1, this.callback.retry);
            } else if (this.callback.retry == 0) {
                this.callback.activity.login(1);
            } else {
                LoginActivity.requestAuth(this.callback.activity, 1);
            }
        } catch (Exception e) {
            if (started) {
                e.printStackTrace();
                return;
            }
            if (this.callback.index < AppConfig.baseUrls.length - 1) {
                this.callback.activity.checkCms(this.callback.index + 1, this.callback.retry);
            } else if (this.callback.retry == 0) {
                this.callback.activity.login(1);
            } else {
                LoginActivity.requestAuth(this.callback.activity, 1);
            }
            e.printStackTrace();
        }
    }

    public ParseCheckResponse(final CheckCallback callback, final String body, final Response response) {
        this.callback = callback;
        this.body = body;
        this.response = response;
    }
}
