/*
 * Gates ads and processing runs on values kept in RXSPTool preferences. getAdConfigAndUserCount
 * fetches the backend's per-slot configuration and today's use counts together and stores both as
 * JSON under "adConfig" and "adUseCount". isNeedShowAD and its wrappers parse them again on every
 * call, and reduceAdVideoCount rewrites the use counts locally after a watched video. Membership
 * (PSUserManager.isVIP) closes every ad gate before the stored data is read. A separate per-day
 * counter, keyed by processing type and date, limits successful processing runs independently of
 * the ad slots.
 */
package com.example.light_year.manager;

import android.app.Activity;
import android.content.Context;

import com.example.light_year.model.api.HomeApi;
import com.example.light_year.model.bean.AdConfigBean;
import com.example.light_year.model.bean.AdUseCountBean;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.RxUtils;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

/**
 * Decides where ads show, from the backend's ad configuration and this device's ad use today.
 */
public class AdManager {

    private static final String TAG = "AdManager";

    /**
     * Whether the mine tab shows the invitation entry: the invitation entry of the ad
     * configuration is open.
     */
    public static boolean isShowInvitation;

    /**
     * The entry of the ad configuration that opens the invitation.
     */
    private static final int INVITATION_ENTRY = 20;

    /**
     * Called only after both requests succeeded with code 200; there is no failure callback.
     */
    public interface Callback {
        void onSuccess();
    }

    /**
     * Fetches the ad configuration and the ad use count and stores both. The callback, which may
     * be null, runs on the main thread once both have arrived; on a failure nothing is stored.
     */
    public static void getAdConfigAndUserCount(Context context, Callback callback) {
        // The application context is kept so the asynchronous lambdas below do not hold the
        // caller's Activity or other short-lived context.
        Context appContext = context.getApplicationContext();
        HomeApi homeApi = NetUtil.getHomeApi();
        // One body, built from the device description with apiName "getAdConfigAndUserCount", is
        // sent to both endpoints.
        RequestBody body = NetUtil.getJsonRequestBody(GsonUtils.toJson(
                PSEquipmentInfoManager.getEquipmentInfo(appContext, "getAdConfigAndUserCount").getHashMap()));
        // zip waits for one item from each request and combines them; an error in either goes
        // straight to the error consumer, so nothing is stored and the callback does not run.
        Flowable.zip(homeApi.getAdConfig(body), homeApi.getAdUseCount(body), (config, useCount) -> {
                    // Both codes must be 200. For example, config 200 with use count 500 stores
                    // neither, so the two keys always come from the same fetch.
                    boolean ok = config.code == 200 && useCount.code == 200;
                    if (ok) {
                        // Reset before the scan so a configuration without entry 20 closes the
                        // invitation; if entry 20 appears twice, the last one wins.
                        isShowInvitation = false;
                        for (AdConfigBean.Result entry : config.result) {
                            if (entry.adType == INVITATION_ENTRY) {
                                isShowInvitation = entry.isOpen;
                            }
                        }
                        // Only the result lists are stored, not the envelopes, so readers parse
                        // them back as Result arrays.
                        RXSPTool.putString(appContext, "adConfig", GsonUtils.toJson(config.result));
                        RXSPTool.putString(appContext, "adUseCount", GsonUtils.toJson(useCount.result));
                    }
                    return ok;
                })
                .compose(RxUtils.rxScheduler())
                .subscribe(ok -> {
                    if (ok && callback != null) {
                        callback.onSuccess();
                    }
                }, throwable -> Loger.e(TAG, throwable.getMessage()));
    }

    /**
     * True for a non-member once the ad configuration has been fetched.
     */
    public static boolean isShowAd(Context context) {
        // Checks only that some configuration was stored, not whether any slot is open.
        return !PSUserManager.isVIP(context) && !RXSPTool.getString(context, "adConfig").isEmpty();
    }

    /**
     * Whether to preload the rewarded video: a non-member whose rewarded-video slot (13, the slot
     * the processing screen shows it in) is open with views left today.
     */
    public static boolean isNeedCache(Context context) {
        return isNeedShowAD(context, 13);
    }

    /**
     * The slot's gate before a function runs; every function shares the slot's daily number.
     */
    public static boolean isNeedShowAD(Context context, int type, int functionType) {
        return isNeedShowAD(context, type);
    }

    /**
     * Runs of one processing type a device may make a day.
     */
    private static final int DAILY_PROCESS_LIMIT = 20;

    /**
     * The ad slot of the rewarded video watched while a photo is processed.
     */
    private static final int PROCESS_VIDEO_SLOT = 13;

    private static String processCountKey(int type) {
        // The key embeds LocalDate.now() in ISO form, so each day and type gets its own counter
        // and a new day starts at a key not written yet.
        return "processCount_" + java.time.LocalDate.now() + "_" + type;
    }

    /**
     * False once today's successful runs of the type have reached the daily limit.
     */
    public static boolean canProcessPhoto(Context context, int type) {
        // Example: 19 runs stored today gives 19 < 20 and allows one more; once that run is
        // counted, 20 closes the type until the date changes.
        return RXSPTool.getInt(context, processCountKey(type)) < DAILY_PROCESS_LIMIT;
    }

    /**
     * Counts one successful run of the type towards today's limit.
     */
    public static void addProcessCount(Context context, int type) {
        // ProcessManager.processImage calls this after a result is saved, so failed runs there do
        // not count.
        RXSPTool.putInt(context, processCountKey(type), RXSPTool.getInt(context, processCountKey(type)) + 1);
    }

    /**
     * A rewarded video was watched to its end while a photo of the given type was processed: one
     * more of today's videos of that slot is used, so the slot's gate closes at its daily number.
     */
    public static void reduceAdVideoCount(Activity activity, int type) {
        Loger.e(TAG, "ad video used for type " + type);
        // A missing or unparsable stored value yields a null array, which starts an empty list.
        AdUseCountBean.Result[] useCounts = GsonUtils.fromJson(RXSPTool.getString(activity, "adUseCount"), AdUseCountBean.Result[].class);
        java.util.List<AdUseCountBean.Result> list = new java.util.ArrayList<>();
        if (useCounts != null) {
            list.addAll(java.util.Arrays.asList(useCounts));
        }
        AdUseCountBean.Result slot = null;
        // The count raised is slot 13's, whatever type was passed; the type only goes to the log.
        for (AdUseCountBean.Result useCount : list) {
            if (useCount.adType == PROCESS_VIDEO_SLOT) {
                slot = useCount;
            }
        }
        // With no stored entry for the slot, one is added with num 0 before the increment, so the
        // first video records 1.
        if (slot == null) {
            slot = new AdUseCountBean.Result();
            slot.adType = PROCESS_VIDEO_SLOT;
            list.add(slot);
        }
        slot.num++;
        // The whole list is written back, so other slots' counts are kept. Example: slot 13 open
        // with num 3 and 2 used lets isNeedShowAD(…, 13) pass; after this call 3 is stored and it
        // returns false until the next getAdConfigAndUserCount replaces the counts.
        RXSPTool.putString(activity, "adUseCount", GsonUtils.toJson(list));
    }

    /**
     * True when the slot is open for non-members and today's use is below its daily number.
     */
    public static boolean isNeedShowAD(Context context, int type) {
        // Members return before any stored JSON is parsed.
        if (PSUserManager.isVIP(context)) {
            return false;
        }
        AdConfigBean.Result[] configs = GsonUtils.fromJson(RXSPTool.getString(context, "adConfig"), AdConfigBean.Result[].class);
        AdUseCountBean.Result[] useCounts = GsonUtils.fromJson(RXSPTool.getString(context, "adUseCount"), AdUseCountBean.Result[].class);
        // No stored configuration (never fetched or unparsable) shows no ads; missing use counts
        // count as 0 used.
        if (configs == null) {
            return false;
        }
        // The first configuration entry for the slot decides; if the use counts list the slot more
        // than once, the last entry's num is taken.
        for (AdConfigBean.Result config : configs) {
            if (config.adType == type) {
                int used = 0;
                for (AdUseCountBean.Result useCount : useCounts == null ? new AdUseCountBean.Result[0] : useCounts) {
                    if (useCount.adType == type) {
                        used = useCount.num;
                    }
                }
                // Example: isOpen with num 3 and 3 used gives 3 < 3, false; a slot absent from the
                // configuration falls through to false.
                return config.isOpen && used < config.num;
            }
        }
        return false;
    }
}
