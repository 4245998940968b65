/*
 * Reads and writes single values in one private SharedPreferences file named "light_year", so
 * every caller in the app shares the same store. Each put opens a fresh editor and saves with
 * apply(), which updates memory at once and disk in the background, so a get right after a put
 * already sees the new value. Gets fall back to fixed defaults: false, 0 and 0f. Reading a key
 * with a getter of a different type than it was stored with throws ClassCastException.
 */
package com.example.light_year.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings. A missing string reads as "".
 */
public class RXSPTool {

    private static SharedPreferences getSp(Context context) {
        // MODE_PRIVATE keeps the file to this app. Every method uses this same name, so all values
        // land in one file.
        return context.getSharedPreferences("light_year", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static void putLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    /**
     * A missing long reads as -1.
     */
    public static long getLong(Context context, String key) {
        return getSp(context).getLong(key, -1);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getSp(context).getInt(key, 0);
    }

    public static void putFloat(Context context, String key, float value) {
        getSp(context).edit().putFloat(key, value).apply();
    }

    public static float getFloat(Context context, String key) {
        return getSp(context).getFloat(key, 0f);
    }
}
