/*
 * Two backend calls for WeChat Pay orders. refreshState asks whether an order is paid and passes
 * the status, or null to retry, to a listener on the main thread. addBuyFail reports an order that
 * could not be synced and only logs the answer. Both build their body from the device parameters
 * and send it as JSON.
 */
package com.example.light_year.view.activity.request;

import android.app.Activity;

import com.example.light_year.apps.MyApp;
import com.example.light_year.manager.PSEquipmentInfoManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.bean.PayStatusBean;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.RxUtils;

import java.util.HashMap;

/**
 * Checks a WeChat Pay order with the backend after WeChat reported it paid, and reports an order
 * whose membership could not be synced.
 */
public class WeiXinBuyYesRequest {

    private static final String TAG = "WeiXinBuyYesRequest";

    public interface OnSuccessListener {
        /**
         * The backend's pay status once the order is paid (or the backend refused the check);
         * null while the order is unpaid or the request failed, so the caller may retry.
         */
        void onSuccess(PayStatusBean status);
    }

    /**
     * Asks the backend's payStatus for the order. Each call counts "buyRequestCount" up by one,
     * which is what ends the callers' retry loops. May be called from any thread; the listener
     * runs on the main thread.
     */
    public static void refreshState(Activity activity, String outTradeNo, OnSuccessListener listener) {
        // The counter goes up before the request is sent, so failed and unpaid checks count too,
        // which is what lets the callers' retry loops end.
        RXSPTool.putInt(activity, "buyRequestCount", RXSPTool.getInt(activity, "buyRequestCount") + 1);
        // The device parameters form the base of the body, and the token and order number are
        // added to them.
        HashMap<String, Object> params = PSEquipmentInfoManager.getEquipmentInfo(activity, "getPayStatus").getHashMap();
        params.put("token", PSUserManager.getToken(activity));
        params.put("outTradeNo", outTradeNo);
        NetUtil.getHomeApi().getPayStatus(NetUtil.getJsonRequestBody(GsonUtils.toJson(params)))
                .compose(RxUtils.rxScheduler())
                .subscribe(bean -> {
                    // A 200 answer without a result is an order that is not paid yet.
                    boolean unpaid = bean.code != null && bean.code == 200 && bean.result == null;
                    listener.onSuccess(unpaid ? null : bean);
                }, throwable -> {
                    Loger.e(TAG, throwable.getMessage());
                    // A network or parsing error also gives null, so the caller treats it like an
                    // unpaid order.
                    listener.onSuccess(null);
                });
    }

    /**
     * Reports an order whose membership could not be synced after the retries, so the backend can
     * make it up (exhibitionId is -1 unless the purchase unlocked one picture).
     */
    public static void addBuyFail(String token, String productId, String outTradeNo, String userOnly, long exhibitionId) {
        // The application context is used because no activity is passed in here.
        HashMap<String, Object> params = PSEquipmentInfoManager.getEquipmentInfo(MyApp.getContext(), "addBuyFail").getHashMap();
        params.put("token", token);
        params.put("productId", productId);
        params.put("outTradeNo", outTradeNo);
        params.put("userOnly", userOnly);
        params.put("exhibitionId", exhibitionId);
        // The answer is only logged; nothing is reported back to the caller.
        NetUtil.getHomeApi().getBuyCallBack(NetUtil.getJsonRequestBody(GsonUtils.toJson(params)))
                .compose(RxUtils.rxScheduler())
                .subscribe(bean -> Loger.d(TAG, "addBuyFail: " + bean.code),
                        throwable -> Loger.e(TAG, throwable.getMessage()));
    }
}
