/*
 * Shows a native express ad in a plain Dialog. showAdNativeDialog asks AdFeedManager for an ad at
 * screen width and keeps the first ad only if it is ready and is an express ad. It renders that ad
 * and, when rendering succeeds, moves the ad's view into a new Dialog. Load and render failures
 * are only logged, so the caller gets no sign of either outcome.
 */
package com.example.light_year.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.example.light_year.gromore.AdFeedManager;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.UIUtils;

import java.util.List;

/**
 * Dialogs shown on request of other screens.
 */
public class DialogUtil {

    private static final String TAG = "DialogUtil";

    /**
     * Loads a native express ad and, once it has rendered, shows it in a dialog that a tap
     * outside closes. Nothing shows when no ad fills.
     */
    public static void showAdNativeDialog(Activity activity) {
        AdFeedManager adFeedManager = new AdFeedManager(activity, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // Anything other than a ready express ad is dropped silently, and only the first
                // ad in the list is ever used.
                if (ads.isEmpty() || !ads.get(0).isReady() || !ads.get(0).isExpressAd()) {
                    return;
                }
                GMNativeAd ad = ads.get(0);
                ad.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onRenderSuccess(float width, float height) {
                        View view = ad.getExpressView();
                        // Rendering can finish after the user has left, so no dialog is shown for
                        // a finishing activity.
                        if (view == null || activity.isFinishing()) {
                            return;
                        }
                        // The express view may already have a parent, and a view with a parent
                        // cannot be set as another window's content.
                        UIUtils.removeFromParent(view);
                        Dialog dialog = new Dialog(activity);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setContentView(view, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        dialog.show();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Loger.e(TAG, "onRenderFail " + code + " " + msg);
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdShow() {
                    }
                });
                // The listener is set before render is called, so the render result reaches it.
                ad.render();
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                Loger.e(TAG, "native ad: " + adError.code + " " + adError.message);
            }
        });
        // The width is the screen width in dp, truncated to an int.
        adFeedManager.loadAdWithCallback("YOUR_NATIVE_AD_UNIT_ID", 1, 1, (int) UIUtils.getScreenWidthDp(activity));
    }
}
