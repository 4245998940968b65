/*
 * Small view and toast helpers. Most use the application context from MyApp, so they can be called
 * without an Activity. Toast.makeText needs a thread with a Looper, normally the main thread.
 */
package com.example.light_year.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.light_year.apps.MyApp;

public class UIUtils {

    public static String getPackageName() {
        return MyApp.getContext().getPackageName();
    }

    public static int dip2Px(float dip) {
        // Delegates to Utils.dp2px, which rounds to the nearest pixel.
        return Utils.dp2px(MyApp.getContext(), dip);
    }

    public static void showToast(String text) {
        Toast.makeText(MyApp.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the toast for about the given time: up to 2 s it is short, beyond that long.
     */
    public static void showToast(String text, int durationMs) {
        // Toast offers only two lengths: 3000 ms becomes LENGTH_LONG, while 2000 ms stays
        // LENGTH_SHORT.
        Toast.makeText(MyApp.getContext(), text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Moves the view down by the status bar's height, for screens drawn under the status bar.
     */
    public static void addTopMargin(Context context, View view) {
        // The height comes from the platform's dimen resource. If that resource is not found, the
        // id is 0 and the margin is left unchanged.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        // The cast requires the view's layout params to be MarginLayoutParams, as under a
        // LinearLayout or FrameLayout; otherwise it throws ClassCastException. Calling this twice
        // adds the height twice.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin += height;
        view.setLayoutParams(params);
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 1080 px at density 3.0 gives 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    /**
     * Detaches the view from its parent, if it has one.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApp.getContext(), colorRes);
    }
}
