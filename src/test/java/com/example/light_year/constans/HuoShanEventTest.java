/*
 * Checks that HuoShanEvent.sendEvent_FIRST_START records an AppLog event carrying common
 * parameters and also sends a user-log entry to the backend that carries only four parameters.
 * Before "isStart" is set, device_id, resolution and verify_uniqueness are empty strings; after it
 * is set, device_id equals DeviceIdUtil's id and verify_uniqueness is filled. AppLog.events is
 * cleared first so indices 0 and 1 refer to this test's two calls.
 */
package com.example.light_year.constans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.example.light_year.AppRunner;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.RXSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HuoShanEventTest {

    @Test
    public void eventsReachAppLogWithCommonParamsAndParameterEventWithoutThem() throws Exception {
        BackendServer backend = AppRunner.startBackend();
        try {
            Context context = AppRunner.app();
            AppLog.events.clear();

            HuoShanEvent.sendEvent_FIRST_START(context);

            AppLog.Event event = AppLog.events.get(0);
            assertEquals("first_start", event.name);
            // These fields stay empty until "isStart" is set, which this test does only before the
            // second call.
            assertEquals("", event.params.getString("device_id"));
            assertEquals("", event.params.getString("resolution"));
            assertEquals("", event.params.getString("verify_uniqueness"));
            assertEquals("Android", event.params.getString("system"));
            // The backend entry arrives asynchronously, so the test waits for it before reading
            // index 0.
            AppRunner.waitFor(() -> backend.userLog.size() == 1);
            Map<?, ?> log = backend.userLog.get(0);
            assertEquals("first_start", log.get("event"));
            // The backend's copy lists exactly these keys in this order; device_id and system,
            // present in the AppLog event, are absent here.
            assertEquals(Arrays.asList("isVip", "resolution", "time", "verify_uniqueness"),
                    new ArrayList<>(((Map<?, ?>) log.get("params")).keySet()));
            assertEquals(false, ((Map<?, ?>) log.get("params")).get("isVip"));

            RXSPTool.putBoolean(context, "isStart", true);
            HuoShanEvent.sendEvent_FIRST_START(context);

            event = AppLog.events.get(1);
            assertEquals(DeviceIdUtil.getDeviceId(context), event.params.getString("device_id"));
            assertFalse(event.params.getString("verify_uniqueness").isEmpty());
        } finally {
            backend.stop();
        }
    }
}
