/*
 * Exercises FunctionSelectActivity, where the user picks the options of a processing type before
 * it starts. Each test opens the screen through open, which writes a generated photo and launches
 * the screen from a bare host. The test then taps option layouts and reads the selection from the
 * mipmap id and background of the indicator views. Starting checks membership and the daily count,
 * and leads to the paywall, the processing screen or a toast. The screen registers on the default
 * bus, so the previous one is removed before each open and after each test.
 */
package com.example.light_year.view.home.activity;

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
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.example.light_year.AppRunner;
import com.example.light_year.R;
import com.example.light_year.manager.AdManager;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.activity.SubscriptionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing the variant of a processing type before it starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunctionSelectActivityTest {

    /**
     * Preference values written through this application, such as the member flag, are the ones
     * the screen reads.
     */
    private final Application app = AppRunner.app();
    private FunctionSelectActivity screen;

    @After
    public void tearDown() {
        // The guard lets tearDown run twice, from open and from @After, and also run when no
        // screen was opened.
        if (screen != null && EventBus.getDefault().isRegistered(screen)) {
            EventBus.getDefault().unregister(screen);
        }
    }

    private FunctionSelectActivity open(int type) throws Exception {
        tearDown();
        String path = AppRunner.photo("old", 64, (x, y) -> 0x996633 + x * 3);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionSelectActivity.getClassIntent(host, path, type, 0, 0);
        screen = (FunctionSelectActivity) AppRunner.next(host);
        return screen;
    }

    /** Taps a view; the click listeners drop a second tap until the looper has run. */
    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int image(int id) {
        // Robolectric's shadow records the resource a drawable came from, so the selected state is
        // compared by mipmap id rather than by pixels.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private boolean chosen(int id) {
        // An indicator counts as chosen when any background drawable is set; a null background
        // means the option is off.
        return screen.findViewById(id).getBackground() != null;
    }

    @Test
    public void optionsSelectAndDeselectAndTheLastRepairOptionStays() throws Exception {
        open(13);
        assertEquals("老照片修复", ((android.widget.TextView) screen.findViewById(R.id.title_tv)).getText().toString());
        // Type 13 opens with the first repair option already selected.
        assertTrue(screen.isRepair1);

        tap(R.id.repairLayout2);
        assertTrue(screen.isRepair2);
        assertEquals(R.mipmap.repair_function_select_yes, image(R.id.selectImg2));
        assertEquals(R.mipmap.reapir_function_yes2, image(R.id.selectInsideImg2));
        // With two options on, deselecting the first is allowed, and its inner image switches back
        // to the "no" mipmap.
        tap(R.id.repairLayout1);
        assertFalse(screen.isRepair1);
        assertEquals(R.mipmap.repair_function_no1, image(R.id.selectInsideImg1));
        assertFalse(chosen(R.id.selectYesBg1));

        // Option 2 is now the only one on, so tapping it again is refused with a toast and it
        // stays selected.
        tap(R.id.repairLayout2);
        assertEquals("必须选择一项", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isRepair2);

        open(29);
        // For type 29 the choice is single: selecting the third option clears the first.
        tap(R.id.olderYoungerLayout3);
        assertTrue(chosen(R.id.olderYoungerYesBg3));
        assertFalse(chosen(R.id.olderYoungerYesBg1));
    }

    @Test
    public void startWithoutMembershipOpensThePaywall() throws Exception {
        // The member flag is not set, so start opens SubscriptionActivity; the extras carry the
        // type chosen for the variant, and cartoon option 3 under type 30 is sent as 25.
        open(30);
        tap(R.id.cartoonLayout3);
        tap(R.id.startMake);

        Intent paywall = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), paywall.getComponent().getClassName());
        assertNotNull(paywall.getStringExtra("path"));
        assertEquals(25, paywall.getIntExtra("type", -1));
        assertEquals(0, paywall.getIntExtra("subType", -1));
        assertEquals(0, paywall.getIntExtra("fromPage", -1));
        assertEquals(1, paywall.getIntExtra("isFrom", -1));
        // The screen stays open under the paywall, so the user can come back and choose again.
        assertFalse(screen.isFinishing());

        // Back from the paywall, another cartoon option is the one sent.
        tap(R.id.cartoonLayout2);
        tap(R.id.startMake);
        // Option 2 is sent as 24; this intent is a new one, because the earlier intent was already
        // consumed.
        assertEquals(24, shadowOf(screen).getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void aMemberWithinTheDailyLimitGoesToProcessing() throws Exception {
        // The string "1" under "vip" marks a member.
        RXSPTool.putString(app, "vip", "1");
        open(23);
        tap(R.id.moveLayout2);
        tap(R.id.startMake);

        // moveLayout2 under type 23 starts processing as type 12, and the selection screen
        // finishes behind it.
        Intent process = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZQPictureProcessActivity.class.getName(), process.getComponent().getClassName());
        assertEquals(12, process.getIntExtra("type", -1));
        assertTrue(screen.isFinishing());

        // Twenty runs of photo flow today reach the limit.
        for (int i = 0; i < 20; i++) {
            AdManager.addProcessCount(app, 12);
        }
        // Reopened after twenty counts recorded under 12, the screen starts nothing and shows the
        // daily-limit toast.
        open(23);
        tap(R.id.moveLayout2);
        tap(R.id.startMake);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(app.getString(R.string.upper_limit_today_continue_tomorrow), ShadowToast.getTextOfLatestToast());
        // Asked with the screen type 23, the check still answers true after twenty counts recorded
        // under 12.
        assertTrue(AdManager.canProcessPhoto(app, 23));
    }

    @Test
    public void backShowsTheRetainDialog() throws Exception {
        open(13);
        // Back is sent to onKeyDown directly; the retain dialog shows once the looper runs, and
        // its stay button dismisses it without finishing the screen.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.returnStay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
    }
}
