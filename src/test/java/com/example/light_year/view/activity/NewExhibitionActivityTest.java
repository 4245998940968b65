/*
 * Tests NewExhibitionActivity, the result screen: the before/after compare and its drag handle,
 * the lock and payment dialog for non-members, looping video results, the edit history, the
 * manual-repair dialog, leaving and saving to the gallery. setUp starts a BackendServer and an
 * ImageServer on the port of the configured image service URL, clears the app's statics and
 * AppLog, and writes two PNG files. A test opens the screen as the processing screen does, through
 * getClassIntent from a host activity and then the recorded intent, and runs GetPictureService by
 * hand through process. tearDown unregisters every opened activity from EventBus, stops both
 * servers and clears the statics again.
 */
package com.example.light_year.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bytedance.applog.AppLog;
import com.example.light_year.AppRunner;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.apps.MyApp;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoUtilsStore;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.home.activity.ZQPictureProcessActivity;
import com.example.light_year.view.service.GetPictureService;
import com.example.light_year.view.widget.dialog.LoadingDialog;

import androidx.core.content.FileProvider;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import server.BackendServer;
import server.ImageServer;

/** The result screen: compare, edit, manual repair, back and save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class NewExhibitionActivityTest {

    private final Application app = AppRunner.app();
    /**
     * Every activity started through started(), so tearDown can take each one off the static
     * default EventBus.
     */
    private final List<Activity> opened = new ArrayList<>();
    private BackendServer backend;
    /**
     * Set to null by the failed-run test after it stops the server, so tearDown skips stopping it
     * twice.
     */
    private ImageServer images;
    private File source;
    private File result;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.startBackend();
        // The port comes from the app's own service URL, so the requests the screen sends reach
        // this server.
        images = ImageServer.start(Uri.parse(app.getString(R.string.image_service_url)).getPort());
        resetStatics();
        AppLog.events.clear();
        // What the splash screen's Constant.initConstant stores.
        Constant.SCREEN_WIDTH = app.getResources().getDisplayMetrics().widthPixels;
        // Different colours per file, so the source and the result hold different pixels.
        source = png(new File(app.getFilesDir(), "source.png"), 0xFF808080, 0xFF202020);
        result = png(new File(app.getFilesDir(), "result.png"), 0xFF3366CC, 0xFFF0F0F0);
    }

    @After
    public void tearDown() throws Exception {
        // Activities are still running when a test ends and the default EventBus is static, so one
        // still registered would receive the next test's events.
        for (Activity activity : opened) {
            if (EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
        }
        if (images != null) {
            images.stop();
        }
        backend.stop();
        MyApp.destroyActivity();
        resetStatics();
    }

    /**
     * Static state of the app and its libraries that outlives a test: the result history, the
     * loading popup, the double-tap guards (ButterKnife's stays shut when a test ends right after
     * a click; the app's keeps a time of this test's clock) and FileProvider's roots (kept per
     * authority, with an earlier test's folders).
     */
    static void resetStatics() throws Exception {
        NewExhibitionEditOneDeposit.deleteList();
        NewExhibitionEditTwoDeposit.deleteList();
        // LoadingDialog holds its instance in the static mInstance; clearing it makes the next use
        // create a new one instead of reusing the last test's.
        setStatic(LoadingDialog.class, "mInstance", null);
        AppRunner.enableClicks();
        ((Map<?, ?>) getStatic(FileProvider.class, "sCache")).clear();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on that exact class and throws
        // NoSuchFieldException otherwise; the null receiver works because the fields are static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** A photo file with a top and a bottom half (one colour for both: a photo without a face). */
    static File png(File file, int top, int bottom) throws Exception {
        // 60 by 80 pixels; rows 0 to 39 take top and rows 40 to 79 take bottom, so pixel (10, 50)
        // is the bottom colour.
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 60; x++) {
                image.setRGB(x, y, y < 40 ? top : bottom);
            }
        }
        ImageIO.write(image, "png", file);
        return file;
    }

    private File video() throws Exception {
        // Every call rewrites the same file, so several rows can share one path and the save test
        // can compare its bytes with the gallery copy.
        File file = new File(app.getFilesDir(), "result.mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        return file;
    }

    /** The screen that opens this one (an activity, as screens start screens). */
    private Activity host() {
        // A plain activity used only as the Context getClassIntent starts from; the intent it
        // starts is recorded and picked up by started().
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private long row(File resultFile, String resultPathTwo, int type) {
        // The row holds this test's source and the given result, with -1 as its last field; the
        // returned id is what the screen is opened with.
        return DaoUtilsStore.getInstance().getUserDaoUtils()
                .insert(new User(null, source.getPath(), resultFile.getPath(), resultPathTwo, type, -1));
    }

    private void vip() {
        RXSPTool.putString(app, "vip", "1");
    }

    /** The result screen as the processing screen opens it. */
    private NewExhibitionActivity open(long id) {
        // getClassIntent starts the screen itself instead of returning an intent, which is why
        // started() reads the next recorded activity start.
        NewExhibitionActivity.getClassIntent(host(), id, ZQPictureProcessActivity.PICTURE_PROCESS_ISFROM, false, 0);
        return started();
    }

    private NewExhibitionActivity started() {
        // getNextStartedActivity takes the intent off the recorded list, so later checks for a
        // started activity see only newer ones.
        NewExhibitionActivity activity = (NewExhibitionActivity) AppRunner.start(shadowOf(app).getNextStartedActivity());
        opened.add(activity);
        idle();
        return activity;
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper; idleFor is used where the clock must
        // move forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A processing button, tapped after the screen's double-tap guard has passed. */
    private static void edit(Activity activity, int id) {
        // 600 ms of looper time passes the screen's double-tap guard; a tap sooner after the
        // previous one is ignored.
        AppRunner.idleFor(600);
        click(activity, id);
    }

    /** Plays the system's part: runs the service the screen started, until its answer arrives. */
    private void process() throws InterruptedException {
        // Taking the intent off the list means a later getNextStartedService returning null proves
        // no new run was started.
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull(intent);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Robolectric doesn't run started services itself, so the service is built from the
        // screen's own intent and its command run directly with flags 0 and start id 1.
        Robolectric.buildService(GetPictureService.class, intent).create().startCommand(0, 1);
        // The loading dialog closes when the answer arrives, on success or failure, so waiting for
        // it covers both.
        AppRunner.waitFor(() -> !loading.isShowing());
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static void drag(View handle, int from, int to) {
        long now = SystemClock.uptimeMillis();
        // Down at x = from and a move to x = to, both at y 10; no up event follows. The handle is
        // expected to move by to − from, e.g. 20 → 80 moves it 60.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, 10, 0));
    }

    private static int leftMargin(View view) {
        // Fails with ClassCastException if the view's parent isn't a RelativeLayout.
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin;
    }

    private User stored(long id) {
        // Read again from the table each time, so asserts see what the screen has written by then.
        return DaoUtilsStore.getInstance().getUserDaoUtils().queryById(id);
    }

    @Test
    public void compareShowsSourceAndResultSplitByAHandleAVipDrags() {
        // A member: no lock and no payment dialog, so the handle moves freely.
        vip();
        NewExhibitionActivity activity = open(row(result, null, 13));
        assertEquals(View.VISIBLE, visibility(activity, R.id.contrast_visibility_layout));
        assertEquals(View.GONE, visibility(activity, R.id.video_visibility_layout));
        assertEquals(View.GONE, visibility(activity, R.id.newLock));
        assertEquals(View.GONE, visibility(activity, R.id.blackLockBg));
        assertNull(ShadowDialog.getLatestDialog());
        View pathLayout = activity.findViewById(R.id.contrast_pathLayout);
        View handle = activity.findViewById(R.id.contrast_bottomDrag);
        // The split starts in the middle.
        assertEquals(activity.findViewById(R.id.contrast_visibility_layout).getWidth() / 2, pathLayout.getLayoutParams().width);

        int start = leftMargin(handle);
        drag(handle, start + 20, start + 80);

        assertEquals(start + 60, leftMargin(handle));
        // The split follows the handle's centre: with start 150 and a 40-pixel handle, the margin
        // becomes 210 and the width 230.
        assertEquals(start + 60 + handle.getWidth() / 2, pathLayout.getLayoutParams().width);
    }

    @Test
    public void lockedResultShowsTheLockAndEveryTapLeadsToPayment() {
        NewExhibitionActivity activity = open(row(result, null, 13));
        // The payment dialog greets a locked result.
        Dialog payment = ShadowDialog.getLatestDialog();
        assertTrue(payment.isShowing());
        payment.findViewById(R.id.ivPaymentClose).performClick();
        assertFalse(payment.isShowing());
        assertEquals(View.VISIBLE, visibility(activity, R.id.newLock));
        assertEquals(View.VISIBLE, visibility(activity, R.id.blackLockBg));
        View handle = activity.findViewById(R.id.contrast_bottomDrag);
        int start = leftMargin(handle);
        drag(handle, start + 20, start + 80);
        // A locked result keeps the handle where it was.
        assertEquals(start, leftMargin(handle));

        // The locked picture, an edit and the save each open the payment dialog.
        for (int id : new int[]{R.id.contrast_max_layout, R.id.bottomBtn1, R.id.newSave}) {
            // edit waits past the double-tap guard, so each of the three taps is handled and opens
            // a new dialog.
            edit(activity, id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(dialog.findViewById(R.id.tvPaymentBuy));
            dialog.findViewById(R.id.ivPaymentClose).performClick();
        }
        // None of the taps started a processing run.
        assertNull(shadowOf(app).getNextStartedService());

        activity.findViewById(R.id.contrast_max_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPaymentBuy).performClick();
        Intent paywall = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), paywall.getComponent().getClassName());
        // The paywall is told where it came from through HuoShanEvent.getPage(0, 13).
        assertEquals(HuoShanEvent.getPage(0, 13), paywall.getStringExtra("identification"));
    }

    @Test
    public void resultUnlockedByResultPathTwoOrATaskRunDragsWithoutPayment() {
        // A non-null resultPathTwo unlocks the result for a non-member.
        NewExhibitionActivity unlocked = open(row(result, result.getPath(), 13));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, visibility(unlocked, R.id.newLock));
        View handle = unlocked.findViewById(R.id.contrast_bottomDrag);
        int start = leftMargin(handle);
        drag(handle, start + 20, start + 50);
        assertEquals(start + 30, leftMargin(handle));

        // The third argument true, a task run, unlocks the row even though resultPathTwo is null.
        NewExhibitionActivity.getClassIntent(host(), row(result, null, 13), true, false, 0);
        NewExhibitionActivity task = started();
        assertEquals(View.GONE, visibility(task, R.id.newLock));
        handle = task.findViewById(R.id.contrast_bottomDrag);
        start = leftMargin(handle);
        drag(handle, start + 20, start + 50);
        assertEquals(start + 30, leftMargin(handle));
    }

    @Test
    public void videoResultPlaysLoopingAndIsLockedForANonVip() throws Exception {
        // Without membership a video result shows its own lock.
        NewExhibitionActivity locked = open(row(video(), null, 23));
        assertEquals(View.VISIBLE, visibility(locked, R.id.newVideoLock));

        vip();
        NewExhibitionActivity activity = open(row(video(), null, 23));
        assertEquals(View.VISIBLE, visibility(activity, R.id.video_visibility_layout));
        assertEquals(View.GONE, visibility(activity, R.id.contrast_visibility_layout));
        assertEquals(View.GONE, visibility(activity, R.id.newVideoLock));
        VideoView videoView = activity.findViewById(R.id.contrast_video_view);
        assertTrue(shadowOf(videoView).getVideoPath().endsWith("result.mp4"));
        // ShadowMediaPlayer must know the data source before prepare, here 1000 ms long with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(shadowOf(videoView).getVideoPath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(shadowOf(videoView).getVideoPath());
        player.prepare();
        // The screen's listener is called by hand with a prepared player; it must set looping and
        // start playback.
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());
        // Only the photo-moves button stays open for a video.
        assertTrue(activity.findViewById(R.id.bottomBtn5).isEnabled());
        assertFalse(activity.findViewById(R.id.bottomBtn1).isEnabled());
    }

    @Test
    public void vipEditsRunTheirTypesKeepAHistoryAndTheLastIsWrittenBack() throws Exception {
        vip();
        long id = row(result, null, 13);
        NewExhibitionActivity activity = open(id);

        // bottomBtn1 starts the service with type 17, the path currently shown and the row id.
        edit(activity, R.id.bottomBtn1);
        Intent service = shadowOf(app).peekNextStartedService();
        assertEquals(17, service.getIntExtra("type", 0));
        assertEquals(result.getPath(), service.getStringExtra("path"));
        assertEquals(id, service.getLongExtra("id", 0));
        process();
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        String auto = stored(id).getResultPath();
        // The service stores each new result under files/results and updates the row.
        assertTrue(auto.startsWith(new File(app.getFilesDir(), "results").getPath()));
        assertEquals(View.VISIBLE, visibility(activity, R.id.editTopLayout));
        assertEquals(View.GONE, visibility(activity, R.id.title_tv));

        // A second run, type 20, adds a second history entry: left enabled, right disabled at its
        // end.
        edit(activity, R.id.bottomBtn4);
        assertEquals(20, shadowOf(app).peekNextStartedService().getIntExtra("type", 0));
        process();
        assertFalse(auto.equals(stored(id).getResultPath()));
        assertTrue(activity.findViewById(R.id.returnLeft).isEnabled());
        assertFalse(activity.findViewById(R.id.returnRight).isEnabled());

        // Back one step in the history: both arrows open, and the shown result is the earlier one.
        click(activity, R.id.returnLeft);
        assertTrue(activity.findViewById(R.id.returnLeft).isEnabled());
        assertTrue(activity.findViewById(R.id.returnRight).isEnabled());
        // Saving after a step back sends the earlier result, the one now shown.
        edit(activity, R.id.newSave);
        assertEquals(auto, shadowOf(app).getNextStartedActivity().getStringExtra("resultPath"));
        // Stepping forward reaches the newest entry and disables right; stepping back again
        // returns to the type 17 result.
        click(activity, R.id.returnRight);
        assertFalse(activity.findViewById(R.id.returnRight).isEnabled());
        click(activity, R.id.returnLeft);

        // A type already done is shown again without a new run.
        edit(activity, R.id.bottomBtn1);
        // Type 17 is already in the history, so its result is shown again without a run.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());

        // The cartoon panel: an option runs its type; cancel returns to the six buttons.
        click(activity, R.id.bottomBtn3);
        assertEquals(View.VISIBLE, visibility(activity, R.id.editPortraitEffectsLayout));
        assertEquals(View.GONE, visibility(activity, R.id.editFunctionLayout));
        assertEquals("卡通头像", ((TextView) activity.findViewById(R.id.editBottomTitle)).getText().toString());
        edit(activity, R.id.editPortraitCartoon);
        assertEquals(30, shadowOf(app).peekNextStartedService().getIntExtra("type", 0));
        process();
        // The row takes the type of the latest run, 30.
        assertEquals(30, stored(id).getType());
        click(activity, R.id.editCancel);
        assertEquals(View.VISIBLE, visibility(activity, R.id.editFunctionLayout));
        assertEquals(View.GONE, visibility(activity, R.id.editBottomLayout));
        click(activity, R.id.bottomBtn3);
        edit(activity, R.id.editPortraitCartoon);
        // The cartoon option was already run, so repeating it starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        // The older/younger panel passes the chosen age; confirm returns to the six buttons.
        click(activity, R.id.bottomBtn6);
        assertEquals(View.VISIBLE, visibility(activity, R.id.editOlderYoungerLayout));
        edit(activity, R.id.editOlderYounger1);
        Intent older = shadowOf(app).peekNextStartedService();
        assertEquals(29, older.getIntExtra("type", 0));
        // The chosen age travels as subType, 1 for editOlderYounger1.
        assertEquals(1, older.getIntExtra("subType", -1));
        process();
        click(activity, R.id.editConfirm);
        assertEquals(View.VISIBLE, visibility(activity, R.id.editFunctionLayout));
        String aged = stored(id).getResultPath();

        // Leaving writes the history's last result back to the row, not a run left unconfirmed.
        click(activity, R.id.bottomBtn5);
        assertEquals(View.VISIBLE, visibility(activity, R.id.editPictureEffectsLayout));
        edit(activity, R.id.editPortraitMove);
        process();
        // The unconfirmed run still updates the row at once with its .mp4 result.
        assertTrue(stored(id).getResultPath().endsWith(".mp4"));
        click(activity, R.id.editCancel);
        click(activity, R.id.return_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.returnLeave).performClick();
        assertTrue(activity.isFinishing());
        // Leaving writes the last confirmed history entry back to the row, overwriting the .mp4
        // run, and empties both deposits.
        assertEquals(aged, stored(id).getResultPath());
        assertEquals(29, stored(id).getType());
        assertEquals(1, stored(id).getSubType());
        assertEquals(0, NewExhibitionEditOneDeposit.getListSize());
        assertTrue(NewExhibitionEditTwoDeposit.getList().isEmpty());
    }

    @Test
    public void aFailedRunKeepsTheResultAndSaysSo() throws Exception {
        vip();
        long id = row(result, null, 13);
        NewExhibitionActivity activity = open(id);
        // With the image server stopped the run fails.
        images.stop();
        images = null;
        edit(activity, R.id.bottomBtn1);
        process();
        assertEquals(app.getString(R.string.picture_process_failed), ShadowToast.getTextOfLatestToast());
        // The row keeps its result and the edit header stays hidden.
        assertEquals(result.getPath(), stored(id).getResultPath());
        assertEquals(View.GONE, visibility(activity, R.id.editTopLayout));
    }

    @Test
    public void manualRepairDialogOpensThePageOrClosesEachSendingItsEvent() {
        vip();
        NewExhibitionActivity activity = open(row(result, null, 13));
        click(activity, R.id.bottomBtn2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The image opens the web repair page with from = 4, sends the event with result "1", and
        // leaves the dialog open.
        dialog.findViewById(R.id.ivImage).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(ZQAiRepairWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(4, web.getIntExtra("from", 0));
        assertEquals("1", lastEvent("photo_manual_guide").params.getString("result"));
        assertTrue(dialog.isShowing());

        // Closing sends the same event with result "0".
        dialog.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0", lastEvent("photo_manual_guide").params.getString("result"));
    }

    private static AppLog.Event lastEvent(String name) {
        // Keeps the last matching event, so a name sent twice gives the newest one.
        AppLog.Event found = null;
        for (AppLog.Event event : AppLog.events) {
            if (event.name.equals(name)) {
                found = event;
            }
        }
        assertNotNull(found);
        return found;
    }

    @Test
    public void backShowsTheRetainDialogStayKeepsLeaveGoesAsIsFormSays() {
        vip();
        NewExhibitionActivity activity = open(row(result, null, 13));
        // The back key opens the retain dialog instead of closing the screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog retain = ShadowDialog.getLatestDialog();
        assertTrue(retain.isShowing());
        retain.findViewById(R.id.returnStay).performClick();
        assertFalse(retain.isShowing());
        assertFalse(activity.isFinishing());

        click(activity, R.id.return_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.returnLeave).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Opened from the processing screen, leaving goes to MainActivity with CLEAR_TOP.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());

        // Opened without a source page (e.g. from the history), leaving only closes the screen.
        NewExhibitionActivity.getClassIntent(host(), row(result, null, 13), false, false, 0);
        NewExhibitionActivity other = started();
        click(other, R.id.return_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.returnLeave).performClick();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Decodes real images, so that a result that is none gives no bitmap. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void saveStoresTheImageOrVideoInTheGalleryAndOpensTheSavePage() throws Exception {
        vip();
        NewExhibitionActivity activity = open(row(result, null, 13));
        click(activity, R.id.newSave);
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        ShadowContentResolver.InsertStatement image = inserts.get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image.getUri());
        // Saved images are named with .jpg and stored under Pictures in a folder named after the
        // app.
        assertTrue(image.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"));
        assertEquals(Environment.DIRECTORY_PICTURES + "/" + app.getString(R.string.app_name),
                image.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        Intent save = shadowOf(app).getNextStartedActivity();
        assertEquals(NewSaveExhibitionActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(result.getPath(), save.getStringExtra("resultPath"));
        // The save page receives the result path and its type.
        assertEquals(13, save.getIntExtra("type", 0));

        NewExhibitionActivity videoResult = open(row(video(), null, 23));
        // The gallery's copy of the video: the gallery numbers its new items in insert order.
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        // The video is written to the Uri its insert will get, the count so far plus one, e.g.
        // .../2 after one image insert; the copy is compared with the file's bytes.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.withAppendedPath(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(inserts.size() + 1)), copy);
        click(videoResult, R.id.newSave);
        ShadowContentResolver.InsertStatement video = inserts.get(1);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video.getUri());
        assertEquals("视频已保存到相册", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(video().toPath()), copy.toByteArray());
        assertNotNull(shadowOf(app).getNextStartedActivity());

        // A result kept as an encoded bitmap (over 300 characters) is saved as an image too.
        String encoded = java.util.Base64.getEncoder().encodeToString(Files.readAllBytes(
                Path.of(AppRunner.photo("encoded", 16, (x, y) -> x * 0x100F + y * 0x0D0300))));
        click(open(DaoUtilsStore.getInstance().getUserDaoUtils().insert(new User(null, source.getPath(), encoded, null, 13, -1))),
                R.id.newSave);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(2).getUri());
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNonVipSavesAnUnlockedResultButNoPreviewPair() {
        // A result unlocked by resultPathTwo can be saved by a non-member.
        NewExhibitionActivity unlocked = open(row(result, result.getPath(), 13));
        click(unlocked, R.id.newSave);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(app).getNextStartedActivity());

        // The preview overload takes a type and two mipmap ids; it shows no lock, but saving is
        // refused with a toast.
        NewExhibitionActivity.getClassIntent(host(), 13, R.mipmap.guide_before, R.mipmap.guide_after);
        NewExhibitionActivity preview = started();
        assertEquals(View.GONE, visibility(preview, R.id.newLock));
        click(preview, R.id.newSave);
        assertEquals("预览图片不可保存", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Only the first save reached the gallery.
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
    }
}
