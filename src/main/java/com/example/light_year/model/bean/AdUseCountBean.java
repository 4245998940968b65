/*
 * Gson fills this from the use-count answer; AdManager stores result, and reduceAdVideoCount
 * raises one slot's num locally.
 */
package com.example.light_year.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of HomeApi.getAdUseCount: for each ad slot, how many ads this device saw today.
 */
public class AdUseCountBean implements Serializable {
    @SerializedName("code")
    public Integer code;
    @SerializedName("message")
    public String message;
    @SerializedName("result")
    public List<Result> result;

    public static class Result implements Serializable {
        @SerializedName("adType")
        public int adType;
        /**
         * Ads of the slot seen today; a newly created Result starts at 0.
         */
        @SerializedName("num")
        public int num;
    }
}
