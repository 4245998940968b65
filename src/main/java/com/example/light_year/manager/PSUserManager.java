/*
 * Reads the login session and membership from RXSPTool preferences, so the state survives restarts
 * and every caller sees the same values; only wxApi and oaid live in static fields.
 */
package com.example.light_year.manager;

import android.app.Activity;
import android.content.Context;

import com.example.light_year.utils.RXSPTool;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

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
        // With the constant first, a null stored value gives false instead of throwing.
        return "1".equals(RXSPTool.getString(context, "vip"));
    }

    /**
     * Logged in once the backend's login has stored a token.
     */
    public static boolean isLogin(Context context) {
        return !getToken(context).isEmpty();
    }

    public static String getToken(Context context) {
        return RXSPTool.getString(context, "token");
    }

    /**
     * The membership's end, stored as "yyyy-MM-dd HH:mm:ss"; "" when none.
     */
    public static String getVipEndTime(Context context) {
        return RXSPTool.getString(context, "endTime");
    }

    /**
     * The repair cards left, as the backend last reported them.
     */
    public static int getRepairNum(Context context) {
        return RXSPTool.getInt(context, "repairNum");
    }

    /**
     * The backend's user id, stored as a string. Throws NumberFormatException when none is stored.
     */
    public static int getLoginId(Context context) {
        return Integer.parseInt(RXSPTool.getString(context, "loginId"));
    }

    /**
     * Forgets the session and the WeChat user; the stored settings stay. The home tab's VIP label
     * follows ("homeFragment").
     */
    public static void logout(Activity activity) {
        // Writing null for each key clears the session; keys not listed here and the static wxApi
        // and oaid are left as they are.
        for (String key : new String[]{"token", "loginId", "vip", "endTime", "userInfo", "WeXinOpenid", "inviteCode"}) {
            RXSPTool.putString(activity, key, null);
        }
        RXSPTool.putInt(activity, "repairNum", 0);
        // Subscribers receive the plain string "homeFragment" as the event.
        EventBus.getDefault().post("homeFragment");
    }
}
