/*
 * Sends one fire-and-forget log entry about an image-processing request. It gathers device data,
 * the token (or "login" when there is none) and the caller's values into a TreeMap, signs that map
 * with SignUtils and posts it as JSON. The reply is only logged; nothing is returned or retried.
 */
package com.example.light_year.view.activity;

import android.content.Context;
import android.text.TextUtils;

import com.example.light_year.manager.PSUserManager;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.SignUtils;

import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Reports an image-processing request to the backend (saveImageHandleLog).
 */
public class HandleLogRequest {

    private static final String TAG = "HandleLogRequest";

    /**
     * @param handleStatus 0 when the request starts
     * @param imageUrl     the photo's address, if it was uploaded ("" otherwise)
     * @param resultUrl    the result's address, if known ("" otherwise)
     * @param type         processing type
     * @param processId    the request's id
     */
    public static void requestHandlerLog(Context context, int handleStatus, String imageUrl, String resultUrl, int type, String processId) {
        String token = PSUserManager.getToken(context);
        // An empty token is replaced, so the token field is never empty and always enters the
        // sign.
        if (TextUtils.isEmpty(token)) token = "login";
        HashMap<String, String> deviceInfo = DeviceIdUtil.getDeviceInfo();
        // A TreeMap, because SignUtils takes a SortedMap and walks its keys in sorted order.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("appKey", "picPlatform");
        params.put("bundleId", deviceInfo.get("bundleId"));
        params.put("deviceId", DeviceIdUtil.getDeviceId(context));
        params.put("handleStatus", String.valueOf(handleStatus));
        // A null imageUrl or resultUrl goes in as null, which SignUtils skips just like "".
        params.put("imageUrl", imageUrl);
        params.put("resultUrl", resultUrl);
        params.put("type", String.valueOf(type));
        // A null processId becomes "", which SignUtils also leaves out of the sign.
        params.put("processId", processId == null ? "" : processId);
        params.put("timestamp", deviceInfo.get("timestamp"));
        params.put("token", token);
        // The sign is added last, so it covers every other entry; SignUtils also ignores any
        // "sign" key already in the map.
        params.put("sign", SignUtils.getRequestSign(params));
        // The whole map, sign included, is sent, and subscribing is what starts the request.
        NetUtil.getHomeApi().getImageHandleLog(NetUtil.getJsonRequestBody(GsonUtils.toJson(params)))
                .compose(RxUtils.rxScheduler())
                .subscribe(bean -> Loger.e(TAG, "saveImageHandleLog : " + bean.code),
                        e -> Loger.e(TAG, e.getMessage()));
    }
}
