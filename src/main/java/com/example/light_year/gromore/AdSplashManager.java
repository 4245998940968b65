/*
 * Keeps the splash ad in statics between two calls from the splash screen. loadAd starts a load
 * and records where to go next. showAd, which needs loadAd to have run first, puts the ad into the
 * container; when the listener fires, it starts the next screen and finishes the splash.
 * isAdLoaded tells callers whether a load has succeeded.
 */
package com.example.light_year.gromore;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.example.light_year.MainActivity;
import com.example.light_year.utils.Loger;
import com.example.light_year.view.activity.GuideActivity;

/**
 * Loads the splash ad while the splash counts down; once a shown ad goes away it opens the guide,
 * or the main screen when the guide was seen.
 */
public class AdSplashManager {

    private static final String TAG = "AdSplashManager";

    private static final String SPLASH_AD_UNIT_ID = "YOUR_SPLASH_AD_UNIT_ID";

    public static boolean isAdLoaded;

    private static GMSplashAd splashAd;

    private static boolean guideShowed;

    public static void loadAd(Activity activity, boolean isGuideShowed) {
        // Reset on every load so that a result from an earlier load is not taken for this one; a
        // failure only logs and leaves it false.
        isAdLoaded = false;
        guideShowed = isGuideShowed;
        splashAd = new GMSplashAd(activity, SPLASH_AD_UNIT_ID);
        splashAd.loadAd(new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                isAdLoaded = true;
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Loger.e(TAG, adError.code + " " + adError.message);
            }
        });
    }

    public static void showAd(Activity activity, FrameLayout container) {
        splashAd.setAdSplashListener(() -> {
            // guideShowed true opens MainActivity, and false opens GuideActivity.
            activity.startActivity(new Intent(activity, guideShowed ? MainActivity.class : GuideActivity.class));
            activity.finish();
        });
        splashAd.showAd(container);
    }
}
