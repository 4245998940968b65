/*
 * Keeps app-wide values in statics: the screen size in pixels read from an activity, the
 * membership product list fetched from the backend, and the title string for each processing type
 * code. initMeList and initConstant must run before their fields are read, because until then
 * those fields stay at their defaults of 0 and null.
 */
package com.example.light_year.constans;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.example.light_year.R;
import com.example.light_year.manager.PSEquipmentInfoManager;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RxUtils;

public class Constant {

    /**
     * Pixel sizes set by initConstant; 0 before it runs.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    /**
     * The membership products the paywall lists; null until initMeList's answer arrives.
     */
    public static SubscriptionStyleBuyBean meList;

    /**
     * Fetches the membership products from the backend (memberInfoListByStyle) into meList, so the
     * paywall has them when it opens. A failed answer keeps the list held before.
     */
    public static void initMeList(Context context) {
        Context appContext = context.getApplicationContext();
        // The request body is the device info gathered for the getStyleBuyData call, turned into
        // JSON from its map.
        String json = GsonUtils.toJson(PSEquipmentInfoManager.getEquipmentInfo(appContext, "getStyleBuyData").getHashMap());
        // The answer arrives asynchronously, so when this method returns meList is still unset, or
        // still holds the older list.
        NetUtil.getHomeApi().getStyleBuyData(NetUtil.getJsonRequestBody(json))
                .compose(RxUtils.rxScheduler())
                .subscribe(bean -> {
                    // Only a 200 answer with a result replaces the list; other answers and errors
                    // leave it as it was, and errors are only logged.
                    if (bean.code == 200 && bean.result != null) {
                        meList = bean;
                    }
                }, throwable -> Loger.e("Constant", throwable.getMessage()));
    }

    /**
     * Reads the screen size in pixels.
     */
    public static void initConstant(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Display metrics follow the current orientation, so width and height swap when this is
        // called in landscape.
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;
    }

    /**
     * The title of a processing type, e.g. 13 老照片修复; an unknown type gives 照片处理.
     */
    public static String getProcessTypeString(Context context, int type) {
        int res;
        switch (type) {
            case 2: res = R.string.process_type_2; break;
            case 3: res = R.string.process_type_3; break;
            case 5: res = R.string.process_type_5; break;
            case 7: res = R.string.process_type_7; break;
            case 8: res = R.string.process_type_8; break;
            case 10: res = R.string.process_type_10; break;
            case 11: res = R.string.process_type_11; break;
            case 12: res = R.string.process_type_12; break;
            case 13: res = R.string.process_type_13; break;
            case 17: res = R.string.process_type_17; break;
            case 20: res = R.string.process_type_20; break;
            case 21: res = R.string.process_type_21; break;
            case 22: res = R.string.process_type_22; break;
            // Types 23 and 29 use string resources named by their titles rather than
            // process_type_N.
            case 23: res = R.string.照片动一动; break;
            case 24: res = R.string.process_type_24; break;
            case 25: res = R.string.process_type_25; break;
            case 26: res = R.string.process_type_26; break;
            case 27: res = R.string.process_type_27; break;
            case 29: res = R.string.变老变年轻; break;
            // Types 6 and 30 share one title; any other code, such as 4, falls to the default.
            case 6:
            case 30: res = R.string.卡通头像; break;
            default: res = R.string.process_type_default; break;
        }
        return context.getString(res);
    }
}
