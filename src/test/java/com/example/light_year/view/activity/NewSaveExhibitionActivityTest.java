/*
 * Opens NewSaveExhibitionActivity under Robolectric the way the result screen does, then clicks
 * its buttons and checks what follows. It checks the screens it starts, the contrast dialog,
 * toasts, AppLog events, share requests to WeChat, QQ and DouYin, and the feed-ad log line. Each
 * test starts a local backend and clears shared static state before and after: the
 * NewExhibitionActivityTest statics, AppLog.events and PSUserManager.wxApi. That keeps one test's
 * shares, events or activities from leaking into the next. The page is opened on either the image
 * or the video file, and that choice decides which preview view it shows.
 */
package com.example.light_year.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.applog.AppLog;
import com.example.light_year.AppRunner;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.apps.MyApp;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.shoppingmall.ShoppingDetailsActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import server.BackendServer;

/** The save page: what it shows, where its buttons lead, the shares and the feed ad. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class NewSaveExhibitionActivityTest {

    /**
     * Shared by the helpers for the files directory, the package manager and the queue of started
     * activities.
     */
    private final Application app = AppRunner.app();
    /**
     * A new backend is started for every test and stopped in tearDown; the video test counts its
     * stored uploads.
     */
    private BackendServer backend;
    private File source;
    private File image;
    private File video;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.startBackend();
        NewExhibitionActivityTest.resetStatics();
        AppLog.events.clear();
        // With no WeChat API set, the WeChat shares start out in the not-installed state, until
        // AppRunner.installWeChat is called.
        PSUserManager.wxApi = null;
        // Source and result are separate images, so the page has a before and an after for its
        // contrast dialog.
        source = png("source.png", 0xFF808080);
        image = png("result.png", 0xFF3366CC);
        video = new File(app.getFilesDir(), "result.mp4");
        // These fixed bytes give the video share real content, which the video test later compares
        // byte for byte with the uploaded copy.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        PSUserManager.wxApi = null;
        // Destroys the activities this test opened so none of them is still alive when the next
        // test starts.
        MyApp.destroyActivity();
        NewExhibitionActivityTest.resetStatics();
    }

    private File png(String name, int color) throws Exception {
        // The same colour is passed twice, so the whole file is one colour.
        return NewExhibitionActivityTest.png(new File(app.getFilesDir(), name), color, color);
    }

    /** The screen that opens this one (an activity, as screens start screens). */
    private Activity host() {
        // setup() drives the activity to resumed, so it can start another screen the way a real
        // caller would.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The save page as the result screen opens it after a save. */
    private Activity open(File result) {
        // The call starts the page from the host rather than returning an intent, so the intent is
        // read back from the started-activity queue. The 13 and -1 come back as type and subType
        // on the redo intent in the first test.
        NewSaveExhibitionActivity.getClassIntent(host(), source.getPath(), result.getPath(), 13, -1);
        Activity page = AppRunner.start(shadowOf(app).getNextStartedActivity());
        // Runs the work the page posts while opening, such as its ad request, before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets posted work run and any started activity get recorded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Each call removes one intent from the queue and returns null when it is empty. Tests
        // also call it only to throw away an intent started by setup code.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A stand-in app with the given screen, installed on the device. */
    private void installApp(String packageName, String activity) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The page is registered along with an activity, so its is-installed check passes and its
        // explicit share intent resolves to a known component.
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(packageName, activity));
    }

    @Test
    public void savePageShowsTheResultAndItsButtonsLeadOn() {
        Activity page = open(image);
        assertEquals(View.VISIBLE, page.findViewById(R.id.pathImg).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.pathVideo).getVisibility());

        // Tapping the image preview opens a before/after dialog, which its close button dismisses.
        click(page, R.id.pathImg);
        Dialog contrast = ShadowDialog.getLatestDialog();
        assertTrue(contrast.isShowing());
        assertNotNull(contrast.findViewById(R.id.contrastBefore));
        contrast.findViewById(R.id.contrastClose).performClick();
        assertTrue(!contrast.isShowing());

        // Redo goes back to photo selection with the type and subType the page was opened with and
        // fromPage 0, and ends the save page.
        click(page, R.id.saveBtn);
        Intent redo = nextStarted();
        assertEquals(ZQPhotoSelectActivity.class.getName(), redo.getComponent().getClassName());
        assertEquals(13, redo.getIntExtra("type", 0));
        assertEquals(-1, redo.getIntExtra("subType", 0));
        assertEquals(0, redo.getIntExtra("fromPage", -1));
        assertTrue(page.isFinishing());

        // Reopened because the redo click finished the previous page.
        page = open(image);
        click(page, R.id.saveAi);
        Intent web = nextStarted();
        assertEquals(ZQAiRepairWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("人工精修", web.getStringExtra("title"));

        click(page, R.id.save_h5);
        Activity goods = AppRunner.start(nextStarted());
        assertTrue(goods instanceof ShoppingDetailsActivity);
        assertEquals("商品详情", ((TextView) goods.findViewById(R.id.title_tv)).getText().toString());
        // Only the last logged event is checked, so earlier events from opening the page don't
        // matter.
        assertEquals("1181012", AppLog.events.get(AppLog.events.size() - 1).params.getString("goodsId"));
        assertEquals(HuoShanEvent.MALL_DETAILSPAGE, AppLog.events.get(AppLog.events.size() - 1).name);

        click(page, R.id.saveReturnHome);
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP makes the main screen reuse the existing task instead of stacking a new copy
        // above the save page.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(page.isFinishing());
    }

    @Test
    public void sharesHandTheImageToWeChatQqAndDouYin() {
        Activity page = open(image);
        // Without the apps each share says so and nothing is handed on.
        click(page, R.id.shareWechat);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        click(page, R.id.shareQQ);
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        click(page, R.id.shareTiktok);
        assertEquals("请先安装抖音", ShadowToast.getTextOfLatestToast());
        // None of the three refused shares started anything.
        assertNull(nextStarted());

        AppRunner.installWeChat();
        // Throws away the intent that installing WeChat started, so the next read is the share
        // itself.
        nextStarted();
        click(page, R.id.shareWechat);
        SendMessageToWX.Req chat = new SendMessageToWX.Req();
        // fromBundle rebuilds the request from the intent extras, so its scene and message can be
        // checked.
        chat.fromBundle(nextStarted().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertTrue(chat.message.mediaObject instanceof WXImageObject);
        assertTrue(chat.message.thumbData.length > 0);
        click(page, R.id.shareWechat2);
        SendMessageToWX.Req moments = new SendMessageToWX.Req();
        moments.fromBundle(nextStarted().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);

        installApp("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        click(page, R.id.shareQQ);
        Intent qq = nextStarted();
        assertEquals("com.tencent.mobileqq", qq.getComponent().getPackageName());
        // QQ gets the image through a content URI from the app's file provider, not through a raw
        // file path.
        assertEquals("image/*", qq.getType());
        Uri stream = qq.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());

        installApp("com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.share.SystemShareActivity");
        click(page, R.id.shareTiktok);
        Intent douYin = nextStarted();
        assertEquals("com.ss.android.ugc.aweme", douYin.getComponent().getPackageName());
        // DouYin instead receives the plain file path in a string-list extra.
        assertEquals(Arrays.asList(image.getPath()), douYin.getStringArrayListExtra("_dyobject_image_path"));
    }

    @Test
    public void videoResultPlaysAndMomentsGetTheUploadedLink() throws Exception {
        AppRunner.installWeChat();
        nextStarted();
        Activity page = open(video);
        assertEquals(View.VISIBLE, page.findViewById(R.id.pathVideo).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.pathImg).getVisibility());

        // A chat gets the file through WeChat's share screen.
        installApp("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        click(page, R.id.shareWechat);
        Intent chat = nextStarted();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", chat.getComponent().getClassName());
        assertEquals("video/*", chat.getType());

        // Moments gets a link to the uploaded video, uploaded once.
        click(page, R.id.shareWechat2);
        SendMessageToWX.Req moments = new SendMessageToWX.Req();
        moments.fromBundle(nextStarted().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        String url = ((WXVideoObject) moments.message.mediaObject).videoUrl;
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(video.toPath()), in.readAllBytes()));
        }
        // A second Moments share must reuse the first upload, which is why the backend still holds
        // one file.
        click(page, R.id.shareWechat2);
        nextStarted();
        assertEquals(1, backend.files.size());
    }

    @Test
    public void feedAdIsRequestedOnlyWhenAdsShowAndNeverFills() {
        ShadowLog.clear();
        // A VIP user gets no ad request, so nothing is logged even though the stored ad config has
        // the ad switched on.
        RXSPTool.putString(app, "vip", "1");
        RXSPTool.putString(app, "adConfig", "[{\"adType\":3,\"isOpen\":true,\"num\":3}]");
        open(image);
        assertTrue(ShadowLog.getLogsForTag("NewSaveExhibitionActivity").isEmpty());

        // With vip "0" the page asks for the feed ad, gets no fill, logs the error and leaves the
        // container empty.
        RXSPTool.putString(app, "vip", "0");
        Activity page = open(image);
        assertEquals("adError.message : no ad fill",
                ShadowLog.getLogsForTag("NewSaveExhibitionActivity").get(0).msg);
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.feed_container)).getChildCount());
    }
}
