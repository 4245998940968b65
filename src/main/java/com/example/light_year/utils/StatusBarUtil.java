/*
 * Sets an activity's status bar to transparent, with the page drawn beneath it and dark icons.
 */
package com.example.light_year.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling.
 */
public class StatusBarUtil {

    /**
     * Lets the page draw under a transparent status bar and shows the bar's icons dark, for pages
     * with a white top.
     */
    public static void setStatusBarTransparentWhite(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS would lay a system scrim over the bar and override
        // setStatusBarColor, so it is cleared first. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
        // for the color to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN makes content start at the very top, and UIUtils.addTopMargin can push
        // a view back below the bar. LIGHT_STATUS_BAR takes effect only from API 23.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
