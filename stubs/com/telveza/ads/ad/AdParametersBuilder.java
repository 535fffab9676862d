package com.telveza.ads.ad;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's request parameters (the ad service is not rebuilt here): the typical
 * parameters are the app's package name and the SDK version.
 */
public class AdParametersBuilder {
    private final Map<String, String> mValues = new HashMap<>();

    public static AdParametersBuilder createTypicalBuilder(Context context) {
        AdParametersBuilder builder = new AdParametersBuilder();
        builder.mValues.put("package", context.getPackageName());
        builder.mValues.put("sdk_version", com.SdkVersion.VERSION);
        return builder;
    }

    public AdParameters build() {
        return new AdParameters(mValues);
    }

    public static class AdParameters {
        private final Map<String, String> mValues;

        AdParameters(Map<String, String> values) {
            mValues = new HashMap<>(values);
        }

        public Map<String, String> toMap() {
            return new HashMap<>(mValues);
        }
    }
}
