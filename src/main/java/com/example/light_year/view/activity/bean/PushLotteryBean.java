/*
 * Gson model of a lottery message: the draws left and the list of prizes won, each prize a
 * function type with a number of free runs.
 */
package com.example.light_year.view.activity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A lottery message: the draws left and the prizes won. The backend's prize list answers its
 * extras.
 */
public class PushLotteryBean implements Serializable {
    @SerializedName("extras")
    public Extras extras;

    public static class Extras implements Serializable {
        /**
         * Gson leaves a missing count at the int default of 0.
         */
        @SerializedName("lotteryCount")
        public int lotteryCount;
        @SerializedName("awards")
        public List<Award> awards;

        /**
         * A won prize: free runs (num) of a function (type: 23 photo moves, 25 3D cartoon).
         */
        public static class Award implements Serializable {
            @SerializedName("id")
            public long id;
            @SerializedName("type")
            public int type;
            @SerializedName("name")
            public String name;
            @SerializedName("num")
            public int num;
        }
    }
}
