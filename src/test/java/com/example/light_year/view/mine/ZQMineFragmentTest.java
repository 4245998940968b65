/*
 * Exercises MainActivity's mine tab under Robolectric with native graphics, so avatars and saved
 * images are real bitmaps whose pixels can be read. openMine builds a fresh MainActivity, taps the
 * mine tab and keeps the tab's root view in mine; click and text work on that view, and started
 * takes the next intent the application started. Session state lives in RXSPTool, which logIn
 * writes directly and the header reads again on resume, so tests call main.pause().resume() after
 * changing it. Each test gets its own BackendServer, and tearDown resets the static
 * PSUserManager.wxApi and AdManager.isShowInvitation.
 */
package com.example.light_year.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.example.light_year.AppRunner;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.greendao.bean.ScanImage;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.greendao.util.DaoUtilsStore;
import com.example.light_year.manager.AdManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.activity.FillInInvitationCodeActivity;
import com.example.light_year.view.activity.InvitationActivity;
import com.example.light_year.view.activity.SubscriptionActivity;
import com.example.light_year.view.activity.ZQWebViewActivity;
import com.example.light_year.view.home.activity.FunctionIntroductionActivity;
import com.example.light_year.view.login.ZQLoginActivity;
import com.example.light_year.view.mine.activity.ZQOpinionActivity;
import com.example.light_year.view.mine.activity.ZQSetUpActivity;
import com.example.light_year.view.shoppingmall.ShoppingAddressListActivity;
import com.example.light_year.view.shoppingmall.ShoppingCouponActivity;
import com.example.light_year.view.shoppingmall.ShoppingOrderActivity;
import com.example.light_year.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import server.BackendServer;

/** The mine tab on the main screen: login, the header and every row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZQMineFragmentTest {

    /**
     * The application whose RXSPTool keys, started-activity queue, permissions and content
     * resolver the tests inspect.
     */
    private final Application app = AppRunner.app();
    private BackendServer backend;
    /**
     * Rebuilt by every openMine call; pausing and resuming it makes the tab read the stored
     * session again.
     */
    private ActivityController<MainActivity> main;
    /**
     * The mine fragment's root view; every row and header lookup goes through it.
     */
    private View mine;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.startBackend();
        AppRunner.resetLoadingDialog();
    }

    @After
    public void tearDown() {
        backend.stop();
        PSUserManager.wxApi = null;
        // A static flag that outlives the test, so it is reset after each one.
        AdManager.isShowInvitation = false;
    }

    @Test
    public void weChatLoginStoresTheSessionAndTheHeaderShowsTheUser() throws Exception {
        AppRunner.installWeChat();
        openMine();
        // Tapping the login row starts the login screen; that intent builds the screen so it gets
        // the row's extras.
        click(R.id.llLogin);
        ActivityController<ZQLoginActivity> login = Robolectric.buildActivity(ZQLoginActivity.class, started()).setup();
        login.get().findViewById(R.id.login_wechat_btn).performClick();
        // The click starts WeChat's own activity with a SendAuth request in its extras, read back
        // with the Req constructor.
        Intent toWeChat = started();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        login.pause();

        // WeChat answers with the auth code; WXEntryActivity asks WeChat's servers for the token
        // and the user, which can't be reached here: the run begins behind them, with the user
        // that WXEntryActivity stores.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";
        // The reply echoes the request's state, as a genuine WeChat answer would.
        resp.state = req.state;
        Activity entry = AppRunner.start(AppRunner.weChatAnswer(WXEntryActivity.class, resp));
        // A solid-color PNG on disk serves as the avatar, so the header's center pixel can show
        // that this file was loaded.
        File avatar = png(0xFF22AA44);
        RXSPTool.putString(entry, "WeXinOpenid", "openid-1");
        RXSPTool.putString(entry, "userInfo", "{\"openid\":\"openid-1\",\"nickname\":\"小明\",\"headimgurl\":\"" + avatar + "\"}");
        entry.finish();
        // Resuming the login screen sends the stored openid to the backend, which creates the user
        // and its token.
        login.resume();
        AppRunner.waitFor(() -> login.get().isFinishing());

        Map<String, Object> user = backend.users.get("openid-1");
        assertEquals("小明", user.get("nickname"));
        assertEquals(user.get("token"), PSUserManager.getToken(app));
        assertEquals(user.get("userId"), RXSPTool.getString(app, "loginId"));
        // The tab reads the session on resume, so the header shows the new user only after this.
        main.pause().resume();
        assertEquals("小明", text(R.id.userName));
        assertEquals("ID:" + user.get("userId"), text(R.id.userId));
        assertEquals("修复卡：0张", text(R.id.invitationText));
        assertEquals("你还不是时空光年的会员", text(R.id.tvVipTime));
        assertEquals("开通会员", text(R.id.openMember));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_sign_out_layout).getVisibility());
        // The avatar loads after the text, so the test waits until its center pixel has that
        // color.
        AppRunner.waitFor(() -> avatarColor() == 0xFF22AA44);
    }

    @Test
    public void headerShowsLoggedOutStateAndEachVipLineAndAClosedInvitationHidesItsRows() throws Exception {
        // Slot 20 is closed at the backend; once the splash has fetched it, both invitation rows
        // are hidden.
        backend.adSlots.put(20, new Object[]{false, 0});
        startApp();
        openMine();
        assertEquals(View.GONE, mine.findViewById(R.id.invitationLayout).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.mine_invitation_layout).getVisibility());
        assertLoggedOutHeader();

        logIn("1", "2026-05-03 10:00:00");
        main.pause().resume();
        assertEquals("有效期：2026-05-03", text(R.id.tvVipTime));
        assertEquals("会员续费", text(R.id.openMember));
        assertEquals("ID:100001", text(R.id.userId));

        // A far-off end time gives the lifetime label in place of a validity date.
        RXSPTool.putString(app, "endTime", "2099-12-31 00:00:00");
        main.pause().resume();
        assertEquals("终身会员", text(R.id.tvVipTime));
        assertEquals("会员续费", text(R.id.openMember));
    }

    @Test
    public void featureRowsOpenTheFunctionForVipAndThePaywallWithTheRowsSourceOtherwise() {
        openMine();
        int[] rows = {R.id.mineRepairLayout, R.id.mineRepairAiLayout, R.id.mineCartoonLayout, R.id.mineMoveLayout, R.id.mineOlderYoungerLayout};
        // Matched by index with rows: each row sends its own identification to the paywall.
        String[] sources = {"201", "201", "2014", "2011", "2022"};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            Intent paywall = started();
            assertEquals(SubscriptionActivity.class.getName(), paywall.getComponent().getClassName());
            assertEquals(sources[i], paywall.getStringExtra("identification"));
        }
        click(R.id.openMember);
        // The membership button's identification differs between logged out here and logged in
        // below.
        assertEquals("2020", started().getStringExtra("identification"));

        logIn("0", "");
        main.pause().resume();
        click(R.id.openMember);
        assertEquals("2021", started().getStringExtra("identification"));

        // A VIP passes the ad gate (slot 3 is open, but not for members) straight to the function.
        RXSPTool.putString(app, "adConfig", "[{\"adType\":3,\"isOpen\":true,\"num\":3}]");
        RXSPTool.putString(app, "vip", "1");
        // Matched by index with rows; every function screen is told it came from page 1.
        int[] types = {13, 13, 30, 23, 29};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            Intent function = started();
            assertEquals(FunctionIntroductionActivity.class.getName(), function.getComponent().getClassName());
            assertEquals(types[i], function.getIntExtra("type", -1));
            assertEquals(1, function.getIntExtra("fromPage", -1));
        }
    }

    @Test
    public void rowsBehindLoginOpenTheirScreenOnlyWhenLoggedIn() throws Exception {
        startApp();
        openMine();
        int[] rows = {R.id.mine_order_layout, R.id.mine_receiving_address_layout, R.id.mine_coupon_layout,
                R.id.invitationLayout, R.id.mine_invitation_layout};
        Class<?>[] screens = {ShoppingOrderActivity.class, ShoppingAddressListActivity.class, ShoppingCouponActivity.class,
                InvitationActivity.class, FillInInvitationCodeActivity.class};
        assertEquals(View.VISIBLE, mine.findViewById(R.id.invitationLayout).getVisibility());
        for (int row : rows) {
            // Reset so each row is checked against its own toast, not one left by the previous
            // row.
            ShadowToast.reset();
            click(row);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertEquals(ZQLoginActivity.class.getName(), started().getComponent().getClassName());
        }
        logIn("0", "");
        String[] mallPages = {"order", "address", "coupon"};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            // Each screen is actually started, so each mall page's WebView has loaded its address
            // with the session token appended.
            Activity screen = AppRunner.start(started());
            assertEquals(screens[i], screen.getClass());
            if (i < mallPages.length) {
                assertEquals("http://h5.example/mall/#/" + mallPages[i] + "?token=token-1",
                        shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
            }
        }
    }

    @Test
    public void settingsAboutFeedbackAgreementsAndRateOpenTheirPages() {
        openMine();
        click(R.id.mineSetImg);
        assertEquals(ZQSetUpActivity.class, AppRunner.start(started()).getClass());
        click(R.id.mine_aboutus_layout);
        Activity about = AppRunner.start(started());
        assertEquals("版本号：V2.5.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        click(R.id.mine_opinion_layout);
        assertEquals(ZQOpinionActivity.class, AppRunner.start(started()).getClass());
        click(R.id.mine_serviceAgreement_layout);
        Intent agreement = started();
        assertEquals(ZQWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("http://agreement.example/user.html", agreement.getStringExtra("webUrl"));
        assertEquals("用户协议", agreement.getStringExtra("title"));
        click(R.id.mine_PrivacyPolicy_layout);
        Intent privacy = started();
        assertEquals("http://privacy.example/", privacy.getStringExtra("webUrl"));
        assertEquals("隐私政策", privacy.getStringExtra("title"));

        // No app store on the device: the toast.
        shadowOf(app).checkActivities(true);
        click(R.id.mine_praise_layout);
        // A null here means nothing was started; the app answers with a toast instead.
        assertNull(started());
        assertEquals("您的手机没有安装应用市场", ShadowToast.getTextOfLatestToast());
        // With one, the store opens on the app's page.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.light_year"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "com.store";
        store.activityInfo.name = "com.store.Details";
        // Registers a store that resolves the market intent, so the next click starts it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        click(R.id.mine_praise_layout);
        assertEquals(market.getData(), started().getData());
    }

    @Test
    public void customerServicePopupDimsAndSavesTheQrImageAfterThePermission() {
        openMine();
        click(R.id.mine_customer_service_layout);
        PopupWindow popup = AppRunner.popup();
        assertTrue(popup.isShowing());
        WindowManager.LayoutParams window = main.get().getWindow().getAttributes();
        // Showing the popup dims the window to half opacity with FLAG_DIM_BEHIND set.
        assertEquals(0.5f, window.alpha, 0);
        assertTrue((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);

        View save = popup.getContentView().findViewById(R.id.popup_bottom_btn);
        save.performClick();
        // With no permission granted, saving only requests it, write being the second one asked
        // for, and the popup stays open.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main.get()).getLastRequestedPermission().requestedPermissions[1]);
        assertTrue(popup.isShowing());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save.performClick();
        assertFalse(popup.isShowing());
        // Saving closes the popup and puts the window's full opacity back.
        assertEquals(1f, main.get().getWindow().getAttributes().alpha, 0);
        // The first insert into the media store is the saved QR image, stored as a JPEG.
        ContentValues saved = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/jpeg", saved.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(app.getString(R.string.save_image_yes), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheShowsTheSizeAndConfirmEmptiesCacheAndTablesAndTheHistoryPage() throws Exception {
        // Empties the cache first, so the size shown counts only the file written below.
        for (File old : app.getCacheDir().listFiles()) {
            old.delete();
        }
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "old.bin"))) {
            // 3 × 1024 × 1024 bytes, which the dialog shows as 3.00MB.
            out.write(new byte[3 * 1024 * 1024]);
        }
        User row = new User();
        row.setPath(png(0xFF3366CC).getPath());
        row.setResultPath(png(0xFF33CC66).getPath());
        row.setType(17);
        DaoUtilsStore.getInstance().getUserDaoUtils().insert(row);
        DaoManager.getInstance().getDaoSession().getScanImageDao().insert(new ScanImage(null, row.getPath()));
        openMine();
        // MainActivity has already built the history fragment, even while it is hidden, so its
        // view can be checked before and after clearing.
        View history = main.get().getSupportFragmentManager().findFragmentByTag("history").getView();
        assertEquals(View.GONE, history.findViewById(R.id.history_no_list).getVisibility());

        click(R.id.mine_clear_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("共有3.00MB缓存，确定清理吗？", ((TextView) dialog.findViewById(R.id.pop_clear_text)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        // Runs the work the confirm posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(0, app.getCacheDir().listFiles().length);
        assertTrue(DaoUtilsStore.getInstance().getUserDaoUtils().queryAll().isEmpty());
        assertEquals(0, DaoManager.getInstance().getDaoSession().getScanImageDao().count());
        // The history page, still hidden, reloaded on AppEvent(102).
        assertEquals(View.VISIBLE, history.findViewById(R.id.history_no_list).getVisibility());
    }

    @Test
    public void signOutConfirmClearsTheSessionAndTheHeader() throws Exception {
        logIn("1", "2026-05-03 10:00:00");
        openMine();
        // The home tab's view, kept to show that it follows the sign-out.
        View home = main.get().getSupportFragmentManager().findFragmentByTag("home").getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.homeDate).getVisibility());
        assertEquals("小明", text(R.id.userName));
        click(R.id.mine_sign_out_layout);
        PopupWindow popup = AppRunner.popup();
        popup.getContentView().findViewById(R.id.mine_sign_out_popup_confirm).performClick();

        assertFalse(popup.isShowing());
        assertFalse(PSUserManager.isLogin(app));
        assertFalse(PSUserManager.isVIP(app));
        assertEquals("", RXSPTool.getString(app, "userInfo"));
        assertLoggedOutHeader();
        // The home tab's VIP label follows.
        assertEquals(View.GONE, home.findViewById(R.id.homeDate).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.homeVip).getVisibility());
    }

    @Test
    public void switchKeepsItsStateAcrossRestarts() {
        openMine();
        Switch button = mine.findViewById(R.id.switchBtn);
        assertFalse(button.isChecked());
        button.performClick();
        assertTrue(RXSPTool.getBoolean(app, "isChecked"));
        // Destroys this MainActivity; the new one from openMine must read the switch's state back
        // from RXSPTool.
        main.pause().stop().destroy();

        openMine();
        assertTrue(((Switch) mine.findViewById(R.id.switchBtn)).isChecked());
    }

    /** Starts the app as a returning user: the splash fetches the ad configuration. */
    private void startApp() throws InterruptedException {
        // Marks a returning user, as the Javadoc says, so the launch goes through the splash that
        // fetches the ad configuration.
        RXSPTool.putBoolean(app, "isStart", true);
        AppRunner.launch();
        // Waits until the splash has stored adConfig, so the backend's slot settings are in place
        // before the tab opens.
        AppRunner.waitFor(() -> !RXSPTool.getString(app, "adConfig").isEmpty());
    }

    private void openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.main_tab_mine).performClick();
        // Runs the fragment transaction the tab click posted, so the mine fragment exists before
        // its view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        mine = main.get().getSupportFragmentManager().findFragmentByTag("mine").getView();
    }

    /** Stores the session a backend login of user 100001 stores. */
    private void logIn(String vip, String endTime) {
        // Writes the keys directly, without a backend call, so the token is always token-1 and the
        // ID always 100001.
        RXSPTool.putString(app, "token", "token-1");
        RXSPTool.putString(app, "loginId", "100001");
        RXSPTool.putString(app, "vip", vip);
        RXSPTool.putString(app, "endTime", endTime);
        RXSPTool.putString(app, "userInfo", "{\"nickname\":\"小明\",\"headimgurl\":\"\"}");
    }

    private void click(int id) {
        mine.findViewById(id).performClick();
        // Idles the main looper so whatever the click posts has run before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        // Takes the next started intent off the queue, or null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The header of a logged-out user: placeholder name, ID and avatar, no sign-out row. */
    private void assertLoggedOutHeader() throws InterruptedException {
        assertEquals("未登陆", text(R.id.userName));
        assertEquals("ID:000000", text(R.id.userId));
        assertEquals("你还不是时空光年的会员", text(R.id.tvVipTime));
        assertEquals("开通即享不限次使用", text(R.id.openMember));
        assertEquals(View.GONE, mine.findViewById(R.id.mine_sign_out_layout).getVisibility());
        // The default avatar may load after the text, so the test waits until it appears.
        AppRunner.waitFor(() -> avatarColor() == defaultAvatar());
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    private int avatarColor() {
        // Returns 0 while the ImageView holds no BitmapDrawable, otherwise the bitmap's center
        // pixel.
        Drawable drawable = ((ImageView) mine.findViewById(R.id.ivAvatar)).getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private int defaultAvatar() {
        // Decodes the default avatar resource and takes its top-left pixel.
        return BitmapFactory.decodeResource(app.getResources(), R.mipmap.my_login).getPixel(0, 0);
    }

    private File png(int color) throws Exception {
        // A 32 × 32 bitmap of one color, saved losslessly as PNG, so any pixel read back equals
        // color.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("img", ".png", app.getFilesDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
