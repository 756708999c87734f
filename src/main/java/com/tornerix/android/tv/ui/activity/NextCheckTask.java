/*
 * Moves the check chain on after a failed check: checkCms at the next base URL while one remains;
 * otherwise login(1) when retry is 0, else requestAuth with index 1.
 */
package com.tornerix.android.tv.ui.activity;

import config.AppConfig;

public final class NextCheckTask implements Runnable {
    public final CheckCallback callback;

    @Override
    public final void run() {
        if (this.callback.index < AppConfig.baseUrls.length - 1) {
            this.callback.activity.checkCms(this.callback.index + 1, this.callback.retry);
        } else if (this.callback.retry == 0) {
            this.callback.activity.login(1);
        } else {
            LoginActivity.requestAuth(this.callback.activity, 1);
        }
    }

    public NextCheckTask(final CheckCallback callback) {
        this.callback = callback;
    }
}
