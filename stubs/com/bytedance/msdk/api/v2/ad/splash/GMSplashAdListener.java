// Stand-in for the GroMore ad SDK: told when a shown splash ad goes away.
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashAdListener {
    void onAdDismiss();
}
