/*
 * Starts the app's SDKs from the application context. It creates and registers the WeChat API
 * object shared through PSUserManager.wxApi, starts AppLog analytics and the GroMore ad mediation,
 * then requests the membership products.
 */
package com.example.light_year.apps;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.example.light_year.constans.Constant;
import com.example.light_year.manager.PSUserManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts the third-party SDKs. Called only once the user has agreed to the privacy terms.
 */
public class InitUtil {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static void initApp(Context context) {
        Context appContext = context.getApplicationContext();
        // The application context keeps the SDKs from holding an activity; registerApp must follow
        // createWXAPI on the same object.
        PSUserManager.wxApi = WXAPIFactory.createWXAPI(appContext, WX_APP_ID, true);
        PSUserManager.wxApi.registerApp(WX_APP_ID);
        AppLog.init(appContext, "APPLOG_APP_ID_PLACEHOLDER", "_default_");
        GMMediationAdSdk.initialize(appContext, "GROMORE_APP_ID_PLACEHOLDER");
        // The paywall lists these products; fetched here so they are there before it opens.
        Constant.initMeList(appContext);
    }
}
