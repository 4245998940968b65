/*
 * Runs ZQPictureProcessActivity and GetPictureService against a local backend and image server. A
 * test opens the processing screen through process, which records it for cleanup. It then waits
 * for the screen to start its next screen or to finish with a toast, and reads the stored User row
 * by the id the next screen receives. Membership, set through the "vip" preference, decides
 * whether the result goes on at once or waits behind the ad and countdown controls. The service is
 * also started directly, with events gathered from the default bus, to check how it fills or
 * updates a row and what status it posts.
 */
package com.example.light_year.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.light_year.AppRunner;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.eventbus.ProcessImageEvent;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoUtilsStore;
import com.example.light_year.manager.LotteryManager;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.activity.NewExhibitionActivity;
import com.example.light_year.view.activity.SubscriptionActivity;
import com.example.light_year.view.service.GetPictureService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import server.BackendServer;
import server.ImageServer;

/** Processing a photo: the progress, the service, the stored result and where the user lands. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZQPictureProcessActivityTest {

    /** Collects the processing events the pipeline posts. */
    public static class Events {
        /**
         * Under EventBus's default mode, delivery runs on the posting thread, which need not be
         * the test's, so add is synchronized.
         */
        final List<ProcessImageEvent> got = new ArrayList<>();

        @Subscribe
        public synchronized void on(ProcessImageEvent event) {
            got.add(event);
        }
    }

    private final Application app = AppRunner.app();
    /**
     * Every screen opened is kept, so tearDown can take each one off the bus.
     */
    private final List<Activity> screens = new ArrayList<>();
    private BackendServer backend;
    private ImageServer images;
    private String photo;

    @Before
    public void setUp() throws Exception {
        // A bus left by an earlier test may hold main-thread deliveries its looper never ran.
        AppRunner.resetEventBus();
        backend = AppRunner.startBackend();
        images = AppRunner.startImageServer();
        Random random = new Random(3);
        // Seeded random pixels give a 96-pixel photo with detail for processing to change, the
        // same on every run.
        photo = AppRunner.photo("photo", 96, (x, y) -> random.nextInt(0xFFFFFF));
    }

    @After
    public void tearDown() {
        // A non-member's result waits while the countdown runs; as a member it goes on at once.
        RXSPTool.putString(app, "vip", "1");
        for (Activity screen : screens) {
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
        // The servers are stopped only after the screens are off the bus.
        if (images != null) {
            images.stop();
        }
        if (backend != null) {
            backend.stop();
        }
    }

    private Activity process(String path, int type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZQPictureProcessActivity.getClassIntent(host, path, type, -1, 0);
        Activity screen = AppRunner.next(host);
        screens.add(screen);
        AppRunner.serve();
        return screen;
    }

    private static Intent landed(Activity screen) throws InterruptedException {
        // Peek polls without consuming; get then takes the intent, so a second call waits for a
        // new one.
        AppRunner.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void toast(Activity screen, int text) throws InterruptedException {
        // A failure ends with the screen finishing, so the toast is read only after that.
        AppRunner.waitFor(screen::isFinishing);
        assertEquals(screen.getString(text), ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aMemberSeesTheStepsAndLandsOnTheNewResult() throws Exception {
        RXSPTool.putString(app, "vip", "1");
        Activity screen = process(photo, 13);
        // After one second the first step text shows; ten seconds later the second step text is up
        // and progress has reached at least 10.
        AppRunner.idleFor(1000);
        assertEquals(app.getString(R.string.process_step1), text(screen, R.id.picture_process_text));
        AppRunner.idleFor(10000);
        assertEquals(app.getString(R.string.process_type0_step2), text(screen, R.id.picture_process_text));
        assertTrue(((ProgressBar) screen.findViewById(R.id.process_progressBar)).getProgress() >= 10);

        Intent result = landed(screen);
        assertEquals(NewExhibitionActivity.class.getName(), result.getComponent().getClassName());
        // The next screen receives only the row id. The row holds the original path, type 13 and a
        // result file of the same width, whose pixel at (10, 10) differs from the original.
        User user = DaoUtilsStore.getInstance().getUserDaoUtils().queryById(result.getLongExtra("_id", -1));
        assertEquals(photo, user.getPath());
        assertEquals(13, user.getType());
        BufferedImage before = ImageIO.read(new File(photo));
        BufferedImage after = ImageIO.read(new File(user.getResultPath()));
        assertEquals(before.getWidth(), after.getWidth());
        assertNotEquals(before.getRGB(10, 10), after.getRGB(10, 10));

        // The processing request went to /process/13, signed and form-encoded.
        Map<String, Object> request = images.requests.get(0);
        assertEquals("/process/13", request.get("path"));
        assertEquals(Boolean.TRUE, request.get("signed"));
        assertTrue(request.get("contentType").toString().startsWith("application/x-www-form-urlencoded"));
        // The backend's log may fill after the next screen starts, so it is polled; it repeats the
        // type and the request's processId.
        AppRunner.waitFor(() -> !backend.imageHandleLog.isEmpty());
        assertEquals("13", backend.imageHandleLog.get(0).get("type"));
        assertEquals(request.get("processId"), backend.imageHandleLog.get(0).get("processId"));
    }

    @Test
    public void aNonMemberWatchesTheAdAndGetsThePaywall() throws Exception {
        // Without the member flag, the ad buttons show and the accelerate control is hidden;
        // watching the ad ends on the paywall with identification "5013".
        Activity screen = process(photo, 7);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llNoVipButtons).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvAccelerate).getVisibility());
        screen.findViewById(R.id.llSeeAd).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent paywall = landed(screen);
        assertEquals(SubscriptionActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("5013", paywall.getStringExtra("identification"));
    }

    @Test
    public void aNonMembersResultWaitingOnTheCountdownStopsWaitingWhenTheUserLeaves() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZQPictureProcessActivity.getClassIntent(host, photo, 13, -1, 0);
        // A controller is kept instead of using AppRunner.next, so the screen can be paused,
        // stopped and destroyed below.
        ActivityController<ZQPictureProcessActivity> left = Robolectric.buildActivity(ZQPictureProcessActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        screens.add(left.get());
        // The threads counted for the class before serving are the baseline; the ones that appear
        // afterwards are the result waiting on the countdown.
        Set<Thread> before = AppRunner.threadsIn(ZQPictureProcessActivity.class);
        AppRunner.serve();
        AppRunner.waitFor(() -> !before.containsAll(AppRunner.threadsIn(ZQPictureProcessActivity.class)));
        Set<Thread> waiting = AppRunner.threadsIn(ZQPictureProcessActivity.class);
        waiting.removeAll(before);
        // Pressing back and then destroying the screen must end those waiting threads, and the
        // wait fails if any of them stays alive.
        left.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        left.pause().stop().destroy();
        AppRunner.waitFor(() -> waiting.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void noFaceAndFailuresEndInTheirToasts() throws Exception {
        RXSPTool.putString(app, "vip", "1");
        // A flat grey photo under type 2 ends in the no-face toast, and with the image server
        // stopped, type 13 ends in the failure toast; both screens finish.
        toast(process(AppRunner.photo("blank", 64, (x, y) -> 0x7A7A7A), 2), R.string.no_face_detected);
        images.stop();
        toast(process(photo, 13), R.string.picture_process_failed);
    }

    @Test
    public void processingInTheBackgroundOpensTheHistory() throws Exception {
        Activity screen = process(photo, 13);
        // After fifty seconds a non-member sees the history panel instead of the step text; its
        // button opens MainActivity with isHistory set and finishes the screen.
        AppRunner.idleFor(50000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.process_history_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.picture_process_text_layout).getVisibility());

        screen.findViewById(R.id.activity_picture_process_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isHistory", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void photoMovesAndThe3dCartoonUseUpALotteryPrize() throws Exception {
        RXSPTool.putString(app, "vip", "1");
        // Prize counts of 2 and 1 are set, and each run of type 23 or 25 uses one, leaving 1 and
        // 0.
        LotteryManager.getInstance().setPhotoMovesCount(app, 2);
        LotteryManager.getInstance().setD3CartoonCount(app, 1);

        Intent moves = landed(process(photo, 23));
        User video = DaoUtilsStore.getInstance().getUserDaoUtils().queryById(moves.getLongExtra("_id", -1));
        // The photo-moves result is a video file of the same size as the stub placeholder.
        assertTrue(video.getResultPath().endsWith(".mp4"));
        assertEquals(Files.size(Path.of("stubs", "server", "placeholder.mp4")), new File(video.getResultPath()).length());
        assertEquals(1, LotteryManager.getInstance().getPhotoMovesCount(app));

        landed(process(photo, 25));
        assertEquals(0, LotteryManager.getInstance().getD3CartoonCount(app));
    }

    /** Starts the processing service the way the result screen does, with the row to update. */
    private static ProcessImageEvent serve(Intent intent) throws InterruptedException {
        Events events = new Events();
        // Registering before the service starts means the first event cannot be missed, and the
        // finally removes the collector even when the wait fails.
        EventBus.getDefault().register(events);
        try {
            AppRunner.app().startService(intent);
            AppRunner.serve();
            AppRunner.waitFor(() -> !events.got.isEmpty());
            return events.got.get(0);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void theServiceUpdatesTheRowItIsGivenAndUnlocksTaskRuns() throws Exception {
        // The row is inserted with the photo as both paths, type 13 and subtype -1, and its id is
        // what the service is told to update.
        long id = DaoUtilsStore.getInstance().getUserDaoUtils().insert(new User(null, photo, photo, null, 13, -1));

        // Older/younger sends JSON and its result comes back by address.
        ProcessImageEvent older = serve(new Intent(app, GetPictureService.class)
                .putExtra("path", photo).putExtra("type", 29).putExtra("subType", 3).putExtra("id", id));
        // Type 29 posts code 1002 and status 2001 for the given id. The row takes the new type,
        // the new subtype and a result path of its own, with no second path, and the request went
        // as JSON.
        assertEquals(1002, older.getCode());
        assertEquals(2001, older.getStatus());
        assertEquals(id, older.getId());
        User user = DaoUtilsStore.getInstance().getUserDaoUtils().queryById(id);
        assertEquals(29, user.getType());
        assertEquals(3, user.getSubType());
        assertNotEquals(photo, user.getResultPath());
        assertNull(user.getResultPathTwo());
        assertTrue(images.requests.get(0).get("contentType").toString().startsWith("application/json"));

        // Colouring answers OK2 through an output address; a daily-task run's result is unlocked.
        ProcessImageEvent task = serve(new Intent(app, GetPictureService.class)
                .putExtra("path", photo).putExtra("type", 17).putExtra("isDailyTask", true));
        // Without an id, the event names the row the service used; for a daily-task run both
        // result paths are the same.
        assertEquals(2001, task.getStatus());
        User unlocked = DaoUtilsStore.getInstance().getUserDaoUtils().queryById(task.getId());
        assertEquals(unlocked.getResultPath(), unlocked.getResultPathTwo());

        // A failure is posted too, for the row it was given.
        images.stop();
        ProcessImageEvent failed = serve(new Intent(app, GetPictureService.class)
                .putExtra("path", photo).putExtra("type", 20).putExtra("id", id));
        // After the image server stops, type 20 posts status 2002 for the given id, where the runs
        // above posted 2001.
        assertEquals(2002, failed.getStatus());
        assertEquals(id, failed.getId());
    }
}
