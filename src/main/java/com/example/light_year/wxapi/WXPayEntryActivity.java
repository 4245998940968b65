/*
 * Receives WeChat's reply intent in onCreate or onNewIntent and hands it to the shared API in
 * PSUserManager.wxApi, which calls back into onResp. For a payment reply, onResp posts a
 * WXPayEvents on the default EventBus. The activity then finishes, and it shows no layout of its
 * own.
 */
package com.example.light_year.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.Loger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's callback: WeChat starts it with the payment's answer, which goes on to the paywall
 * as a WXPayEvents (110 = paid).
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    public static final int PAY_SUCCESS = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent that is not WeChat's answer leaves nothing to wait for.
        if (!PSUserManager.wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance is reused.
        setIntent(intent);
        if (!PSUserManager.wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Loger.d(TAG, "onResp: type " + baseResp.getType() + " errCode " + baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // ERR_OK maps to 110, and any other errCode is posted unchanged.
            EventBus.getDefault().post(new WXPayEvents(baseResp.errCode == BaseResp.ErrCode.ERR_OK ? PAY_SUCCESS : baseResp.errCode));
        }
        // The activity finishes for every reply type, including replies that are not payments and
        // post nothing.
        finish();
    }
}
