package com.example.light_year.manager;

import android.content.Context;

import com.example.light_year.utils.RXSPTool;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The user's session: the WeChat API and the stored membership state.
 */
public class PSUserManager {

    public static IWXAPI wxApi;

    public static String oaid = "";

    /**
     * The stored "vip" flag is "1" for a member.
     */
    public static boolean isVIP(Context context) {
        return "1".equals(RXSPTool.getString(context, "vip"));
    }
}
