/*
 * Builds, per call, a map describing the device and app, which AdManager and LotteryManager
 * serialise into request bodies.
 */
package com.example.light_year.manager;

import android.content.Context;
import android.os.Build;

import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.SystemUtils;

import java.util.HashMap;

/**
 * The device's description that a request to the backend carries.
 */
public class PSEquipmentInfoManager {

    private final HashMap<String, Object> hashMap = new HashMap<>();

    /**
     * Each call makes a new object, so callers may add keys such as token and id without affecting
     * other requests. oaid is read from PSUserManager.oaid at call time, and appChannel is fixed.
     */
    public static PSEquipmentInfoManager getEquipmentInfo(Context context, String apiName) {
        PSEquipmentInfoManager info = new PSEquipmentInfoManager();
        info.hashMap.put("apiName", apiName);
        info.hashMap.put("deviceId", DeviceIdUtil.getDeviceId(context));
        info.hashMap.put("oaid", PSUserManager.oaid);
        info.hashMap.put("bundleId", context.getPackageName());
        info.hashMap.put("appVersion", SystemUtils.getVersionName(context));
        info.hashMap.put("appChannel", "_default_");
        info.hashMap.put("model", Build.MODEL);
        info.hashMap.put("osVersion", Build.VERSION.RELEASE);
        info.hashMap.put("network", DeviceIdUtil.getAPNType(context));
        return info;
    }

    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }
}
