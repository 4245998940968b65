package com.example.light_year.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

/**
 * Reports the device's advertising id on the main thread. Without a vendor id service, as on this
 * host, the Android ID stands in for it.
 */
public class OaidHelper {

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }

    private final AppIdsUpdater appIdsUpdater;

    public OaidHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        String oaid = DeviceIdentifier.getAndroidID(context);
        new Handler(Looper.getMainLooper()).post(() -> appIdsUpdater.onIdsValid(oaid));
    }
}
