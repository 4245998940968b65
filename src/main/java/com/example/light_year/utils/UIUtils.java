package com.example.light_year.utils;

import com.example.light_year.apps.MyApp;

public class UIUtils {

    public static String getPackageName() {
        return MyApp.getContext().getPackageName();
    }

    public static int dip2Px(float dip) {
        return Utils.dp2px(MyApp.getContext(), dip);
    }
}
