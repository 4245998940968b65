// Stand-in for the DouYin open SDK's shared media holder.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public IMediaObject mMediaObject;
}
