// Stand-in for ByteDance's AppLog analytics SDK, which no registry here serves: it records the
// events it is given in memory instead of uploading them.
package com.bytedance.applog;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppLog {

    public static class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public static final List<Event> events = new ArrayList<>();
    public static String appId;

    public static void init(Context context, String appId, String channel) {
        AppLog.appId = appId;
    }

    public static void onEventV3(String name, Bundle params) {
        events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
    }
}
