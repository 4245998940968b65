/*
 * Robolectric tests for the offer dialog that appears after a non-member leaves the paywall
 * reached from the select screen's start button. setUp gives each test a fresh fake backend and a
 * running FunctionSelectActivity. tearDown stops the backend and clears the static WeChat API and
 * EventBus registration that would otherwise leak into the next test. Each test calls
 * startAndClosePaywall to raise the dialog and then reads it through ShadowDialog.getLatestDialog.
 * The first test follows the countdown and the purchase through WeChat to membership; the second
 * checks the show limit kept in preferences and that the countdown's threads end with the dialog.
 */
package com.example.light_year.view.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.light_year.AppRunner;
import com.example.light_year.R;
import com.example.light_year.apps.InitUtil;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.activity.SubscriptionActivity;
import com.example.light_year.view.home.activity.FunctionSelectActivity;
import com.example.light_year.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import server.BackendServer;

/** The offer dialog shown when a non-member closes the paywall opened from the function select. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class SubscriptionDialogTest {

    /**
     * The test application, used as the Context for preferences and for the WeChat API.
     */
    private final Application app = AppRunner.app();
    /**
     * Fake server whose users and orders maps the tests seed and inspect directly.
     */
    private BackendServer backend;
    /**
     * The select screen the paywall is opened from; tearDown also needs it to undo its EventBus
     * registration.
     */
    private Activity select;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.startBackend();
        AppRunner.enableClicks();
        AppRunner.resetLoadingDialog();
        // PSUserManager.wxApi is static, so each test sets its own and tearDown sets it back to
        // null.
        PSUserManager.wxApi = WXAPIFactory.createWXAPI(app, InitUtil.WX_APP_ID, false);
        select = AppRunner.start(new Intent(app, FunctionSelectActivity.class).putExtra("path", "/sdcard/old.jpg")
                .putExtra("type", 13).putExtra("subType", 0).putExtra("fromPage", 1));
    }

    @After
    public void tearDown() {
        backend.stop();
        // EventBus.getDefault() is process-wide and this activity is never destroyed, so a
        // registration it made would carry into the next test.
        if (select != null && EventBus.getDefault().isRegistered(select)) {
            EventBus.getDefault().unregister(select);
        }
        PSUserManager.wxApi = null;
    }

    /** Starts the repair as a non-member, and closes the paywall it opens once its close button shows. */
    private void startAndClosePaywall() {
        select.findViewById(R.id.startMake).performClick();
        // Robolectric records started activities instead of launching them, so the paywall is
        // built by hand from the recorded intent.
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("isFrom", -1));
        ActivityController<SubscriptionActivity> paywall = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup();
        AppRunner.idleFor(2000);
        paywall.get().findViewById(R.id.return_img).performClick();
        // Runs the rest of the paywall's lifecycle after the close, then idles the main looper so
        // the work that close and teardown posted has run, leaving the offer showing when this
        // returns.
        paywall.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the view is not a TextView and NullPointerException if the
     * dialog has no view with that id.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void offerCountsDownTwoHoursAndBuysTheLifelongProduct() throws Exception {
        // The same map object stays in backend.users, so the final deadTime check reads whatever
        // the backend holds after payment.
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", "100001");
        user.put("token", "token-100001");
        // A non-member with no end date, so the paywall and then the offer appear.
        user.put("vip", "0");
        user.put("deadTime", "");
        backend.users.put("openid-1", user);
        RXSPTool.putString(app, "token", "token-100001");
        // Makes the com.tencent.mm package present, so the pay step can start it as asserted
        // below.
        AppRunner.installWeChat();

        startAndClosePaywall();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // A two-hour countdown goes from 02:00:00 to 01:59:59 on its first tick, so minutes 59
        // with hours 01 shows it began at two hours and is running.
        AppRunner.waitFor(() -> "59".equals(text(offer, R.id.minutes_tv)));
        assertEquals("01", text(offer, R.id.hours_tv));
        String seconds = text(offer, R.id.seconds_tv);
        // Captures the seconds once and waits for a change, so a countdown that stopped after its
        // first update would time out here.
        AppRunner.waitFor(() -> !seconds.equals(text(offer, R.id.seconds_tv)));

        offer.findViewById(R.id.PayBtn).performClick();
        // Waits until the app has stored an order number, then looks that order up in the backend.
        AppRunner.waitFor(() -> !RXSPTool.getString(app, "outTradeNo").isEmpty());
        Map<String, Object> order = backend.orders.get(RXSPTool.getString(app, "outTradeNo"));
        assertEquals("com.example.light_year.Lifelong", order.get("productId"));
        // assertEquals boxes 59.0 as a Double, so the backend must store the price as a Double; an
        // Integer 59 would fail.
        assertEquals(59.0, order.get("price"));
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // The backend records the payment before WeChat's success answer is delivered to the app.
        backend.markPaid((String) order.get("outTradeNo"));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Delivers an ERR_OK pay response to WXPayEntryActivity in the form WeChat returns it.
        AppRunner.start(AppRunner.weChatAnswer(WXPayEntryActivity.class, resp));
        // Membership is granted asynchronously after the answer, hence the wait.
        AppRunner.waitFor(() -> PSUserManager.isVIP(app));
        assertEquals(user.get("deadTime"), PSUserManager.getVipEndTime(app));
        assertFalse(offer.isShowing());
    }

    @Test
    public void offerShowsAtMostFourTimesAndItsCountdownEndsWithIt() throws Exception {
        // Three earlier showings are recorded, so this close makes the fourth, which must still
        // show.
        RXSPTool.putInt(app, "finishSubscriptionCount", 3);
        // Snapshot taken before this dialog exists, so the threads its countdown starts can be
        // told apart.
        Set<Thread> earlier = AppRunner.threadsIn(SubscriptionDialog.class);
        startAndClosePaywall();
        Dialog fourth = ShadowDialog.getLatestDialog();
        assertTrue(fourth.isShowing());
        assertEquals(4, RXSPTool.getInt(app, "finishSubscriptionCount"));
        // Waits until a thread missing from the snapshot appears; that set is the new dialog's
        // countdown.
        AppRunner.waitFor(() -> !earlier.containsAll(AppRunner.threadsIn(SubscriptionDialog.class)));
        Set<Thread> counting = AppRunner.threadsIn(SubscriptionDialog.class);
        counting.removeAll(earlier);
        fourth.findViewById(R.id.imgClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing must end every countdown thread; a thread still alive would make this wait time
        // out.
        AppRunner.waitFor(() -> counting.stream().noneMatch(Thread::isAlive));

        startAndClosePaywall();
        // A fifth close raises no new dialog: the latest is still the fourth, now closed, and the
        // count stays at 4.
        assertEquals(fourth, ShadowDialog.getLatestDialog());
        assertFalse(fourth.isShowing());
        assertEquals(4, RXSPTool.getInt(app, "finishSubscriptionCount"));
    }
}
