/*
 * Checks AdManager.isNeedShowAD against the config and per-day use served by a BackendServer.
 * fetch calls getAdConfigAndUserCount and blocks until its callback runs, so every assert after it
 * reads the newly fetched state. The sequence is: slot 7 off before any fetch, on after one, the
 * unknown slot 99 off, membership turning it off, today's use turning it off, then slot config
 * turning it off. After the server stops, a fetch must never call back and slot 7 reads off.
 */
package com.example.light_year.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.light_year.AppRunner;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.RXSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final Context context = AppRunner.app();

    private void fetch() throws InterruptedException {
        boolean[] done = {false};
        AdManager.getAdConfigAndUserCount(context, () -> done[0] = true);
        AppRunner.waitFor(() -> done[0]);
    }

    @Test
    public void adSlotsFollowTheBackendsConfigTodaysUseAndMembership() throws Exception {
        BackendServer backend = AppRunner.startBackend();
        try {
            assertFalse(AdManager.isNeedShowAD(context, 7));
            fetch();
            assertTrue(AdManager.isNeedShowAD(context, 7));
            assertFalse(AdManager.isNeedShowAD(context, 99));

            RXSPTool.putString(context, "vip", "1");
            assertFalse(AdManager.isNeedShowAD(context, 7));
            RXSPTool.putString(context, "vip", "0");

            // The inner map is kept by reference inside the backend's entry, so today.put further
            // down changes what the next fetch returns without touching adUse again.
            Map<Integer, Integer> today = new HashMap<>();
            today.put(7, 3);
            // Keyed by this device's id and today's ISO date, the form LocalDate.toString gives,
            // e.g. "2024-05-01" style yyyy-MM-dd.
            backend.adUse.put(DeviceIdUtil.getDeviceId(context), Map.of(LocalDate.now().toString(), today));
            fetch();
            // A use count of 3 for slot 7 today turns it off.
            assertFalse(AdManager.isNeedShowAD(context, 7));

            today.put(7, 2);
            // Today's count drops to 2, but the slot entry now has false as its first value, and
            // the slot still reads off.
            backend.adSlots.put(7, new Object[]{false, 3});
            fetch();
            assertFalse(AdManager.isNeedShowAD(context, 7));
        } finally {
            backend.stop();
        }
        // The server is stopped, so this fetch fails; the callback throws if it is ever run.
        AdManager.getAdConfigAndUserCount(context, () -> {
            throw new AssertionError("a failed fetch called back");
        });
        // Real time for the failed request to finish, then looper time for any work it posted to
        // the main thread.
        Thread.sleep(500);
        AppRunner.idleFor(100);
        assertFalse(AdManager.isNeedShowAD(context, 7));
    }
}
