/*
 * Gson fills the envelope, but str3 stays a raw string that needs parsing twice more: once as an
 * array, then each element as an object.
 */
package com.example.light_year.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of HomeApi.getAnalysisNumeric. result.str3 is a JSON array, as a string, of JSON
 * strings with the keys bundleId, str1 and str2.
 */
public class AnalysisNumericalBean implements Serializable {
    @SerializedName("code")
    public Integer code;
    @SerializedName("message")
    public String message;
    @SerializedName("result")
    public Result result;

    public static class Result implements Serializable {
        @SerializedName("str3")
        public String str3;
    }
}
