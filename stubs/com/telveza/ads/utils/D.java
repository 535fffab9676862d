package com.telveza.ads.utils;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger: writes through android.util.Log.
 */
public class D {

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void a(String tag, Throwable error) {
        Log.e(tag, error.toString(), error);
    }
}
