/*
 * Pages through GuideActivity's ViewPager and checks that each of pages 1 to 3 carries its raw
 * video, that the video starts only once its page is shown, that the start button stays hidden
 * until the last page, and that tapping it sets "isGuide", starts MainActivity and finishes the
 * guide. Page 0 has no video, which is why the arrays hold three entries and the loop starts at 1.
 */
package com.example.light_year.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.example.light_year.AppRunner;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.fragment.IVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void pagesPlayTheirVideoWhenShownAndTheLastOpensTheMainScreen() {
        Activity activity = AppRunner.start(new Intent(AppRunner.app(), GuideActivity.class));
        ViewPager pager = activity.findViewById(R.id.guide_viewpager);
        View startButton = activity.findViewById(R.id.guide_start);
        assertEquals(4, pager.getAdapter().getCount());
        int[] videos = {R.id.fragment_guide_two_videoView, R.id.fragment_guide_three_videoView, R.id.fragment_guide_four_videoView};
        int[] raws = {R.raw.two, R.raw.three, R.raw.four};
        for (int page = 1; page < 4; page++) {
            // The cast to IVideoView, a VideoView as shadowOf requires, gives the ShadowVideoView
            // that records the URI and playback state.
            ShadowVideoView video = shadowOf((IVideoView) activity.findViewById(videos[page - 1]));
            // An android.resource URI ends with the resource id, so comparing the ending ties each
            // page to its raw file.
            assertTrue(video.getVideoURIString().endsWith("/" + raws[page - 1]));
            assertFalse(video.getCurrentVideoState() == ShadowVideoView.START);
            assertEquals(View.GONE, startButton.getVisibility());

            pager.setCurrentItem(page, false);
            // Idling 100 ms lets the page-change callback that starts the video run.
            AppRunner.idleFor(100);

            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        }
        assertEquals(View.VISIBLE, startButton.getVisibility());
        // The flag is still false on the last page; only the tap sets it, which the next asserts
        // check.
        assertFalse(RXSPTool.getBoolean(activity, "isGuide"));

        startButton.performClick();

        assertTrue(RXSPTool.getBoolean(activity, "isGuide"));
        assertTrue(AppRunner.next(activity) instanceof MainActivity);
        assertTrue(activity.isFinishing());
    }
}
