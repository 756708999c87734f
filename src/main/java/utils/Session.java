/*
 * Single shared session. Releasing it clears the stored session id and cancels every queued and
 * running call on the shared HTTP client.
 */
package utils;

import config.AppConfig;
import http.Http;

/**
 * The login session: release drops its id and cancels the requests still running.
 */
public class Session {
    private static final Session instance = new Session();

    public static Session get() {
        return instance;
    }

    public void release() {
        AppConfig.sessionId = null;
        // cancelAll hits every call on the client, not only calls made for this session.
        Http.client.dispatcher().cancelAll();
    }
}
