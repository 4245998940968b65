/*
 * Drives the personal-center screen: it shows the user's ID, nickname, avatar, repair-card count
 * and membership status from PSUserManager and stored preferences, and sends each tapped entry to
 * a login, subscription, shop, web or feature screen. logInToDealWith rebuilds that header and
 * runs again on resume and after sign-out, so what is displayed follows the stored login. Feature
 * entries pass a function id through gotoSelectPhoto, which either starts the feature at once or
 * first shows a ProcessActiveDialog when AdManager asks for one. The customer-service,
 * cache-clearing and sign-out popups share backgroundAlpha to dim and restore the host window. An
 * interstitial ad can be loaded and is shown once cached, and its manager is released in
 * onDestroy.
 */
package com.example.light_year.view.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.example.light_year.R;
import com.example.light_year.base.BaseFragment;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.constans.ParameterEvent;
import com.example.light_year.eventbus.AppEvent;
import com.example.light_year.greendao.util.DaoManager;
import com.example.light_year.greendao.util.DaoUtilsStore;
import com.example.light_year.gromore.AdInterstitialFullManager;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.AdManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.persenter.me.MinePersenter;
import com.example.light_year.utils.CacheDataManager;
import com.example.light_year.utils.DownLoadSaveImg;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.utils.Utils;
import com.example.light_year.view.activity.FillInInvitationCodeActivity;
import com.example.light_year.view.activity.InvitationActivity;
import com.example.light_year.view.activity.SubscriptionActivity;
import com.example.light_year.view.activity.ZQPhotoSelectActivity;
import com.example.light_year.view.activity.ZQWebViewActivity;
import com.example.light_year.view.home.activity.FunctionIntroductionActivity;
import com.example.light_year.view.login.ZQLoginActivity;
import com.example.light_year.view.mine.activity.ZQAboutActivity;
import com.example.light_year.view.mine.activity.ZQOpinionActivity;
import com.example.light_year.view.mine.activity.ZQSetUpActivity;
import com.example.light_year.view.shoppingmall.ShoppingAddressListActivity;
import com.example.light_year.view.shoppingmall.ShoppingCouponActivity;
import com.example.light_year.view.shoppingmall.ShoppingOrderActivity;
import com.example.light_year.view.widget.dialog.ProcessActiveDialog;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lxj.xpopup.XPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ZQMineFragment extends BaseFragment {
    private static final String TAG = "ZQMineFragment";
    @BindView(R.id.mine_sign_out_layout)
    TextView signOutLayout;//退出登陆
    private TextView invitationText;
    @BindView(R.id.mine_invitation_layout)
    LinearLayout fillInInvitationLayout;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    private CircularImageView ivAvatar;
    @BindView(R.id.invitationLayout)
    RelativeLayout invitationLayout;

    /*****存储权限******/
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    @BindView(R.id.switchBtn)
    Switch switchBtn;
    /*清除缓存*/
    private Dialog dialog;
    //昵称
    private String nickname;
    //头像
    private String headimgurl;
    private TextView userId;
    private TextView userName;
    private int minPriceCount;
    private TextView openMember;
    private TextView tvVipTime;
    /**
     * Refreshed from PSUserManager at the start of every click and read by the coupon, address and
     * order entries.
     */
    private boolean login;
    /**
     * Created lazily by showInitAd through initAdLoader and released in onDestroy; it stays null
     * until the first ad request that passes AdManager.isShowAd.
     */
    private AdInterstitialFullManager mAdInterstitialFullManager;

    /**
     * The hand lookups must come before logInToDealWith, which writes to invitationText, userId,
     * userName, openMember, tvVipTime and ivAvatar.
     */
    @Override
    protected void initView(View view) {
        ivAvatar = view.findViewById(R.id.ivAvatar);
        userId = view.findViewById(R.id.userId);
        openMember = view.findViewById(R.id.openMember);
        tvVipTime = view.findViewById(R.id.tvVipTime);
        userName = view.findViewById(R.id.userName);
        invitationText = view.findViewById(R.id.invitationText);
        logInToDealWith();
        // Both invitation entries follow the same AdManager flag, so they are always shown
        // together or hidden together.
        if (AdManager.isShowInvitation) {
            invitationLayout.setVisibility(View.VISIBLE);
            fillInInvitationLayout.setVisibility(View.VISIBLE);
        } else {
            invitationLayout.setVisibility(View.GONE);
            fillInInvitationLayout.setVisibility(View.GONE);
        }

        // The switch restores its last state from the preference key isChecked.
        switchBtn.setChecked(RXSPTool.getBoolean(mContext, "isChecked"));
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Tracker.onCheckedChanged(buttonView, isChecked);
                // Each toggle is written back at once, so the stored value matches the switch
                // after every change.
                RXSPTool.putBoolean(mContext, "isChecked", isChecked);
            }
        });
    }

    //加载广告
    public void showInitAd(Activity activity) {
        // Loads an interstitial only when AdManager.isShowAd allows it; the ad is not shown here
        // but from onInterstitialFullCached once loading has cached it.
        Log.d(TAG, "showInitAd: 显示广告");
        if (!AdManager.isShowAd(activity)) {
            return;
        }
        // The manager is built once and reused on later calls, so the callbacks stay the ones
        // built in initAdLoader.
        if (mAdInterstitialFullManager == null) {
            initAdLoader(activity);
        }
        mAdInterstitialFullManager.loadAdWithCallback("102139224");
    }

    public void initAdLoader(Activity activity) {
        // The load callbacks only log success or failure; showing is triggered solely by the
        // cached callback.
        mAdInterstitialFullManager = new AdInterstitialFullManager(activity, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                Loger.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
            }

            @Override
            public void onInterstitialFullAdLoad() {
                Loger.e(TAG, "load interaction ad success ! ");
            }

            @Override
            public void onInterstitialFullCached() {
                Loger.d(TAG, "onFullVideoCached....缓存成功！");
                // Even after caching, showInterFullAd checks isReady again and only logs if the ad
                // cannot be shown.
                showInterFullAd();
            }
        });
    }

    /**
     * Shows the ad on the host activity only when the manager, its ad object and isReady all hold;
     * otherwise it logs and does nothing.
     */
    private void showInterFullAd() {
        if (mAdInterstitialFullManager != null) {
            if (mAdInterstitialFullManager.getGMInterstitialFullAd() != null
                    && mAdInterstitialFullManager.getGMInterstitialFullAd().isReady()) {
                mAdInterstitialFullManager.getGMInterstitialFullAd().showAd(getLifecycleActivity());
            } else {
                Loger.e(TAG, "当前广告不满足show的条件");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放广告资源
        if (mAdInterstitialFullManager != null) {
            // Skipped when no ad was ever requested, because the manager is only created on the
            // first allowed request.
            mAdInterstitialFullManager.destroy();
        }
    }


    @Override
    protected void initData() {

    }

    //跳转去哪个编辑
    private void getIntentPhotoSelect(int position) {
        // Maps a list position to a function id. Position 0 passes id 13 with variable 1,
        // positions 1 to 18 pass their ids with variable -1 through the one-argument
        // gotoSelectPhoto, and any other position does nothing; for example, position 10 calls
        // gotoSelectPhoto(30).
        switch (position) {
            case 0: {
                gotoSelectPhoto(13, 1);
                break;
            }
            case 1: {
                gotoSelectPhoto(17);
                break;
            }
            case 2: {
                gotoSelectPhoto(22);
                break;
            }
            case 3: {
                gotoSelectPhoto(7);
                break;
            }
            case 4: {
                gotoSelectPhoto(21);
                break;
            }
            case 5: {
                gotoSelectPhoto(20);
                break;
            }
            case 6: {
                gotoSelectPhoto(8);
                break;
            }
            case 7: {
                gotoSelectPhoto(2);
                break;
            }
            case 8: {
                gotoSelectPhoto(3);
                break;
            }
            case 9: {
                gotoSelectPhoto(5);
                break;
            }
            case 10: {
                gotoSelectPhoto(30);
                break;
            }
            case 11: {
                gotoSelectPhoto(11);
                break;
            }
            case 12: {
                gotoSelectPhoto(12);
                break;
            }
            case 13: {
                gotoSelectPhoto(25);
                break;
            }
            case 14: {
                gotoSelectPhoto(10);
                break;
            }
            case 15: {
                gotoSelectPhoto(23);
                break;
            }
            case 16: {
                gotoSelectPhoto(26);
                break;
            }
            case 17: {
                gotoSelectPhoto(27);
                break;
            }
            case 18: {
                gotoSelectPhoto(24);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Overloads Fragment.startActivity with a function id and a variable. It first sends a
     * personal_click event whose page comes from HuoShanEvent.getMyPageByType for this id, then
     * opens a screen: id 20 goes straight to photo selection with fixed extra arguments, and every
     * other id goes to the feature introduction screen.
     */
    private void startActivity(int contant, int variable) {
        Bundle bundle = HuoShanEvent.getDefaultParams(mContext);
        bundle.putString("page", HuoShanEvent.getMyPageByType(contant));
        HuoShanEvent.sendEvent("personal_click", bundle);

        if (20 == contant) {
            ZQPhotoSelectActivity.getClassIntent(mActivity, contant, variable, 3, true, false, 1);
        } else {

            FunctionIntroductionActivity.getClassIntent(mActivity, contant, variable, 1);

        }
    }

    /**
     * Passes -1 as the variable to the two-argument overload.
     */
    private void gotoSelectPhoto(int contant) {

        gotoSelectPhoto(contant, -1);
    }

    /**
     * Asks AdManager.isNeedShowAD with the fixed type 3 and this id. When it returns true, the
     * user passes through ProcessActiveDialog before the feature opens; otherwise the feature
     * opens at once. Both paths end in startActivity with the same id and variable.
     */
    private void gotoSelectPhoto(final int contant, final int variable) {

        //需要广告就显示处理弹窗，否则直接跳转
        if (AdManager.isNeedShowAD(mContext, 3, contant)) {
            showProcessActiveDialog(contant, variable);
        } else {
            startActivity(contant, variable);
        }
    }

    private void showProcessActiveDialog(final int functionId, final int variable) {
        ProcessActiveDialog processActiveDialog = new ProcessActiveDialog(mActivity, functionId);
        // The listener launches the feature, so startActivity runs only when the dialog reports
        // back.
        processActiveDialog.setDialogListener(() -> startActivity(functionId, variable));
        // Touching outside cannot close the dialog, and it is destroyed on dismiss, so each call
        // builds a fresh instance.
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(processActiveDialog)
                .show();
    }

    /**
     * Called from initView, onResume and after a confirmed sign-out, so it has to be safe to
     * repeat. Fields that a branch does not touch keep whatever an earlier call set.
     */
    public void logInToDealWith() {
        int repairNum = PSUserManager.getRepairNum(mContext);
        // The repair-card count fills the placeholder of the formatted string resource; a count of
        // 3 puts 3 there.
        invitationText.setText(String.format(getString(R.string.修复卡), repairNum));

        // PSUserManager.getLoginId is tried first; if it throws, the raw preference string stored
        // under loginId is shown instead.
        try {
            int loginId = PSUserManager.getLoginId(mContext);
            userId.setText("ID:" + loginId);
        } catch (Exception e) {
            String loginId = RXSPTool.getString(mContext, "loginId");
            userId.setText("ID:" + loginId);
        }
        boolean isVip = PSUserManager.isVIP(mContext);
        boolean isLogin = PSUserManager.isLogin(mContext);
        if (isLogin) {
            signOutLayout.setVisibility(View.VISIBLE);
            String userInfo = RXSPTool.getString(mContext, "userInfo");
            // Profile details are refreshed only when the stored userInfo JSON is non-empty;
            // otherwise the logged-in header keeps its previous nickname, avatar and VIP text.
            if (userInfo != null && userInfo.length() > 0) {
                try {
                    // A missing key throws JSONException, so the failing key and any after it keep
                    // their earlier values, which are null before the first successful parse.
                    JSONObject data = new JSONObject(userInfo);
                    nickname = data.getString("nickname");
                    headimgurl = data.getString("headimgurl");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // The ID is read again from preferences, int first with a string fallback, and
                    // it overwrites the value set above.
                    int loginId = RXSPTool.getInt(mContext, "loginId");
                    userId.setText("ID:" + loginId);
                }catch (Exception e) {
                    String  loginId = RXSPTool.getString(mContext, "loginId");
                    userId.setText("ID:" + loginId);
                }
                userName.setText(nickname);
                Glide.with(mContext).load(headimgurl).into(ivAvatar);
                // Only the first ten characters of the stored end time are used, so it must start
                // with a yyyy-MM-dd date. An end date after the fixed cutoff below is shown as
                // lifetime membership. An earlier date is shown after the validity prefix.
                if (isVip) {
                    String vipEndTime = PSUserManager.getVipEndTime(mContext);
                    if (vipEndTime != null && vipEndTime.length() > 0) {
                        String substring = vipEndTime.substring(0, 10);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // On a parse failure tvVipTime keeps its old text, but the renewal label
                        // below is still set.
                        try {
                            Date parse = sdf.parse(substring);
                            Date time = sdf.parse("2030-10-10");
                            boolean before = time.before(parse);
                            if (before) {
                                tvVipTime.setText(R.string.终身会员);
                            } else {
                                tvVipTime.setText("有效期：" + substring);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // VIP users see the renewal label whether or not an end time was stored.
                    openMember.setText(R.string.会员续费);
                } else {
                    tvVipTime.setText(R.string.你还不是时空光年的会员);
                    openMember.setText(R.string.开通会员);
                }
            }
        } else {
            // The logged-out state resets every header field to fixed defaults and hides the
            // sign-out entry.
            signOutLayout.setVisibility(View.GONE);
            userName.setText("未登陆");
            userId.setText("ID:000000");
            Glide.with(mContext).load(R.mipmap.my_login).into(ivAvatar);
            tvVipTime.setText(R.string.你还不是时空光年的会员);
            openMember.setText(R.string.开通即享不限次使用);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header each time the fragment resumes, so login or membership changes made
        // on other screens show on return.
        logInToDealWith();
    }

    /**
     * Handles every view id listed here; other ids never reach this method.
     */
    @OnClick({R.id.mine_invitation_layout, R.id.mineRepairLayout, R.id.mineOlderYoungerLayout, R.id.mineRepairAiLayout, R.id.mineCartoonLayout
            , R.id.openMember, R.id.mine_order_layout, R.id.mine_praise_layout, R.id.mine_customer_service_layout, R.id.mineSetImg, R.id.llLogin
            , R.id.mine_receiving_address_layout, R.id.mine_coupon_layout, R.id.mine_clear_layout, R.id.mineMoveLayout, R.id.mine_serviceAgreement_layout
            , R.id.mine_PrivacyPolicy_layout, R.id.mine_aboutus_layout, R.id.mine_opinion_layout, R.id.invitationLayout, R.id.mine_sign_out_layout})
    public void OnClick(View v) {
        // Read once per click. The coupon, address and order entries use this value, while the
        // invitation entries query PSUserManager again.
        login = PSUserManager.isLogin(getContext());
        switch (v.getId()) {
            case R.id.mineSetImg:
                ZQSetUpActivity.getClassIntent(getLifecycleActivity());
                break;
            case R.id.llLogin:
                ZQLoginActivity.getClassIntent(getLifecycleActivity());
                break;
            // Both repair entries skip the ad check and open function 13 with variable 1 directly
            // for VIP users; non-VIP users go to subscription with their own source code.
            case R.id.mineRepairLayout:
            case R.id.mineRepairAiLayout: {
                if (PSUserManager.isVIP(mContext)) {
                    startActivity(13, 1);
                } else {
                    SubscriptionActivity.getClassIntent(mContext, "201");
                }
                break;
            }
            // Unlike the repair entry, this goes through gotoSelectPhoto, so VIP users can still
            // see the ad dialog when AdManager asks for it.
            case R.id.mineCartoonLayout: {
                if (PSUserManager.isVIP(mContext)) {
                    gotoSelectPhoto(30);
                } else {
                    SubscriptionActivity.getClassIntent(mContext, "2014");
                }
                break;
            }
            case R.id.mineMoveLayout: {
                if (PSUserManager.isVIP(mContext)) {
                    gotoSelectPhoto(23);
                } else {
                    SubscriptionActivity.getClassIntent(mContext, "2011");
                }
                break;
            }
            // Opens function 29 with variable 0 directly, without the ad check.
            case R.id.mineOlderYoungerLayout: {
                if (PSUserManager.isVIP(mContext)) {
                    startActivity(29, 0);
                } else {
                    SubscriptionActivity.getClassIntent(mContext, "2022");
                }
                break;
            }
            case R.id.openMember://开通会员
                // The button text tells the states apart. It equals this label only when
                // logInToDealWith last ran logged out, so that case passes one source code and
                // both logged-in states pass the other.
                String message = openMember.getText().toString();
                if (message.equals(getString(R.string.开通即享不限次使用))) {
                    SubscriptionActivity.getClassIntent(mActivity, "2020");
                } else {
                    SubscriptionActivity.getClassIntent(mActivity, "2021");
                }
                break;
            // Coupons, addresses and orders share one rule: logged-in users open the screen, and
            // others get a toast and the login screen.
            case R.id.mine_coupon_layout://优惠券
                if (login) {
                    ShoppingCouponActivity.getClassIntent(getLifecycleActivity());
                } else {
                    UIUtils.showToast(getString(R.string.login_prompt));
                    ZQLoginActivity.getClassIntent(mActivity);
                }
                break;
            case R.id.mine_receiving_address_layout://收货地址
                if (login) {
                    ShoppingAddressListActivity.getClassIntent(getLifecycleActivity());
                } else {
                    UIUtils.showToast(getString(R.string.login_prompt));
                    ZQLoginActivity.getClassIntent(mActivity);
                }
                break;
            case R.id.mine_customer_service_layout://客服
                showPopup();
                break;
            case R.id.mine_aboutus_layout://关于我们
                ZQAboutActivity.getIntent(mActivity);
                break;
            case R.id.mine_order_layout://订单
                if (login) {
                    ShoppingOrderActivity.getClassIntent(getLifecycleActivity());
                } else {
                    UIUtils.showToast(getString(R.string.login_prompt));
                    ZQLoginActivity.getClassIntent(mActivity);
                }
                break;
            case R.id.mine_opinion_layout://意见反馈
                ZQOpinionActivity.getIntent(mActivity);
                break;
            case R.id.mine_praise_layout://给个好评
                goRate();
                break;
            case R.id.mine_clear_layout://一键清理
                initCache();
                break;
            case R.id.invitationLayout://邀请
                // The event parameter is recorded before the login check, so it is logged even for
                // users sent to login.
                ParameterEvent.getEventParameter("Me_Recommend_Activites");
                if (PSUserManager.isLogin(mContext)) {
                    InvitationActivity.getIntentClass(mContext);
                } else {
                    UIUtils.showToast(getString(R.string.login_prompt));
                    ZQLoginActivity.getClassIntent(mActivity);
                }

                break;
            case R.id.mine_invitation_layout://填写邀请码
                if (PSUserManager.isLogin(mContext)) {
                    FillInInvitationCodeActivity.getIntentClass(mContext);
                } else {
                    UIUtils.showToast(getString(R.string.login_prompt));
                    ZQLoginActivity.getClassIntent(mActivity);
                }
                break;
            // The agreement and privacy pages open in the in-app web view, each with its fixed
            // title.
            case R.id.mine_serviceAgreement_layout://用户协议
                ZQWebViewActivity.getClassIntent(mContext, "http://agreement.example/user.html", "用户协议");
                break;
            case R.id.mine_PrivacyPolicy_layout://隐私协议
                ZQWebViewActivity.getClassIntent(mContext, "http://privacy.example/", "隐私政策");
                break;
            // Only reachable while logged in, because logInToDealWith hides this entry otherwise.
            case R.id.mine_sign_out_layout://退出登陆
                showSignOutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 去评分
     */
    private void goRate() {
        // Opens the app's store page through the market scheme. The flags keep it out of the
        // activity history and start it as a new document in its own task.
        Uri uri = Uri.parse("market://details?id=com.example.light_year");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            // This resolves to Fragment.startActivity(Intent), not the int overload above; with no
            // store app installed, the exception is caught and a toast is shown instead.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            UIUtils.showToast(getString(R.string.no_app_market));
        }
    }

    /**
     * 客服弹窗
     */
    private void showPopup() {
        // Inflated without a parent, and the popup sizes itself to its content through
        // WRAP_CONTENT.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.customer_service_popup, null, false);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //这样做，获取焦点，点击其他位置，谈出窗口会消失
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);

        // Dims the host window before showing; every close path has to call backgroundAlpha(1f) to
        // undo this, and the dismiss listener does so.
        backgroundAlpha(0.5f);
        //显示
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        //点击其他位置，窗口消失，设置窗口消失监听，恢复背景透明度
        popupWindow.setOnDismissListener(() -> {
            // Runs for outside taps as well as explicit dismiss calls, so the window alpha is
            // restored however the popup closes.
            backgroundAlpha(1f);
            popupWindow.dismiss();
        });
        //保存图片到本地相册到相册
        View popupBottomBtn = view.findViewById(R.id.popup_bottom_btn);
        popupBottomBtn.setOnClickListener(v -> {
            // If write permission is missing, only the permission request is made and the popup
            // stays open; saving happens only on a tap made while permission is already granted.
            Tracker.onClick(v);
            //判断是否需要 校验 读写权限
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {// 弹出 校验权限请求框
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, 1);
            } else {
                // The QR code is decoded from the bundled mipmap and handed to DownLoadSaveImg to
                // save.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qr_code_icon);
                //保存图片；
                DownLoadSaveImg.downBitmapImg(mActivity, bitmap);
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }

        });
    }

    /**
     * 清除缓存
     */
    private void initCache() {
        // Each call inflates a fresh dialog and replaces the dialog field.
        View content = LayoutInflater.from(mActivity).inflate(R.layout.pop_clear, null);
        TextView cancel = content.findViewById(R.id.cancel);
        TextView confirm = content.findViewById(R.id.confirm);
        TextView textView = content.findViewById(R.id.pop_clear_text);
        // If the size calculation throws, the text keeps the default from the layout.
        try {
            //计算缓存大小
            String totalCacheSize = CacheDataManager.getTotalCacheSize(mActivity);
            textView.setText(String.format(getString(R.string.remove_rubbish), totalCacheSize));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The listeners read the dialog field when clicked, after it is assigned below, so they
        // dismiss this call's dialog. Confirm clears file caches, deletes all stored user records
        // and scanned-image records, and then posts AppEvent 102 on EventBus for its subscribers.
        confirm.setOnClickListener(v -> {
            Tracker.onClick(v);
            CacheDataManager.clearAllCache(mActivity);
            DaoUtilsStore.getInstance().getUserDaoUtils().deleteAll();
            DaoManager.getInstance().getDaoSession().getScanImageDao().deleteAll();
            EventBus.getDefault().post(new AppEvent(102));
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
        });

        dialog = new Dialog(mActivity, R.style.MyDialog);
        // Neither a back press nor an outside touch closes it, so only the two buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The window attributes are applied again unchanged, apart from the centered gravity.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 退出登陆小窗口
     */
    private void showSignOutDialog() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.mine_sign_out_popup, null, false);
        // Height is a fifth of the screen height, so 2400 px gives 480 px; the width wraps the
        // content.
        int popupHeight = Utils.getScreenHeight(mActivity) / 5;
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, popupHeight);

        //这样做，获取焦点，点击其他位置，谈出窗口会消失
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);

        backgroundAlpha(0.5f);
        //显示
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        //点击其他位置，窗口消失，设置窗口消失监听，恢复背景透明度
        popupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
            popupWindow.dismiss();
        });
        Button cancel = view.findViewById(R.id.mine_sign_out_popup_cancel);//取消按钮
        Button confirm = view.findViewById(R.id.mine_sign_out_popup_confirm);//确认按钮

        cancel.setOnClickListener((v) -> {
            Tracker.onClick(v);
            backgroundAlpha(1f);
            popupWindow.dismiss();
        });
        // Logout runs before logInToDealWith, so the header switches to the logged-out defaults as
        // the popup closes.
        confirm.setOnClickListener((v) -> {
            Tracker.onClick(v);
            backgroundAlpha(1f);
            PSUserManager.logout(mActivity);//退出登陆
            logInToDealWith();
            popupWindow.dismiss();
        });
    }

    /**
     * 小窗口背景透明度
     *
     * @param bgAlpha 背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Only an alpha of exactly 1f clears the dim flag; any other value, such as the 0.5f from
        // the popups, turns dimming on. The alpha applies to the whole host activity window behind
        // the popup.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        if (bgAlpha == 1f) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//不透明
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//透明
        }
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void showErrMsg(String msg) {

    }

    @Override
    protected IPresenter createPresenter() {
        // Returns a new MinePersenter to serve as the presenter for this fragment.
        return new MinePersenter();
    }

    @Override
    protected int getLayout() {
        // Holds every id that this fragment binds with @BindView, looks up in initView or lists in
        // @OnClick.
        return R.layout.fragment_mine;
    }

}
