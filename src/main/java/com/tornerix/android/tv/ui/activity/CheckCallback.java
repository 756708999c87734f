/*
 * Carries the LoginActivity, index and retry on to whichever handler runs next. OkHttp calls these
 * methods on its own thread. The body is read there, and only the finished text and the response
 * cross to the UI thread.
 */
package com.tornerix.android.tv.ui.activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The check request's callback: a reply goes to ParseCheckResponse, a failure to NextCheckTask,
 * both on the UI thread.
 */
public final class CheckCallback implements Callback {
    public final LoginActivity activity;
    public final int index;
    public final int retry;

    public CheckCallback(LoginActivity activity, int index, int retry) {
        this.activity = activity;
        this.index = index;
        this.retry = retry;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new NextCheckTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body once, a blocking read kept off the UI thread. The body
        // cannot be read a second time, so its text travels next to the response.
        activity.runOnUiThread(new ParseCheckResponse(this, response.body().string(), response));
    }
}
