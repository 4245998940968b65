/*
 * Drives MainActivity under Robolectric through the AppRunner helpers: reaching it from the
 * splash, switching its bottom tabs, opening on the history tab through the "isHistory" extra both
 * at creation and through a new intent, listing results stored in the greenDAO user table, and the
 * delayed interstitial request on the home tab. Each test gets its own BackendServer, started in
 * setUp and stopped in tearDown. The default EventBus is reset on both sides so subscribers from
 * one test never receive another test's events. AppRunner does the launching, advances the main
 * looper's clock and collects the visible texts the asserts read.
 */
package com.example.light_year;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.light_year.eventbus.AppEvent;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoUtilsStore;
import com.example.light_year.manager.AdManager;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.activity.NewExhibitionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A new server for every test, held only so tearDown can stop it.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Reset first as well, so subscribers left by any earlier test class don't receive the
        // events posted here.
        AppRunner.resetEventBus();
        backend = AppRunner.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
        // This test's screens stay registered; later tests must not hear them.
        AppRunner.resetEventBus();
    }

    /**
     * isShown is true only when the view and every ancestor are visible and attached, so a page
     * inside a hidden tab container reads false even if its own visibility is VISIBLE; an id
     * missing from the layout throws a NullPointerException.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    @Test
    public void opensAfterTheSplashTabsSwitchPagesAndIsHistoryShowsHistory() {
        // With both flags preset the splash is expected to go straight to MainActivity; StartApp
        // walks the path without them, through the privacy popup and the guide.
        RXSPTool.putBoolean(AppRunner.app(), "isStart", true);
        RXSPTool.putBoolean(AppRunner.app(), "isGuide", true);
        Activity splash = AppRunner.launch();
        // Moves the main looper's clock 4100 ms forward so the splash's delayed step runs before
        // AppRunner.next collects the activity it started.
        AppRunner.idleFor(4100);
        Activity main = AppRunner.next(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue(shown(main, R.id.homeRepairVideo));
        assertFalse(shown(main, R.id.fragmentHistoryMaxLayout));
        assertFalse(shown(main, R.id.rootView));

        // Each tab is checked from both sides, its own page shown and the previous one hidden, so
        // a page that stays visible underneath another fails the test.
        main.findViewById(R.id.main_tab_history).performClick();
        assertTrue(shown(main, R.id.fragmentHistoryMaxLayout));
        assertFalse(shown(main, R.id.homeRepairVideo));
        main.findViewById(R.id.main_tab_mine).performClick();
        assertTrue(shown(main, R.id.rootView));
        assertFalse(shown(main, R.id.fragmentHistoryMaxLayout));
        main.findViewById(R.id.main_tab_home).performClick();
        assertTrue(shown(main, R.id.homeRepairVideo));

        Activity history = AppRunner.start(new Intent(AppRunner.app(), MainActivity.class).putExtra("isHistory", true));
        assertTrue(shown(history, R.id.fragmentHistoryMaxLayout));
        assertFalse(shown(history, R.id.homeRepairVideo));

        // An instance that is already set up receives the extra through newIntent, so the switch
        // to history must also happen in onNewIntent, not only at creation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(shown(controller.get(), R.id.homeRepairVideo));
        controller.newIntent(new Intent(AppRunner.app(), MainActivity.class).putExtra("isHistory", true));
        assertTrue(shown(controller.get(), R.id.fragmentHistoryMaxLayout));
    }

    @Test
    public void historyListsProcessedPhotosNewestFirstOpensOneAndEmptiesWhenTablesAreCleared() {
        Activity empty = AppRunner.start(new Intent(AppRunner.app(), MainActivity.class).putExtra("isHistory", true));
        // The empty-state view must show when the table has no rows.
        assertTrue(shown(empty, R.id.history_no_list));
        assertTrue(AppRunner.texts(empty.findViewById(R.id.fragmentHistoryMaxLayout)).contains("还没有处理过的照片，快去试试吧"));

        // insert returns the new row id, so the row inserted first has the smaller id; types 13
        // and 23 decide which label each row shows.
        long older = DaoUtilsStore.getInstance().getUserDaoUtils().insert(new User(null, "/a.jpg", "/a_out.jpg", null, 13, -1));
        long newer = DaoUtilsStore.getInstance().getUserDaoUtils().insert(new User(null, "/b.jpg", "/b_out.mp4", null, 23, -1));
        Activity main = AppRunner.start(new Intent(AppRunner.app(), MainActivity.class).putExtra("isHistory", true));
        RecyclerView list = main.findViewById(R.id.activity_history_recycler);
        assertFalse(shown(main, R.id.history_no_list));
        // The list is ordered newest first: the type 23 row comes first with its label and the
        // type 13 row second, in the order AppRunner.texts walks the tree.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = AppRunner.texts(list);
        assertEquals("照片动一动", texts.get(0));
        assertEquals("老照片修复", texts.get(1));

        // Position 1 is the older row, so the started NewExhibitionActivity must carry the older
        // id as "_id".
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewExhibitionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(older, opened.getLongExtra("_id", -1));
        assertTrue(newer > older);

        // The counts are read right after post with no looper idling, so the history must reload
        // during the post call on this thread when it receives AppEvent code 102.
        DaoUtilsStore.getInstance().getUserDaoUtils().deleteAll();
        EventBus.getDefault().post(new AppEvent(102));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(shown(main, R.id.history_no_list));
    }

    @Test
    public void idleHomeRequestsAnInterstitialAfterThreeSecondsUnlessTapped() throws Exception {
        // A one-element array lets the lambda set a flag that waitFor polls.
        boolean[] fetched = {false};
        // The interstitial depends on the ad config fetched from the backend; AdManagerTest shows
        // that slots are off before any fetch.
        AdManager.getAdConfigAndUserCount(AppRunner.app(), () -> fetched[0] = true);
        AppRunner.waitFor(() -> fetched[0]);

        MainActivity idle = (MainActivity) AppRunner.start(new Intent(AppRunner.app(), MainActivity.class));
        // 2900 ms is short of the three-second delay; another 200 ms (3100 in all) crosses it, and
        // only then is the manager created.
        AppRunner.idleFor(2900);
        assertNull(idle.mAdInterstitialFullManager);
        AppRunner.idleFor(200);
        assertNotNull(idle.mAdInterstitialFullManager);
        assertNotNull(idle.mAdInterstitialFullManager.getGMInterstitialFullAd());
        // The ad object exists but isn't loaded, so isReady stays false here.
        assertFalse(idle.mAdInterstitialFullManager.getGMInterstitialFullAd().isReady());

        MainActivity tapped = (MainActivity) AppRunner.start(new Intent(AppRunner.app(), MainActivity.class));
        AppRunner.idleFor(1000);
        // A tap at 1 s keeps the request from being made even 3 s after the tap, at 4 s in all.
        tapped.findViewById(R.id.titleBar).performClick();
        AppRunner.idleFor(3000);
        assertNull(tapped.mAdInterstitialFullManager);

        // With "vip" set to "1" no interstitial is requested, even after 3100 ms.
        RXSPTool.putString(AppRunner.app(), "vip", "1");
        MainActivity member = (MainActivity) AppRunner.start(new Intent(AppRunner.app(), MainActivity.class));
        AppRunner.idleFor(3100);
        assertNull(member.mAdInterstitialFullManager);
    }
}
