/*
 * Checks ZQPhotoAnalysisActivity, which rates a photo before repair. It fetches thresholds from a
 * local backend, asks the image server's rating endpoint, and then either opens the processing
 * screen directly or shows a dialog listing the lines the photo misses. Both servers are started
 * fresh for each test and stopped afterwards. Photos are generated deterministically, so the sharp
 * one and the soft one rate the same on every run. The dialog leads either to processing with the
 * same extras or to the manual repair web page.
 */
package com.example.light_year.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.light_year.AppRunner;
import com.example.light_year.R;
import com.example.light_year.view.activity.ZQAiRepairWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Random;

import server.BackendServer;
import server.ImageServer;

/** Rating an old photo against the backend's thresholds before it is repaired. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZQPhotoAnalysisActivityTest {

    private BackendServer backend;
    private ImageServer images;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.startBackend();
        images = AppRunner.startImageServer();
        AppRunner.resetLoadingDialog();
    }

    @After
    public void tearDown() {
        // Both null checks matter: one test stops the backend and sets the field to null, and
        // another stops the image server itself.
        if (images != null) {
            images.stop();
        }
        if (backend != null) {
            backend.stop();
        }
    }

    private static Activity analyse(String path) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen is always opened as type 13 with subtype 1, and the processing screen is
        // expected to receive the same two values.
        ZQPhotoAnalysisActivity.getClassIntent(host, path, 13, 1, 0);
        return AppRunner.next(host);
    }

    /** Waits until the analysis opens the processing screen, and returns its intent. */
    private static Intent processing(Activity analysis) throws InterruptedException {
        // The analysis answers asynchronously, so this polls with peek, which leaves the intent in
        // place for the get below.
        AppRunner.waitFor(() -> shadowOf(analysis).peekNextStartedActivity() != null);
        Intent next = shadowOf(analysis).getNextStartedActivity();
        assertEquals(ZQPictureProcessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(analysis.isFinishing());
        return next;
    }

    /** A sharp photo: every pixel a random colour. */
    private static String sharp() throws Exception {
        // A fixed seed keeps the sharp photo, and so its rating, identical between runs.
        Random random = new Random(7);
        return AppRunner.photo("sharp", 120, (x, y) -> random.nextInt(0xFFFFFF));
    }

    /** A soft photo: a smooth dark-to-light gradient, well lit but without detail. */
    private static String soft() throws Exception {
        // Each channel equals 2x, so across the 120-pixel width the grey rises from 0 to 238 in
        // even steps with no edges.
        return AppRunner.photo("soft", 120, (x, y) -> (x * 2) * 0x010101);
    }

    /** Taps a view; its click listener takes no other tap until the looper has run. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity dialogShown(String path) throws InterruptedException {
        Activity analysis = analyse(path);
        View dialog = analysis.findViewById(R.id.rlDialogView);
        // Waiting for the dialog lets a test act on it; photos that pass every line go straight to
        // processing instead.
        AppRunner.waitFor(() -> dialog.getVisibility() == View.VISIBLE);
        return analysis;
    }

    @Test
    public void aPhotoUnderAThresholdShowsTheLinesItMisses() throws Exception {
        String path = soft();
        Activity analysis = dialogShown(path);

        TextView sharpness = analysis.findViewById(R.id.analysis_sharpness_text);
        assertEquals(View.VISIBLE, sharpness.getVisibility());
        // For the soft photo only the sharpness line is shown, and the recognition line stays
        // hidden.
        assertEquals("照片清晰度低于60分", sharpness.getText().toString());
        assertEquals(View.GONE, analysis.findViewById(R.id.analysis_recognition_text).getVisibility());
        // The first request the image server recorded is the rating.
        assertEquals("/rating", images.requests.get(0).get("path"));

        tap(analysis, R.id.intelligent_repair_btn);
        Intent next = processing(analysis);
        assertEquals(path, next.getStringExtra("path"));
        assertEquals(13, next.getIntExtra("type", -1));
        assertEquals(1, next.getIntExtra("subType", -1));
    }

    @Test
    public void aGoodPhotoGoesStraightToProcessing() throws Exception {
        processing(analyse(sharp()));
        // The image server records that the rating request was signed.
        assertEquals(Boolean.TRUE, images.requests.get(0).get("signed"));
    }

    @Test
    public void aFailedRatingOrAMissingThresholdGoesStraightToProcessing() throws Exception {
        // No face: a blank photo.
        processing(analyse(AppRunner.photo("blank", 80, (x, y) -> 0x808080)));
        // The rating service can't be reached.
        images.stop();
        processing(analyse(soft()));
        // The backend holds no thresholds for this app: no rating is asked for.
        images = AppRunner.startImageServer();
        // With the thresholds cleared, nothing is rated, so the new image server records no
        // requests.
        backend.thresholds.clear();
        processing(analyse(soft()));
        assertTrue(images.requests.isEmpty());
        // The backend can't be reached: no thresholds either.
        backend.stop();
        // Setting the field to null keeps tearDown from stopping the backend a second time.
        backend = null;
        processing(analyse(soft()));
    }

    @Test
    public void manualRepairOpensTheWebPage() throws Exception {
        Activity analysis = dialogShown(soft());
        tap(analysis, R.id.manual_repair_btn);

        // Manual repair opens the web screen with its title and with from set to 0, and the
        // analysis finishes.
        Intent web = shadowOf(analysis).getNextStartedActivity();
        assertEquals(ZQAiRepairWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(analysis.isFinishing());
        assertEquals("http://manual-repair.example/lightyear2.5/#/dama", web.getStringExtra("webUrl"));
        assertEquals("联系人工修复", web.getStringExtra("title"));
        assertEquals(0, web.getIntExtra("from", -1));
    }
}
