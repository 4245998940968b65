/*
 * Tests the home screen hosted by MainActivity against a local BackendServer: the membership
 * label, the looping video, the function entries and their ad gate, the AI retouch page, the
 * invitation and VIP buttons, the prize bag and the daily task. Membership and login state is set
 * through RXSPTool keys before a screen is created. The screen rereads that state when an EventBus
 * "homeFragment" post arrives or when it is paused and resumed. tap() waits past HomeFragment's
 * 500 ms double-tap filter, clicks, and returns the activity the click started, or null when the
 * click only opened a dialog. The daily-task tests follow a run from the task dialog through the
 * picker and processing to an unlocked result.
 */
package com.example.light_year.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.light_year.AppRunner;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.manager.AdManager;
import com.example.light_year.manager.LotteryManager;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.activity.DialogActivity;
import com.example.light_year.view.activity.InvitationActivity;
import com.example.light_year.view.activity.NewExhibitionActivity;
import com.example.light_year.view.activity.SubscriptionActivity;
import com.example.light_year.view.activity.ZQAiRepairWebActivity;
import com.example.light_year.view.activity.ZQPhotoSelectActivity;
import com.example.light_year.view.fragment.IVideoView;
import com.example.light_year.view.home.activity.FunctionIntroductionActivity;
import com.example.light_year.view.home.activity.ZQPictureProcessActivity;
import com.example.light_year.view.login.ZQLoginActivity;
import com.example.light_year.view.service.GetPictureService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.BackendServer;
import server.ImageServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Started in setUp and stopped in tearDown; lotteryCounts, rewards and addReward feed the
     * prize-bag test.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Cleared before as well as after, so screens left registered by an earlier test class do
        // not receive this test's posts, such as "homeFragment".
        AppRunner.resetEventBus();
        AppRunner.enableClicks();
        backend = AppRunner.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
        // This test's screens stay registered; later tests must not hear them.
        AppRunner.resetEventBus();
    }

    private static Activity home() {
        return AppRunner.start(new Intent(AppRunner.app(), MainActivity.class));
    }

    /** Taps a home view the way a user does: HomeFragment drops taps closer than 500 ms. */
    private static Intent tap(Activity activity, int id) {
        // 600 ms of idle time is more than the 500 ms the fragment requires between taps, so this
        // tap is never dropped as a repeat.
        AppRunner.idleFor(600);
        activity.findViewById(id).performClick();
        // A short idle lets work the click posted run before the started activity is read.
        AppRunner.idleFor(10);
        // Consumes the started intent, so each tap reads only what its own click started; null
        // means nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void member(String endTime) {
        // Token, vip "1" and endTime together make a logged-in member.
        RXSPTool.putString(AppRunner.app(), "token", "session-token");
        RXSPTool.putString(AppRunner.app(), "vip", "1");
        RXSPTool.putString(AppRunner.app(), "endTime", endTime);
    }

    @Test
    public void vipLabelShowsTheEndDateOrLifetimeForALoggedInMemberAndRefreshes() {
        member("2030-10-10 08:00:00");
        Activity member = home();
        // A member never gets the daily task entry, and the flag for having shown it stays unset.
        assertEquals(View.GONE, member.findViewById(R.id.showTask).getVisibility());
        assertFalse(RXSPTool.getBoolean(member, "isShowedDailyTask"));
        // Set back to non-member before a second MainActivity is built through a controller, so
        // this one can be paused and resumed.
        RXSPTool.putString(AppRunner.app(), "vip", "0");
        // The screen built here reads vip "0", so it starts with the VIP button shown and the date
        // hidden.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = controller.get();
        TextView date = main.findViewById(R.id.homeDate);
        View vipButton = main.findViewById(R.id.homeVip);
        assertEquals(View.VISIBLE, vipButton.getVisibility());
        assertEquals(View.GONE, date.getVisibility());

        member("2030-10-10 08:00:00");
        // The assertions follow with no idling, so the screen rereads the member state while the
        // post is delivered.
        EventBus.getDefault().post("homeFragment");
        // Only the date part of endTime is shown, after the validity prefix.
        assertEquals("有效期：2030-10-10", date.getText().toString());
        assertEquals(View.VISIBLE, date.getVisibility());
        assertEquals(View.GONE, vipButton.getVisibility());

        // With this end time the label shows the lifetime text instead of a date, and the new
        // value is read on resume.
        RXSPTool.putString(main, "endTime", "2030-10-11 08:00:00");
        controller.pause().resume();
        assertEquals("终身会员", date.getText().toString());

        // An empty token counts as logged out even though vip is still "1", so the VIP button
        // comes back and the date hides.
        RXSPTool.putString(main, "token", "");
        controller.pause().resume();
        assertEquals(View.VISIBLE, vipButton.getVisibility());
        assertEquals(View.GONE, date.getVisibility());
    }

    @Test
    public void homeVideoPlaysMutedAndLoopingFromItsRawResourceAndThePlaceholderHides() throws Exception {
        Activity main = home();
        IVideoView video = main.findViewById(R.id.homeRepairVideo);
        View placeholder = main.findViewById(R.id.simple_video_bg);
        // The video URI's path is a slash plus the raw resource id of home_repair.
        Uri uri = Uri.parse(shadowOf(video).getVideoURIString());
        // Opening and reading one byte shows the URI resolves to the packaged raw resource.
        assertEquals("/" + R.raw.home_repair, uri.getPath());
        // The placeholder covers the video until it is prepared.
        assertTrue(main.getContentResolver().openInputStream(uri).read() >= 0);
        assertEquals(View.VISIBLE, placeholder.getVisibility());

        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // it; 1000 ms is the duration given.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(main, uri);
        player.prepare();
        // Calls the video view's own prepared listener, which starts playback, loops it and mutes
        // both channels.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // Left and right volumes are both 0, so the video plays muted.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player).getRightVolume(), 0f);
        // The placeholder hides after a short delay, so it is checked only after 300 ms of idle
        // time.
        AppRunner.idleFor(300);
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    @Test
    public void functionEntriesOpenTheIntroductionAtOnceOrThroughTheAdGateAndItLeadsToThePicker() throws Exception {
        Activity main = home();
        // Each row holds the view id, the type expected in the intent and the variant expected in
        // it.
        int[][] entries = {{R.id.homeOldRepair, 13, 1}, {R.id.homeOlderYounger, 29, 0},
                {R.id.homeCartoonAvatar, 30, -1}, {R.id.homeMoves, 23, -1}};
        for (int[] entry : entries) {
            Intent intent = tap(main, entry[0]);
            assertEquals(FunctionIntroductionActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(entry[1], intent.getIntExtra("type", 0));
            assertEquals(entry[2], intent.getIntExtra("variant", 0));
            // Entries on the home screen send fromPage 0.
            assertEquals(0, intent.getIntExtra("fromPage", -1));
        }

        // AppRunner.start opens the introduction the tap asked for.
        Activity intro = AppRunner.start(tap(main, R.id.homeOldRepair));
        assertEquals("老照片修复", ((TextView) intro.findViewById(R.id.title_tv)).getText().toString());
        intro.findViewById(R.id.intro_start).performClick();
        Intent picker = shadowOf(intro).getNextStartedActivity();
        assertEquals(ZQPhotoSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(13, picker.getIntExtra("type", 0));
        // The old-photo repair introduction asks the picker for photoAnalysis 1 and not for a
        // daily task.
        assertEquals(1, picker.getIntExtra("photoAnalysis", 0));
        assertFalse(picker.getBooleanExtra("isDailyTask", true));
        intro = AppRunner.start(tap(main, R.id.homeOlderYounger));
        intro.findViewById(R.id.intro_start).performClick();
        picker = shadowOf(intro).getNextStartedActivity();
        assertEquals(29, picker.getIntExtra("type", 0));
        assertEquals(0, picker.getIntExtra("subType", -1));

        boolean[] fetched = {false};
        // Until the ad config has been fetched, every entry opens its introduction at once, as the
        // loop above shows.
        AdManager.getAdConfigAndUserCount(main, () -> fetched[0] = true);
        AppRunner.waitFor(() -> fetched[0]);
        // With the ad config loaded, the photo-moves entry opens a gate dialog instead of an
        // activity, so the tap returns null.
        assertNull(tap(main, R.id.homeMoves));
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        assertEquals("免费体验照片动一动", ((TextView) gate.findViewById(R.id.process_active_title)).getText().toString());
        // Starting from the gate closes it and then opens the photo-moves introduction with type
        // 23.
        gate.findViewById(R.id.process_active_start).performClick();
        AppRunner.idleFor(100);
        assertFalse(gate.isShowing());
        // The introduction is started from main, the activity that hosts the gate dialog.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FunctionIntroductionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(23, intent.getIntExtra("type", 0));
    }

    @Test
    public void aiRetouchOpensTheTitledWebPageOnItsAddress() {
        Intent intent = tap(home(), R.id.homeAIRepair);
        assertEquals(ZQAiRepairWebActivity.class.getName(), intent.getComponent().getClassName());
        Activity web = AppRunner.start(intent);
        assertEquals("人工精修", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        // The web view loads one fixed address, read from its shadow.
        assertEquals("http://web.app.example/lightyear2.5/#/dama", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void invitationNeedsLoginAndTheVipButtonOpensThePaywall() {
        Activity main = home();
        Intent intent = tap(main, R.id.homeInvitation);
        // With no token, the invitation entry shows a login toast and opens the login screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(ZQLoginActivity.class.getName(), intent.getComponent().getClassName());

        // Storing a token is enough for the next tap to open the invitation screen.
        RXSPTool.putString(main, "token", "session-token");
        intent = tap(main, R.id.homeInvitation);
        assertEquals(InvitationActivity.class.getName(), intent.getComponent().getClassName());

        intent = tap(main, R.id.homeVip);
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        // The VIP button tags the paywall with identification "1022", the value
        // SubscriptionActivityTest also expects.
        assertEquals("1022", intent.getStringExtra("identification"));
    }

    @Test
    public void prizeBagShowsWithDrawsOrWonPrizesAndListsThem() throws Exception {
        // The device id is the key under which the backend keeps lottery counts and rewards.
        String deviceId = DeviceIdUtil.getDeviceId(AppRunner.app());
        Activity none = home();
        // There is no visible change to wait for when nothing is won, so a fixed sleep and idle
        // give the backend reply time to arrive before the bag is checked.
        Thread.sleep(500);
        AppRunner.idleFor(100);
        assertEquals(View.GONE, none.findViewById(R.id.ivPrizeBag).getVisibility());

        // Two draws left are enough to show the bag even with no prizes won.
        backend.lotteryCounts.put(deviceId, 2);
        Activity draws = home();
        AppRunner.waitFor(() -> draws.findViewById(R.id.ivPrizeBag).getVisibility() == View.VISIBLE);
        tap(draws, R.id.ivPrizeBag);
        // The popup lists the remaining draws and, with no prizes, the empty-record line.
        List<String> texts = AppRunner.texts(AppRunner.popup().getContentView());
        assertTrue(texts.contains("剩余抽奖次数：2"));
        assertTrue(texts.contains("还没有中奖记录"));

        backend.lotteryCounts.put(deviceId, 0);
        // A won prize shows the bag even with 0 draws; this reward is type 23 with a count of 3.
        backend.addReward(deviceId, 23, "照片动一动", 3);
        Activity won = home();
        AppRunner.waitFor(() -> won.findViewById(R.id.ivPrizeBag).getVisibility() == View.VISIBLE);
        // LotteryManager reports the 3 photo-moves runs it loaded from the backend.
        assertEquals(3, LotteryManager.getInstance().getPhotoMovesCount(won));
        tap(won, R.id.ivPrizeBag);
        texts = AppRunner.texts(AppRunner.popup().getContentView());
        assertTrue(texts.contains("剩余抽奖次数：0"));
        assertTrue(texts.contains("照片动一动 ×3"));

        // Deleting the prize removes it on the backend, which is awaited, and clears
        // LotteryManager's own win list.
        LotteryManager.getInstance().deletePhotoMovesPrize(won);
        AppRunner.waitFor(() -> backend.rewards.get(deviceId).isEmpty());
        // The local list is checked only after the backend list is empty, so both are cleared by
        // then.
        assertTrue(LotteryManager.getInstance().getWinList().isEmpty());
    }

    @Test
    public void dailyTaskStartsOnceForANonMemberWithItsGuideAndTheTaskOffersOneFreeRunADay() {
        Activity main = home();
        // On a non-member's first start the task entry is shown along with a guide dialog.
        assertEquals(View.VISIBLE, main.findViewById(R.id.showTask).getVisibility());
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.daily_task_know).performClick();
        assertFalse(guide.isShowing());
        // The dialog count before the second start shows whether a second guide appears.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // A second home screen still shows the entry but adds no dialog, so the guide appears only
        // once.
        assertEquals(View.VISIBLE, home().findViewById(R.id.showTask).getVisibility());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        Intent intent = tap(main, R.id.showTask);
        assertEquals(DialogActivity.class.getName(), intent.getComponent().getClassName());
        // The task entry opens DialogActivity with type 4.
        assertEquals(4, intent.getIntExtra("type", 0));
        Activity dialog = AppRunner.start(intent);
        assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).contains("每日任务"));
        dialog.findViewById(R.id.dialog_start).performClick();
        Intent picker = shadowOf(dialog).getNextStartedActivity();
        assertEquals(ZQPhotoSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(13, picker.getIntExtra("type", 0));
        assertTrue(picker.getBooleanExtra("isDailyTask", false));
        assertTrue(dialog.isFinishing());
        // Starting the task stores today's date under dailyTaskDate as yyyy-MM-dd, formatted with
        // the China locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), RXSPTool.getString(main, "dailyTaskDate"));

        // A second start on the same day finds that date, shows the already-done toast and starts
        // nothing.
        Activity again = AppRunner.start(intent);
        again.findViewById(R.id.dialog_start).performClick();
        assertEquals("今日任务已完成，明天再来吧", ShadowToast.getTextOfLatestToast());
        // No picker was started on the second try.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void dailyTaskRunGoesThroughThePickerAndProcessingToAnUnlockedResult() throws Exception {
        // Processing downloads its result from this server; the finally block stops it even when
        // an assertion fails.
        ImageServer images = AppRunner.startImageServer();
        try {
            String photo = AppRunner.photo("task", 64, (x, y) -> 0x996644 + x * 2);
            // Opens the task dialog directly, without the home screen, with the same type 4 that
            // the task entry sends.
            Activity task = AppRunner.start(new Intent(AppRunner.app(), DialogActivity.class).putExtra("type", 4));
            task.findViewById(R.id.dialog_start).performClick();
            Activity picker = AppRunner.next(task);
            picker.findViewById(R.id.tvAlbum).performClick();
            // The album request is read without its request code, since receiveResult only needs
            // the intent.
            Intent album = shadowOf(picker).getNextStartedActivity();
            shadowOf(picker).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo))));
            Activity process = AppRunner.next(picker);
            // A daily-task pick from the album goes straight to processing.
            assertTrue(process instanceof ZQPictureProcessActivity);
            // Drops what the picker asked for before: its photo-listing permission request.
            shadowOf(process).getNextStartedActivity();
            // A non-member goes on through the ad button; no ad fills, which also lets the run go on.
            process.findViewById(R.id.llSeeAd).performClick();
            // Gives the ad attempt time to settle before the service it leads to is read.
            AppRunner.idleFor(100);
            // The processing service is not run automatically here, so it is built from the intent
            // the app started and run with onStartCommand.
            Robolectric.buildService(GetPictureService.class, shadowOf(AppRunner.app()).getNextStartedService()).create().startCommand(0, 1);
            // Peeks so the intent stays queued for the read just below.
            AppRunner.waitFor(() -> shadowOf(process).peekNextStartedActivity() != null);

            Intent result = shadowOf(process).getNextStartedActivity();
            assertEquals(NewExhibitionActivity.class.getName(), result.getComponent().getClassName());
            // The result screen is told the run came from the daily task.
            assertTrue(result.getBooleanExtra("isTask", false));
            Activity unlocked = AppRunner.start(result);
            AppRunner.idleFor(100);
            // newLock hidden means the task result is shown unlocked.
            assertEquals(View.GONE, unlocked.findViewById(R.id.newLock).getVisibility());
        } finally {
            images.stop();
        }
    }
}
