/*
 * Static helpers that wrap OpenVipSuccessDialog in an XPopup that is destroyed on dismiss and
 * ignores touches outside it.
 */
package com.example.light_year.view.widget.dialog;

import android.app.Activity;

import com.lxj.xpopup.XPopup;

public class OpenVipSuccessDialogUtil {

    public static void show(Activity activity) {
        new XPopup.Builder(activity).isDestroyOnDismiss(true).dismissOnTouchOutside(false).
                asCustom(new OpenVipSuccessDialog(activity)).show();
    }

    /**
     * This form passes the values nextProcess needs to resume processing.
     */
    public static void show(Activity activity, String path, int type, int subType, int isFrom) {
        new XPopup.Builder(activity).isDestroyOnDismiss(true).dismissOnTouchOutside(false).
                asCustom(new OpenVipSuccessDialog(activity, path, type, subType, isFrom)).show();
    }
}
