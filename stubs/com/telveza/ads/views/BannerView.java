package com.telveza.ads.views;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.telveza.ads.ad.AdParametersBuilder;

/**
 * Stand-in for the ad SDK's banner (the ad service is not rebuilt here): an empty layout that logs
 * the request and loads nothing.
 */
public class BannerView extends LinearLayout {

    public BannerView(Context context) {
        super(context);
    }

    public void loadAd(AdParametersBuilder.AdParameters parameters) {
        Log.i("BannerView", "loadAd " + parameters.toMap());
    }
}
