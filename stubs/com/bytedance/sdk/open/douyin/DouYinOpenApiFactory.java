// Stand-in for the DouYin open SDK's factory: its API hands a share request to the DouYin app's
// share screen by an explicit intent, when DouYin is installed.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String DOUYIN_SHARE_ACTIVITY = "com.ss.android.ugc.aweme.share.SystemShareActivity";

    private static DouYinOpenConfig config;

    public static void init(DouYinOpenConfig douYinOpenConfig) {
        config = douYinOpenConfig;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            private Intent shareIntent() {
                return new Intent().setComponent(new ComponentName(DOUYIN_PACKAGE, DOUYIN_SHARE_ACTIVITY));
            }

            @Override
            public boolean isAppSupportShare() {
                try {
                    activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean share(Share.Request request) {
                if (config == null || !isAppSupportShare()) {
                    return false;
                }
                Bundle bundle = new Bundle();
                request.toBundle(bundle);
                bundle.putString("_aweme_open_sdk_params_client_key", config.clientKey);
                bundle.putString("_aweme_open_sdk_params_caller_package", activity.getPackageName());
                // Starts DouYin's share screen with a plain startActivity, so no result ever comes
                // back; the real SDK sends DouYin's share response back to the calling app.
                activity.startActivity(shareIntent().putExtras(bundle));
                return true;
            }
        };
    }
}
