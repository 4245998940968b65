/*
 * Opens the web page screen with a URL, a title and an entry point, and reports the page's show
 * event with that entry point as "page".
 */
package com.example.light_year.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.light_year.constans.HuoShanEvent;

/**
 * The manual (AI) retouch page: the web page screen with its title, opened from several places.
 * The entry point is reported with the page's show event.
 */
public class ZQAiRepairWebActivity extends ZQWebViewActivity {

    /**
     * @param from where it was opened: 0 analysis, 2 home, 3 save page, 4 manual-repair dialog
     */
    public static void getClassIntent(Context context, String webUrl, String title, int from) {
        Intent intent = new Intent(context, ZQAiRepairWebActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("title", title);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The parent's view setup runs first, so the context is ready before the event is built.
        super.initView();
        Bundle bundle = HuoShanEvent.getDefaultParams(mContext);
        // If the screen was opened without "from", the page is reported as "-1".
        bundle.putString("page", String.valueOf(getIntent().getIntExtra("from", -1)));
        HuoShanEvent.sendEvent(HuoShanEvent.H5_MANUAL_CONSULT, bundle);
    }
}
