/*
 * Fills a static About screen with the title, a version line formatted from the app's version
 * name, and a back arrow that closes it. It has no presenter and no data to load.
 */
package com.example.light_year.view.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.SystemUtils;

/**
 * About us: the app's icon, name and version.
 */
public class ZQAboutActivity extends BaseActivity {

    /**
     * Starts the About screen on top of the given activity and returns nothing.
     */
    public static void getIntent(Activity activity) {
        activity.startActivity(new Intent(activity, ZQAboutActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.mine_about);
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, SystemUtils.getVersionName(this)));
        // Tracker.onClick records the tap before finish closes the screen.
        findViewById(R.id.return_img).setOnClickListener(v -> {
            Tracker.onClick(v);
            finish();
        });
    }

    @Override
    protected void initData() {

    }
}
