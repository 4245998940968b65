// Stand-in for the DouYin open SDK's share request.
package com.bytedance.sdk.open.aweme.share;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MediaContent;

public class Share {
    public static class Request {
        public MediaContent mMediaContent;
        public String mState;

        public void toBundle(Bundle bundle) {
            bundle.putString("_aweme_open_sdk_params_state", mState);
            if (mMediaContent != null && mMediaContent.mMediaObject != null) {
                mMediaContent.mMediaObject.serialize(bundle);
            }
        }
    }
}
