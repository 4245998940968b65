/*
 * Requests native feed ads. Each loadAdWithCallback call builds a new GMUnifiedNativeAd for the
 * unit and a slot from the arguments, and the results go to the callback given at construction.
 * Only the latest request is kept, so a second call replaces the first.
 */
package com.example.light_year.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * Loads native feed ads and reports them, or the failure, to the caller's callback.
 */
public class AdFeedManager {

    private final Activity activity;
    private final GMNativeAdLoadCallback callback;
    private GMUnifiedNativeAd gmUnifiedNativeAd;

    public AdFeedManager(Activity activity, GMNativeAdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Requests adCount ads of the style (1 = express/template) for the slot, width in dp and the
     * height left to the ad (0).
     */
    public void loadAdWithCallback(String adUnitId, int adCount, int adStyleType, int width) {
        gmUnifiedNativeAd = new GMUnifiedNativeAd(activity, adUnitId);
        // For example, (unit, 1, 1, 300) asks for one express ad 300 dp wide whose height the ad
        // decides.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(adStyleType)
                .setImageAdSize(width, 0)
                .setAdCount(adCount)
                .build();
        gmUnifiedNativeAd.loadAd(adSlot, callback);
    }
}
