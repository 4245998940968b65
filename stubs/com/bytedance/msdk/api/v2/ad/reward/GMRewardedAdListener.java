// Stand-in for the GroMore ad SDK: told when the rewarded video grants its reward and closes.
package com.bytedance.msdk.api.v2.ad.reward;

public interface GMRewardedAdListener {
    void onRewardVerify(boolean rewardVerify);

    void onRewardedAdClosed();
}
