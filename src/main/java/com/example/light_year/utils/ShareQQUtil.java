/*
 * Shares a local image or video file to QQ, and also supplies the intent building and install
 * check that WeixinUtils uses for WeChat video shares. shareImageToQQ checks that the file exists
 * and that QQ is installed, and shows a toast and stops if not. It then picks the MIME type and
 * calls sendFile. sendFile wraps the file in a content URI from this app's FileProvider, with
 * authority "<package>.fileprovider", and grants the target app read access.
 */
package com.example.light_year.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a result file to a QQ chat through QQ's share screen.
 */
public class ShareQQUtil {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QQ_SHARE_ACTIVITY = "com.tencent.mobileqq.activity.JumpActivity";

    public static void shareImageToQQ(Activity activity, String path) {
        if (path == null || !new File(path).isFile()) {
            UIUtils.showToast("分享失败");
            return;
        }
        if (!isInstalled(activity, QQ_PACKAGE)) {
            UIUtils.showToast("请先安装QQ");
            return;
        }
        sendFile(activity, new ComponentName(QQ_PACKAGE, QQ_SHARE_ACTIVITY), path.contains(".mp4") ? "video/*" : "image/*", path);
    }

    /** Hands the file at path to the other app's share screen, readable through the FileProvider. */
    static void sendFile(Activity activity, ComponentName shareScreen, String mimeType, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(shareScreen);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", new File(path)));
        // Without this flag the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** Whether the app with the package is on the device (the manifest's queries make it visible). */
    static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is absent or not
            // visible to this app, which maps to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
