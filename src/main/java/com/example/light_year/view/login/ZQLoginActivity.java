/*
 * Starts a WeChat auth request and, when the screen is resumed after it, finishes the login
 * against the backend. The flag isAuthSent and two stored strings link the steps. wechatLogin
 * clears the strings and sets the flag, and onResume waits until userInfo is filled. login then
 * sends the request and, on success, stores the session fields and closes with RESULT_OK.
 */
package com.example.light_year.view.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.PSEquipmentInfoManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.bean.LoginBean;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.widget.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login screen. WeChat login: the auth request goes to WeChat through PSUserManager.wxApi;
 * WXEntryActivity receives WeChat's answer and stores "WeXinOpenid" and "userInfo". Back on this
 * screen the app logs in to its backend with them, stores the session and closes.
 */
public class ZQLoginActivity extends BaseActivity {

    private static final String TAG = "ZQLoginActivity";
    /** The request code SubscriptionActivity and NewExhibitionActivity wait for. */
    public static final int LOGIN_REQUEST_CODE = 1001;

    /** Set once the auth request went to WeChat; the login then runs when this screen returns. */
    private boolean isAuthSent;

    /**
     * Plain start; the caller gets no result.
     */
    public static void getClassIntent(Activity activity) {
        activity.startActivity(new Intent(activity, ZQLoginActivity.class));
    }

    /**
     * With isForResult the caller gets RESULT_OK for request 1001 once the login has succeeded.
     */
    public static void getClassIntent(Activity activity, boolean isForResult) {
        Intent intent = new Intent(activity, ZQLoginActivity.class);
        if (isForResult) {
            activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.login_title);
        // Tracker.onClick records the tap before the screen closes.
        findViewById(R.id.return_img).setOnClickListener(v -> {
            Tracker.onClick(v);
            finish();
        });
        findViewById(R.id.login_wechat_btn).setOnClickListener(this::wechatLogin);
    }

    @Override
    protected void initData() {

    }

    private void wechatLogin(View v) {
        Tracker.onClick(v);
        // Without an API object or an installed WeChat app, only a toast is shown and no state
        // changes.
        if (PSUserManager.wxApi == null || !PSUserManager.wxApi.isWXAppInstalled()) {
            UIUtils.showToast(getString(R.string.wechat_not_installed));
            return;
        }
        // The user of an earlier answer must not be taken for the answer to this request.
        RXSPTool.putString(this, "userInfo", null);
        RXSPTool.putString(this, "WeXinOpenid", null);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for access to the user's profile, not only the openid.
        req.scope = "snsapi_userinfo";
        req.state = "light_year_login";
        // sendReq returns false when the request could not be sent; the flag then stays false and
        // onResume never logs in.
        isAuthSent = PSUserManager.wxApi.sendReq(req);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen; while userInfo is still empty the flag stays set, so
        // a later resume after it is stored still logs in.
        if (isAuthSent && !RXSPTool.getString(this, "userInfo").isEmpty()) {
            // Cleared before the request so a resume during it cannot start a second login.
            isAuthSent = false;
            login();
        }
    }

    /**
     * Logs in to the backend ("androidLogin") with the WeChat user WXEntryActivity stored.
     */
    private void login() {
        // The base parameters are the device fields for the "androidLogin" call; the WeChat
        // identity is added to them.
        HashMap<String, Object> params = PSEquipmentInfoManager.getEquipmentInfo(getApplicationContext(), "androidLogin").getHashMap();
        params.put("openid", RXSPTool.getString(this, "WeXinOpenid"));
        try {
            JSONObject userInfo = new JSONObject(RXSPTool.getString(this, "userInfo"));
            params.put("unionid", userInfo.optString("unionid"));
            params.put("nickname", userInfo.optString("nickname"));
            params.put("headimgurl", userInfo.optString("headimgurl"));
        } catch (JSONException e) {
            // On malformed userInfo the login still goes out, with the openid but without unionid,
            // nickname and avatar.
            Loger.e(TAG, e.getMessage());
        }
        // The dialog is a shared instance; both the success and the error path dismiss it.
        LoadingDialog.getInstance().show(this, getString(R.string.logging_in));
        NetUtil.getHomeApi().getMineLoginData(NetUtil.getJsonRequestBody(GsonUtils.toJson(params)))
                .compose(RxUtils.rxScheduler())
                .subscribe(bean -> {
                    LoadingDialog.getInstance().dismiss();
                    // code is checked for null first because comparing it with 200 unboxes it.
                    if (bean.code != null && bean.code == 200 && bean.result != null) {
                        saveSession(bean.result);
                        // Only a caller that used startActivityForResult sees this result.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        UIUtils.showToast(getString(R.string.login_failed) + " " + bean.message);
                    }
                }, throwable -> {
                    Loger.e(TAG, throwable.getMessage());
                    LoadingDialog.getInstance().dismiss();
                    UIUtils.showToast(getString(R.string.login_failed));
                });
    }

    /**
     * Writes one key per session field; a missing repairNum is stored as 0, because unboxing null
     * would throw.
     */
    private void saveSession(LoginBean.ResultBean result) {
        RXSPTool.putString(this, "token", result.token);
        RXSPTool.putString(this, "loginId", result.userId);
        RXSPTool.putString(this, "vip", result.vip);
        RXSPTool.putString(this, "endTime", result.deadTime);
        RXSPTool.putString(this, "inviteCode", result.inviteCode);
        RXSPTool.putInt(this, "repairNum", result.repairNum == null ? 0 : result.repairNum);
    }
}
