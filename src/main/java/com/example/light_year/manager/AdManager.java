package com.example.light_year.manager;

import android.content.Context;

import com.example.light_year.model.api.HomeApi;
import com.example.light_year.model.bean.AdConfigBean;
import com.example.light_year.model.bean.AdUseCountBean;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.RxUtils;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

/**
 * Decides where ads show, from the backend's ad configuration and this device's ad use today.
 */
public class AdManager {

    private static final String TAG = "AdManager";

    public interface Callback {
        void onSuccess();
    }

    /**
     * Fetches the ad configuration and the ad use count and stores both. The callback, which may
     * be null, runs on the main thread once both have arrived; on a failure nothing is stored.
     */
    public static void getAdConfigAndUserCount(Context context, Callback callback) {
        Context appContext = context.getApplicationContext();
        HomeApi homeApi = NetUtil.getHomeApi();
        RequestBody body = NetUtil.getJsonRequestBody(GsonUtils.toJson(
                PSEquipmentInfoManager.getEquipmentInfo(appContext, "getAdConfigAndUserCount").getHashMap()));
        Flowable.zip(homeApi.getAdConfig(body), homeApi.getAdUseCount(body), (config, useCount) -> {
                    boolean ok = config.code == 200 && useCount.code == 200;
                    if (ok) {
                        RXSPTool.putString(appContext, "adConfig", GsonUtils.toJson(config.result));
                        RXSPTool.putString(appContext, "adUseCount", GsonUtils.toJson(useCount.result));
                    }
                    return ok;
                })
                .compose(RxUtils.rxScheduler())
                .subscribe(ok -> {
                    if (ok && callback != null) {
                        callback.onSuccess();
                    }
                }, throwable -> Loger.e(TAG, throwable.getMessage()));
    }

    /**
     * True when the slot is open for non-members and today's use is below its daily number.
     */
    public static boolean isNeedShowAD(Context context, int type) {
        if (PSUserManager.isVIP(context)) {
            return false;
        }
        AdConfigBean.Result[] configs = GsonUtils.fromJson(RXSPTool.getString(context, "adConfig"), AdConfigBean.Result[].class);
        AdUseCountBean.Result[] useCounts = GsonUtils.fromJson(RXSPTool.getString(context, "adUseCount"), AdUseCountBean.Result[].class);
        if (configs == null) {
            return false;
        }
        for (AdConfigBean.Result config : configs) {
            if (config.adType == type) {
                int used = 0;
                for (AdUseCountBean.Result useCount : useCounts == null ? new AdUseCountBean.Result[0] : useCounts) {
                    if (useCount.adType == type) {
                        used = useCount.num;
                    }
                }
                return config.isOpen && used < config.num;
            }
        }
        return false;
    }
}
