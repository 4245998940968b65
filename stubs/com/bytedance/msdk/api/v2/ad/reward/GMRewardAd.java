// Stand-in for the GroMore ad SDK's rewarded video ad. No ad network is reachable, so every load
// reports "no fill" through the callback, on the main thread as the SDK does; it is never ready.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;

public class GMRewardAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onRewardVideoLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad fill")));
    }

    public boolean isReady() {
        return false;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Closes at once, with no video and no onRewardVerify; the SDK plays the ad first.
     */
    public void showRewardAd(Activity activity) {
        if (listener != null) {
            listener.onRewardedAdClosed();
        }
    }
}
