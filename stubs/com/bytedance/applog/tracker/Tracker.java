// Stand-in for AppLog's auto-tracking hooks: a click is recorded as an AppLog event, a URL is
// loaded into its WebView.
package com.bytedance.applog.tracker;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.bytedance.applog.AppLog;

public class Tracker {

    public static void onClick(View view) {
        Bundle params = new Bundle();
        params.putInt("view_id", view.getId());
        AppLog.onEventV3("click", params);
    }

    /** A toggle is recorded as an AppLog event with the new state. */
    public static void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Bundle params = new Bundle();
        params.putInt("view_id", button.getId());
        params.putBoolean("checked", isChecked);
        AppLog.onEventV3("checked_changed", params);
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
