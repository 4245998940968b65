/*
 * Test helper built on Robolectric. Activities are created through setup, so they come back
 * resumed and visible. Intents the app starts are only recorded, which is why next and serve exist
 * to run them by hand. Static state that the app keeps across tests, such as the EventBus default,
 * the LoadingDialog singleton and the click debouncers, is reset by reflection. The main looper's
 * clock moves only through idleFor and waitFor, and waitFor also gives real threads, such as
 * backend replies, time to finish.
 */
package com.example.light_year;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Does the host's part for the start and the tests: launches the app from its launcher intent,
 * starts the activities it asks for, runs its clock and waits for its backend.
 */
public class AppRunner {

    public static Application app() {
        // Returns the application Robolectric created for the current test.
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in backend where the app's base_url setting points. */
    public static BackendServer startBackend() throws IOException {
        return BackendServer.start(Uri.parse(app().getString(R.string.base_url)).getPort());
    }

    /** Starts the stand-in image-processing service where the app's image_service_url points. */
    public static server.ImageServer startImageServer() throws IOException {
        // Uses the same port rule as startBackend, read from image_service_url.
        return server.ImageServer.start(Uri.parse(app().getString(R.string.image_service_url)).getPort());
    }

    /** Writes a size x size PNG photo into the app's files with colour(x, y) at each pixel. */
    public static String photo(String name, int size, java.util.function.IntBinaryOperator colour) throws IOException {
        // TYPE_INT_RGB has no alpha, so only the low 24 bits of each colour value matter.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // colour receives x and then y; for example, (x, y) -> x < size / 2 ? 0xFF0000 :
                // 0x0000FF gives a red left half and a blue right half.
                image.setRGB(x, y, colour.applyAsInt(x, y));
            }
        }
        // The file is named after the name plus ".png" and goes into the app's files directory,
        // replacing any earlier file of that name.
        java.io.File file = new java.io.File(app().getFilesDir(), name + ".png");
        javax.imageio.ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    public static Activity launch() {
        // The manifest must declare a launcher activity, because that is the intent started here.
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // The intent must name an explicit component, whose class is loaded so that
            // buildActivity gets the real activity type.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and visible in turn, so the activity is
            // on screen when returned.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A component that names a class missing from the classpath fails the test here.
            throw new IllegalStateException(e);
        }
    }

    /** The activity that the given one asked to start, started; null when it asked for none. */
    public static Activity next(Activity activity) {
        // Each call pops one recorded intent, so a second call returns the next recorded intent or
        // null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /**
     * Installs a stand-in WeChat app (with the pay entry WeChat names in its metadata) and points
     * the app's WeChat API at it, so the SDK sends its requests: each shows up as a started
     * activity of com.tencent.mm (shadowOf(app()).getNextStartedActivity()).
     */
    public static com.tencent.mm.opensdk.openapi.IWXAPI installWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new android.os.Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(app().getPackageManager()).installPackage(weChat);
        // This replaces the app's shared API, so later app code and WXPayEntryActivity both use
        // this one.
        com.example.light_year.manager.PSUserManager.wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory
                .createWXAPI(app(), com.example.light_year.apps.InitUtil.WX_APP_ID, false);
        com.example.light_year.manager.PSUserManager.wxApi.registerApp(com.example.light_year.apps.InitUtil.WX_APP_ID);
        return com.example.light_year.manager.PSUserManager.wxApi;
    }

    /** WeChat's answer as WeChat delivers it to the app's entry activity (wxapi.*EntryActivity). */
    public static Intent weChatAnswer(Class<? extends Activity> entry, com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        android.os.Bundle extras = new android.os.Bundle();
        // toBundle writes the response's fields, such as its errCode, into the extras.
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5")
                    .digest(("0" + "com.tencent.mm" + "mMcShCsTr").substring(1, 9).getBytes());
            // Signum 1 reads the digest as unsigned, and %032x zero-pads it, so the checksum is
            // always 32 hex characters before it becomes bytes.
            extras.putByteArray("_mmessage_checksum", String.format("%032x", new java.math.BigInteger(1, md5)).getBytes());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // Returns an explicit intent to the given entry class; for example,
        // start(weChatAnswer(WXPayEntryActivity.class, resp)) runs that activity's onCreate with
        // this reply.
        return new Intent(app(), entry).putExtras(extras);
    }

    /**
     * A fresh default EventBus: screens of earlier tests stay registered on the old one, which
     * lives on in the JVM, and would answer this test's events.
     */
    public static void resetEventBus() {
        try {
            java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            // Nulling the static field makes the next EventBus.getDefault call build a new bus.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Drops LoadingDialog's singleton: it keeps the loading popup of an earlier test's activity.
     * Call in @Before.
     */
    public static void resetLoadingDialog() {
        try {
            java.lang.reflect.Field field = com.example.light_year.view.widget.dialog.LoadingDialog.class.getDeclaredField("mInstance");
            field.setAccessible(true);
            // Nulls the private static field by reflection, and fails the test if that field no
            // longer exists.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife's @OnClick ignores every click after one until the main looper has run; a test
     * that ended right after a click leaves them ignored for the next test. Likewise
     * DeviceIdUtil.isFastClick keeps the last click's time, and the clock starts over each test.
     * Call in @Before.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // Turns the debouncer's static flag back on after a pending click left it off.
            enabled.set(null, true);
            java.lang.reflect.Field lastClick = com.example.light_year.utils.DeviceIdUtil.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, Long.MIN_VALUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the service the app last asked to start, as the system would; null when it asked for none. */
    @SuppressWarnings("unchecked")
    public static android.app.Service serve() {
        // Pops the latest recorded service start; a service runs only when this is called.
        Intent intent = shadowOf(app()).getNextStartedService();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
            // create is followed by startCommand with flags 0 and start id 1, the first start that
            // the system would deliver.
            return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static PopupWindow popup() {
        // Returns the most recent PopupWindow shown anywhere in the app, or null when none has
        // been shown.
        return shadowOf(app()).getLatestPopupWindow();
    }

    public static void idleFor(long millis) {
        // Moves the main looper's clock forward by millis and runs whatever falls due; for
        // example, idleFor(3000) fires a ScrollTextView's next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for up to five seconds of real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms make the five seconds. Each sleep lets background threads make
        // progress before the looper runs whatever they posted.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    /** The live threads now running code of the given class or of its nested classes. */
    public static java.util.Set<Thread> threadsIn(Class<?> type) {
        java.util.Set<Thread> threads = new java.util.HashSet<>();
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            for (StackTraceElement frame : stack) {
                // The "$" suffix matches nested and anonymous classes of the type, but not other
                // classes whose names merely begin with the same text.
                if (frame.getClassName().equals(type.getName()) || frame.getClassName().startsWith(type.getName() + "$")) {
                    threads.add(thread);
                }
            }
        });
        // A thread counts if any frame of its stack matches, not just the top frame, and the set
        // holds each thread once.
        return threads;
    }

    /** The texts shown on screen under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden subtree, or one entirely off screen, yields nothing, and its children are not
        // visited.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The walk is depth first in child index order, so a parent's text comes before
                // its children's.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
