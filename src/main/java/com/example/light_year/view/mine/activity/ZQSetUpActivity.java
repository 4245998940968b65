/*
 * Lists the settings entries. The version label is "V" followed by the version name. The agreement
 * and privacy rows open ZQWebViewActivity, each with a URL and a title read from string resources,
 * and the about row opens ZQAboutActivity. Every tap is reported to Tracker.onClick before it
 * acts.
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
import com.example.light_year.view.activity.ZQWebViewActivity;

/**
 * Settings: the user agreement, the privacy policy, about us and the app's version.
 */
public class ZQSetUpActivity extends BaseActivity {

    /**
     * Starts the settings screen on top of the caller.
     */
    public static void getClassIntent(Activity activity) {
        activity.startActivity(new Intent(activity, ZQSetUpActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set_up;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.set_up_title);
        ((TextView) findViewById(R.id.set_up_version)).setText("V" + SystemUtils.getVersionName(this));
        findViewById(R.id.return_img).setOnClickListener(v -> {
            Tracker.onClick(v);
            finish();
        });
        findViewById(R.id.set_up_agreement).setOnClickListener(v -> {
            Tracker.onClick(v);
            // mContext and mActivity are inherited rather than declared here; the web screen's
            // starter takes a context, while ZQAboutActivity's starter needs an Activity.
            ZQWebViewActivity.getClassIntent(mContext, getString(R.string.user_agreement_url), getString(R.string.user_agreement));
        });
        findViewById(R.id.set_up_privacy).setOnClickListener(v -> {
            Tracker.onClick(v);
            // Opens the same web screen as the agreement row, with the privacy-policy URL and
            // title instead.
            ZQWebViewActivity.getClassIntent(mContext, getString(R.string.privacy_policy_url), getString(R.string.privacy_policy));
        });
        findViewById(R.id.set_up_about).setOnClickListener(v -> {
            Tracker.onClick(v);
            ZQAboutActivity.getIntent(mActivity);
        });
    }

    @Override
    protected void initData() {

    }
}
