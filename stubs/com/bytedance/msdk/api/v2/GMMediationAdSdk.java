// Stand-in for the GroMore ad SDK's entry point. Ads are a remote service that can't be had here,
// so the stand-in only remembers that it was initialised; its ads never fill.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    private static String appId;

    public static void initialize(Context context, String appId) {
        GMMediationAdSdk.appId = appId;
    }
}
