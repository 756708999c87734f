/*
 * Retries login after an unreadable reply, queued by ParseLoginResponse's catch block. It stops
 * once retry has reached baseUrls.length and a retry has already happened. Otherwise it calls
 * login(1) the first time and login(retry + 1) after that.
 */
package com.tornerix.android.tv.ui.activity;

import config.AppConfig;

public final class RetryAfterTimeoutTask implements Runnable {
    public final ParseLoginResponse parser;

    @Override
    public final void run() {
        this.parser.callback.activity.lastResponseTime = System.currentTimeMillis();
        if (this.parser.callback.retry >= AppConfig.baseUrls.length && this.parser.callback.activity.loginRetries != 0) {
            return;
        }
        if (this.parser.callback.activity.loginRetries == 0) {
            this.parser.callback.activity.loginRetries = 1;
            this.parser.callback.activity.login(1);
        } else {
            this.parser.callback.activity.login(this.parser.callback.retry + 1);
        }
    }

    public RetryAfterTimeoutTask(final ParseLoginResponse parser) {
        this.parser = parser;
    }
}
