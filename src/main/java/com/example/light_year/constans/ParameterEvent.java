/*
 * Sends one analytics event to the backend's user-log endpoint as JSON of the form {"event": name,
 * "params": {...}}. The call is fire-and-forget: its answer is ignored and errors are only logged.
 */
package com.example.light_year.constans;

import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RxUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The second analytics channel: reports an event and its parameters, without the device's
 * identity, to the app's own user log.
 */
public class ParameterEvent {

    private static final String TAG = "ParameterEvent";

    public static void getEventParameter(String name) {
        // An empty map still serialises, so params is sent as {} rather than left out.
        getEventParameter(name, new TreeMap<>());
    }

    /**
     * Sorted params reach the JSON in key order, so b=1 and a=2 go out as {"a":2,"b":1}.
     */
    public static void getEventParameter(String name, SortedMap<String, Object> params) {
        Map<String, Object> body = new HashMap<>();
        body.put("event", name);
        body.put("params", params);
        NetUtil.getHomeApi().getUserLogData(NetUtil.getJsonRequestBody(GsonUtils.toJson(body)))
                .compose(RxUtils.rxScheduler())
                .subscribe(bean -> {
                }, throwable -> Loger.e(TAG, throwable.getMessage()));
    }
}
