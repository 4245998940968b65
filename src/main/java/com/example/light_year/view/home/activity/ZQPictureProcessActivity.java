/*
 * Shows a progress screen while a photo is processed. It runs in one of two modes: with a path, it
 * starts GetPictureService and a 50-second countdown; without one, it plays a four-second sample
 * and then opens FreeExhibitionActivity with the before and after images. The service result
 * arrives as a ProcessImageEvent through EventBus. For non-VIP users, or when an ad is being
 * watched, a background thread holds that result until the ad closes or the countdown
 * (countDownTime) reaches zero. It then hands the result to handleProcessResult on the main
 * thread. That method either opens the next screen or shows a toast, then closes this screen.
 */
package com.example.light_year.view.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.apps.MyApp;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.eventbus.ProcessImageEvent;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.gromore.AdVideoManager;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.AdManager;
import com.example.light_year.manager.LotteryManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.BitmapUtils;
import com.example.light_year.utils.FastBlurUtil;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.NumberUtils;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.activity.NewExhibitionActivity;
import com.example.light_year.view.activity.SubscriptionActivity;
import com.example.light_year.view.home.activity.free.FreeExhibitionActivity;
import com.example.light_year.view.home.view.RadiusImageView;
import com.example.light_year.view.service.GetPictureService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片处理
 */
public class ZQPictureProcessActivity extends BaseActivity {

    /**
     * Passed to NewExhibitionActivity as the from-page value when a VIP user's result opens.
     */
    public static final int PICTURE_PROCESS_ISFROM = 1100;

    @BindView(R.id.activity_picture_process_img)
    RadiusImageView imageView;
    @BindView(R.id.process_history_layout)
    RelativeLayout historyLayout;
    @BindView(R.id.picture_process_text_layout)
    LinearLayout textLayout;
    @BindView(R.id.picture_process_bg_icon)
    ImageView pictureProcessImgBg;
    @BindView(R.id.process_progressBar)
    ProgressBar progressBar;

    @BindView(R.id.process_image_bg)
    ImageView processImgBg;
    @BindView(R.id.process_fail_layout)
    RelativeLayout failLayout;
    @BindView(R.id.llNoVipButtons)
    LinearLayout llNoVipButtons;

    @BindView(R.id.picture_process_text)
    TextView processText;
    @BindView(R.id.tvAdHint)
    TextView tvAdHint;

    @BindView(R.id.tvAccelerate)
    TextView tvAccelerate;
    @BindView(R.id.activity_picture_process_btn)
    Button processBtn;

    @BindView(R.id.llSeeAd)
    RelativeLayout llSeeAd;

    @BindView(R.id.llBannerAd)
    LinearLayout llBannerAd;

    /**
     * True when a file path was supplied and GetPictureService does the work; false for the sample
     * images. cancelTimer uses it to choose which timer to stop.
     */
    private boolean isRealProcess;

    private String path;

    /**
     * Whole seconds left on processTimer. It is set on each tick and forced to 0 on finish and on
     * destroy. The polling threads in onMessageEvent keep waiting for non-VIP users while it is
     * non-zero.
     */
    private long countDownTime;
    private long processAdTime;
    /**
     * While this is true, the non-VIP polling loop in onMessageEvent keeps waiting.
     */
    private boolean isVipDialogShowing;

    private boolean isAdPayTime;

    /**
     * Set by the rewarded-ad callback and by onDestroy. A background polling thread reads it to
     * know when to stop waiting.
     */
    private boolean isAdVideoComplete;

    /**
     * The success flag reported by the ad callback; it is forwarded to NewExhibitionActivity with
     * the result.
     */
    private boolean isAdVideoSuccess;

    private int type;
    private int subType;

    /**
     * Drawable resource ids of the sample before and after images; both are -1 when the activity
     * was started with a path.
     */
    private int resSrc;
    private int resDst;

    private int fromPage;

    /**
     * True when the caller asked for an ad or when the user taps llSeeAd; a result that arrives
     * while it is true waits for the ad to close.
     */
    private boolean needSeeAd;

    /**
     * seeAd shows no ad while this is true.
     */
    private boolean isClickVip;
    private boolean isDailyTask;

    private static final String TAG = "ZQPictureProcessActivity";

    /**
     * Set when the user leaves by the back key or the background-processing button;
     * onImageProcessed then skips navigation for a result that arrives later.
     */
    private boolean backHome;

    @Override
    protected int getLayout() {
        return R.layout.activity_picture_process;
    }

    /**
     * @param resSrc 无处理-原图
     * @param resDst 处理后的图片
     */
    public static void getClassIntent(Context context, int resSrc, int resDst, int type, int subType) {
        // Starts sample mode: no path extra is sent, so initView takes the branch for resSrc.
        Intent intent = new Intent(context, ZQPictureProcessActivity.class);
        intent.putExtra("resSrc", resSrc);
        intent.putExtra("resDst", resDst);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        context.startActivity(intent);
    }

    /**
     * @param path 处理的图片路径
     */
    public static void getClassIntent(Context context, String path, int type, int subType, int fromPage) {
        // Real processing with needSeeAd and isDailyTask both false.
        getClassIntent(context, path, type, subType, fromPage, false);
    }

    public static void getClassIntent(Context context, String path, int type, int subType, int fromPage, boolean needSeeAd) {
        getClassIntent(context, path, type, subType, fromPage, needSeeAd, false);
    }

    public static void getClassIntent(Context context, String path, int type, int subType, int fromPage, boolean needSeeAd, boolean isDailyTask) {
        // Every extra read by initView is written here except resSrc and resDst, which then
        // default to -1; that keeps the ad and VIP buttons visible for non-VIP users.
        Intent intent = new Intent(context, ZQPictureProcessActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("needSeeAd", needSeeAd);
        intent.putExtra("isDailyTask", isDailyTask);
        context.startActivity(intent);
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
        UIUtils.addTopMargin(mContext, llBannerAd);
        backHome = false;
        // This pairs with the unregister in onDestroy, and is how service results reach
        // onMessageEvent.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        resSrc = intent.getIntExtra("resSrc",-1);
        resDst = intent.getIntExtra("resDst",-1);
        type = intent.getIntExtra("type",-1);
        subType = intent.getIntExtra("subType",-1);
        // Missing extras fall back to -1, except fromPage, which falls back to 0, and the two
        // flags, which fall back to false.
        fromPage = intent.getIntExtra("fromPage", 0);
        needSeeAd = intent.getBooleanExtra("needSeeAd", false);
        isDailyTask = intent.getBooleanExtra("isDailyTask", false);

        // A non-empty path selects real processing; a null or empty path falls back to the sample
        // image in resSrc.
        if (path != null && path.length() > 0){
            isRealProcess = true;
            Glide.with(this).load(path).into(imageView);
            // Besides going to the service, the path is kept in WeakDataHolder and in preferences
            // under the key "path".
            WeakDataHolder.setPath(path);
            RXSPTool.putString(this, "path", path);
            // The photo is decoded against the screen size and blurred with radius 35 to fill the
            // background behind the preview.
            Bitmap bitmap = BitmapUtils.decodeBitmapFromFilePath(path, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
            Glide.with(this).load(FastBlurUtil.doBlur(bitmap,35,false)).into(processImgBg);

            // The timer starts alongside the service, so progress and step text advance while the
            // result is pending.
            processTimer.start();
            startService();
        }else {
            isRealProcess = false;
            Glide.with(this).load(resSrc).into(imageView);// 没有处理-原图
            Bitmap bitmap = BitmapUtils.decodeBitmapFromRes(mContext, resSrc, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
            Glide.with(this).load(FastBlurUtil.doBlur(bitmap,35,false)).into(processImgBg);
            // Sample mode starts no service; showTimer alone drives the progress and then opens
            // the sample result.
            showTimer.start();
        }
        if (PSUserManager.isVIP(mContext)){
            tvAccelerate.setVisibility(View.VISIBLE);
            tvAccelerate.setTextColor(getResources().getColor(R.color.process_vip_color));
            llNoVipButtons.setVisibility(View.GONE);
            progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.process_view_vip, null));
            processText.setTextColor(getResources().getColor(R.color.process_vip_color));
        }else{
            tvAccelerate.setVisibility(View.GONE);
            tvAccelerate.setTextColor(getResources().getColor(R.color.save_text_ai_color));
            // For non-VIP users the ad and VIP buttons appear only in real mode, where resSrc or
            // resDst is still -1.
            if (resSrc == -1 || resDst == -1){
                llNoVipButtons.setVisibility(View.VISIBLE);
            }else {
                llNoVipButtons.setVisibility(View.GONE);
            }

            progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.process_view_no_vip, null));
            processText.setTextColor(getResources().getColor(R.color.save_text_ai_color));
        }

    }

    /**
     * The span starts one character past the front text, which skips the joining space, and ends
     * after the tail, so only the tail is coloured. For example, a front of length 10 and a tail
     * of length 6 colour indices 11 to 16.
     */
    private void setAdHintText() {
        ForegroundColorSpan accelerateOrangeSpan = new ForegroundColorSpan(Color.parseColor("#E7B05D"));
        String processFront = getString(R.string.处理照片的过程中我们将为你播放一则广告升级);
        String processEnd = getString(R.string.PRO版无广告极速处理);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(processFront + " " + processEnd);
        spannableStringBuilder.setSpan(accelerateOrangeSpan, processFront.length() + 1, processFront.length() + 1 + processEnd.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAdHint.setText(spannableStringBuilder);
    }

    private void startService() {
        // A fresh random id tags each processing request sent to the service.
        String processId = NumberUtils.getUUIDRandom();

        // The analytics event is sent before the service is started.
        HuoShanEvent.sendEvent_PROCESSING_PHOTO(mContext, type, fromPage, isDailyTask);

        Intent intent = new Intent(this, GetPictureService.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("isDailyTask", isDailyTask);
        intent.putExtra("processId",processId);
        startService(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This checks event.getKeyCode() rather than keyCode. It sets backHome so that a later
        // result is ignored, then finishes without passing the event to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backHome = true;
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.activity_picture_process_btn, R.id.picture_process_continue_text, R.id.llVip, R.id.llSeeAd})
    public void OnClick(View view ){
        switch (view.getId()){
            case R.id.activity_picture_process_btn: // 从后台加载
                // Setting backHome here stops onImageProcessed from navigating when the result
                // arrives after the user has moved to MainActivity's history view.
                backHome = true;
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("isHistory",true);
                // 清除任务栈中位于MainActivity之上的Activity
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                MyApp.destroyActivity();
                finish();
                break;
            case R.id.picture_process_continue_text:
                // 继续等待处理结果
                historyLayout.setVisibility(View.GONE);
                textLayout.setVisibility(View.VISIBLE);
                llNoVipButtons.setVisibility(PSUserManager.isVIP(mContext) ? View.GONE : View.VISIBLE);
                break;
            case R.id.llVip:
                openVip();
                break;

            case R.id.llSeeAd:
                seeAd();
                break;
        }
    }

    private void seeAd(){
        if (!isClickVip){
            // needSeeAd is set before the ad shows, so a result that arrives during the ad waits
            // in onMessageEvent for the callback. The callback records completion and success, and
            // only a successful ad reduces the ad video count for this type.
            needSeeAd = true;
            AdVideoManager.getInstance().showAd(mActivity, 13, isAdVideoSuccess -> {
                Loger.e(TAG, "onAdClose success : " + isAdVideoSuccess);
                isAdVideoComplete = true;
                ZQPictureProcessActivity.this.isAdVideoSuccess = isAdVideoSuccess;
                if (isAdVideoSuccess) {
                    AdManager.reduceAdVideoCount(mActivity, type);
                }
            });

        }
    }

    private void openVip(){
        SubscriptionActivity.getClassIntent(this, "5013");
    }

    /**
     * 处理照片成功
     */
    private void onImageProcessed(long id){
        User user = DaoManager.getInstance().getDaoSession().getUserDao().load(id);

        // The result is used only when the User row exists, its result path is non-empty, and the
        // id is positive; anything else shows the failure toast and closes the screen.
        if (user != null &&  user.getResultPath() != null && user.getResultPath().length() > 0 && id > 0){
            String resultPath = user.getResultPath();
            // Skipped once backHome is set; in that case the screen is neither navigated away nor
            // finished here.
            if (!backHome && progressBar != null){
                // Adds 50 on top of about 50 from the timer ticks, filling the bar when the result
                // lands.
                progressBar.incrementProgressBy(50);
                WeakDataHolder.setResultPath(resultPath);
                RXSPTool.putString(this, "resultPath", resultPath);
                if (isDailyTask) {
                    // A daily-task run is the day's free one: its result opens unlocked.
                    NewExhibitionActivity.getClassIntent(this, id, true, isAdVideoSuccess, fromPage);
                } else if (PSUserManager.isVIP(this)){
                    // 是会员，跳转到新建展览页面
                    NewExhibitionActivity.getClassIntent(this, id, PICTURE_PROCESS_ISFROM, isAdVideoSuccess, fromPage);
                }else {
                    // 非会员，跳转到订阅页面
                    SubscriptionActivity.getClassIntent(this, "5013");
                }

                // 处理照片成功后需要减少抽取次数的
                if (type == 23 || type == 25) {

                    handleLotteryCount();
                }

                // finish runs after the next screen is started, so this screen does not stay in
                // the back stack.
                finish();
            }
        }else {
            runOnUiThread(() -> {
                UIUtils.showToast(getString(R.string.picture_process_failed));
            });
            finish();
        }
    }

    private void handleLotteryCount() {
        // Only types 23 and 25 reach this method, and each uses up one of its own lottery counts.
        if (type == 23) {
            handlePhotoMovesCount();
        } else if (type == 25) {
            handle3dCartoonCount();
        }
    }

    private void handlePhotoMovesCount() {
        int count = LotteryManager.getInstance().getPhotoMovesCount(mContext);
        // A count of 0 stays unchanged. A decrement that reaches 0, for example from 1 to 0, also
        // deletes the matching prize.
        if (count > 0) {
            count --;
            LotteryManager.getInstance().setPhotoMovesCount(mContext, count);
            if (count == 0) {
                // 清空对应奖品
                LotteryManager.getInstance().deletePhotoMovesPrize(mContext);
            }
        }
    }

    private void handle3dCartoonCount() {
        // Same rule as handlePhotoMovesCount, applied to the 3D cartoon count.
        int count = LotteryManager.getInstance().getD3CartoonCount(mContext);
        if (count > 0) {
            count --;
            LotteryManager.getInstance().setD3CartoonCount(mContext, count);
            if (count == 0) {
                // 清空对应奖品
                LotteryManager.getInstance().delete3dCartoonPrize(mContext);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
        if (object instanceof ProcessImageEvent){
            Loger.e(TAG, "onMessageEvent needSeeAd = " + needSeeAd);
            // 如果是点击处理广告，则需要判断广告是否完全播放结束
            if (needSeeAd){
                // Waits until the ad closes. After each one-second sleep it also stops if the
                // countdown is at 0 or the user is VIP, so an expired timer ends the wait even if
                // the ad never reports back. For example, a non-VIP user with 20 seconds left
                // waits until the ad closes or the countdown reaches 0.
                new Thread(() -> {
                    while (true) {
                        if (isAdVideoComplete) {
                            break;
                        }
                        Loger.e(TAG, "isAdVideoComplete : " + isAdVideoComplete);
                        try {
                            Thread.sleep(1000);
                            if (countDownTime != 0 && !PSUserManager.isVIP(mContext)) {
                                continue;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    runOnUiThread(() -> {
                        Loger.e(TAG, "isAdVideoSuccess : " + isAdVideoSuccess);
                        handleProcessResult((ProcessImageEvent) object);
                    });
                }).start();
            }else {
                // 会员直接显示结果；非会员需等待广告播放或倒计时结束后再处理
                if (PSUserManager.isVIP(mContext)){
                    // VIP users see the result as soon as it arrives.
                    handleProcessResult((ProcessImageEvent) object);
                }else {
                    // needSeeAd is re-read on every pass, so tapping llSeeAd during the wait
                    // switches the loop to waiting for the ad. Otherwise it waits while
                    // isVipDialogShowing is true, or while a non-VIP user's countdown is non-zero.
                    // An interrupt ends the wait early, and the result is handled anyway.
                    new Thread(() -> {
                        while (true){
                            if (needSeeAd){
                                if (!isAdVideoComplete) {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        break;
                                    }
                                }else{
                                    break;
                                }
                            }else {
                                if (isVipDialogShowing || (countDownTime != 0 && !PSUserManager.isVIP(mContext))) {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        break;
                                    }
                                }else{
                                    break;
                                }
                            }
                        }

                        runOnUiThread(() -> {
                            handleProcessResult((ProcessImageEvent) object);
                        });
                    }).start();
                }
            }
        }
    }

    private void handleProcessResult(ProcessImageEvent processImageEvent) {
        Loger.e(TAG, "handleProcessResult");
        int code = processImageEvent.getCode();
        int status = processImageEvent.getStatus();
        // Only code 1002 is handled; any other code is ignored and the screen stays open.
        if (code == 1002){ // 照片处理
            Loger.e(TAG, "code : " + code);
            // Status 2001 goes to onImageProcessed. Status 2003 shows the no-face toast for 3000
            // ms and closes the screen; any other status shows the failure toast and closes it.
            if (status == 2001){
                onImageProcessed(processImageEvent.getId());
            }else if (status == 2003) {
                runOnUiThread(() -> UIUtils.showToast(getString(R.string.no_face_detected), 3000));
                finish();
            }else {
                runOnUiThread(() -> {
                    UIUtils.showToast(getString(R.string.picture_process_failed));
                });
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marking the ad complete and the countdown over lets any still-polling thread leave its
        // loop after the activity is destroyed.
        isAdVideoComplete = true;
        countDownTime = 0;
        // Stopping the running timer keeps its ticks from touching views after destroy.
        cancelTimer();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An 8-second timer that records whole seconds left in processAdTime. When it finishes, it
     * starts the rewarded ad for a non-VIP user unless an ad has already completed, clearing
     * isClickVip first so that seeAd goes ahead.
     */
    public CountDownTimer processAdShow = new CountDownTimer(8000, 1000){
        @Override
        public void onTick(long millisUntilFinished) {
            processAdTime = millisUntilFinished / 1000;
        }
        @Override
        public void onFinish() {
            if (!PSUserManager.isVIP(ZQPictureProcessActivity.this)){
                if (isAdVideoComplete){
                    return;
                }
                isClickVip = false;
                isAdPayTime = true;
                seeAd();
            }
        }
    };

    /**
     * 计时器-50s,接口获取结果处理
     */
    private CountDownTimer processTimer = new CountDownTimer(50000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished is cut down to whole seconds, so a tick just under 50000 ms
            // gives 49. The step text changes at 49, 40, 30 and 15, and each of the roughly 50
            // ticks adds 1 to the bar.
            countDownTime = millisUntilFinished / 1000;
            if (countDownTime < 0){
                cancelTimer();
            }
            Loger.d(TAG, "onTick: 倒计时：" + countDownTime);
            progressBar.incrementProgressBy(1);

            if (countDownTime == 49) {
                setProcessText(R.string.process_step1);
            }else if (countDownTime == 40) {
                // Types 13 and 17 use one set of step texts; every other type uses the other set.
                if (type == 13 || type == 17) {
                    setProcessText(R.string.process_type0_step2);
                }else {
                    setProcessText(R.string.process_type1_step2);
                }
            }else if (countDownTime == 30){
                if (type == 13 || type == 17) {
                    setProcessText(R.string.process_type0_step3);
                }else {
                    setProcessText(R.string.process_type1_step3);
                }
            }else if (countDownTime == 15){
                if (type == 13 || type == 17) {
                    setProcessText(R.string.process_step4);
                }else {
                    setProcessText(R.string.process_type1_step4);
                }
            }
        }

        @Override
        public void onFinish() {
            // The last tick can leave 1; the countdown is over, so a waiting result goes on.
            countDownTime = 0;
            // 计时结束仍未出结果，显示后台处理提示
            if (failLayout.getVisibility() != View.VISIBLE){
                // The screen switches to the background-processing prompt only if the fail layout
                // is not showing; the ad and VIP buttons are hidden with it.
                historyLayout.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);
                llNoVipButtons.setVisibility(View.GONE);
            }
        }
    };


    /**
     * 当处理给出了处理图片（resSrc,resDst）的时候
     */
    private CountDownTimer showTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished < 0){
                cancelTimer();
            }
            Loger.d(TAG, "onTick: 倒计时："+millisUntilFinished);
            // The bar steps to 12, 25, 37 and then 50 as the time left passes 3000, 2000 and 1000
            // ms; for example, a tick at 2500 ms sets 25.
            if (millisUntilFinished > 3000){
                progressBar.setProgress(12);
            }else if (millisUntilFinished > 2000){
                progressBar.setProgress(25);
                if (type == 13){
                }else if (type == 17) {
                }
            }else if (millisUntilFinished > 1000) {
                progressBar.setProgress(37);

                if (type == 13) {
                } else if (type == 17) {
                }
            }else if (millisUntilFinished > 0) {
                progressBar.setProgress(50);

                if (type == 13) {
                } else if (type == 17) {
                }
            }
        }

        @Override
        public void onFinish() {
            // 展示示例处理结果
            FreeExhibitionActivity.getClassIntent(mContext,type,resSrc,resDst);
            // After the type and the sample pair go to FreeExhibitionActivity, this screen closes.
            finish();
        }
    };

    public void cancelTimer(){
        // Only the timer for the current mode is cancelled, as chosen by isRealProcess;
        // processAdShow is not touched.
        if (isRealProcess){
            processTimer.cancel();
        }else {
            showTimer.cancel();
        }
    }

    private void setProcessText(@StringRes int id) {
        processText.setText(getString(id));
    }

}
