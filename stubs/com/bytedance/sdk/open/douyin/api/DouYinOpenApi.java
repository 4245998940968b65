// Stand-in for the DouYin open SDK, which no registry here serves: the app names only this type.
package com.bytedance.sdk.open.douyin.api;

public interface DouYinOpenApi {
}
