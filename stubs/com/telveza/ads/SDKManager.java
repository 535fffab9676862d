package com.telveza.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the ad SDK's manager (the ad service is not rebuilt here). It only counts the
 * app's runs in its own preferences.
 */
public class SDKManager {
    private static final String PREFS = "telveza_sdk_stub";
    private static final String COUNT_RUNNING = "count_running";

    /**
     * Returns the number of earlier runs, 0 on the first, and counts this run.
     */
    public static int getCountRunning(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int count = preferences.getInt(COUNT_RUNNING, 0);
        preferences.edit().putInt(COUNT_RUNNING, count + 1).apply();
        return count;
    }
}
