/*
 * Runs the app from its launcher as a first-time user and prints the visible texts of each screen
 * until MainActivity appears. Each pass of the loop prints the current screen, then either
 * finishes on MainActivity once the backend has recorded a device activation, or idles, agrees to
 * the privacy popup if one is showing, pages through the guide and taps its start button, or
 * otherwise waits 5 s, and then moves on to the activity started next. Both servers are stopped in
 * the finally block on every path.
 */
package com.example.light_year;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.light_year.view.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.BackendServer;

/**
 * The start: runs the app under Robolectric from its launcher as a first-time user, with the
 * stand-in backend, and prints each screen it reaches until the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = AppRunner.startBackend();
        server.ImageServer imageServer = AppRunner.startImageServer();
        try {
            Activity activity = AppRunner.launch();
            // The loop ends when AppRunner.next finds no newly started activity, which prints the
            // message that the app stopped early.
            while (activity != null) {
                print(activity.getClass().getSimpleName(), AppRunner.texts(activity.getWindow().getDecorView()));
                if (activity instanceof MainActivity) {
                    // Blocks until the backend holds at least one device entry, so the activation
                    // request sent from MainActivity has been received before the counts are
                    // printed.
                    AppRunner.waitFor(() -> !backend.devices.isEmpty());
                    System.out.println("backend: activated " + backend.devices.keySet() + ", user log " + backend.userLog.size() + " events");
                    return;
                }
                // A short idle lets a popup posted by the screen appear before it is looked for.
                AppRunner.idleFor(100);
                PopupWindow popup = AppRunner.popup();
                if (popup != null && popup.isShowing()) {
                    print("privacy popup", AppRunner.texts(popup.getContentView()));
                    System.out.println("-> agree");
                    // Only the button with this id is tapped; the popup's other choices are never
                    // taken.
                    popup.getContentView().findViewById(R.id.start_page_popupwindow_bottom1).performClick();
                }
                if (activity instanceof GuideActivity) {
                    ViewPager pager = activity.findViewById(R.id.guide_viewpager);
                    // Starts at page 1 because page 0 was already printed as the screen's first
                    // view; smoothScroll false jumps straight to the page.
                    for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                        pager.setCurrentItem(page, false);
                        AppRunner.idleFor(100);
                        print("guide page " + (page + 1), AppRunner.texts(activity.getWindow().getDecorView()));
                    }
                    System.out.println("-> " + ((TextView) activity.findViewById(R.id.guide_start)).getText());
                    activity.findViewById(R.id.guide_start).performClick();
                } else {
                    System.out.println("-> wait 5 s");
                    // Longer than the 4100 ms MainActivityTest needs for the splash to move on.
                    AppRunner.idleFor(5000);
                }
                activity = AppRunner.next(activity);
            }
            System.out.println("the app stopped before the main screen");
        } finally {
            imageServer.stop();
            backend.stop();
        }
    }

    private static void print(String screen, List<String> texts) {
        System.out.println("[" + screen + "] " + String.join(" | ", texts));
    }
}
