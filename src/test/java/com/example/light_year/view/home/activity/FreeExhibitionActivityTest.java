/*
 * Drives the sample path end to end. The processing screen is opened with two bundled mipmap
 * resources instead of a file, and after its timed delay it forwards itself to
 * FreeExhibitionActivity. The test then checks that screen's title, its before/after split, saving
 * and sharing. Each step consumes the intent the previous screen started, so the order of the
 * calls matters.
 */
package com.example.light_year.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.example.light_year.AppRunner;
import com.example.light_year.R;
import com.example.light_year.view.home.activity.free.FreeExhibitionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The sample path: a bundled before/after pair instead of a photo of the user's. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeExhibitionActivityTest {

    @Test
    public void theSampleShowsThePairAndCanBeSavedAndShared() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // getClassIntent starts the processing screen from the bare host activity; AppRunner.next
        // then builds whatever the host started.
        ZQPictureProcessActivity.getClassIntent(host, R.mipmap.guide_before, R.mipmap.guide_after, 13, -1);
        Activity process = AppRunner.next(host);
        ImageView original = process.findViewById(R.id.activity_picture_process_img);
        AppRunner.waitFor(() -> original.getDrawable() != null);
        assertTrue("no photo of the user's is sent", AppRunner.serve() == null);

        // Four seconds of looper time covers the sample's timed hand-off, and the screen finishes
        // itself once it has started the next one.
        AppRunner.idleFor(4000);
        Intent next = shadowOf(process).getNextStartedActivity();
        assertEquals(FreeExhibitionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(process.isFinishing());
        // A finishing activity here is never destroyed, so it stays registered on the default bus
        // unless it is removed by hand, and it would keep receiving events posted later.
        EventBus.getDefault().unregister(process);

        Activity sample = AppRunner.start(next);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("老照片修复", AppRunner.texts(sample.findViewById(R.id.title_layout)).get(0));
        ImageView before = sample.findViewById(R.id.contrast_path);
        ImageView after = sample.findViewById(R.id.contrast_resultPath);
        AppRunner.waitFor(() -> before.getDrawable() != null && after.getDrawable() != null);

        // Dragging the handle moves the split.
        long now = SystemClock.uptimeMillis();
        // A move at x = 100 becomes the width of the before layer, so the split follows the finger
        // and the layout width read below is 100.
        sample.findViewById(R.id.contrast_bottomDrag).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertEquals(100, sample.findViewById(R.id.contrast_pathLayout).getLayoutParams().width);

        sample.findViewById(R.id.freeSave).performClick();
        assertEquals(sample.getString(R.string.save_image_yes), ShadowToast.getTextOfLatestToast());

        sample.findViewById(R.id.freeShare).performClick();
        // Sharing goes through a chooser that wraps an ACTION_SEND intent, and its stream is a
        // content URI under the app's FileProvider authority.
        Intent chooser = shadowOf(sample).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.light_year.fileprovider", stream.getAuthority());
    }
}
