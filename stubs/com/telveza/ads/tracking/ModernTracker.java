package com.telveza.ads.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the ad SDK's tracker (the tracking service is not rebuilt here): it logs the event.
 */
public class ModernTracker {

    public enum TrackEvent { CONVERSION }

    public static void sendEvent(Context context, TrackEvent event, Map<String, String> values) {
        Log.i("ModernTracker", event + " " + values);
    }
}
