// Stand-in for the GroMore ad SDK's native ad, as a filled load would hand it over. The stand-in
// never fills, so no such ad is ever made.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeAd {
    boolean isReady();

    boolean isExpressAd();

    void setNativeAdListener(GMNativeExpressAdListener listener);

    View getExpressView();

    void render();

    void destroy();
}
