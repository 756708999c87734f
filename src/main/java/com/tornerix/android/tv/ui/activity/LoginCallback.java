/*
 * Carries the LoginActivity, the request's start time, the retry count and the code on to
 * whichever handler runs next. OkHttp calls these methods on its own thread, and each hands off to
 * the UI thread.
 */
package com.tornerix.android.tv.ui.activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The login request's callback: a reply goes to ParseLoginResponse, a failure to
 * NetworkErrorHandler, both on the UI thread.
 */
public final class LoginCallback implements Callback {
    public final LoginActivity activity;
    public final long startTime;
    public final int retry;
    public final String code;

    public LoginCallback(LoginActivity activity, long startTime, int retry, String code) {
        this.activity = activity;
        this.startTime = startTime;
        this.retry = retry;
        this.code = code;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The IOException is passed on together with the callback's state.
        activity.runOnUiThread(new NetworkErrorHandler(this, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads and closes the body on OkHttp's thread, a blocking read kept off the UI
        // thread. The body cannot be read again, so its text travels next to the response.
        activity.runOnUiThread(new ParseLoginResponse(this, response.body().string(), response));
    }
}
