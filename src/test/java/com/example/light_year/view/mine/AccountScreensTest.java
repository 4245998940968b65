package com.example.light_year.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.applog.AppLog;
import com.example.light_year.AppRunner;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.bean.LoginBean;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.activity.FillInInvitationCodeActivity;
import com.example.light_year.view.activity.InvitationActivity;
import com.example.light_year.view.activity.ZQWebViewActivity;
import com.example.light_year.view.login.ZQLoginActivity;
import com.example.light_year.view.mine.activity.ZQAboutActivity;
import com.example.light_year.view.mine.activity.ZQOpinionActivity;
import com.example.light_year.view.mine.activity.ZQSetUpActivity;
import com.example.light_year.view.widget.dialog.LoadingDialog;
import com.example.light_year.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendServer;

/** The login's branches and the screens the mine tab's rows open. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private final Application app = AppRunner.app();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.startBackend();
        AppRunner.resetLoadingDialog();
    }

    @After
    public void tearDown() {
        backend.stop();
        PSUserManager.wxApi = null;
    }

    @Test
    public void loginNeedsWeChatAndAnAcceptedAnswerAndTheBackend() throws Exception {
        ActivityController<ZQLoginActivity> login = Robolectric.buildActivity(ZQLoginActivity.class).setup();
        login.get().findViewById(R.id.login_wechat_btn).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The user cancels in WeChat: no user is stored and the screen stays.
        AppRunner.installWeChat();
        login.get().findViewById(R.id.login_wechat_btn).performClick();
        login.pause();
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity entry = AppRunner.start(AppRunner.weChatAnswer(WXEntryActivity.class, cancel));
        assertEquals("取消微信登录", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        login.resume();
        assertFalse(login.get().isFinishing());

        // Accepted, but the backend can't be reached: no session.
        login.get().findViewById(R.id.login_wechat_btn).performClick();
        login.pause();
        RXSPTool.putString(app, "WeXinOpenid", "openid-2");
        RXSPTool.putString(app, "userInfo", "{\"nickname\":\"小红\",\"headimgurl\":\"\"}");
        backend.stop();
        login.resume();
        AppRunner.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PSUserManager.isLogin(app));
        assertFalse(login.get().isFinishing());
    }

    @Test
    public void loginForResultAnswersRequest1001WithOk() throws Exception {
        AppRunner.installWeChat();
        Activity caller = Robolectric.buildActivity(MainActivity.class).setup().get();
        ZQLoginActivity.getClassIntent(caller, true);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1001, request.requestCode);
        ActivityController<ZQLoginActivity> login = Robolectric.buildActivity(ZQLoginActivity.class, request.intent).setup();
        login.get().findViewById(R.id.login_wechat_btn).performClick();
        login.pause();
        RXSPTool.putString(app, "WeXinOpenid", "openid-3");
        RXSPTool.putString(app, "userInfo", "{\"nickname\":\"小刚\",\"headimgurl\":\"\"}");
        login.resume();
        AppRunner.waitFor(() -> login.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).getResultCode());
        assertEquals(backend.users.get("openid-3").get("token"), PSUserManager.getToken(app));
    }

    @Test
    public void invitationCodeLinksTwoUsersOnceAndEachGainsARepairCard() throws Exception {
        LoginBean.ResultBean inviter = signUp("openid-a");
        LoginBean.ResultBean friend = signUp("openid-b");
        RXSPTool.putString(app, "token", friend.token);
        Activity fill = Robolectric.buildActivity(FillInInvitationCodeActivity.class).setup().get();
        submitCode(fill, "");
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        submitCode(fill, "NOCODE");
        AppRunner.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        submitCode(fill, friend.inviteCode);
        AppRunner.waitFor(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        submitCode(fill, inviter.inviteCode.toLowerCase());
        AppRunner.waitFor(fill::isFinishing);
        assertEquals("填写成功，修复卡已到账", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PSUserManager.getRepairNum(app));

        Activity again = Robolectric.buildActivity(FillInInvitationCodeActivity.class).setup().get();
        submitCode(again, inviter.inviteCode);
        AppRunner.waitFor(() -> "你已填写过邀请码".equals(ShadowToast.getTextOfLatestToast()));

        // The inviter's page: the code, one friend, one repair card.
        RXSPTool.putString(app, "token", inviter.token);
        Activity page = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        TextView count = page.findViewById(R.id.invitation_count);
        AppRunner.waitFor(() -> count.getText().length() > 0);
        assertEquals("已邀请1位好友", count.getText().toString());
        assertEquals(inviter.inviteCode, ((TextView) page.findViewById(R.id.invitation_code)).getText().toString());
        assertEquals("修复卡：1张", ((TextView) page.findViewById(R.id.invitation_repair_num)).getText().toString());
    }

    @Test
    public void feedbackNeedsTextAndGoesToTheBackend() throws Exception {
        RXSPTool.putString(app, "token", "token-1");
        Activity opinion = Robolectric.buildActivity(ZQOpinionActivity.class).setup().get();
        opinion.findViewById(R.id.opinion_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) opinion.findViewById(R.id.opinion_content)).setText("修复后的照片有点暗");
        ((EditText) opinion.findViewById(R.id.opinion_contact)).setText("13800000000");
        opinion.findViewById(R.id.opinion_submit).performClick();
        AppRunner.waitFor(opinion::isFinishing);
        Map<String, Object> sent = backend.userLog.get(backend.userLog.size() - 1);
        assertEquals("feedback", sent.get("event"));
        assertEquals("修复后的照片有点暗", sent.get("content"));
        assertEquals("13800000000", sent.get("contact"));
        assertEquals("token-1", sent.get("token"));
    }

    @Test
    public void weChatShareSuccessSendsTheShareEvent() {
        AppRunner.installWeChat();
        AppLog.events.clear();
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        Activity entry = AppRunner.start(AppRunner.weChatAnswer(WXEntryActivity.class, shared));
        assertTrue(entry.isFinishing());
        AppLog.Event event = AppLog.events.get(AppLog.events.size() - 1);
        assertEquals("share_success", event.name);
        assertEquals("2", event.params.getString("type"));
    }

    @Test
    public void settingsOpenTheAgreementThePrivacyPolicyAndAbout() {
        Activity settings = Robolectric.buildActivity(ZQSetUpActivity.class).setup().get();
        assertEquals("V2.5.0", ((TextView) settings.findViewById(R.id.set_up_version)).getText().toString());
        settings.findViewById(R.id.set_up_agreement).performClick();
        Intent agreement = shadowOf(app).getNextStartedActivity();
        assertEquals(ZQWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(app.getString(R.string.user_agreement_url), agreement.getStringExtra("webUrl"));
        settings.findViewById(R.id.set_up_privacy).performClick();
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(app).getNextStartedActivity().getStringExtra("webUrl"));
        settings.findViewById(R.id.set_up_about).performClick();
        assertEquals(ZQAboutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user signed up at the backend through the app's login call. */
    private LoginBean.ResultBean signUp(String openid) {
        return NetUtil.getHomeApi().getMineLoginData(NetUtil.getJsonRequestBody("{\"openid\":\"" + openid + "\"}"))
                .blockingFirst().result;
    }

    private void submitCode(Activity fill, String code) {
        ((EditText) fill.findViewById(R.id.invitation_code_edit)).setText(code);
        fill.findViewById(R.id.invitation_code_confirm).performClick();
    }
}
