/*
 * Launches the start page through AppRunner against a local backend and follows each path out of
 * it. The stored flags isStart and isGuide choose the path. With neither set, a privacy popup
 * decides between starting the SDKs and exiting the app. Once isStart is set, the page activates
 * the device with the backend and then opens the guide or the main screen after a delay.
 * AppRunner.idleFor moves the main-looper clock forward in milliseconds, so the timings below add
 * up across calls.
 */
package com.example.light_year.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.applog.AppLog;
import com.example.light_year.AppRunner;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.RXSPTool;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.Map;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    /**
     * The backend's devices map records each activation request the page makes.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.startBackend();
        // Clearing these shows whether the SDKs start: they stay null until the user agrees.
        AppLog.appId = null;
        PSUserManager.wxApi = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void firstLaunchShowsVersionAndPrivacyPopupAndAgreeStartsSdksThenGuide() {
        Activity activity = AppRunner.launch();
        assertEquals("时空光年2.5.0", ((TextView) activity.findViewById(R.id.start_page_edition_text)).getText().toString());
        AppRunner.idleFor(100);
        PopupWindow popup = AppRunner.popup();
        assertTrue(popup.isShowing());
        // Before consent, no analytics SDK is set up.
        assertNull(AppLog.appId);

        // The first bottom button is the agree choice.
        popup.getContentView().findViewById(R.id.start_page_popupwindow_bottom1).performClick();

        assertFalse(popup.isShowing());
        assertTrue(RXSPTool.getBoolean(activity, "isStart"));
        assertTrue(RXSPTool.getBoolean(activity, "activation"));
        assertNotNull(PSUserManager.wxApi);
        assertNotNull(AppLog.appId);
        assertTrue(UMConfigure.getInitStatus());
        // About 4000 ms of idling has passed with nothing started, and the guide only opens within
        // the next 200 ms.
        AppRunner.idleFor(3900);
        assertNull(AppRunner.next(activity));
        AppRunner.idleFor(200);
        assertTrue(AppRunner.next(activity) instanceof GuideActivity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeClosesTheAppWithoutConsentAndThePopupComesBack() {
        Activity activity = AppRunner.launch();
        AppRunner.idleFor(100);
        // The security manager is swapped so that System.exit throws instead of ending the test
        // JVM. Every other permission check is allowed, and the old manager comes back in finally.
        SecurityManager manager = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            AppRunner.popup().getContentView().findViewById(R.id.start_page_popupwindow_bottom2).performClick();
            fail("the app did not exit");
        } catch (SecurityException e) {
            // The exit status is 0, not an error code.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(manager);
        }
        assertTrue(activity.isFinishing());
        assertFalse(RXSPTool.getBoolean(activity, "isStart"));
        assertNull(AppLog.appId);

        // isStart stayed false, so a fresh launch shows the popup again.
        AppRunner.launch();
        AppRunner.idleFor(100);
        assertTrue(AppRunner.popup().isShowing());
    }

    @Test
    public void laterLaunchActivatesOncePerInstallAndOpensGuide() throws Exception {
        RXSPTool.putBoolean(AppRunner.app(), "isStart", true);
        Activity activity = AppRunner.launch();
        AppRunner.idleFor(100);
        assertNull(AppRunner.popup());
        // Activation runs off the main thread, so the test polls until an aid has been stored.
        AppRunner.waitFor(() -> !RXSPTool.getString(activity, "aid").isEmpty());

        assertEquals(1, backend.devices.size());
        Map<String, Object> device = backend.devices.values().iterator().next();
        // The stored aid and advertiserId are the values the backend handed out for this one
        // device.
        assertEquals(device.get("aid"), RXSPTool.getString(activity, "aid"));
        assertEquals(device.get("advertiserId"), RXSPTool.getString(activity, "advertiserId"));
        assertFalse(RXSPTool.getString(activity, "activate_time").isEmpty());
        AppRunner.idleFor(4100);
        assertTrue(AppRunner.next(activity) instanceof GuideActivity);

        // Even with the aid blanked and the backend's records cleared, a relaunch sends no new
        // request. So an empty aid alone does not trigger activation again.
        RXSPTool.putString(activity, "aid", "");
        backend.devices.clear();
        AppRunner.launch();
        AppRunner.idleFor(500);
        // The real sleep gives any background request time to arrive before the backend is
        // checked.
        Thread.sleep(500);
        AppRunner.idleFor(100);
        assertTrue(backend.devices.isEmpty());
        assertEquals("", RXSPTool.getString(activity, "aid"));
    }

    @Test
    public void failedActivationStoresNothing() throws Exception {
        // With the backend stopped, the activation call fails, and none of the three keys may be
        // written. The backend is restarted at the end so tearDown has one to stop.
        backend.stop();
        RXSPTool.putBoolean(AppRunner.app(), "isStart", true);
        Activity activity = AppRunner.launch();
        AppRunner.idleFor(100);
        Thread.sleep(1000);
        AppRunner.idleFor(100);
        assertEquals("", RXSPTool.getString(activity, "activate_time"));
        assertEquals("", RXSPTool.getString(activity, "advertiserId"));
        assertEquals("", RXSPTool.getString(activity, "aid"));
        backend = AppRunner.startBackend();
    }

    @Test
    public void laterLaunchOpensMainScreenOnceGuideWasSeen() {
        RXSPTool.putBoolean(AppRunner.app(), "isStart", true);
        // Once the guide has been seen, the delayed route goes straight to the main screen.
        RXSPTool.putBoolean(AppRunner.app(), "isGuide", true);
        Activity activity = AppRunner.launch();
        AppRunner.idleFor(4100);
        assertTrue(AppRunner.next(activity) instanceof MainActivity);
    }
}
