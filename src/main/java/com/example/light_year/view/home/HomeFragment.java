/*
 * Drives the home screen: it plays a muted, looping intro clip from a raw resource and shows the
 * daily-task, prize-bag and VIP or expiry entries. Each tap on a feature tile goes to an intro
 * screen, a web page, a dialog or login. initView starts a three-second timer and registers with
 * EventBus. Any bound tap sets isHomeClick and cancels the timer, so the interstitial ad is
 * requested only when the user has not tapped within that window. setVipState runs on every resume
 * and when an EventBus message equal to "homeFragment" arrives. onDestroy cancels the timer and
 * unregisters.
 */
package com.example.light_year.view.home;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.base.BaseFragment;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.eventbus.AppEvent;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.AdManager;
import com.example.light_year.manager.LotteryManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.StatusBarUtil;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.activity.DialogActivity;
import com.example.light_year.view.activity.InvitationActivity;
import com.example.light_year.view.activity.SubscriptionActivity;
import com.example.light_year.view.activity.ZQAiRepairWebActivity;
import com.example.light_year.view.activity.bean.PushLotteryBean;
import com.example.light_year.view.fragment.IVideoView;
import com.example.light_year.view.home.activity.FunctionIntroductionActivity;
import com.example.light_year.view.home.adapter.HomeRecyclerBannerAdapter;
import com.example.light_year.view.login.ZQLoginActivity;
import com.example.light_year.view.widget.dialog.DailyTaskCloseDialog;
import com.example.light_year.view.widget.dialog.ProcessActiveDialog;
import com.lxj.xpopup.XPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.homeAIRepair)
    TextView homeAIRepair;
    @BindView(R.id.ivPrizeBag)
    ImageView ivPrizeBag;
    @BindView(R.id.homeInvitation)
    ImageView homeInvitation;
    /**
     * Looked up by hand in initView rather than bound, so it is null until then, which is why
     * setVipState checks it first.
     */
    private TextView homeDate;

    @BindView(R.id.showTask)
    ImageView showTask;
    @BindView(R.id.homeVip)
    ImageView homeVip;
    @BindView(R.id.homeRepairVideo)
    IVideoView homeRepairVideo;
    @BindView(R.id.simple_video_bg)
    ImageView simpleVideoBg;

    private HomeRecyclerBannerAdapter homeRecyclerBannerAdapter;

    /**
     * Built once in setHomeRepairVideo and reused to reload the clip on completion and each time
     * the fragment is shown again.
     */
    private Uri videoUri;

    /**
     * Set true by OnClick and read by the timer's onFinish to skip the ad once the user has
     * tapped.
     */
    public boolean isHomeClick;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {

        return R.layout.fragment_home;
    }

    @Override
    protected IPresenter createPresenter() {

        return null;
    }

    @Override
    public void showErrMsg(String msg) {

    }


    @Override
    protected void initView(View view) {
        homeDate = view.findViewById(R.id.homeDate);
        StatusBarUtil.setStatusBarTransparentWhite(mActivity);
        // The task entry is shown only when the "isShowedDailyTask" preference is set and the user
        // is not VIP; otherwise its visibility stays as the layout defines it.
        if (RXSPTool.getBoolean(mContext, "isShowedDailyTask")) {//活动开始
            if (PSUserManager.isVIP(getLifecycleActivity())) {//vip
                showTask.setVisibility(View.GONE);
            } else {
                showTask.setVisibility(View.VISIBLE);
                HuoShanEvent.sendEvent("homepage_task", HuoShanEvent.getDefaultParams(getLifecycleActivity()));
            }
        }
        setHomeRepairVideo();
        HuoShanEvent.sendEvent("Homepg_show", HuoShanEvent.getDefaultParams(mContext));
        // Runs after the win list is fetched: the bag appears if a lottery count is positive or,
        // failing that, if the win list has any entry; nothing here hides it again.
        LotteryManager.getInstance().getWinPrizeList(mContext, () -> {
            if (LotteryManager.getLotteryCount(mContext) > 0) {
                //展示
                showPrizeBag();
            } else {
                List<PushLotteryBean.Extras.Award> winList = LotteryManager.getInstance().getWinList();
                if (null != winList && winList.size() > 0) {
                    //展示
                    showPrizeBag();
                }
            }
        });

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The ad window opens here; a tap within three seconds cancels it.
        countDownTimer.start();
    }


    private void setHomeRepairVideo() {
        // The still image covers the video view until the player is prepared and playing.
        if (simpleVideoBg != null) simpleVideoBg.setVisibility(View.VISIBLE);
        videoUri = Uri.parse("android.resource://" + UIUtils.getPackageName() + "/" + R.raw.home_repair);
        homeRepairVideo.setVideoURI(videoUri);
        homeRepairVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts muted and looping as soon as the player is prepared.
                mp.start();
                mp.setLooping(true);
                mp.setVolume(0f, 0f);
                // The still image is removed 300 ms after playback starts, with a null check
                // because the view may be cleared by then.
                simpleVideoBg.postDelayed(() -> {
                    if (simpleVideoBg != null) simpleVideoBg.setVisibility(View.GONE);
                }, 300);
            }
        });
        // Reloads the same URI and restarts if playback still ends, as a second way to keep the
        // clip running.
        homeRepairVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                homeRepairVideo.setVideoURI(videoUri);
                homeRepairVideo.start();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        setVipState();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible the clip is reloaded and restarted and the show event is sent again;
        // becoming hidden takes no action here.
        if (!hidden) {
            homeRepairVideo.setVideoURI(videoUri);
            homeRepairVideo.start();
            homeRepairVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    homeRepairVideo.setVideoURI(videoUri);
                    homeRepairVideo.start();
                }
            });
            HuoShanEvent.sendEvent("Homepg_show", HuoShanEvent.getDefaultParams(mContext));
        }
    }

    /**
     * Runs for 3000 ms with 1000 ms ticks; only onFinish does anything.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(3 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            //3秒后未发生点击事件，弹出广告
            if (AdManager.isShowAd(mContext) && !isHomeClick) {
                MainActivity activity = (MainActivity) mActivity;
                // The host activity's ad loader is created on first use before the request.
                if (activity.mAdInterstitialFullManager == null) {
                    activity.initAdLoader();
                }
                activity.mAdInterstitialFullManager.loadAdWithCallback("YOUR_AD_SLOT_ID");
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof AppEvent) {
            if (((AppEvent) event).getCode() == 103) {
                showDailyTaskGuide();
            }
        } else if (event.equals("homeFragment")) {
            setVipState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad window ends with the fragment.
        countDownTimer.cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 设置会员状态
     */
    public void setVipState() {
        // Nothing to update before initView has found the date view.
        if (homeDate == null) return;
        if (PSUserManager.isLogin(mContext) && PSUserManager.isVIP(mContext)) {
            String vipEndTime = PSUserManager.getVipEndTime(mContext);
            // A null or empty end time leaves the date text as it was but still switches which of
            // the two views is shown.
            if (vipEndTime != null && vipEndTime.length() > 0) {
                // Needs at least 10 characters with the date first, e.g. "2031-05-01 12:00:00"
                // gives "2031-05-01".
                String format = vipEndTime.substring(0, 10);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date endTimer = sdf.parse(format);
                    String yong = "2030-10-10";
                    Date parse = sdf.parse(yong);
                    // An end date after 2030-10-10 shows the lifetime label: 2031-05-01 does,
                    // while 2025-03-01 shows "有效期：2025-03-01", and 2030-10-10 itself also shows
                    // the expiry text.
                    boolean before = parse.before(endTimer);
                    if (before) {
                        homeDate.setText(R.string.终身会员);
                    } else {
                        homeDate.setText("有效期：" + format);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            homeDate.setVisibility(View.VISIBLE);
            homeVip.setVisibility(View.GONE);
        } else {
            homeVip.setVisibility(View.VISIBLE);
            homeDate.setVisibility(View.GONE);
        }
    }


    /**
     * Private overload with a different signature from the framework's startActivity; it logs the
     * click under the page name mapped from type, then opens the intro screen with the type, the
     * variant and 0.
     */
    private void startActivity(int type, int variant) {
        //埋点
        HuoShanEvent.sendEvent_HOMEPG_CLICK(mContext, HuoShanEvent.getHomePageByType(type));
        FunctionIntroductionActivity.getClassIntent(mActivity, type, variant, 0);
    }


    private void gotoSelectPhoto(int type) {
        // Passes -1 as the variant when a tile gives none.
        gotoSelectPhoto(type, -1);
    }


    private void gotoSelectPhoto(int type, int selectPhotoType) {
        // When AdManager reports an ad is needed for this type under 3, a transition dialog comes
        // first and its listener opens the screen; otherwise the screen opens at once.
        if (AdManager.isNeedShowAD(mContext, 3, type)) {
            showProcessActiveDialog(type, selectPhotoType);
        } else {
            startActivity(type, selectPhotoType);
        }
    }

    /**
     * 展示过度页
     */
    private void showProcessActiveDialog(int type, int variant) {
        ProcessActiveDialog processActiveDialog = new ProcessActiveDialog(mActivity, type);
        // The dialog's listener opens the same screen with the same arguments that would have been
        // used without it.
        processActiveDialog.setDialogListener(() -> {
            startActivity(type, variant);
        });
        // Cannot be dismissed by touching outside, and is destroyed once dismissed.
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(processActiveDialog)
                .show();
    }


    @OnClick({R.id.homeOldRepair, R.id.homeAIRepair, R.id.homeOlderYounger, R.id.homeCartoonAvatar, R.id.homeMoves,
            R.id.ivPrizeBag, R.id.showTask, R.id.homeInvitation, R.id.homeVip, R.id.titleBar

    })
    public void OnClick(View view) {
        // Set before the fast-click check, so even a tap that is then dropped still stops the ad.
        isHomeClick = true;
        countDownTimer.cancel();
        if (DeviceIdUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // The title bar does nothing else; tapping it only serves to cancel the ad timer
            // above.
            case R.id.titleBar:
                break;
            case R.id.homeOldRepair://老照片修复
                gotoSelectPhoto(13, 1);
                break;
            case R.id.homeAIRepair://ai精修

                HuoShanEvent.sendEvent_HOMEPG_CLICK(mContext, "1023");
                ZQAiRepairWebActivity.getClassIntent(mContext, "http://web.app.example/lightyear2.5/#/dama", "人工精修", 2);
                break;
            case R.id.homeOlderYounger://老转少
                gotoSelectPhoto(29, 0);

                break;
            case R.id.homeCartoonAvatar://寻光（原卡通头像）
                gotoSelectPhoto(30);
                break;
            case R.id.homeMoves://物体移动
                gotoSelectPhoto(23);
                break;
            case R.id.ivPrizeBag:
                //点击抽奖
                LotteryManager.showPrizeBag(mActivity, ivPrizeBag);
                break;
            case R.id.showTask:
                //1024、首页-新任务、页面、首页-新任务
                HuoShanEvent.sendEvent_HOMEPG_CLICK(mContext, "1024");
                DialogActivity.getClassIntent(mActivity, 4);
                break;
            case R.id.homeInvitation://邀请

                // Invitation needs a logged-in user; otherwise a prompt is shown and login opens
                // instead.
                if (PSUserManager.isLogin(mContext)) {
                    InvitationActivity.getIntentClass(mContext);
                } else {
                    UIUtils.showToast(getString(R.string.login_prompt));
                    ZQLoginActivity.getClassIntent(mActivity);
                }
                break;
            case R.id.homeVip:
                //1022、首页-vip、首页、VIP

                HuoShanEvent.sendEvent_HOMEPG_CLICK(mContext, "1022");
                SubscriptionActivity.getClassIntent(getLifecycleActivity(), "1022");
                break;
        }
    }

    //  每日任务入口弹窗提示
    public void showDailyTaskGuide() {
        // Unlike initView, this shows the task entry without checking VIP state.
        HuoShanEvent.sendEvent("homepage_task", HuoShanEvent.getDefaultParams(getLifecycleActivity()));

        showTask.setVisibility(View.VISIBLE);
        // The guide popup is shown at most once, since the flag is stored before the popup opens.
        if (!RXSPTool.getBoolean(mContext, "isShowedDailyTaskGuide")) {
            RXSPTool.putBoolean(mContext, "isShowedDailyTaskGuide", true);
            new XPopup.Builder(mActivity)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .maxWidth(Constant.SCREEN_WIDTH)
                    .maxHeight(Constant.SCREEN_HEIGHT)
                    .asCustom(new DailyTaskCloseDialog(mActivity, showTask))
                    .show();
        }
    }

    public void showPrizeBag() {
        ivPrizeBag.setVisibility(View.VISIBLE);
    }

}
