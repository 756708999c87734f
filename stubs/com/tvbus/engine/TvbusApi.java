package com.tvbus.engine;

/**
 * Stand-in for the native P2P engine's API: it keeps what the app hands it.
 */
public class TvbusApi {
    public static String user, pass, auth;
    public static int debug_f;

    public static void set_user(String value) {
        user = value;
    }

    public static void set_pass(String value) {
        pass = value;
    }

    public static void set_auth(String value) {
        auth = value;
    }
}
