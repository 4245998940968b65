/*
 * Collects feedback text and an optional contact, then posts them as a JSON body to the home API's
 * user-log endpoint, together with the user's token, the device id and the app version. initView
 * binds both fields and the submit button. submit checks the text, builds the map and sends it on
 * the schedulers RxUtils supplies. A 200 reply shows a thank-you toast and closes the screen; any
 * other reply shows the server's message, and a failed request shows a generic failure toast.
 */
package com.example.light_year.view.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.SystemUtils;
import com.example.light_year.utils.UIUtils;

import java.util.HashMap;

/**
 * Feedback: the user's text and contact go to the backend's user log as a "feedback" event.
 */
public class ZQOpinionActivity extends BaseActivity {

    private static final String TAG = "ZQOpinionActivity";
    private EditText contentEdit;
    private EditText contactEdit;

    public static void getIntent(Activity activity) {
        activity.startActivity(new Intent(activity, ZQOpinionActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_opinion;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.mine_opinion);
        contentEdit = findViewById(R.id.opinion_content);
        contactEdit = findViewById(R.id.opinion_contact);
        findViewById(R.id.return_img).setOnClickListener(v -> {
            Tracker.onClick(v);
            finish();
        });
        findViewById(R.id.opinion_submit).setOnClickListener(v -> {
            Tracker.onClick(v);
            submit();
        });
    }

    @Override
    protected void initData() {

    }

    private void submit() {
        // The text is trimmed, so a body of only spaces counts as empty and is rejected before any
        // request is made.
        String content = contentEdit.getText().toString().trim();
        if (content.isEmpty()) {
            UIUtils.showToast(getString(R.string.opinion_empty));
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("event", "feedback");
        body.put("content", content);
        // The contact is optional, so an empty string is sent when the user leaves it blank.
        body.put("contact", contactEdit.getText().toString().trim());
        body.put("token", PSUserManager.getToken(mContext));
        body.put("deviceId", DeviceIdUtil.getDeviceId(mContext));
        body.put("appVersion", SystemUtils.getVersionName(mContext));
        // GsonUtils serializes the map to JSON text, and NetUtil wraps that text as a JSON request
        // body.
        NetUtil.getHomeApi().getUserLogData(NetUtil.getJsonRequestBody(GsonUtils.toJson(body)))
                .compose(RxUtils.rxScheduler())
                .subscribe(bean -> {
                    // A null code counts as failure. The null check comes first because comparing
                    // a null Integer with 200 would throw on unboxing.
                    if (bean.code != null && bean.code == 200) {
                        UIUtils.showToast(getString(R.string.opinion_done));
                        finish();
                    } else {
                        UIUtils.showToast(bean.message);
                    }
                }, throwable -> {
                    // Network and parsing errors land here. Only the message is logged, the user
                    // sees a generic failure toast, and the screen stays open for another try.
                    Loger.e(TAG, throwable.getMessage());
                    UIUtils.showToast(getString(R.string.opinion_failed));
                });
    }
}
