/*
 * Handles a login reply. A slow reply triggers another login instead. Status 1 stores the account
 * data in AppConfig and opens HomeActivity, and any other status shows an error text. A parse
 * error or missing field shows the raw reply in a dialog and retries through
 * RetryAfterTimeoutTask. It reads the callback's activity, startTime, retry and code, and writes
 * the activity's lastResponseTime and loginRetries.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tvbus.engine.TvbusApi;
import com.v2023.sjctv.R;

import app.ui.listener.NoopClickListener;

import config.AppConfig;

import okhttp3.Response;

public final class ParseLoginResponse implements Runnable {
    public final LoginCallback callback;
    public final String body;
    public final Response response;

    @Override
    public final void run() {
        this.callback.activity.adapter.remove("progress");
        this.callback.activity.lastResponseTime = System.currentTimeMillis();
        // A reply that took more than 6000 is dropped. The first such case sets loginRetries to 1
        // and restarts at login(1), and later ones call login(retry + 1). Example: with startTime
        // 0, a reply at 7000, loginRetries 1, retry 1 and three URLs, the next call is login(2).
        // Once retry reaches baseUrls.length with loginRetries set, the reply is parsed however
        // slow it was.
        if (this.callback.activity.lastResponseTime - this.callback.startTime > 6000L && (this.callback.retry < AppConfig.baseUrls.length || this.callback.activity.loginRetries == 0)) {
            if (this.callback.activity.loginRetries == 0) {
                this.callback.activity.loginRetries = 1;
                this.callback.activity.login(1);
                return;
            }
            this.callback.activity.login(this.callback.retry + 1);
            return;
        }
        try {
            final JsonObject asJsonObject = new JsonParser().parse(this.body).getAsJsonObject();
            final int status = asJsonObject.get("status").getAsInt();
            if (status == 1) {
                if (this.callback.retry > 0) {
                    // A non-zero retry is saved through saveUrlIndex; retry 0 leaves the saved
                    // value unchanged.
                    AppConfig.saveUrlIndex(this.callback.retry);
                }
                // packageName, announcement, appUrl and permission are read without has() checks,
                // so a reply missing any of them ends in the catch block.
                AppConfig.packageName = asJsonObject.get("packageName").getAsString();
                if (asJsonObject.has("remainDays")) {
                    AppConfig.remainDays = asJsonObject.get("remainDays").getAsString();
                }
                if (asJsonObject.has("expirationDate")) {
                    AppConfig.expirationDate = asJsonObject.get("expirationDate").getAsString();
                }
                // Only a reply carrying sessionId saves the code and passes the code and the
                // current base URL to TvbusApi.
                if (asJsonObject.has("sessionId")) {
                    AppConfig.sessionId = asJsonObject.get("sessionId").getAsString();
                    AppConfig.saveCode(this.callback.code);
                    TvbusApi.set_pass(this.callback.code);
                    TvbusApi.set_auth(AppConfig.baseUrl);
                }
                AppConfig.announcement = asJsonObject.get("announcement").getAsString();
                if (asJsonObject.get("appUrl").getAsString().length() > 0) {
                    AppConfig.appUrl = asJsonObject.get("appUrl").getAsString();
                }
                if (asJsonObject.has("cmsUrl")) {
                    final JsonArray asJsonArray = asJsonObject.getAsJsonArray("cmsUrl");
                    final String[] baseUrls = new String[asJsonArray.size()];
                    for (int i = 0; i < asJsonArray.size(); ++i) {
                        baseUrls[i] = asJsonArray.get(i).getAsString();
                    }
                    // The list is only saved here; unlike ParseCheckResponse, this does not
                    // replace AppConfig.baseUrls in memory. An empty array throws and ends in the
                    // catch block.
                    if (baseUrls[0].startsWith("http")) {
                        AppConfig.saveBaseUrls(baseUrls);
                    }
                }
                if (asJsonObject.has("cmsVer")) {
                    AppConfig.saveCmsVersion(asJsonObject.get("cmsVer").getAsString());
                }
                if (asJsonObject.has("upUrl")) {
                    AppConfig.upgradeUrl = asJsonObject.get("upUrl").getAsString();
                }
                if (asJsonObject.has("ubinds")) {
                    AppConfig.bindings = asJsonObject.get("ubinds").getAsString();
                }
                if (asJsonObject.has("ads")) {
                    AppConfig.ads = asJsonObject.get("ads").getAsString();
                }
                if (asJsonObject.has("ads2")) {
                    AppConfig.ads2 = asJsonObject.get("ads2").getAsString();
                }
                if (asJsonObject.has("uuid")) {
                    // uuid must be an integer string, or parseInt throws and the catch block runs.
                    TvbusApi.debug_f = Integer.parseInt(asJsonObject.get("uuid").getAsString());
                }
                // permission needs at least four entries or get throws. Only the first is kept,
                // and 1 means granted.
                final JsonArray permissions = asJsonObject.get("permission").getAsJsonArray();
                AppConfig.permissionGranted = (permissions.get(0).getAsInt() == 1);
                permissions.get(1).getAsInt();
                permissions.get(2).getAsInt();
                permissions.get(3).getAsInt();
                String upgradeUrl = AppConfig.upgradeUrl;

                // Built from upUrl when the reply sent one, else from the value
                // AppConfig.upgradeUrl already held; for example, "u" becomes "u/api".
                upgradeUrl += "/api";
                AppConfig.upgradeApi = upgradeUrl;
                // Stored before HomeActivity starts and this activity finishes.
                AppConfig.loginDuration = this.callback.activity.lastResponseTime - this.callback.startTime;
                this.callback.activity.startActivity(new Intent(this.callback.activity.getApplication(), HomeActivity.class));
                this.callback.activity.finish();
            } else {
                this.callback.activity.adapter.remove("progress");
                final String string = this.callback.activity.getResources().getString(R.string.login_error);
                final TextView appVersion = this.callback.activity.binding.appVersion;
                final StringBuilder sb = new StringBuilder();
                sb.append(string);
                sb.append(String.valueOf(status));
                sb.append(" ");
                // Example: status 3 with an entry in errorMessages gives the login_error text,
                // "3", a space and that message. With no entry, error_unknown is used instead.
                sb.append(AppConfig.errorMessages.containsKey(status) ? AppConfig.errorMessages.get(status) : AppConfig.appContext.getString(R.string.error_unknown));
                appVersion.setText(sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            final TextView statusView = this.callback.activity.binding.appVersion;
            final StringBuilder errorText = new StringBuilder();
            // The status line shows the HTTP code, ":", the server_response_error text and retry.
            // A dialog titled with the code then shows the raw body before the retry is queued.
            errorText.append(this.response.code());
            errorText.append(":");
            errorText.append(this.callback.activity.getResources().getString(R.string.server_response_error));
            errorText.append(" ");
            errorText.append(this.callback.retry);
            statusView.setText(errorText.toString());
            final LoginActivity activity = this.callback.activity;
            final String title = String.valueOf(this.response.code());
            final String body = this.body;
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(body).setPositiveButton("OK", new NoopClickListener());
            builder.create().show();
            this.callback.activity.runOnUiThread(new RetryAfterTimeoutTask(this));
        }
    }

    public ParseLoginResponse(final LoginCallback callback, final String body, final Response response) {
        this.callback = callback;
        this.body = body;
        this.response = response;
    }
}
