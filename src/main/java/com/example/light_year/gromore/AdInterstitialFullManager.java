/*
 * Holds at most one interstitial-full ad for an activity, and each load destroys the previous ad
 * before starting a new one. The owner's callback hears the load events, and the owner reads the
 * ad through getGMInterstitialFullAd to show it. destroy releases whatever is held, and calling it
 * again does nothing.
 */
package com.example.light_year.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.example.light_year.utils.Loger;

/**
 * Loads interstitial-full ads for one screen; the owner's callback hears how each load went.
 */
public class AdInterstitialFullManager {

    private static final String TAG = "AdInterstitialFullManager";

    private final Activity activity;
    private final GMInterstitialFullAdLoadCallback callback;
    private GMInterstitialFullAd gmInterstitialFullAd;

    public AdInterstitialFullManager(Activity activity, GMInterstitialFullAdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Replaces the previous ad with a new load for the ad unit.
     */
    public void loadAdWithCallback(String adUnitId) {
        Loger.d(TAG, "loadAdWithCallback " + adUnitId);
        // Destroying first means an old ad never lingers beside the new one.
        destroy();
        gmInterstitialFullAd = new GMInterstitialFullAd(activity, adUnitId);
        gmInterstitialFullAd.loadAd(callback);
    }

    /**
     * Null before the first load and after destroy.
     */
    public GMInterstitialFullAd getGMInterstitialFullAd() {
        return gmInterstitialFullAd;
    }

    public void destroy() {
        if (gmInterstitialFullAd != null) {
            gmInterstitialFullAd.destroy();
            gmInterstitialFullAd = null;
        }
    }
}
