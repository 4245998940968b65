package com.example.light_year.utils;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.ArrayList;

/**
 * Shares a result to DouYin through the DouYin open SDK: a video as a video, anything else as an
 * image.
 */
public class DYShareUtil {

    private static final String CLIENT_KEY = "DOUYIN_CLIENT_KEY_PLACEHOLDER";

    public static void shareRelease(Activity activity, String path) {
        DouYinOpenApiFactory.init(new DouYinOpenConfig(CLIENT_KEY));
        DouYinOpenApi api = DouYinOpenApiFactory.create(activity);
        if (!api.isAppSupportShare()) {
            UIUtils.showToast("请先安装抖音");
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        MediaContent content = new MediaContent();
        if (path.contains(".mp4")) {
            VideoObject video = new VideoObject();
            video.mVideoPaths = paths;
            content.mMediaObject = video;
        } else {
            ImageObject image = new ImageObject();
            image.mImagePaths = paths;
            content.mMediaObject = image;
        }
        Share.Request request = new Share.Request();
        request.mMediaContent = content;
        request.mState = "save_result";
        api.share(request);
    }
}
