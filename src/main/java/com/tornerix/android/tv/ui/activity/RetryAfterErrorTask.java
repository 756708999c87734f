/*
 * Retries login after a network error. It stops once retry has reached baseUrls.length and a retry
 * has already happened. The first retry restarts at login(1), and later ones call login(retry +
 * 1); with three URLs and retry 2, login(3) uses baseUrls[2].
 */
package com.tornerix.android.tv.ui.activity;

import config.AppConfig;

public final class RetryAfterErrorTask implements Runnable {
    public final NetworkErrorHandler handler;

    @Override
    public final void run() {
        this.handler.callback.activity.lastResponseTime = System.currentTimeMillis();
        if (this.handler.callback.retry >= AppConfig.baseUrls.length && this.handler.callback.activity.loginRetries != 0) {
            return;
        }
        if (this.handler.callback.activity.loginRetries == 0) {
            this.handler.callback.activity.loginRetries = 1;
            this.handler.callback.activity.login(1);
        } else {
            this.handler.callback.activity.login(this.handler.callback.retry + 1);
        }
    }

    public RetryAfterErrorTask(final NetworkErrorHandler handler) {
        this.handler = handler;
    }
}
