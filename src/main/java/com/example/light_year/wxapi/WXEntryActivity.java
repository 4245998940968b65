/*
 * Receives results that the WeChat SDK sends back to the app, passed in by handleIntent in
 * onCreate. Share results only log, send a share-success event on success and close the activity.
 * A granted login sends its code to WeChat's OAuth endpoint for an access token and openid, then
 * fetches the user profile and stores it as raw JSON. Both requests run on OkHttp's background
 * threads; every end path hides the loading dialog shown at the start and finishes the activity.
 */
package com.example.light_year.wxapi;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.light_year.apps.InitUtil;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.widget.dialog.LoadingDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    /**
     * Holds the activity itself, used as the context for the share event bundle.
     */
    private WXEntryActivity mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The SDK routes the launching intent to onReq or onResp on this handler.
        PSUserManager.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "onReq: ");
    }

    //微信响应方法
    @Override
    public void onResp(BaseResp baseResp) {
        int type = baseResp.getType();
        // Share results: every outcome closes the activity, and only success records an event.
        if(type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){ // 微信返回结果
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Loger.i(TAG, "onResp: " + "发送被拒绝");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Loger.i(TAG, "onResp: " + "发送取消");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    finish();
                    // The share event is sent after finish() is called; finish only schedules the
                    // close, so the context is still usable here.
                    Bundle bundle = HuoShanEvent.getDefaultParams(mContext);
                    bundle.putString("type","2");
                    HuoShanEvent.sendEvent(HuoShanEvent.SHARE_SUCCESS,bundle);
                    break;
                default:
                    Loger.i(TAG, "onResp: " + "发送返回");
                    finish();
                    break;
            }
        }else if (type == ConstantsAPI.COMMAND_SENDAUTH){ // 登录
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED: // 用户拒绝授权
                    Toast.makeText(WXEntryActivity.this, "拒绝微信登录", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消登录
                    Toast.makeText(WXEntryActivity.this, "取消微信登录", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_BAN:
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK: //用户同意登录
                    // The cast holds because an auth-type response from the SDK is a
                    // SendAuth.Resp.
                    String code = (((SendAuth.Resp) baseResp).code);
                    this.getAccessToken(code);
                    Loger.d(TAG, code + "");
                    break;
                default:
                    finish();
                    break;
            }
        }

    }





    /**
     * 根据获取到的code，请求并获取到access_token
     * @param code 微信授权返回的code
     */
    private void getAccessToken(String code) {
        // Shown here and hidden in every failure or completion callback of the two requests.
        LoadingDialog.getInstance().show(this, "登陆中，请稍后");
        // 拼接三个参数：id  、secret、code
        StringBuffer baseUrl = new StringBuffer();
        // Builds the token-exchange query from the app id, the secret and the one-time code.
        baseUrl.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=").append(InitUtil.WX_APP_ID)
                .append("&secret=").append("YOUR_WECHAT_APP_SECRET")
                .append("&code=").append(code)
                .append("&grant_type=").append("authorization_code");

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(baseUrl.toString())
                .get()
                .build();
        Call call = client.newCall(request);
        //异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Loger.d(TAG, "onFailure: ");
                LoadingDialog.getInstance().dismiss();
                finish();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获得返回数据，并且解析json拿到access_token和openid
                String json = response.body().string();
                Loger.d(TAG, "onResponse: ");
                String access_token = null;
                String openid = null;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws when the reply has no access_token or openid, which sends
                    // control to the catch block.
                    access_token = jsonObject.getString("access_token");
                    openid = jsonObject.getString("openid");
                } catch (JSONException e) {
                    // An error reply (no access_token or openid) ends the login here.
                    e.printStackTrace();
                    LoadingDialog.getInstance().dismiss();
                    finish();
                    return;
                }
                //拿到token和openid之后开始请求获取个人信息
                getUserInfo(access_token, openid);
            }
        });
    }
    /**
     * 使用access_token和openid获取个人信息
     * @param access_token 接口调用凭证
     * @param openid 用户的openid
     */
    private void getUserInfo(String access_token, String openid) {
        // The openid is saved before the profile request, so it is kept even if that request
        // fails.
        RXSPTool.putString(WXEntryActivity.this, "WeXinOpenid", openid);
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = client.newCall(request);
        //处理服务器返回的结果
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Loger.d(TAG, "onFailure: ");
                LoadingDialog.getInstance().dismiss();
                finish();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //返回用户数据：String
                String userInfo = response.body().string();
                Loger.d(TAG, "onResponse: " + userInfo);
                // Stores the profile reply as received, without parsing or checking it.
                RXSPTool.putString(WXEntryActivity.this, "userInfo", userInfo);
                LoadingDialog.getInstance().dismiss();
                finish();
            }
        });
    }

}
