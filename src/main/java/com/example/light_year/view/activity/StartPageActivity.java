/*
 * Runs the launch screen: on first launch it shows a privacy dialog and waits for the user to
 * agree, and on later launches it starts the same flow straight away. `init` starts splash-ad
 * loading, resolves a device identifier, sends a one-time activation request and starts a
 * four-second countdown. The countdown swaps the GIF and static logo midway, then opens the guide,
 * the splash ad or the main screen. Shared-preference flags (`isStart`, `isGuide`,
 * `isLoginActive`, `activation` and daily date keys) decide which steps run on each launch.
 */
package com.example.light_year.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.apps.InitUtil;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.gromore.AdSplashManager;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.AdManager;
import com.example.light_year.manager.PSEquipmentInfoManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.OaidHelper;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.SystemUtils;
import com.example.light_year.utils.TextSubstringUtil;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.umeng.commonsdk.UMConfigure;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pl.droidsonroids.gif.GifImageView;

/**
 * 启动页
 */
public class StartPageActivity extends BaseActivity {

    private static final String TAG = "StartPageActivity";

    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Storage permission names kept with a request code.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @BindView(R.id.activity_start_page_relativelayout)
    RelativeLayout relativeLayout;

    @BindView(R.id.start_page_edition_text)
    TextView editionText;

    /**
     * 开屏广告容器
     */
    @BindView(R.id.flAdContainer)
    FrameLayout flAdContainer;

    /**
     * Created only when the privacy dialog is shown; `onDestroy` dismisses it if it still exists.
     */
    private PopupWindow popupWindow;

    //第一次启动用户协议
    private boolean isAgreePrivacy;

    //引导页
    private boolean isGuideShowed;

    //动图
    private GifImageView startPageGif;

    //图片
    private ImageView startPageText;

    /**
     * 下一个页面的跳转
     */
    private Intent intent;

    /**
     * 启动页持续展示的时间
     */
    private static final long FOR_THE_FIRST_TIME = 4;

    /**
     * 启动页持续展示的时间
     */
    private static final long COUNTER_TIME = 4;

    /**
     * 启动页展示的剩余时间
     */
    private long secondsRemaining;

    /**
     * At most one timer runs at a time, because `createTimer` cancels the previous one before
     * replacing it.
     */
    private MyCountDownTimer myCountDownTimer;

    /**
     * Static helper that lets another activity open the launch screen.
     */
    public static void getClassIntent(Activity activity) {
        Intent intent = new Intent(activity, StartPageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_start_page;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        startPageGif = findViewById(R.id.start_page_gif);
        startPageText = findViewById(R.id.start_page_text);
        Constant.initConstant(this);
        // `isGuide` is written as true in `startMainActivity`, so this reads whether a launch has
        // already reached the main-screen path.
        isGuideShowed = RXSPTool.getBoolean(mContext, "isGuide");
        editionText.setText(getString(R.string.app_name) + SystemUtils.getVersionName(this));
        //是否同意了协议
        isAgreePrivacy = RXSPTool.getBoolean(mContext, "isStart");
        if (!isAgreePrivacy) {
            HuoShanEvent.sendEvent_FIRST_START(mContext);
            // Posted to the layout's queue so the popup is anchored only once `relativeLayout` is
            // attached; showing a `PopupWindow` earlier can fail.
            relativeLayout.post(this::showPrivacyDialog);
        } else {
            //初始化第三方下面的方法是要在同意协议获取了相关权限再调用的
            InitUtil.initApp(mContext);
            // On first launch this same call is deferred until the agree button is tapped, so the
            // countdown does not start behind the dialog.
            init(false);
            //广告逻辑
            Date today = new Date();
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            String lastWirteDay = dayFormat.format(today);
            // The stored date is today's `yyyy-MM-dd` string, so this branch runs at most once per
            // calendar day; for example, a second launch on the same day finds the key already
            // equal to today and skips the call.
            if (!RXSPTool.getString(mContext, "isUserCount").equals(lastWirteDay)) {
                RXSPTool.putString(mContext, "isUserCount", lastWirteDay);
                AdManager.getAdConfigAndUserCount(this,null);
            }

        }
    }

    /**
     * The screen is dimmed to half opacity while the dialog shows; only the agree path restores it
     * to full opacity.
     */
    private void showPrivacyDialog() {
        //设置阴影
        backgroundAlpha(0.5f);
        View view = LayoutInflater.from(this).inflate(R.layout.start_page_popupwindow, null);
        //获取对话框里的控件
        TextView startPageDialogContent = view.findViewById(R.id.start_page_popupwindow_content1);
        TextView agreeTextView = view.findViewById(R.id.start_page_popupwindow_bottom1);
        TextView disagreeTextView = view.findViewById(R.id.start_page_popupwindow_bottom2);
        //加下划线
        disagreeTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //点击事件
        agreeTextView.setOnClickListener(v -> {
            Tracker.onClick(v);
            backgroundAlpha(1f);
            popupWindow.dismiss();
            //来判断是否是第一次启动
            RXSPTool.putBoolean(this, "isStart", true);
            //初始化第三方下面的方法是要在同意协议获取了相关权限再调用的
            InitUtil.initApp(mContext);
            // The `activation` flag ensures the analytics SDK is initialized from here only once
            // per install, even if this path runs again.
            if (!RXSPTool.getBoolean(mContext, "activation")) {
                UMConfigure.init(mContext, "UMENG_APP_KEY_PLACEHOLDER", "_default_", UMConfigure.DEVICE_TYPE_PHONE, "");
                RXSPTool.putBoolean(mContext, "activation", true);
            }
            init(false);
        });
        // Declining ends the activity and then terminates the whole process, so no other app
        // screen remains.
        disagreeTextView.setOnClickListener(v -> {
            Tracker.onClick(v);
            popupWindow.dismiss();
            finish();
            System.exit(0);
        });

        String content = startPageDialogContent.getText().toString();
        startPageDialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is rebuilt as spans so link spans can be tapped; `LinkMovementMethod` is what
        // delivers those taps.
        SpannableStringBuilder spannableStringBuilder = TextSubstringUtil.generateSp(this, content);
        startPageDialogContent.setText(spannableStringBuilder);
        //创建PopupWindow对象，指定宽度和高度
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so the popup has a defined background behind its content.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 使PopupWindow获取不到焦点,不能接收任何的事件
        popupWindow.setFocusable(false);
        // No dismiss listener, so closing the popup by any route other than the two buttons does
        // not restore the dim.
        popupWindow.setOnDismissListener(null);
        //设置窗口位置
        popupWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initData() {

    }

    /**
     * Ad loading is started before the timer so the splash ad has the whole countdown to load
     * before `onFinish` checks `isAdLoaded`.
     */
    private void init(boolean isRecreate) {
        HuoShanEvent.sendEvent_PRE_START(mContext);
        //加载开屏广告，尽可能早的加载广告
        initAd();

        createTimer(FOR_THE_FIRST_TIME);
    }

    private void initAd() {
        // The callback runs after the ad config is fetched, and loading happens only if ad slot 7
        // should be shown; `onFinish` and `startMainActivity` check the same slot.
        AdManager.getAdConfigAndUserCount(mContext, () -> {
            if (AdManager.isNeedShowAD(mContext, 7)) {
                AdSplashManager.loadAd(mActivity, isGuideShowed);
            }
        });
        //安卓5.0到9.0使用AndroidID作为设备标识，其它版本获取oaid
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP &&
                android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
            PSUserManager.oaid = DeviceIdentifier.getAndroidID(this);
            callGetLoginActive();
        } else {
            OaidHelper oaidHelper = new OaidHelper(oaid -> {
                PSUserManager.oaid = oaid;
                callGetLoginActive();
            });
            oaidHelper.getDeviceIds(mContext);
        }
    }

    private void callGetLoginActive() {
        //第一次启动调用该接口激活
        if (!RXSPTool.getBoolean(this, "isLoginActive")) {
            // Repeats on each launch until a request succeeds, because the flag is set only on a
            // 200 response.
            getLoginActive();
        }
    }

    private void getLoginActive() {
        // The device-info map is serialized to JSON and posted as the request body.
        PSEquipmentInfoManager psEquipmentInfoManager = PSEquipmentInfoManager.getEquipmentInfo(getApplicationContext(), "getLoginActiveData");
        String RequestJsonStr = GsonUtils.toJson(psEquipmentInfoManager.getHashMap());
        NetUtil.getHomeApi().getLoginActiveData(RequestBody.create(MediaType.parse("application/json"), RequestJsonStr))
                .compose(RxUtils.rxScheduler())
                .subscribe(bean -> {
                    // Any other response code leaves `isLoginActive` false, so activation is
                    // retried on the next launch.
                    if (bean.code == 200) {
                        RXSPTool.putBoolean(mContext, "isLoginActive", true);
                        long activate_time = System.currentTimeMillis();
                        //保存激活时间
                        RXSPTool.putString(mContext, "activate_time", activate_time + "");
                        //保存返回的账户id广告id
                        RXSPTool.putString(mContext, "advertiserId", bean.result.advertiserId);
                        RXSPTool.putString(mContext, "aid", bean.result.aid);

                    }

                }, throwable -> {
                    // Failures are only logged; the flag stays false, which triggers a retry on a
                    // later launch.
                    Loger.e(TAG, throwable.getMessage());
                });


    }

    private void createTimer(long seconds){
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        // Seconds become milliseconds with one tick per second, for example 4 becomes 4000 ms and
        // yields about four ticks.
        myCountDownTimer = new MyCountDownTimer(seconds * 1000);
        myCountDownTimer.start();
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Loger.e(TAG, "onTick millisUntilFinished = " + millisUntilFinished);
            if (!isFinishing()) {
                // Integer division rounds down, so one is added to count the partial second; for
                // example, 1,990 ms left gives 1 + 1 = 2.
                secondsRemaining = (millisUntilFinished / 1000) + 1;
                if (secondsRemaining == 2) {
                    Date today = new Date();
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String lastWirteDay = dayFormat.format(today);
                    // The GIF plays only on the first launch of a calendar day; later launches
                    // that day show the static image.
                    if (!RXSPTool.getString(mContext, "isTodayTime").equals(lastWirteDay)) {
                        RXSPTool.putString(mContext, "isTodayTime", lastWirteDay);
                        // Null checks guard against the views not being found in the layout.
                        if (startPageGif != null && startPageText != null) {
                            startPageGif.setImageResource(R.mipmap.start_page_text_gif);
                            startPageText.setVisibility(View.INVISIBLE);
                            startPageGif.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (startPageGif != null && startPageText != null) {
                            startPageText.setVisibility(View.VISIBLE);
                            startPageGif.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }

        @Override
        public void onFinish() {
            if (!isFinishing()) {
                // Zeroed so the remaining time reads as expired once navigation starts.
                secondsRemaining = 0;
                //保存倒计时结束的时间
                long curTime = System.currentTimeMillis();
                RXSPTool.putLong(StartPageActivity.this, "FirstDayTime", curTime);
                // The guide has not been shown yet: show the splash ad if it is needed and already
                // loaded, otherwise go to the guide. If the ad is shown, this activity is not
                // finished here.
                if (!isGuideShowed) {
                    if (AdManager.isNeedShowAD(mContext, 7)) {
                        if (AdSplashManager.isAdLoaded) {
                            AdSplashManager.showAd(mActivity, flAdContainer);
                        } else {
                            intent = new Intent(StartPageActivity.this, GuideActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        intent = new Intent(StartPageActivity.this, GuideActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    startMainActivity();
                }
            }
        }
    }

    /**
     * Marks the guide as seen first, so the next launch takes the returning-user path even if the
     * ad path runs below. When the ad is loaded, the ad is shown in place and this screen is not
     * finished.
     */
    public void startMainActivity() {
        Loger.e(TAG, "startMainActivity");
        RXSPTool.putBoolean(mContext, "isGuide", true);
        if (AdManager.isNeedShowAD(mContext, 7)) {
            if (AdSplashManager.isAdLoaded) {
                AdSplashManager.showAd(mActivity, flAdContainer);
            } else {
                startActivity(new Intent(this, MainActivity.class));
                // Zero animations make the switch to the main screen instant.
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }


    //设置屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Requests a blur of whatever lies behind this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // Window alpha ranges from 0.0 (transparent) to 1.0 (opaque).
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //处理退出键，按BACK键不能退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns false for BACK without calling `super`, so the base class's key-down
            // handling is skipped for that key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops `onFinish` from starting another activity after this one is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (popupWindow != null) {
            // Dismissing stops the popup window from outliving its activity.
            popupWindow.dismiss();
        }
    }
}
