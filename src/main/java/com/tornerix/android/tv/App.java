/*
 * Keeps the running Application in a static field for App.get. It posts work to the main looper
 * and runs background work on one shared cached thread pool. onCreate sets instance before
 * AppConfig.init, so code reached from init can already call App.get.
 */
package com.tornerix.android.tv;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import config.AppConfig;

/**
 * The application: runs tasks on the main thread or in the background, and sets up AppConfig.
 */
public class App extends Application {
    private static App instance;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool makes threads as needed and reuses idle ones, so a long task does not hold
     * others back.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static App get() {
        return instance;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void post(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.init(this);
    }
}
