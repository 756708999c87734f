/*
 * Handles an IOException from a login request. It removes the progress item, shows dns_error for
 * an UnknownHostException or network_error otherwise, then queues RetryAfterErrorTask on the UI
 * thread to retry the login.
 */
package com.tornerix.android.tv.ui.activity;

import com.v2023.sjctv.R;

import java.io.IOException;
import java.net.UnknownHostException;

public final class NetworkErrorHandler implements Runnable {
    public final LoginCallback callback;
    public final IOException exception;

    @Override
    public final void run() {
        this.callback.activity.adapter.remove("progress");
        if (this.exception instanceof UnknownHostException) {
            this.callback.activity.binding.appVersion.setText(this.callback.activity.getResources().getString(R.string.dns_error));
        } else {
            this.callback.activity.binding.appVersion.setText(this.callback.activity.getResources().getString(R.string.network_error));
        }
        this.callback.activity.runOnUiThread(new RetryAfterErrorTask(this));
    }

    public NetworkErrorHandler(final LoginCallback callback, final IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }
}
