/*
 * A WeChat paywall screen that lists subscription products from Constant.meList and tracks the
 * chosen product in productId and price. When the bottom button is tapped, it starts a WeChat
 * payment through WeixinUtils. The payment outcome comes back as a WXPayEvents on EventBus.
 * setBuyData then asks WeiXinBuyYesRequest.refreshState to confirm the order, and the reply
 * arrives in onSuccess, which may schedule further refreshState calls. initView, onBuyClick,
 * onCloseClick and buyResult all build HuoShanEvent bundles from the same identification, type,
 * fromPage and productId fields. EventBus registration is made in initView and undone in
 * onDestroy.
 */
package com.example.light_year.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.constans.ParameterEvent;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.bean.PayStatusBean;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.utils.WeixinUtils;
import com.example.light_year.view.activity.adapter.NewPaymentAdapter;
import com.example.light_year.view.activity.request.WeiXinBuyYesRequest;
import com.example.light_year.view.login.ZQLoginActivity;
import com.example.light_year.view.widget.ScrollTextView;
import com.example.light_year.view.widget.dialog.LoadingDialog;
import com.example.light_year.view.widget.dialog.OpenVipSuccessDialogUtil;
import com.example.light_year.wxapi.WXPayEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscriptionActivity extends BaseActivity implements WeiXinBuyYesRequest.OnSuccessListener {

    private static final String TAG = "SubscriptionActivity";
    @BindView(R.id.subscription_bottom_btn)
    RelativeLayout bottomBtn;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private Animation animation;
    @BindView(R.id.scrollTv)
    ScrollTextView scrollTv;
    private String identification;
    @BindView(R.id.payTitle)
    TextView payTitle;
    @BindView(R.id.payPrice)
    TextView payPrice;
    @BindView(R.id.return_img)
    ImageView returnImg;

    private int type;
    private int subType;
    private int fromPage;
    private int isFrom;
    private String path;// 路径

    private String nickname;
    private String avatarUrl;

    /**
     * Current selection, read by onBuyClick, onCloseClick and buyResult. initRecyclerView replaces
     * it with the second product, and a list tap replaces it with the tapped product; with no
     * cached list the Lifelong/59 default stays.
     */
    private String productId = "com.example.light_year.Lifelong";//默认选中终身会员
    private float price = 59;

    public static void getClassIntent(Context context) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        context.startActivity(intent);
    }

    /**
     * identification becomes the "page" value of every analytics bundle this screen sends.
     */
    public static void getClassIntent(Context context, String identification) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        intent.putExtra("identification", identification);
        context.startActivity(intent);
    }

    /**
     * Only onNewIntent reads cancelPayment, so it has an effect only when the intent reaches an
     * instance that is already running.
     */
    public static void getClassIntent(Context context, boolean cancelPayment) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        intent.putExtra("cancelPayment", cancelPayment);
        context.startActivity(intent);
    }

    /**
     * A type other than -1 with no identification makes analytics use
     * HuoShanEvent.getPage(fromPage, type), and makes finish post "FinishSubscriptionSelect".
     */
    public static void getClassIntent(Context context, String path, int type, int subType, int fromPage, int isFrom) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("isFrom", isFrom);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A cancelled payment is reported as payment_result with result 0.
        if (intent.getBooleanExtra("cancelPayment", false)) {
            buyResult(0);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_subscription;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ParameterEvent.getEventParameter("homepg_payment");
        Intent intent = getIntent();
        identification = intent.getStringExtra("identification");
        // -1 marks a missing extra. For type, -1 also selects identification as the page label and
        // "FinishSubscription" as the finish event.
        type = intent.getIntExtra("type", -1);
        subType = intent.getIntExtra("subType", -1);
        fromPage = intent.getIntExtra("fromPage", -1);
        isFrom = intent.getIntExtra("isFrom", -1);
        path = intent.getStringExtra("path");
        Bundle bundle = HuoShanEvent.getDefaultParams(this);
        // The computed page is used only when identification is absent and a type was passed;
        // otherwise identification is used even if it is null.
        if (identification == null && type != -1) {
            bundle.putString("page", HuoShanEvent.getPage(fromPage, type));
        } else {
            bundle.putString("page", identification);
        }
        bundle.putString("type", "5");
        HuoShanEvent.sendEvent("payment_ad", bundle);


        initRecyclerView();

        List<String> list = new ArrayList<>();
        list.add("用户186****4329开通了终身会员");
        list.add("用户176****5334开通了年会员");
        list.add("用户138****9131开通了终身会员");
        list.add("用户156****1358开通了终身会员");
        list.add("用户166****5231开通了年会员");
        list.add("用户173****9023开通了终身会员");
        list.add("用户175****7664开通了年会员");

        // Rotating lines shown in the ScrollTextView banner.
        scrollTv.setList(list);
        scrollTv.startScroll();

        // 延迟2秒显示返回按钮
        if (!isFinishing() && returnImg != null) {
            // Runs on the main thread 2000 ms later. The field is checked again because the
            // binding's unbind sets it to null, which can happen before the delay ends.
            returnImg.postDelayed(() -> {
                if (returnImg != null) {
                    returnImg.setVisibility(View.VISIBLE);
                }
            }, 2000);
        }

        // The guard keeps a repeated initView from registering the same subscriber a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initRecyclerView() {
        // With no cached product list the RecyclerView gets no adapter, and the price labels keep
        // their layout text.
        if (Constant.meList == null || Constant.meList.result == null) {
            return;
        }
        List<SubscriptionStyleBuyBean.Result> result = Constant.meList.result;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        NewPaymentAdapter adapter = new NewPaymentAdapter(this,
                result,
                1);

        // The adapter supplies position, id and price. The title and price labels are taken from
        // the bean at that position in the same list, so the adapter's list and result must stay
        // in the same order.
        adapter.setOnClickListener((position, productId, price) -> {
            this.productId = productId;
            this.price = price;
            SubscriptionStyleBuyBean.Result bean = result.get(position);
            payTitle.setText(bean.name);
            payPrice.setText(bean.price + "");
        });
        mRecyclerView.setAdapter(adapter);

        // Only index 1 is acted on, so the second product becomes the initial selection; with a
        // single product the Lifelong default and the blank labels remain.
        for (int i = 0; i < Constant.meList.result.size(); i++) {
            SubscriptionStyleBuyBean.Result bean = Constant.meList.result.get(i);
            if(i==1){
                this.productId = bean.productId;
                this.price = bean.price;
                payTitle.setText(bean.name);
                payPrice.setText(bean.price + "");
            }
        }
    }


    /**
     * 设置buy按钮动画
     * <p>
     * 每3秒晃动一下
     */
    public void setBuyButtonAnimation() {
        // Each shake lasts 1500 ms and is restarted 3000 ms after it ends, so the button moves
        // about every 4.5 s. The loop stops once bottomBtn or the animation field is null.
        animation = shakeAnimation(5);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (null == bottomBtn || null == SubscriptionActivity.this.animation) {
                    return;
                }
                bottomBtn.postDelayed(() -> {
                    bottomBtn.startAnimation(SubscriptionActivity.this.animation);
                }, 3000L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomBtn.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared resultPath preference when the screen goes away.
        RXSPTool.putString(this, "resultPath", null);
        if (null != animation) {
            animation.cancel();
        }
        //解绑
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayEvents event) {
        // Only code 110 is treated as a completed payment; every other code just shows the cancel
        // toast.
        if (event.getCode() == 110) {
            setBuyData();
        } else {
            Toast.makeText(SubscriptionActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
        }
    }

    public void setBuyData() {
        // orderId and outTradeNo are read from preferences written outside this class.
        String orderId = RXSPTool.getString(SubscriptionActivity.this, "orderId");
        String outTradeNo = RXSPTool.getString(SubscriptionActivity.this, "outTradeNo");
        // Clearing orderId before the request means a repeated payment event finds it empty and
        // starts no second confirmation. buyRequestCount is reset to 1 for the onSuccess retry
        // check.
        if (orderId != null && orderId.length() > 0) {
            LoadingDialog.getInstance().show(SubscriptionActivity.this, "数据刷新，请稍后");
            RXSPTool.putString(SubscriptionActivity.this, "orderId", null);
            long FirstDayTime = RXSPTool.getLong(SubscriptionActivity.this, "FirstDayTime");
            long time = System.currentTimeMillis();
            RXSPTool.putInt(SubscriptionActivity.this, "buyRequestCount", 1);
            WeiXinBuyYesRequest.refreshState(SubscriptionActivity.this, outTradeNo, SubscriptionActivity.this);
        }
    }


    @OnClick({R.id.subscription_bottom_btn, R.id.return_img})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.return_img:
                finish();
                break;
            case R.id.subscription_bottom_btn:
                onBuyClick();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish on every close path, including back, VIP detection and the
        // retry give-up in onSuccess.
        if (type == -1) {
            EventBus.getDefault().post("FinishSubscription");
        } else {
            EventBus.getDefault().post("FinishSubscriptionSelect");
        }
    }

    /**
     * 购买按钮点击
     */
    private void onBuyClick() {
        RXSPTool.putString(this, "buyIsFrom", "subscription");
        // A null IP address is taken to mean there is no network.
        String url = DeviceIdUtil.getIPAddress();
        if (url == null) {
            UIUtils.showToast("当前无网络");
            return;
        }
        if (PSUserManager.isLogin(this)) {
            // The price is stored before the payment request is made.
            RXSPTool.putFloat(this, "price", price); // 记录本次支付的价格

            // Analytics and the WeChat request run off the main thread, with the product selected
            // at the tap.
            String productId = this.productId;
            new Thread(() -> {
                Bundle bundle = HuoShanEvent.getDefaultParams(mContext);
                if (identification == null && type != -1) {
                    bundle.putString("page", HuoShanEvent.getPage(fromPage, type));
                } else {
                    bundle.putString("page", identification);
                }

                // Type codes: Year 4, Month 3, Week 2, Lifelong 11, Manual_Finishing 10. The
                // stored productId is later read by onSuccess for addBuyFail. Any other id leaves
                // "type" unset and the stored productId unchanged.
                if (productId.equals("com.example.light_year.Year")) {
                    bundle.putString("type", "4");
                    ParameterEvent.getEventParameter("homepg_y_payment_connecttn");
                    RXSPTool.putString(mContext, "productId", "com.example.light_year.Year");
                } else if (productId.equals("com.example.light_year.Month")) {
                    bundle.putString("type", "3");
                    ParameterEvent.getEventParameter("homepg_m_payment_connecttn");
                    RXSPTool.putString(mContext, "productId", "com.example.light_year.Month");
                } else if (productId.equals("com.example.light_year.Week")) {
                    bundle.putString("type", "2");
                    ParameterEvent.getEventParameter("homepg_w_payment_connecttn");
                    RXSPTool.putString(mContext, "productId", "com.example.light_year.Week");

                } else if (productId.equals("com.example.light_year.Lifelong")) {
                    bundle.putString("type", "11");
                    ParameterEvent.getEventParameter("homepg_w_payment_connecttn");
                    RXSPTool.putString(mContext, "productId", "com.example.light_year.Lifelong");

                } else if (productId.equals("com.example.light_year.Manual_Finishing")) {
                    bundle.putString("type", "10");
                    ParameterEvent.getEventParameter("homepg_w_payment_connecttn");
                    RXSPTool.putString(mContext, "productId", "com.example.light_year.Manual_Finishing");
                }
                // requestWX is called on this worker thread, and payment_start with result "1" is
                // sent only after it returns.
                WeixinUtils.requestWX(this, productId);
                bundle.putString("result", "1");
                HuoShanEvent.sendEvent("payment_start", bundle);
            }).start();
        } else {
            UIUtils.showToast(getString(R.string.login_prompt));
            ZQLoginActivity.getClassIntent(this, true);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from request 1001 closes the paywall only if the user has become a VIP.
        if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            if (PSUserManager.isVIP(this)) {
                finish();
            }
        }
    }

    /**
     * 关闭按钮点击
     */
    private void onCloseClick() {
        // Builds the same page and type values as onBuyClick but sends payment_start with result
        // "0" and then closes.
        Bundle bundle = HuoShanEvent.getDefaultParams(mContext);
        if (identification == null && type != -1) {
            bundle.putString("page", HuoShanEvent.getPage(fromPage, type));
        } else {
            bundle.putString("page", identification);
        }
        if (productId.equals("com.example.light_year.Year")) {
            bundle.putString("type", "4");
        } else if (productId.equals("com.example.light_year.Month")) {
            bundle.putString("type", "3");
        } else if (productId.equals("com.example.light_year.Week")) {
            bundle.putString("type", "2");
        } else if (productId.equals("com.example.light_year.Lifelong")) {
            bundle.putString("type", "11");
        } else if (productId.equals("com.example.light_year.Manual_Finishing")) {
            bundle.putString("type", "10");
        }
        bundle.putString("result", "0");
        HuoShanEvent.sendEvent("payment_start", bundle);
        finish();
    }

    public Animation shakeAnimation(int counts) {
        // Moves from 20 px right of its position back to 0. CycleInterpolator(counts) turns this
        // into counts full swings within 1500 ms, for example 5 swings of 300 ms each.
        Animation translateAnimation = new TranslateAnimation(20, 0, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1500);
        return translateAnimation;
    }

    @Override
    public void onSuccess(PayStatusBean status) {
        // These are read before branching because the give-up path passes them to addBuyFail.
        String userOnly = RXSPTool.getString(this, "UserOnly");
        String outTradeNo = RXSPTool.getString(this, "outTradeNo");
        String productId = RXSPTool.getString(this, "productId");
        String token = PSUserManager.getToken(mContext);
        if (status != null) {
            // Only code 200 counts as confirmed. The token and vip flag are stored, and vip "1"
            // also stores deadTime and shows the success dialog with the launch extras. The
            // loading dialog is dismissed for any non-null reply.
            if (status.code == 200) {
                PayStatusBean.Result result = status.result;
                buyResult(1);
                RXSPTool.putString(this, "token", result.token);
                RXSPTool.putString(this, "vip", result.vip);
                if (result.vip.equals("1")) {
                    RXSPTool.putString(this, "endTime", result.deadTime);
                    ParameterEvent.getEventParameter("Member_Tips");
                    OpenVipSuccessDialogUtil.show(this, path, type, subType, isFrom);
                }
            }
            LoadingDialog.getInstance().dismiss();
        } else if (status == null) { // 页面第一轮同步失败
            // A null reply is a failed sync round and is reported as result 0 each time. Another
            // refreshState is scheduled while the stored buyRequestCount is at most 5.
            buyResult(0);
            if (RXSPTool.getInt(this, "buyRequestCount") <= 5) {
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        WeiXinBuyYesRequest.refreshState(SubscriptionActivity.this, outTradeNo, SubscriptionActivity.this);
                        timer.cancel();
                    }
                };
                // Each retry creates its own Timer, and its task calls refreshState on that
                // timer's thread, which then ends.
                timer.schedule(task, 2000); // 2000ms后投递请求
            } else {
                // Giving up resets the counter to 0, reports the order to addBuyFail with -1L,
                // removes the loading dialog and closes the screen.
                Toast.makeText(mContext, "会员同步失败，退出应用清理后台重新进入添加会员", Toast.LENGTH_SHORT).show();
                RXSPTool.putInt(mContext, "buyRequestCount", 0);
                WeiXinBuyYesRequest.addBuyFail(token, productId, outTradeNo, userOnly, -1L); //在线数据补偿接口
                LoadingDialog.getInstance().dismiss();
                finish();
            }
        }
    }

    /**
     * Maps more product ids than the other builders, adding productId_ad 6, Disposable 1, TwoWeek
     * 7, Day 8 and Season 9. Literal.equals keeps a null productId from throwing. pay_show and
     * pay_real both carry price, for example 59f becomes "59.0".
     */
    public void buyResult(int result) {
        Bundle bundle = HuoShanEvent.getDefaultParams(mContext);
        if (identification == null && type != -1) {
            bundle.putString("page", HuoShanEvent.getPage(fromPage, type));
        } else {
            bundle.putString("page", identification);
        }
        if ("com.example.light_year.Year".equals(productId)) {
            bundle.putString("type", "4");
        } else if ("com.example.light_year.Month".equals(productId)) {
            bundle.putString("type", "3");
        } else if ("com.example.light_year.Week".equals(productId)) {
            bundle.putString("type", "2");
        } else if ("productId_ad".equals(productId)) {
            bundle.putString("type", "6");
        } else if ("com.example.light_year.Disposable".equals(productId)) {
            bundle.putString("type", "1");
        } else if ("com.example.light_year.TwoWeek".equals(productId)) {
            bundle.putString("type", "7");
        } else if ("com.example.light_year.Day".equals(productId)) {
            bundle.putString("type", "8");
        } else if ("com.example.light_year.Season".equals(productId)) {
            bundle.putString("type", "9");
        } else if ("com.example.light_year.Manual_Finishing".equals(productId)) {
            bundle.putString("type", "10");
        } else if ("com.example.light_year.Lifelong".equals(productId)) {
            bundle.putString("type", "11");
        }
        bundle.putString("result", String.valueOf(result));
        bundle.putString("pay_show", String.valueOf(price));
        bundle.putString("pay_real", String.valueOf(price));
        HuoShanEvent.sendEvent("payment_result", bundle);
    }

}
