/*
 * Manages rewarded video through one lazily created instance. loadAd preloads an ad into rewardAd,
 * and showAd plays that ad when it is ready or else loads one on the spot. play links the ad's
 * reward and close events to the caller's callback. A preload that fails leaves any earlier cached
 * ad in place.
 */
package com.example.light_year.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.example.light_year.utils.Loger;

/**
 * Preloads and shows the rewarded video. The callback of showAd fires exactly once on every
 * outcome: true when the video was watched to its reward, false when it closed early or no ad
 * could be had, so that screens waiting for it always go on.
 */
public class AdVideoManager {

    private static final String TAG = "AdVideoManager";

    private static final String REWARD_AD_UNIT_ID = "YOUR_REWARD_AD_UNIT_ID";

    private static AdVideoManager instance;

    /**
     * Set only when a preload finishes caching, and cleared once shown, so one ad is never played
     * twice.
     */
    private GMRewardAd rewardAd;

    public interface Callback {
        void onAdClose(boolean isSuccess);
    }

    public static synchronized AdVideoManager getInstance() {
        if (instance == null) {
            instance = new AdVideoManager();
        }
        return instance;
    }

    /**
     * Loads a video in advance so that the next showAd can play it at once.
     */
    public void loadAd(Activity activity, String adUnitId) {
        // A local variable, so the callback stores the very ad it cached even if another loadAd
        // started in the meantime.
        GMRewardAd ad = new GMRewardAd(activity, adUnitId);
        ad.loadAd(new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoCached() {
                rewardAd = ad;
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Loger.e(TAG, "preload failed: " + adError.code + " " + adError.message);
            }
        });
    }

    /**
     * Shows a rewarded video for the given ad slot type: the preloaded one when it is ready,
     * otherwise one loaded now.
     */
    public void showAd(Activity activity, int type, Callback callback) {
        Loger.e(TAG, "showAd type : " + type);
        if (rewardAd != null && rewardAd.isReady()) {
            play(activity, rewardAd, callback);
            // Cleared right after play starts, so the next showAd loads a new ad or uses a newer
            // preload.
            rewardAd = null;
            return;
        }
        // The fallback always uses REWARD_AD_UNIT_ID, whatever unit loadAd preloaded.
        GMRewardAd ad = new GMRewardAd(activity, REWARD_AD_UNIT_ID);
        ad.loadAd(new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoCached() {
                play(activity, ad, callback);
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Loger.e(TAG, "load failed: " + adError.code + " " + adError.message);
                // A failed load reports false, so the waiting screen goes on without the reward.
                callback.onAdClose(false);
            }
        });
    }

    private void play(Activity activity, GMRewardAd ad, Callback callback) {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals; it remembers the reward verdict until the close.
        boolean[] rewarded = {false};
        ad.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                rewarded[0] = rewardVerify;
            }

            @Override
            public void onRewardedAdClosed() {
                // A video watched through gives onRewardVerify(true) and then the close, so the
                // callback gets onAdClose(true); closing before the reward leaves false.
                callback.onAdClose(rewarded[0]);
            }
        });
        ad.showRewardAd(activity);
    }
}
