/*
 * Drives the membership purchase end to end under Robolectric against a local BackendServer. Each
 * test opens the paywall either from the home VIP button or from the function-select screen, then
 * clicks through the purchase. buy() waits for the out-trade number the app saves in RXSPTool and
 * looks that order up in the backend's live orders map. Later assertions therefore see every check
 * count and paid flag the app's order checks change. weChatAnswers hands WXPayEntryActivity a
 * PayResp the way WeChat returns one, and waitFor and waitLong idle the main looper while polling
 * so background replies reach the UI. The order checks happen only after the buy has stored its
 * order number and a WeChat answer has arrived.
 */
package com.example.light_year.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.light_year.AppRunner;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.apps.InitUtil;
import com.example.light_year.constans.Constant;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.home.activity.FunctionSelectActivity;
import com.example.light_year.view.home.activity.ZQPictureProcessActivity;
import com.example.light_year.view.login.ZQLoginActivity;
import com.example.light_year.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** The membership purchase: the paywall, WeChat Pay's round trip and the order check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class SubscriptionActivityTest {

    /**
     * One Application shared by every test, taken from AppRunner rather than created here.
     */
    private final Application app = AppRunner.app();
    /**
     * Started in setUp and stopped in tearDown; the users, orders, buyFails and wechatMchId the
     * tests read all live on this object.
     */
    private BackendServer backend;
    /**
     * Kept as fields rather than locals so tearDown can unregister whichever screens a test
     * opened; a test that never opens one leaves it null, which tearDown skips.
     */
    private Activity select;
    private Activity paywall;

    @Before
    public void setUp() throws Exception {
        // Started before the app issues any request, including the product list that initMeList
        // loads below.
        backend = AppRunner.startBackend();
        AppRunner.enableClicks();
        AppRunner.resetLoadingDialog();
        // The device has no WeChat until a test installs it; the SDK keeps the pay entry it found.
        PSUserManager.wxApi = WXAPIFactory.createWXAPI(app, InitUtil.WX_APP_ID, false);
        // The field is static, so set(null, null) needs no instance; it is reached by name through
        // reflection, so a rename in the SDK fails setUp with an exception rather than failing to
        // compile.
        Field payEntry = Class.forName("com.tencent.mm.opensdk.openapi.BaseWXApiImplV10").getDeclaredField("wxappPayEntryClassname");
        payEntry.setAccessible(true);
        payEntry.set(null, null);
        // Cleared first so the wait below can tell when initMeList has finished; a list left over
        // from an earlier test would let the wait pass at once on stale products.
        Constant.meList = null;
        Constant.initMeList(app);
        AppRunner.waitFor(() -> Constant.meList != null);
    }

    @After
    public void tearDown() {
        backend.stop();
        // Both screens may still be EventBus subscribers after the test, so their events would
        // otherwise reach later tests; the isRegistered check covers a screen that already
        // unregistered itself or never did.
        for (Activity activity : new Activity[]{select, paywall}) {
            if (activity != null && EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
        }
        // Static state is put back to null so the next setUp rebuilds both from scratch.
        Constant.meList = null;
        PSUserManager.wxApi = null;
    }

    /** The paywall as the function-select screen opens it when a non-member starts an old-photo repair. */
    private Activity openPaywall() {
        // The path, type and subType set here are what the success test later expects to be
        // forwarded to ZQPictureProcessActivity once the purchase is done.
        Intent start = new Intent(app, FunctionSelectActivity.class).putExtra("path", "/sdcard/old.jpg")
                .putExtra("type", 13).putExtra("subType", 2).putExtra("fromPage", 3);
        // Tapping startMake with no VIP stored opens the paywall instead of processing, which is
        // how a non-member reaches it.
        select = AppRunner.start(start);
        select.findViewById(R.id.startMake).performClick();
        // AppRunner.next starts the activity that select asked for, here the paywall.
        paywall = AppRunner.next(select);
        // Idling lets the paywall fill its product list and bottom bar before any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return paywall;
    }

    /**
     * Registers a non-member user under openid-1 in the backend and stores the same token in
     * RXSPTool, so the app treats the device as logged in. The token is returned so tests can
     * compare it with what the app keeps or reports.
     */
    private String logIn() {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", "100001");
        user.put("token", "token-100001");
        // vip "0" and an empty deadTime make the user a non-member until backend.markPaid changes
        // the record.
        user.put("vip", "0");
        user.put("deadTime", "");
        backend.users.put("openid-1", user);
        RXSPTool.putString(app, "token", "token-100001");
        return "token-100001";
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        RecyclerView list = paywall.findViewById(R.id.mRecyclerView);
        // The position counts laid-out children of the list, which in these tests are the three
        // product rows; payLayout is the part whose background shows the selection.
        return list.getChildAt(position).findViewById(R.id.payLayout);
    }

    private int background(View row) {
        // Returns the drawable resource the background was inflated from, so tests compare it with
        // R.mipmap.new_pay_select_yes or new_pay_select_no instead of inspecting pixels.
        return shadowOf(row.getBackground()).getCreatedFromResId();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Buys the selected product and waits for the order the backend opened for it. */
    private Map<String, Object> buy() throws InterruptedException {
        click(paywall, R.id.subscription_bottom_btn);
        // outTradeNo stays empty until the backend has answered the order request, so this wait
        // also waits for the order to exist.
        AppRunner.waitFor(() -> !RXSPTool.getString(app, "outTradeNo").isEmpty());
        // The stored number is the key into the backend's orders map; the returned map is live, so
        // its checks and paid values keep changing after this returns.
        return backend.orders.get(RXSPTool.getString(app, "outTradeNo"));
    }

    private Activity weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        // ERR_OK makes the app start checking the order, and ERR_USER_CANCEL makes it stop without
        // a check, as the two answer tests show.
        resp.errCode = errCode;
        return AppRunner.start(AppRunner.weChatAnswer(WXPayEntryActivity.class, resp));
    }

    /** Like AppRunner.waitFor, for the order check's 2-second retries. */
    private static void waitLong(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 50 ms gives about 20 seconds of polling, which covers five checks
        // spaced 2 seconds apart plus the failure report.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Evaluated once more after the loop, so a condition that never came true fails the test
        // here.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void paywallListsTheProductsAndTheTappedRowGoesToTheBottomBar() {
        select = AppRunner.start(new Intent(app, MainActivity.class));
        select.findViewById(R.id.homeVip).performClick();
        paywall = AppRunner.next(select);
        // The home VIP button tags the paywall with identification "1022"; HomeFragmentTest
        // expects the same value.
        assertEquals("1022", paywall.getIntent().getStringExtra("identification"));
        shadowOf(Looper.getMainLooper()).idle();
        View bottomBar = paywall.findViewById(R.id.subscription_bottom_btn);

        RecyclerView list = paywall.findViewById(R.id.mRecyclerView);
        // Three products in backend order: row 0 is monthly, row 1 lifetime and row 2 weekly; the
        // weekly row has no original price text, so its list is one shorter.
        assertEquals(3, list.getChildCount());
        assertEquals(Arrays.asList("月度会员", "热销", "无限次使用全部功能", "每天仅需1.27元", "¥38", "原价138"),
                AppRunner.texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("终身会员", "推荐", "一次开通 永久使用", "限时特惠", "¥59", "原价599"),
                AppRunner.texts(list.getChildAt(1)));
        assertEquals(Arrays.asList("周会员", "体验", "无限次使用全部功能", "每天仅需1.71元", "¥12"),
                AppRunner.texts(list.getChildAt(2)));
        // Row 1 starts selected, so the bottom bar shows the lifetime title and its price printed
        // as a double, "59.0", not the "¥59" the row shows.
        assertEquals(R.mipmap.new_pay_select_yes, background(row(1)));
        assertEquals(R.mipmap.new_pay_select_no, background(row(0)));
        assertEquals("终身会员", text(bottomBar, R.id.payTitle));
        assertEquals("59.0", text(bottomBar, R.id.payPrice));

        // Tapping row 0 moves the highlight there and rewrites the bottom bar with 38 printed as
        // "38.0".
        row(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.new_pay_select_yes, background(row(0)));
        assertEquals(R.mipmap.new_pay_select_no, background(row(1)));
        assertEquals("月度会员", text(bottomBar, R.id.payTitle));
        assertEquals("38.0", text(bottomBar, R.id.payPrice));

        View close = paywall.findViewById(R.id.return_img);
        assertEquals("用户186****4329开通了终身会员", text(paywall.getWindow().getDecorView(), R.id.scrollTv));
        // The close button starts hidden and is still hidden at first layout.
        assertEquals(View.INVISIBLE, close.getVisibility());
        AppRunner.idleFor(2000);
        // After 2 seconds of idle main-looper time the close button is shown.
        assertEquals(View.VISIBLE, close.getVisibility());
        AppRunner.idleFor(1000);
        // One more second, 3 seconds in all, and the scrolling line has moved on to its next
        // entry.
        assertEquals("用户176****5334开通了年会员", text(paywall.getWindow().getDecorView(), R.id.scrollTv));

        click(paywall, R.id.return_img);
        // The close button finishes the paywall rather than starting another screen.
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void buyWhileLoggedOutAsksForTheLogin() {
        openPaywall();
        // No token is stored because logIn was not called, so the buy tap goes to login instead of
        // ordering.
        click(paywall, R.id.subscription_bottom_btn);

        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The login screen is started from the paywall itself, read from its shadow.
        assertEquals(ZQLoginActivity.class.getName(), shadowOf(paywall).getNextStartedActivity().getComponent().getClassName());
        // No order request reached the backend.
        assertTrue(backend.orders.isEmpty());
    }

    @Test
    public void buyOrdersTheChosenProductAndSendsThePayRequestToWeChat() throws Exception {
        logIn();
        AppRunner.installWeChat();
        openPaywall();
        // Selecting row 0 makes the order below the monthly product at 38.0 rather than the
        // preselected lifetime one.
        row(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, Object> order = buy();
        // The backend records the product id and price the app sent with the order.
        assertEquals("com.example.light_year.Month", order.get("productId"));
        assertEquals(38.0, order.get("price"));
        // The app also keeps the backend's orderId in RXSPTool, and stores the user id under
        // UserOnly, here the 100001 from logIn.
        assertEquals(order.get("orderId"), RXSPTool.getString(app, "orderId"));
        assertEquals("100001", RXSPTool.getString(app, "UserOnly"));

        // With WeChat installed, the pay request is an Intent aimed at the com.tencent.mm package,
        // started through the application context.
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", pay.getComponent().getPackageName());
        assertEquals(backend.wechatMchId, pay.getStringExtra("_wxapi_payreq_partnerid"));
        // The partner id must equal the backend's merchant id, the prepay id starts with "wx" and
        // the signature is 32 characters long.
        assertTrue(pay.getStringExtra("_wxapi_payreq_prepayid").startsWith("wx"));
        // A sign of that length matches a hex MD5 digest, which the SDK passes along unchanged.
        assertEquals(32, pay.getStringExtra("_wxapi_payreq_sign").length());
    }

    @Test
    public void withoutWeChatNothingIsPaidAndThePaywallStays() throws Exception {
        logIn();
        openPaywall();

        Map<String, Object> order = buy();
        // The toast comes only after the backend has answered, so it is awaited rather than read
        // at once.
        AppRunner.waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The order was opened on the backend but never paid, the user stays a non-member and the
        // paywall stays open for another try.
        assertEquals(false, order.get("paid"));
        assertFalse(PSUserManager.isVIP(app));
        assertFalse(paywall.isFinishing());
    }

    @Test
    public void paidAnswerChecksTheOrderUntilItIsPaidAndShowsTheSuccessDialog() throws Exception {
        String token = logIn();
        AppRunner.installWeChat();
        openPaywall();
        Map<String, Object> order = buy();

        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // The first check finds the order unpaid and leaves the user a non-member.
        AppRunner.waitFor(() -> (Integer) order.get("checks") == 1);
        assertFalse(PSUserManager.isVIP(app));
        // Marking the order paid between checks means the second check is the one that succeeds.
        backend.markPaid((String) order.get("outTradeNo"));
        AppRunner.waitFor(() -> PSUserManager.isVIP(app));

        // Exactly two checks: one unpaid, one paid, with no further check after success.
        assertEquals(2, order.get("checks"));
        assertEquals(token, PSUserManager.getToken(app));
        // The VIP end time the app stores is the deadTime that marking the order paid put on the
        // backend user.
        assertEquals(backend.users.get("openid-1").get("deadTime"), PSUserManager.getVipEndTime(app));
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        // Confirming the success dialog continues the old-photo repair that opened the paywall.
        success.findViewById(R.id.tvKnow).performClick();
        Intent next = shadowOf(paywall).getNextStartedActivity();
        assertEquals(ZQPictureProcessActivity.class.getName(), next.getComponent().getClassName());
        // Path, type and subType are the extras that openPaywall gave the function-select screen,
        // carried through the purchase.
        assertEquals("/sdcard/old.jpg", next.getStringExtra("path"));
        assertEquals(13, next.getIntExtra("type", -1));
        assertEquals(2, next.getIntExtra("subType", -1));
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void cancelledPaymentIsShownAndNotChecked() throws Exception {
        logIn();
        AppRunner.installWeChat();
        openPaywall();
        Map<String, Object> order = buy();

        Activity entry = weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        // The WeChat entry screen finishes itself after handling the answer.
        assertTrue(entry.isFinishing());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // A cancelled payment never reaches the order check, so the backend counts zero checks.
        assertEquals(0, order.get("checks"));
        assertFalse(paywall.isFinishing());
    }

    @Test
    public void unpaidOrderIsCheckedFiveTimesThenReportedAsFailed() throws Exception {
        String token = logIn();
        AppRunner.installWeChat();
        openPaywall();
        Map<String, Object> order = buy();

        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // The failure report is sent only after the last check, so waiting on it covers all five
        // attempts.
        waitLong(() -> !backend.buyFails.isEmpty());

        // Five checks, all unpaid, before the app gives up and shows the sync-failure toast.
        assertEquals(5, order.get("checks"));
        assertEquals("会员同步失败，退出应用清理后台重新进入添加会员", ShadowToast.getTextOfLatestToast());
        // The report carries the token, the order number, the product and the user id; the product
        // is lifetime because row 1 was left selected.
        Map<String, Object> report = backend.buyFails.get(0);
        assertEquals(token, report.get("token"));
        assertEquals(order.get("outTradeNo"), report.get("outTradeNo"));
        assertEquals("com.example.light_year.Lifelong", report.get("productId"));
        assertEquals("100001", report.get("userOnly"));
        // The stored retry counter is back at 0 after the failure, so a later purchase starts
        // counting afresh.
        assertEquals(0, RXSPTool.getInt(app, "buyRequestCount"));
        assertFalse(PSUserManager.isVIP(app));
        // Unlike a cancelled payment, a failed check also closes the paywall.
        assertTrue(paywall.isFinishing());
    }
}
