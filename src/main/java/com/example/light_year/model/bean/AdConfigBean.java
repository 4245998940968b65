/*
 * Gson fills this from the ad-configuration answer; AdManager stores only result and reads it back
 * as a Result array.
 */
package com.example.light_year.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of HomeApi.getAdConfig: for each ad slot, whether it is open and how many ads it may
 * show a day.
 */
public class AdConfigBean implements Serializable {
    @SerializedName("code")
    public Integer code;
    @SerializedName("message")
    public String message;
    @SerializedName("result")
    public List<Result> result;

    public static class Result implements Serializable {
        @SerializedName("adType")
        public int adType;
        @SerializedName("isOpen")
        public boolean isOpen;
        /**
         * Daily number of ads for the slot; isNeedShowAD compares the slot's use count against it.
         */
        @SerializedName("num")
        public int num;
    }
}
