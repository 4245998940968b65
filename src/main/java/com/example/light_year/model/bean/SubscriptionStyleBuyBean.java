/*
 * Gson mapping for the memberInfoListByStyle reply, whose result is a list of membership plans,
 * one Result per plan. Each plan carries its product id, price, currency, duration and display
 * fields. Unlike LoginBean, the envelope uses primitive int and boolean, so a missing code reads
 * as 0 and a missing success as false, not null.
 */
package com.example.light_year.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubscriptionStyleBuyBean implements Serializable {


    /**
     * message : 操作成功
     * code : 200
     * success : true
     * timestamp : 1723445262588
     * result : [{"id":1,"bundleId":"com.mms.restore.image","name":"周VIP会员","productId":"wxzr_android_g_001","type":3,"flag":6,"price":1.99,"content":"1.高清修复无水印","createTime":"2024-03-01 19:43:23","useDay":7,"sort":0,"currency":"USD","subHead":"","subTitle":"无限使用修复","freeTime":3,"code":"","isShow":1,"tag":"推荐","freeNum":1111,"purchaseTime":7},{"id":3,"bundleId":"com.mms.restore.image","name":"年VIP会员","productId":"wxzr_android_g_003","type":3,"flag":4,"price":49.99,"content":"1.高清修复无水印","createTime":"2024-03-01 20:14:04","useDay":365,"sort":1,"currency":"USD","subHead":"ConfigUtil.getA.html","subTitle":"无限使用修复","freeTime":3,"code":"","isShow":1,"tag":"","freeNum":7777,"purchaseTime":365},{"id":2,"bundleId":"com.mms.restore.image","name":"月VIP会员","productId":"wxzr_android_g_002","type":3,"flag":5,"price":4.99,"content":"1.高清修复无水印","createTime":"2024-03-01 20:14:57","useDay":30,"sort":2,"currency":"USD","subHead":"ConfigUtil.getAndroidVideo.html","subTitle":"无限使用修复","freeTime":3,"code":"","isShow":1,"tag":"","freeNum":1111,"purchaseTime":30}]
     */

    @SerializedName("message")
    public String message;
    @SerializedName("code")
    public int code;
    @SerializedName("success")
    public boolean success;
    @SerializedName("timestamp")
    public String timestamp;
    /**
     * Null when the key is absent and empty for an empty array. Gson keeps the array order, so the
     * list follows the server's order; in the sample that order matches sort values 0, 1, 2 rather
     * than ids 1, 3, 2.
     */
    @SerializedName("result")
    public List<Result> result;

    /**
     * One plan. Its number fields are primitives, so a key a plan omits reads as 0, while omitted
     * String fields read as null.
     */
    public static class Result {
        /**
         * id : 1
         * bundleId : com.mms.restore.image
         * name : 周VIP会员
         * productId : wxzr_android_g_001
         * type : 3
         * flag : 6
         * price : 1.99
         * content : 1.高清修复无水印
         * createTime : 2024-03-01 19:43:23
         * useDay : 7
         * sort : 0
         * currency : USD
         * subHead :
         * subTitle : 无限使用修复
         * freeTime : 3
         * code :
         * isShow : 1
         * tag : 推荐
         * freeNum : 1111
         * purchaseTime : 7
         */
        @SerializedName("id")
        public int id;
        @SerializedName("bundleId")
        public String bundleId;
        @SerializedName("name")
        public String name;
        @SerializedName("productId")
        public String productId;
        @SerializedName("type")
        public int type;
        @SerializedName("flag")
        public int flag;
        /**
         * A float holds the decimal price only approximately: 49.99 becomes the nearest float,
         * which prints back as 49.99 but is not exact in arithmetic.
         */
        @SerializedName("price")
        public float price;
        @SerializedName("content")
        public String content;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("useDay")
        public int useDay;
        @SerializedName("sort")
        public int sort;
        @SerializedName("currency")
        public String currency;
        @SerializedName("subHead")
        public String subHead;
        @SerializedName("subTitle")
        public String subTitle;
        @SerializedName("freeTime")
        public int freeTime;
        /**
         * This plan-level code is a String and is separate from the envelope's int code of the
         * same name.
         */
        @SerializedName("code")
        public String code;
        @SerializedName("isShow")
        public int isShow;
        @SerializedName("tag")
        public String tag;
        @SerializedName("freeNum")
        public int freeNum;
        /**
         * An int here but a String in LoginBean.ResultBean. In the sample, each plan's
         * purchaseTime equals its useDay (7, 365, 30).
         */
        @SerializedName("purchaseTime")
        public int purchaseTime;
    }
}
