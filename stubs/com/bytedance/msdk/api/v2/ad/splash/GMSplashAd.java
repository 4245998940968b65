// Stand-in for the GroMore ad SDK's splash ad. No ad network is reachable, so every load reports
// "no fill" through the callback, on the main thread as the SDK does; showing without an ad ends
// at once.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;

public class GMSplashAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMSplashAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onSplashAdLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad fill")));
    }

    public void showAd(ViewGroup container) {
        if (listener != null) {
            listener.onAdDismiss();
        }
    }
}
