/*
 * An immutable holder of a single pay result code, which subscribers read through getCode.
 */
package com.example.light_year.wxapi;

/**
 * WeChat Pay's answer, posted by WXPayEntryActivity: 110 when paid, otherwise WeChat's error code.
 */
public class WXPayEvents {

    private final int code;

    public WXPayEvents(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
