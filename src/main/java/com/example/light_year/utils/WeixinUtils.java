/*
 * Runs WeChat Pay and WeChat sharing. requestWX builds the device parameters and asks the backend
 * for a prepay order on an io thread. Back on the main thread it stores the order's ids through
 * RXSPTool, then passes a PayReq to the shared PSUserManager.wxApi. Image shares and Moments video
 * links go through sendToWeChat, which builds the message request and maps the scene. Video files
 * go instead to a WeChat activity by intent through ShareQQUtil. Every path shows a toast when
 * WeChat can't be reached or the input is missing.
 */
package com.example.light_year.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.Bitmap;

import com.example.light_year.R;
import com.example.light_year.manager.PSEquipmentInfoManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.bean.PrepayIdBean;
import com.example.light_year.network.NetUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;

/**
 * WeChat helpers: the WeChat Pay order and the WeChat shares.
 */
public class WeixinUtils {

    private static final String TAG = "WeixinUtils";

    /**
     * Asks the backend for a prepay order of the product at the price stored for this payment,
     * keeps the order's ids for the pay-status check, and hands the PayReq to WeChat. WeChat's
     * answer comes back through WXPayEntryActivity.
     */
    public static void requestWX(Activity activity, String productId) {
        // Starts from the device parameters for this method name, then adds the token, product and
        // price.
        HashMap<String, Object> params = PSEquipmentInfoManager.getEquipmentInfo(activity, "getWeChatPrepayId").getHashMap();
        params.put("token", PSUserManager.getToken(activity));
        params.put("productId", productId);
        // The price is whatever was last stored under "price"; if nothing was stored, 0f is sent.
        params.put("price", RXSPTool.getFloat(activity, "price"));
        NetUtil.getHomeApi().getWeChatPrepayId(NetUtil.getJsonRequestBody(GsonUtils.toJson(params)))
                .compose(RxUtils.rxScheduler())
                .subscribe(bean -> {
                    // code is checked for null before it is unboxed. A null code, a code other
                    // than 200 or a missing result all count as failure, and the backend's message
                    // is shown when there is one.
                    if (bean.code == null || bean.code != 200 || bean.result == null) {
                        UIUtils.showToast(bean.message == null ? "下单失败" : bean.message);
                        return;
                    }
                    PrepayIdBean.Result order = bean.result;
                    // These ids are stored before sendReq, so they are already in place when
                    // WeChat's answer comes back.
                    RXSPTool.putString(activity, "orderId", order.orderId);
                    RXSPTool.putString(activity, "outTradeNo", order.outTradeNo);
                    RXSPTool.putString(activity, "UserOnly", order.userOnly);
                    PayReq req = new PayReq();
                    req.appId = order.appId;
                    req.partnerId = order.partnerId;
                    req.prepayId = order.prepayId;
                    req.packageValue = order.packageValue;
                    req.nonceStr = order.nonceStr;
                    req.timeStamp = order.timeStamp;
                    req.sign = order.sign;
                    // A null wxApi counts as not sent, just like sendReq returning false, so one
                    // toast covers both cases.
                    boolean sent = PSUserManager.wxApi != null && PSUserManager.wxApi.sendReq(req);
                    Loger.d(TAG, "PayReq sent to WeChat: " + sent);
                    if (!sent) {
                        UIUtils.showToast("请先安装微信");
                    }
                }, throwable -> {
                    // Network and parsing failures end here with a generic toast.
                    Loger.e(TAG, throwable.getMessage());
                    UIUtils.showToast("下单失败");
                });
    }

    /**
     * Shares an image through WeChat: scene 0 is a chat, 1 is Moments. The message carries the
     * image and a small thumbnail (WeChat refuses thumbnails over 64 KB).
     */
    public static void sharePicture(IWXAPI api, Bitmap bitmap, int scene) {
        if (bitmap == null) {
            UIUtils.showToast("分享失败");
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is at most 150 px wide and keeps the aspect ratio: a 1080×1920 bitmap
        // gives 150×266, since 1920*150/1080 is 266 in integer division.
        int thumbWidth = Math.min(150, bitmap.getWidth());
        // max(1, …) stops very wide images from giving height 0, which createScaledBitmap rejects;
        // a 2000×5 bitmap gives 5*150/2000 = 0, so 1 is used.
        int thumbHeight = Math.max(1, bitmap.getHeight() * thumbWidth / bitmap.getWidth());
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, true));
        sendToWeChat(api, "img", message, scene);
    }

    /**
     * Hands a video file to WeChat's share screen className through the system share intent.
     */
    public static void initShareVideoIntent(Activity activity, String path, String className) {
        if (!ShareQQUtil.isInstalled(activity, "com.tencent.mm")) {
            UIUtils.showToast("请先安装微信");
            return;
        }
        ShareQQUtil.sendFile(activity, new ComponentName("com.tencent.mm", className), "video/*", path);
    }

    /**
     * Shares a video to Moments by its web address (Moments takes videos only as links).
     */
    public static void ShareVideoFriend(Activity activity, String url) {
        // A null or empty url stops here with a toast, before any request is built.
        if (url == null || url.isEmpty()) {
            UIUtils.showToast("视频上传失败，请稍后重试");
            return;
        }
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = url;
        WXMediaMessage message = new WXMediaMessage(video);
        message.title = activity.getString(R.string.app_name);
        // Always uses scene 1, which is Moments, and the shared PSUserManager.wxApi rather than an
        // api passed in by the caller.
        sendToWeChat(PSUserManager.wxApi, "video", message, 1);
    }

    private static void sendToWeChat(IWXAPI api, String kind, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The kind prefix followed by the current millis gives each request its own transaction
        // string, such as "img" plus the time.
        req.transaction = kind + System.currentTimeMillis();
        req.message = message;
        // Only 1 selects Moments; any other value, not just 0, goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        boolean sent = api != null && api.sendReq(req);
        Loger.d(TAG, "share sent to WeChat: " + sent);
        if (!sent) {
            UIUtils.showToast("请先安装微信");
        }
    }
}
