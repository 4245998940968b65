package com.example.light_year.constans;

import android.app.Activity;
import android.util.DisplayMetrics;

public class Constant {

    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    /**
     * Reads the screen size in pixels.
     */
    public static void initConstant(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;
    }
}
