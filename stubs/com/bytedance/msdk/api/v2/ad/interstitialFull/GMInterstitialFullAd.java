// Stand-in for the GroMore ad SDK's interstitial-full ad. No ad network is reachable, so every
// load reports "no fill" through the callback, on the main thread as the SDK does.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;

public class GMInterstitialFullAd {
    private boolean destroyed;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMInterstitialFullAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                callback.onInterstitialFullLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad fill"));
            }
        });
    }

    /** Only a filled ad is ready. */
    public boolean isReady() {
        return false;
    }

    /**
     * Does nothing and calls no listener, unlike the SDK, which shows the loaded ad.
     */
    public void showAd(Activity activity) {
    }

    public void destroy() {
        destroyed = true;
    }
}
