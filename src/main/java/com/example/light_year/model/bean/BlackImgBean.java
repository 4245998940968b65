/*
 * Gson sets the private field by reflection through its SerializedName; only the getter exposes
 * it.
 */
package com.example.light_year.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The colouring service's answer (path 17): the address of the coloured image.
 */
public class BlackImgBean implements Serializable {
    @SerializedName("output_url")
    private String output_url;

    public String getOutput_url() {
        return output_url;
    }
}
