// Stand-in for the DouYin open SDK's API, which no registry here serves: share to DouYin.
package com.bytedance.sdk.open.douyin.api;

public interface DouYinOpenApi {
    /** Whether DouYin is installed and can take a share. */
    boolean isAppSupportShare();

    /** Hands the request to DouYin; false when DouYin can't take it. */
    boolean share(com.bytedance.sdk.open.aweme.share.Share.Request request);
}
