package com.example.light_year.model.bean;

import com.example.light_year.view.activity.bean.PushLotteryBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of HomeApi.prizeList.
 */
public class PrizeListBean implements Serializable {
    @SerializedName("code")
    public Integer code;
    @SerializedName("message")
    public String message;
    @SerializedName("result")
    public PushLotteryBean.Extras result;
}
