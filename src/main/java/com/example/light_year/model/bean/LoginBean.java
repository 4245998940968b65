/*
 * Gson mapping for the reply envelope that the login and user endpoints share: code, message,
 * success and timestamp at the top level, with the account data in the nested ResultBean. Every
 * field is public and boxed, so a key missing from the JSON leaves null rather than 0 or false.
 * Because both classes are Serializable, the bean can be put into a Bundle or Intent as a
 * Serializable.
 */
package com.example.light_year.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginBean implements Serializable {
    /**
     * code : 200
     * message : 成功
     * result : {"cuId":"<cuId>","deadTime":"2024-05-03","inviteCode":"<inviteCode>","isUser":3,"token":"<token>","userNum":2,"vip":"Ultra会员"}
     * success : true
     * timestamp : 1714721840033
     */

    @SerializedName("code")
    public Integer code;
    @SerializedName("message")
    public String message;
    @SerializedName("result")
    public ResultBean result;
    @SerializedName("success")
    public Boolean success;
    /**
     * Declared as a String, though the sample holds a number; Gson reads a JSON number into a
     * String field as its text, so 123 arrives as "123".
     */
    @SerializedName("timestamp")
    public String timestamp;

    @Override
    public String toString() {
        return "LoginBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", result=" + result +
                ", success=" + success +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    /**
     * Nested object under result. It also implements Serializable, which Java serialization of an
     * outer bean with a non-null result needs.
     */
    public static class ResultBean implements Serializable {
        /**
         * cuId : <cuId>
         * deadTime : 2024-05-03
         * inviteCode : <inviteCode>
         * isUser : 3
         * token : <token>
         * userNum : 2
         * vip : Ultra会员
         */

        @SerializedName("appChannel")
        public String appChannel;
        @SerializedName("cuId")
        public String cuId;
        @SerializedName("deadTime")
        public String deadTime;
        @SerializedName("inviteCode")
        public String inviteCode;
        @SerializedName("isUser")
        public Integer isUser;
        @SerializedName("token")
        public String token;
        @SerializedName("userNum")
        public Integer userNum;
        @SerializedName("vip")
        public String vip;
        /**
         * Text here, whereas PayStatusBean.Result declares userId as Integer, so the two beans
         * read the same key with different types.
         */
        @SerializedName("userId")
        public String userId;
        @SerializedName("aid")
        public String aid;
        /**
         * Boxed, so when the reply lacks this key the field is null, and unboxing it straight to
         * int throws NullPointerException.
         */
        @SerializedName("repairNum")
        public Integer repairNum;
        @SerializedName("purchaseTime")
        public String purchaseTime;
        @SerializedName("masterInviteCode")
        public String masterInviteCode;
        @SerializedName("advertiserId")
        public String advertiserId;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "appChannel='" + appChannel + '\'' +
                    ", cuId='" + cuId + '\'' +
                    ", deadTime='" + deadTime + '\'' +
                    ", inviteCode='" + inviteCode + '\'' +
                    ", isUser=" + isUser +
                    ", masterInviteCode='" + masterInviteCode + '\'' +
                    ", purchaseTime='" + purchaseTime + '\'' +
                    ", repairNum=" + repairNum +
                    ", token='" + token + '\'' +
                    ", userNum=" + userNum +
                    ", vip='" + vip + '\'' +
                    '}';
        }
    }
}
