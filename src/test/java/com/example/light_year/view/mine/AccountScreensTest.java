/*
 * Drives the account screens under Robolectric against a BackendServer that each test starts in
 * setUp and stops in tearDown. It covers the WeChat login button through its not-installed,
 * cancel, unreachable-backend, error-token and for-result branches, then the invitation code,
 * feedback, the share callback and the settings links. WeChat's replies are fed in by starting
 * WXEntryActivity with a built response. The openid and profile an accepted reply leaves behind
 * are written straight into RXSPTool while the login screen is paused, so its resume picks them
 * up. The nested WeChatApi plays WeChat's HTTPS API through a loopback proxy for the one test that
 * reaches it.
 */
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
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendServer;

/** The login's branches and the screens the mine tab's rows open. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * The application every test checks: RXSPTool reads and writes through it, and its shadow
     * holds the queue of started activities.
     */
    private final Application app = AppRunner.app();
    /**
     * A fresh backend for each test; tests read its users map and userLog to see what the app
     * sent.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.startBackend();
        AppRunner.resetLoadingDialog();
    }

    @After
    public void tearDown() {
        backend.stop();
        // wxApi is static and outlives a single test, so it is cleared after every test, whatever
        // that test installed.
        PSUserManager.wxApi = null;
    }

    @Test
    public void loginNeedsWeChatAndAnAcceptedAnswerAndTheBackend() throws Exception {
        // setup() takes the screen through create, start and resume so its button can be clicked;
        // with no WeChat installed the click only toasts and starts nothing.
        ActivityController<ZQLoginActivity> login = Robolectric.buildActivity(ZQLoginActivity.class).setup();
        login.get().findViewById(R.id.login_wechat_btn).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The user cancels in WeChat: no user is stored and the screen stays.
        AppRunner.installWeChat();
        login.get().findViewById(R.id.login_wechat_btn).performClick();
        // Pausing puts the login screen behind WeChat as a real hand-off would; the later resume
        // calls show that the screen acts on what was stored in between.
        login.pause();
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancel is handled at once: the toast and the finishing entry are asserted without any
        // wait.
        Activity entry = AppRunner.start(AppRunner.weChatAnswer(WXEntryActivity.class, cancel));
        assertEquals("取消微信登录", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        login.resume();
        // Nothing was stored, so the resumed login screen stays open.
        assertFalse(login.get().isFinishing());

        // Accepted, but the backend can't be reached: no session.
        login.get().findViewById(R.id.login_wechat_btn).performClick();
        login.pause();
        // Writes the openid and profile an accepted WeChat reply leaves behind, then stops the
        // backend so the login call made on resume cannot succeed.
        RXSPTool.putString(app, "WeXinOpenid", "openid-2");
        RXSPTool.putString(app, "userInfo", "{\"nickname\":\"小红\",\"headimgurl\":\"\"}");
        backend.stop();
        login.resume();
        // The failure comes after the call returns, so the test waits for its toast before
        // checking that no session was stored.
        AppRunner.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PSUserManager.isLogin(app));
        assertFalse(login.get().isFinishing());
    }

    /** The JDK's TLS, which trusts the javax.net.ssl.trustStore of the test's WeChat API. */
    @ConscryptMode(ConscryptMode.Mode.OFF)
    @Test
    public void weChatAnswerThatGetsNoTokenEndsTheEntryAndStoresNoUser() throws Exception {
        AppRunner.installWeChat();
        SendAuth.Resp accepted = new SendAuth.Resp();
        accepted.errCode = BaseResp.ErrCode.ERR_OK;
        // Any code serves: the proxy answers every request with the same error body.
        accepted.code = "expired-code";
        // The default proxy selector and the trust store property are process-wide, so both are
        // saved here and put back in the finally block even when an assertion fails.
        java.net.ProxySelector system = java.net.ProxySelector.getDefault();
        String trustStore = System.getProperty("javax.net.ssl.trustStore");
        try (WeChatApi weChat = new WeChatApi()) {
            // WeChat's servers can't be reached.
            java.net.ProxySelector.setDefault(weChat.route(false));
            Activity entry = AppRunner.start(AppRunner.weChatAnswer(WXEntryActivity.class, accepted));
            AppRunner.waitFor(entry::isFinishing);

            // The token endpoint answers an error for the code: no profile request, no user.
            java.net.ProxySelector.setDefault(weChat.route(true));
            // Set only for the second round, because the first never gets as far as a TLS
            // handshake.
            System.setProperty("javax.net.ssl.trustStore", weChat.trustStore.getPath());
            Activity again = AppRunner.start(AppRunner.weChatAnswer(WXEntryActivity.class, accepted));
            AppRunner.waitFor(again::isFinishing);
            // Only the token path was asked for: its error body ends the flow before a profile
            // request, and the server thread's split drops the query string.
            assertEquals(java.util.Collections.singletonList("/sns/oauth2/access_token"), weChat.paths);
            assertEquals("", RXSPTool.getString(app, "userInfo"));
            assertEquals("", RXSPTool.getString(app, "WeXinOpenid"));
        } finally {
            java.net.ProxySelector.setDefault(system);
            // System.setProperty rejects a null value, so an unset property has to be cleared
            // instead.
            if (trustStore == null) {
                System.clearProperty("javax.net.ssl.trustStore");
            } else {
                System.setProperty("javax.net.ssl.trustStore", trustStore);
            }
        }
    }

    /**
     * WeChat's API as the app reaches it through a proxy on loopback: it answers every path with
     * an error, over TLS with a certificate for api.weixin.qq.com made here, or refuses.
     */
    private static class WeChatApi implements AutoCloseable {
        /**
         * A trust store holding only the generated certificate; the test points the trust store
         * property at it so the app's HTTPS client accepts this server.
         */
        final java.io.File trustStore = java.io.File.createTempFile("wechat", ".jks");
        /**
         * The path of each request in arrival order, written by the server thread and read by the
         * test thread, hence a thread-safe list.
         */
        final java.util.List<String> paths = new java.util.concurrent.CopyOnWriteArrayList<>();
        /**
         * Port 0 takes any free port; the socket listens on loopback only, with a backlog of 5.
         */
        private final java.net.ServerSocket server = new java.net.ServerSocket(0, 5, java.net.InetAddress.getLoopbackAddress());

        WeChatApi() throws Exception {
            java.io.File keyStore = java.io.File.createTempFile("wechat", ".p12");
            // Only the unique name is wanted; the empty file is removed so keytool writes a new
            // keystore there instead of reading an empty one.
            keyStore.delete();
            // Runs the JDK's keytool to make a self-signed RSA key pair whose subject and SAN name
            // the host the app connects to, valid for two days.
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "wechat", "-keyalg", "RSA", "-dname", "CN=api.weixin.qq.com", "-ext", "san=dns:api.weixin.qq.com",
                    "-validity", "2", "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", "changeit")
                    .inheritIO().start();
            // A non-zero exit means no keystore was made, so the test stops here.
            assertEquals(0, keytool.waitFor());
            java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
            try (java.io.InputStream in = new java.io.FileInputStream(keyStore)) {
                keys.load(in, "changeit".toCharArray());
            }
            // From here the private key lives in memory only.
            keyStore.delete();
            java.security.KeyStore trusted = java.security.KeyStore.getInstance("JKS");
            // load(null, null) starts an empty keystore.
            trusted.load(null, null);
            trusted.setCertificateEntry("wechat", keys.getCertificate("wechat"));
            try (java.io.OutputStream out = new java.io.FileOutputStream(trustStore)) {
                trusted.store(out, "changeit".toCharArray());
            }
            javax.net.ssl.KeyManagerFactory keyManagers = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "changeit".toCharArray());
            javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
            // A server only presents its own key, so trust managers and randomness are left to the
            // defaults.
            tls.init(keyManagers.getKeyManagers(), null, null);
            // Serves one connection at a time: reads the CONNECT head, confirms the tunnel, wraps
            // the same socket in server-mode TLS, records the inner request's path and answers a
            // fixed JSON error.
            Thread thread = new Thread(() -> {
                while (!server.isClosed()) {
                    try (java.net.Socket socket = server.accept()) {
                        readHead(socket.getInputStream());
                        // The client starts TLS only after this reply, so it has to go out before
                        // the handshake.
                        socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
                        javax.net.ssl.SSLSocket secure = (javax.net.ssl.SSLSocket) tls.getSocketFactory()
                                .createSocket(socket, "api.weixin.qq.com", 443, false);
                        // Server mode, so this end presents the generated certificate.
                        secure.setUseClientMode(false);
                        String requestLine = readHead(secure.getInputStream());
                        // Splitting on a space or '?' leaves the path alone, e.g. "GET /a/b?x=1
                        // HTTP/1.1" gives "/a/b".
                        paths.add(requestLine.split("[ ?]")[1]);
                        // A 200 status carrying an errcode, so the app reads an error body rather
                        // than meeting a failed request.
                        byte[] body = "{\"errcode\":40163,\"errmsg\":\"code been used\"}".getBytes();
                        secure.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                                + body.length + "\r\nConnection: close\r\n\r\n").getBytes());
                        secure.getOutputStream().write(body);
                        secure.close();
                    } catch (java.io.IOException e) {
                        // a closed server, or a client that gave up
                    }
                }
            });
            // A daemon thread never keeps the JVM alive; close() ends its loop by making accept
            // throw.
            thread.setDaemon(true);
            thread.start();
        }

        /** Sends the app's requests to this proxy, or to a loopback port where nothing listens. */
        java.net.ProxySelector route(boolean answer) throws java.io.IOException {
            // To refuse, it opens a server socket on a free port and closes it at once, so most
            // likely nothing listens there when the app connects.
            int port = server.getLocalPort();
            if (!answer) {
                try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
                    port = closed.getLocalPort();
                }
            }
            // ProxySelector.of sends every URI through this one HTTP proxy.
            return java.net.ProxySelector.of(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port));
        }

        /** Reads a request's head, returning its first line. */
        private static String readHead(java.io.InputStream in) throws java.io.IOException {
            StringBuilder head = new StringBuilder();
            // Reads byte by byte up to the blank line so nothing past the head is consumed; each
            // byte is taken as a char, which holds for ASCII heads.
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    // A client that hangs up mid-head ends here; the server loop swallows the
                    // exception and accepts the next connection.
                    throw new java.io.EOFException();
                }
                head.append((char) b);
            }
            return head.substring(0, head.indexOf("\r\n"));
        }

        @Override
        public void close() throws java.io.IOException {
            // Closing the server makes the pending accept throw, which ends the server thread.
            server.close();
            trustStore.delete();
        }
    }

    @Test
    public void loginForResultAnswersRequest1001WithOk() throws Exception {
        AppRunner.installWeChat();
        // A real caller activity, so the login request is recorded with its request code.
        Activity caller = Robolectric.buildActivity(MainActivity.class).setup().get();
        // true takes the for-result path; the recorded intent then builds the login screen, so the
        // screen gets the same extras.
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
        // The caller gets RESULT_OK, and the stored token is the one the backend issued for this
        // openid.
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).getResultCode());
        assertEquals(backend.users.get("openid-3").get("token"), PSUserManager.getToken(app));
    }

    @Test
    public void invitationCodeLinksTwoUsersOnceAndEachGainsARepairCard() throws Exception {
        // Both users come from the app's own login call, so the backend issues their tokens and
        // invite codes.
        LoginBean.ResultBean inviter = signUp("openid-a");
        LoginBean.ResultBean friend = signUp("openid-b");
        // The stored token decides which user the invitation screen acts as.
        RXSPTool.putString(app, "token", friend.token);
        Activity fill = Robolectric.buildActivity(FillInInvitationCodeActivity.class).setup().get();
        // The empty check gives its toast at once, unlike the checks after it, which wait on the
        // backend.
        submitCode(fill, "");
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        submitCode(fill, "NOCODE");
        AppRunner.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        submitCode(fill, friend.inviteCode);
        AppRunner.waitFor(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        // A lower-cased code is still accepted, so the lookup ignores case.
        submitCode(fill, inviter.inviteCode.toLowerCase());
        AppRunner.waitFor(fill::isFinishing);
        assertEquals("填写成功，修复卡已到账", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PSUserManager.getRepairNum(app));

        // A fresh screen for the same friend: a second code is refused.
        Activity again = Robolectric.buildActivity(FillInInvitationCodeActivity.class).setup().get();
        submitCode(again, inviter.inviteCode);
        AppRunner.waitFor(() -> "你已填写过邀请码".equals(ShadowToast.getTextOfLatestToast()));

        // The inviter's page: the code, one friend, one repair card.
        RXSPTool.putString(app, "token", inviter.token);
        Activity page = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        TextView count = page.findViewById(R.id.invitation_count);
        // The page fills in after its request returns, so the test waits for the count before
        // reading the fields.
        AppRunner.waitFor(() -> count.getText().length() > 0);
        assertEquals("已邀请1位好友", count.getText().toString());
        assertEquals(inviter.inviteCode, ((TextView) page.findViewById(R.id.invitation_code)).getText().toString());
        assertEquals("修复卡：1张", ((TextView) page.findViewById(R.id.invitation_repair_num)).getText().toString());
    }

    @Test
    public void feedbackNeedsTextAndGoesToTheBackend() throws Exception {
        RXSPTool.putString(app, "token", "token-1");
        Activity opinion = Robolectric.buildActivity(ZQOpinionActivity.class).setup().get();
        // The empty-content check toasts at once, before anything is sent.
        opinion.findViewById(R.id.opinion_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) opinion.findViewById(R.id.opinion_content)).setText("修复后的照片有点暗");
        ((EditText) opinion.findViewById(R.id.opinion_contact)).setText("13800000000");
        opinion.findViewById(R.id.opinion_submit).performClick();
        AppRunner.waitFor(opinion::isFinishing);
        // The newest userLog entry is the feedback the app sent, carrying the token from RXSPTool.
        Map<String, Object> sent = backend.userLog.get(backend.userLog.size() - 1);
        assertEquals("feedback", sent.get("event"));
        assertEquals("修复后的照片有点暗", sent.get("content"));
        assertEquals("13800000000", sent.get("contact"));
        assertEquals("token-1", sent.get("token"));
    }

    @Test
    public void weChatShareSuccessSendsTheShareEvent() {
        AppRunner.installWeChat();
        // Cleared so the last event can only come from this share reply.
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
        // Each click's intent is taken off the started-activity queue in order, so the checks
        // below see one click each.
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
        // Calls the login endpoint directly with blockingFirst, with no screen involved, and keeps
        // only the result part.
        return NetUtil.getHomeApi().getMineLoginData(NetUtil.getJsonRequestBody("{\"openid\":\"" + openid + "\"}"))
                .blockingFirst().result;
    }

    /**
     * Fills the code field and taps confirm; the outcome is read from the toast or from the screen
     * finishing.
     */
    private void submitCode(Activity fill, String code) {
        ((EditText) fill.findViewById(R.id.invitation_code_edit)).setText(code);
        fill.findViewById(R.id.invitation_code_confirm).performClick();
    }
}
