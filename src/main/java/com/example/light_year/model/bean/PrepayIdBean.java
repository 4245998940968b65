/*
 * Gson maps the backend's lowercase keys to camelCase fields, and "package", a Java keyword, lands
 * in packageValue. code and message wrap the order held in result.
 */
package com.example.light_year.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of HomeApi.getWeChatPrepayId.
 */
public class PrepayIdBean implements Serializable {
    @SerializedName("code")
    public Integer code;
    @SerializedName("message")
    public String message;
    @SerializedName("result")
    public Result result;

    /**
     * The prepay order: what WeChat's PayReq needs plus the app's own order ids.
     */
    public static class Result implements Serializable {
        @SerializedName("orderId")
        public String orderId;
        @SerializedName("outTradeNo")
        public String outTradeNo;
        @SerializedName("userOnly")
        public String userOnly;
        @SerializedName("appid")
        public String appId;
        @SerializedName("partnerid")
        public String partnerId;
        @SerializedName("prepayid")
        public String prepayId;
        @SerializedName("package")
        public String packageValue;
        @SerializedName("noncestr")
        public String nonceStr;
        /**
         * The timestamp arrives and is kept as text, not as a number.
         */
        @SerializedName("timestamp")
        public String timeStamp;
        @SerializedName("sign")
        public String sign;
    }
}
