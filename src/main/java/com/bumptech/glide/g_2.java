package com.bumptech.glide;

import android.view.View;

public class g_2 {
    /**
     * The update API, set at login.
     */
    public static String b;

    public static View l(View view, int id) {
        return view.findViewById(id);
    }
}
