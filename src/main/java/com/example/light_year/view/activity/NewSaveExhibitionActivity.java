/*
 * Shows a finished photo or video result, lets the user share it, make another, or leave, and
 * fills a native feed ad slot under it. initView reads the extras passed in through
 * getClassIntent, plays an .mp4 result in a looping VideoView or loads any other result into the
 * image view, then calls initAd when AdManager allows ads. The ad moves from the load callback in
 * initAd through showAd into getExpressAdView, which inflates a holder view and renders the ad
 * into it; mLoadSuccess and mGMNativeAd carry the state between these steps. Every button goes
 * through OnClick, which logs a click event with its own type code before acting, and the two
 * WeChat share methods read the bitmap that OnClick decodes first.
 */
package com.example.light_year.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.apps.MyApp;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.gromore.AdFeedManager;
import com.example.light_year.gromore.holder.ExpressAdViewHolder;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.AdManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.network.alipicture.UploadHelper;
import com.example.light_year.utils.BitmapUtils;
import com.example.light_year.utils.DYShareUtil;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.ShareQQUtil;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.utils.WeixinUtils;
import com.example.light_year.view.home.view.RadiusImageView;
import com.example.light_year.view.shoppingmall.ShoppingDetailsActivity;
import com.example.light_year.view.widget.dialog.PictureContrastDialog;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class NewSaveExhibitionActivity extends BaseActivity {

    private static final String TAG = "NewSaveExhibitionActivity";

    @BindView(R.id.pathImg)
    RadiusImageView pathImg;
    @BindView(R.id.pathVideo)
    VideoView pathVideo;
    private String path;
    private String resultPath;
    private int type,subType;
    private Bitmap bitmap;
    private DouYinOpenApi douYinOpenApi;
    @BindView(R.id.feed_container)
    FrameLayout mFeedContainer;
    private AdFeedManager mAdFeedManager;
    private GMNativeAd mGMNativeAd;
    private boolean mLoadSuccess;
    /**
     * Stores both paths and the two int codes as extras under the keys initView reads back. If
     * type and subType are absent they become -1 there, and saveBtn later passes them on
     * unchanged.
     */
    public static void getClassIntent(Context context, String path, String resultPath,int type,int subType) {
        Intent intent = new Intent(context, NewSaveExhibitionActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("resultPath", resultPath);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_save_exhibition;

    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        resultPath = intent.getStringExtra("resultPath");
        type = intent.getIntExtra("type",-1);
        subType = intent.getIntExtra("subType",-1);
        HuoShanEvent.sendEvent("save_result_page", HuoShanEvent.getDefaultParams(this));
        // A null or empty resultPath leaves both views as the layout set them and shows nothing. A
        // path that contains .mp4 anywhere, not only at its end, takes the video branch, for
        // example /x/out.mp4.
        if (resultPath != null && resultPath.length() > 0) {
            if (resultPath.contains(".mp4")){
                pathVideo.setVisibility(View.VISIBLE);
                pathImg.setVisibility(View.GONE);
                pathVideo.setVideoPath(resultPath);
                pathVideo.start();
                // Once the media is prepared, looping is turned on and playback is started again,
                // so the clip repeats for as long as the page is shown.
                pathVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        //设置循环播放
                        mp.setLooping(true);
                        mp.start();
                    }
                });
            }else {
                pathVideo.setVisibility(View.GONE);
                pathImg.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(resultPath)
                        .into(pathImg);
            }
        }

        // When ads are off, mAdFeedManager and mGMNativeAd stay null, and both the guard in showAd
        // and the check in onDestroy allow for that.
        if (AdManager.isShowAd(mContext)) {
            initAd();
        }
    }

    private void initAd() {
        // Only the first ad of a non-empty list is kept and shown at once. An empty list or a load
        // failure is only logged, and the slot stays empty.
        mAdFeedManager = new AdFeedManager(mActivity, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                if (ads.isEmpty()) {
                    Loger.e(TAG, "on FeedAdLoaded: ad is null!");
                    return;
                }

                mLoadSuccess = true;
                mGMNativeAd = ads.get(0);
                showAd();
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                Loger.e(TAG, "adError.message : " + adError.message);
            }

        });

        // The flag is cleared before the request, so showAd refuses to draw until onAdLoaded has
        // set it again with a new ad. The requested width is the screen width in dp, cast down to
        // int.
        mLoadSuccess = false;
        mAdFeedManager.loadAdWithCallback("YOUR_FEED_AD_UNIT_ID", 1, 1, (int)UIUtils.getScreenWidthDp(mContext));
    }

    /**
     * Draws a loaded ad only once. It returns with a log unless a load has succeeded and the ad is
     * still ready. It then clears mLoadSuccess, so a second call without a new load does nothing.
     */
    private void showAd() {
        if (!mLoadSuccess || mAdFeedManager == null || null == mGMNativeAd) {
            Loger.e(TAG, "请先加载广告");
            return;
        }
        if (!mGMNativeAd.isReady()) {
            Loger.e(TAG, "广告已经无效，请重新请求");
            return;
        }

        mLoadSuccess = false;
        View expressAdView = null;
        // Only template (express) ads get a view. For any other kind, expressAdView stays null and
        // the container is left as it was.
        if (mGMNativeAd.isExpressAd()) {
            expressAdView = getExpressAdView(mFeedContainer, mGMNativeAd);
        }
        if (expressAdView != null && mFeedContainer != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            expressAdView.setLayoutParams(layoutParams);
            // The container is cleared first, so it holds a single ad view even if showAd runs
            // again after a later load.
            mFeedContainer.removeAllViews();
            mFeedContainer.addView(expressAdView);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loaded ad and its views go with the page.
        if (mGMNativeAd != null) {
            mGMNativeAd.destroy();
        }
    }

    /**
     * Inflates the ad item layout without attaching it, so that showAd can set its layout params
     * and add it itself. It then sets a listener and starts rendering; the ad's own view goes into
     * the holder container only later, in onRenderSuccess. Any exception during these steps is
     * printed, and the method returns whatever view had been inflated by then, which may be null.
     */
    private View getExpressAdView(ViewGroup parent, final GMNativeAd ad) {
        View expressAdView = null;
        try {
            expressAdView = LayoutInflater.from(mContext)
                    .inflate(R.layout.listitem_ad_native_express, parent, false);

            final ExpressAdViewHolder adViewHolder = new ExpressAdViewHolder();
            adViewHolder.mAdContainerView = expressAdView.findViewById(R.id.iv_listitem_express);

            //开发者需要自行实现Listener来监听广告回调
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onRenderSuccess(float width, float height) {
                    Loger.d(TAG, "模板广告渲染成功 : width = " + width + ", height = " + height);
                    if (adViewHolder.mAdContainerView != null) {
                        //获取到模版广告View
                        View expressView = ad.getExpressView();
                        // These defaults are kept unless the ad gives both its width and its height.
                        int expressAdViewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                        int expressAdViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                        //广告有宽高时，根据广告宽高设置AdContainer宽高
                        if (width != -1 && height != -2) {
                            //宽为屏幕宽度，高根据宽高比计算
                            expressAdViewWidth = Constant.SCREEN_WIDTH;
                            // Example: a 360 by 180 ad on a screen 1080 wide gets a height of 1080
                            // * 180 / 360 = 540 pixels, which keeps its 2:1 shape. The product is
                            // computed as a float, and the cast then drops any fraction.
                            expressAdViewHeight = (int) (expressAdViewWidth * height / width);
                        }
                        if (expressView != null) {
                            // The express view is detached from any earlier parent first, because
                            // Android throws when a view that still has a parent is added again.
                            UIUtils.removeFromParent(expressView);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(expressAdViewWidth, expressAdViewHeight);
                            adViewHolder.mAdContainerView.removeAllViews();
                            adViewHolder.mAdContainerView.addView(expressView, layoutParams);
                        }
                    }
                }

                // Render failures, clicks and impressions are only logged. After a failed render
                // the holder container stays empty.
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Loger.d(TAG, "onRenderFail code = " + code + ", msg = " + msg);
                }

                @Override
                public void onAdClick() {
                    Loger.d(TAG, "onAdClick");
                }

                @Override
                public void onAdShow() {
                    Loger.d(TAG, "onAdShow");
                }
            });
            //调用render开始渲染广告
            ad.render();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return expressAdView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.saveReturnHome, R.id.return_img, R.id.saveBtn, R.id.saveAi, R.id.shareTiktok, R.id.shareWechat, R.id.shareWechat2, R.id.shareQQ,R.id.save_h5,R.id.pathImg, R.id.pathVideo})
    public void OnClick(View view) {
        // Every click, whatever the button, first decodes resultPath into bitmap. A string longer
        // than 300 characters goes to BitmapUtils.stringToBitmap; a shorter one is read as a file
        // path, so a 16-character path like /sdcard/out.jpg is decoded from disk. Only the picture
        // branches of shareWechat1 and shareWechat2 read this field, and a null resultPath leaves
        // the previous bitmap in place.
        if (resultPath != null){
            if (resultPath.length() > 300) {
                bitmap = BitmapUtils.stringToBitmap(resultPath);
            } else {
                bitmap = BitmapFactory.decodeFile(resultPath);
            }
        }
        // Each case below adds its own type string to the same save_resultpg_click event, from 1
        // for return_img up to 10 for shareQQ, with 3 shared by both preview views. This string
        // has nothing to do with the int field type.
        Bundle defaultParams = HuoShanEvent.getDefaultParams(this);
        switch (view.getId()){
            case R.id.return_img:
                defaultParams.putString("type","1");
                HuoShanEvent.sendEvent("save_resultpg_click", defaultParams);
                finish();
                break;
            case R.id.pathImg:
            case R.id.pathVideo:
                defaultParams.putString("type","3");
                HuoShanEvent.sendEvent("save_resultpg_click", defaultParams);
                // The comparison dialog opens only while the activity is not finishing. It
                // receives both the original path and resultPath.
                if (!isFinishing()){
                    new XPopup.Builder(this).maxWidth(Constant.SCREEN_WIDTH).asCustom(new PictureContrastDialog(this, path,resultPath)).show();
                }
                break;
            case R.id.saveReturnHome:
                defaultParams.putString("type","2");
                HuoShanEvent.sendEvent("save_resultpg_click", defaultParams);
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP brings back an existing MainActivity in the task by removing the
                // activities above it, and this page then finishes as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                MyApp.destroyActivity();
                finish();
                break;
            case R.id.saveBtn:
                defaultParams.putString("type","4");
                HuoShanEvent.sendEvent("save_resultpg_click", defaultParams);
                // Returns to photo selection with the same type and subType and fromPage 0, again
                // clearing the activities above it.
                Intent selectIntent = new Intent(this, ZQPhotoSelectActivity.class);
                selectIntent.putExtra("type", type);
                selectIntent.putExtra("subType", subType);
                selectIntent.putExtra("fromPage",0);
                selectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(selectIntent);
                MyApp.destroyActivity();
                finish();
                break;
            case R.id.saveAi:
                defaultParams.putString("type","5");
                HuoShanEvent.sendEvent("save_resultpg_click", defaultParams);
                ZQAiRepairWebActivity.getClassIntent(mContext, "http://h5.example/lightyear2.5/#/dama", "人工精修", 3);
                break;
            case R.id.shareTiktok:
                defaultParams.putString("type","7");
                HuoShanEvent.sendEvent("save_resultpg_click", defaultParams);
                DYShareUtil.shareRelease(this, resultPath);
                break;
            case R.id.shareWechat:
                defaultParams.putString("type","8");
                HuoShanEvent.sendEvent("save_resultpg_click", defaultParams);
                shareWechat1();
                break;
            case R.id.shareWechat2:
                defaultParams.putString("type","9");
                HuoShanEvent.sendEvent("save_resultpg_click", defaultParams);
                shareWechat2();
                break;
            case R.id.shareQQ:
                defaultParams.putString("type","10");
                HuoShanEvent.sendEvent("save_resultpg_click", defaultParams);
                ShareQQUtil.shareImageToQQ(this, resultPath);
                break;
            case R.id.save_h5:
                defaultParams.putString("type","6");
                HuoShanEvent.sendEvent("save_resultpg_click", defaultParams);
                ShoppingDetailsActivity.getClassIntent(this,"1181012",1);
                break;

        }
    }

    /**
     * Videos are sent through a share intent aimed at the named WeChat activity. Pictures are
     * compressed from the bitmap that OnClick decoded and sent with scene 0.
     */
    public void shareWechat1(){
        if (resultPath.contains(".mp4")){
            WeixinUtils.initShareVideoIntent(this,resultPath, "com.tencent.mm.ui.tools.ShareImgUI");
        }else {
            Bitmap compressed = BitmapUtils.compressImage(bitmap);
            // WeChat chat session
            int scene = 0;
            WeixinUtils.sharePicture(PSUserManager.wxApi, compressed, scene);
        }
    }

    /**
     * Caches the uploaded video address, so later moments shares of the same result reuse it and
     * don't upload again. It stays null until the first video share, and the upload is tried again
     * while it is null or empty.
     */
    private String friendUrl;

    /**
     * Splits the same way as shareWechat1, but a video is shared as a link to the uploaded file
     * rather than as the file, and a picture is sent with scene 1.
     */
    public void shareWechat2(){

        if (resultPath.contains(".mp4")){
            if (friendUrl == null || friendUrl.length() == 0){
                friendUrl = UploadHelper.uploadVideo(resultPath);
            }
            WeixinUtils.ShareVideoFriend(this,friendUrl);
        }else {
            Bitmap compressed = BitmapUtils.compressImage(bitmap);
            // WeChat moments timeline
            int scene = 1;
            WeixinUtils.sharePicture(PSUserManager.wxApi, compressed, scene);
        }
    }
}
