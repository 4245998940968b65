/*
 * Gson mapping for the payStatus reply: the same code, message, success and timestamp envelope as
 * LoginBean, with the account state after payment held in the nested Result.
 */
package com.example.light_year.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付状态返回数据
 */
public class PayStatusBean implements Serializable {

    @SerializedName("code")
    public Integer code;
    @SerializedName("message")
    public String message;
    @SerializedName("result")
    public Result result;
    @SerializedName("success")
    public Boolean success;
    @SerializedName("timestamp")
    public String timestamp;

    /**
     * Serializable like its outer class, so a PayStatusBean that holds a result can be written
     * with Java serialization.
     */
    public static class Result implements Serializable {
        /**
         * cuId : <cuId>
         * deadTime : 2024-08-18
         * homePage : 3
         * inviteCode : <inviteCode>
         * isUser : 3
         * purchaseTime : 2024-08-12
         * repairNum : 7
         * token : <token>
         * userId : <userId>
         * userNum : 2
         * vip : Free会员
         */
        @SerializedName("appChannel")
        public String appChannel;
        @SerializedName("cuId")
        public String cuId;
        @SerializedName("deadTime")
        public String deadTime;
        /**
         * Only this bean declares homePage; LoginBean.ResultBean has no such field.
         */
        @SerializedName("homePage")
        public Integer homePage;
        @SerializedName("inviteCode")
        public String inviteCode;
        @SerializedName("isUser")
        public Integer isUser;
        @SerializedName("purchaseTime")
        public String purchaseTime;
        @SerializedName("repairNum")
        public Integer repairNum;
        @SerializedName("aid")
        public String aid;
        @SerializedName("token")
        public String token;
        /**
         * Integer here, unlike the String userId in LoginBean, so Gson accepts only a JSON number
         * or a numeric string for this key and fails on other text.
         */
        @SerializedName("userId")
        public Integer userId;
        @SerializedName("userNum")
        public Integer userNum;
        @SerializedName("vip")
        public String vip;
        @SerializedName("masterInviteCode")
        public String masterInviteCode;
        @SerializedName("advertiserId")
        public String advertiserId;
    }
}
