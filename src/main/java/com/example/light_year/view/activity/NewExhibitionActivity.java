/*
 * Shows a before/after comparison of one processed photo or video, and lets the user run further
 * processing on it. The screen opens in one of two ways. With a pair of bundled drawables it is a
 * read-only preview; otherwise it loads a stored User record and shows the original on the left
 * and the result on the right. A draggable handle resizes the left pane to reveal more or less of
 * the original. Bottom buttons either reuse a result already kept in the
 * NewExhibitionEditOneDeposit or NewExhibitionEditTwoDeposit lists, or start GetPictureService and
 * wait for a ProcessImageEvent on EventBus. Finished results are recorded in those lists, which
 * also drive the left/right arrows between results. The fields resultPath, type and subType
 * describe the result currently on screen and are rewritten by nearly every handler. Non-VIP users
 * see a lock overlay and a payment dialog, and finish() writes the last kept result back to the
 * database and clears both lists.
 */
package com.example.light_year.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.light_year.R;
import com.example.light_year.apps.MyApp;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.eventbus.ProcessImageEvent;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoUtilsStore;
import com.example.light_year.gromore.AdVideoManager;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.AdManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.BitmapUtils;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.DownLoadSaveImg;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.utils.Utils;
import com.example.light_year.view.service.GetPictureService;
import com.example.light_year.view.widget.dialog.LoadingDialog;
import com.example.light_year.view.widget.dialog.ManualRepairDialog;
import com.example.light_year.view.widget.dialog.NewExhibitionReturnDialog;
import com.example.light_year.view.widget.dialog.PaymentNewShowDialog;
import com.lxj.xpopup.XPopup;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拖动, bitmap
 */
public class NewExhibitionActivity extends BaseActivity implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "NewExhibitionActivity";
    @BindView(R.id.contrast_visibility_layout)
    RelativeLayout contrastVisibilityLayout;
    @BindView(R.id.title_tv)
    TextView titleTxt;
    @BindView(R.id.editFunctionLayout)
    LinearLayout editFunctionLayout;
    @BindView(R.id.editTopLayout)
    LinearLayout editTopLayout;
    @BindView(R.id.editBottomLayout)
    LinearLayout editBottomLayout;
    @BindView(R.id.editPictureEffectsLayout)
    LinearLayout editPictureEffectsLayout;
    @BindView(R.id.editPortraitEffectsLayout)
    LinearLayout editPortraitEffectsLayout;
    @BindView(R.id.editOlderYoungerLayout)
    LinearLayout editOlderYoungerLayout;
    @BindView(R.id.editBottomTitle)
    TextView editBottomTitle;
    @BindView(R.id.returnLeft)
    ImageView returnLeft;
    @BindView(R.id.returnRight)
    ImageView returnRight;
    @BindView(R.id.contrast_path)
    ImageView contrastPathImg;
    @BindView(R.id.contrast_resultPath)
    ImageView contrastResultPathImg;
    /**
     * Record loaded in initView from id; null in preview mode.
     */
    private User user;
    /**
     * Distance between the raw touch X and the handle's left margin, captured on ACTION_DOWN so
     * that ACTION_MOVE keeps the finger at the same spot on the handle.
     */
    private int xDelta;
    /**
     * Path of the original image, shown on the left and used as the blurred background; it does
     * not change after initView.
     */
    private String path;
    /**
     * Result currently shown on the right. It can be an image path, an .mp4 path or an encoded
     * bitmap string; strings longer than 300 characters are treated as the encoded form.
     */
    private String resultPath;
    /**
     * When non-empty, a non-VIP user is treated as unlocked: no lock overlay, no payment dialog on
     * entry, and saving is allowed.
     */
    private String resultPathTwo;
    @BindView(R.id.contrast_pathLayout)
    LinearLayout pathLayout;
    @BindView(R.id.contrast_path_text)
    TextView pathText;
    @BindView(R.id.contrast_resultPathLayout)
    RelativeLayout resultPathLayout;
    @BindView(R.id.video_visibility_layout)
    RelativeLayout contrastVideoLayout;
    @BindView(R.id.contrast_video_view)
    VideoView contrastVideo;
    @BindView(R.id.contrast_gaussian_blur)
    ImageView gaussianBlurImg;
    private ImageView contrastDrag; // 底部滑动图标   所有
    private RelativeLayout contrastMaxLayout;   // 底部滑动的父控件  所有
    private ImageView newLock, newVideoLock; // 锁     所有
    private View blackLockBg, blackVideoLockBg;   // 黑色背景   所有
    @BindView(R.id.bottomBtn1)
    LinearLayout bottomBtn1;
    @BindView(R.id.bottomBtn1Img)
    ImageView bottomBtn1Img;
    @BindView(R.id.bottomBtn1Text)
    TextView bottomBtn1Text;
    @BindView(R.id.bottomBtn2)
    LinearLayout bottomBtn2;
    @BindView(R.id.bottomBtn2Img)
    ImageView bottomBtn2Img;
    @BindView(R.id.bottomBtn2Text)
    TextView bottomBtn2Text;
    @BindView(R.id.bottomBtn3)
    LinearLayout bottomBtn3;
    @BindView(R.id.bottomBtn3Img)
    ImageView bottomBtn3Img;
    @BindView(R.id.bottomBtn3Text)
    TextView bottomBtn3Text;
    @BindView(R.id.bottomBtn4)
    LinearLayout bottomBtn4;
    @BindView(R.id.bottomBtn4Img)
    ImageView bottomBtn4Img;
    @BindView(R.id.bottomBtn4Text)
    TextView bottomBtn4Text;
    @BindView(R.id.bottomBtn5)
    LinearLayout bottomBtn5;
    @BindView(R.id.bottomBtn5Img)
    ImageView bottomBtn5Img;
    @BindView(R.id.bottomBtn5Text)
    TextView bottomBtn5Text;
    @BindView(R.id.bottomBtn6)
    LinearLayout bottomBtn6;
    @BindView(R.id.bottomBtn6Img)
    ImageView bottomBtn6Img;
    @BindView(R.id.bottomBtn6Text)
    TextView bottomBtn6Text;

    private int resSrc;    // 这个资源对于 第一次次的RectifyActivity 界面的 旧的图片资源
    private int resDst;    // 这个资源对于 第二次次的RectifyActivity 界面的 最新的图片资源
    /**
     * Processing type of the current result; -1 until an extra or the record supplies one.
     */
    private int type;

    /**
     * isSeeAdVideo true skips the automatic payment dialog in getCommodityIsShow. isTask true
     * unlocks the result and makes saveMethod report page "1024".
     */
    private boolean isSeeAdVideo, isTask;
    /**
     * Passed unchanged to NewExhibitionReturnDialog; -1 when the launcher did not supply it.
     */
    private int isForm;
    /**
     * Database id of the User record; -1 from the intent means fall back to the id last stored in
     * preferences.
     */
    private long id;
    private int subType = -1;  // 变老变年轻 69岁  89岁
    /**
     * Origin page code, used for analytics pages and for the payment dialog on entry; -1 when
     * absent.
     */
    private int fromPage;

    /**
     * Opens the screen for a stored record with an isForm code; isTask is left at its default
     * false.
     */
    public static void getClassIntent(Context context, long id, int isForm, boolean isSeeAdVideo, int fromPage) {
        Intent intent = new Intent(context, NewExhibitionActivity.class);
        intent.putExtra("_id", id);
        intent.putExtra("isForm", isForm);
        intent.putExtra("isSeeAdVideo", isSeeAdVideo);
        intent.putExtra("fromPage", fromPage);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for a stored record from a task flow; isForm is left at -1, so the return
     * dialog receives -1.
     */
    public static void getClassIntent(Context context, long id, boolean isTask, boolean isSeeAdVideo, int fromPage) {
        Intent intent = new Intent(context, NewExhibitionActivity.class);
        intent.putExtra("_id", id);
        intent.putExtra("isTask", isTask);
        intent.putExtra("isSeeAdVideo", isSeeAdVideo);
        intent.putExtra("fromPage", fromPage);
        context.startActivity(intent);
    }

    /**
     * Opens the read-only preview: both resources set means initView skips the database and every
     * processing and save path refuses.
     */
    public static void getClassIntent(Context context, int type, int resSrc, int resDst) {
        Intent intent = new Intent(context, NewExhibitionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("resSrc", resSrc);
        intent.putExtra("resDst", resDst);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_exhibition;
    }

    @Override
    protected void initData() {

    }

    /**
     * No presenter is used; all logic lives in this activity.
     */
    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    /**
     * Resolves the launch mode from the extras, fills both comparison panes, positions the lock
     * and handle after layout, and decides whether the result is locked. In preview mode the
     * database, the deposit lists, the lock logic and analytics are all skipped.
     */
    @Override
    protected void initView() {
        newLock = findViewById(R.id.newLock);
        blackLockBg = findViewById(R.id.blackLockBg);
        newVideoLock = findViewById(R.id.newVideoLock);
        blackVideoLockBg = findViewById(R.id.blackVideoLockBg);
        contrastDrag = findViewById(R.id.contrast_bottomDrag);
        contrastMaxLayout = findViewById(R.id.contrast_max_layout);
        // Missing extras fall back to -1 or false. Preview mode is detected only when both resSrc
        // and resDst differ from -1.
        Intent intent = getIntent();
        id = intent.getLongExtra("_id", -1);
        isForm = intent.getIntExtra("isForm", -1);
        isSeeAdVideo = intent.getBooleanExtra("isSeeAdVideo", false);
        type = intent.getIntExtra("type", -1);
        resSrc = intent.getIntExtra("resSrc", -1);
        resDst = intent.getIntExtra("resDst", -1);
        fromPage = intent.getIntExtra("fromPage", -1);
        isTask = intent.getBooleanExtra("isTask", false);
        MyApp.addDestroyActivity(this, "新展示页面");
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // First call runs before any data is loaded; it is repeated after the lock is placed so
        // the handle uses measured sizes.
        setBottomDrag();
        // Runs after layout so the right image has a real width. The left image gets that same
        // width so the narrower left pane crops it instead of scaling it. The label is pulled left
        // by width minus 40: a width of 1000 gives a margin of -960.
        contrastResultPathImg.post(() -> {
            int width = contrastResultPathImg.getWidth();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contrastPathImg.getLayoutParams();
            params.width = width;
            contrastPathImg.setLayoutParams(params);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) pathText.getLayoutParams();
            params2.leftMargin = -(width - 40);
            pathText.setLayoutParams(params2);
        });

        if (resSrc != -1 && resDst != -1) {
            blackLockBg.setVisibility(View.GONE);   // 隐藏 黑灰色
            newLock.setVisibility(View.GONE);   // 隐藏 锁
            Glide.with(this).load(resSrc).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(gaussianBlurImg);   // 高斯模糊
            Glide.with(this).load(resSrc).into(contrastPathImg);    // 高斯模糊 左
            Glide.with(this).load(resDst).into(contrastResultPathImg);  // 高斯模糊 右
            contrastVideoLayout.setVisibility(View.GONE);   // 隐藏上面 视频预览子控件
            contrastVisibilityLayout.setVisibility(View.VISIBLE);   // 显示上面 图片预览子控件

            // 设置 对比左边宽度
            int width = Constant.SCREEN_WIDTH / 2 - 25;
            pathLayout.getLayoutParams().width = width;
        } else {
            // Storing the id makes a later launch without an id reopen the same record.
            if (id == -1L) {
                id = RXSPTool.getLong(this, "_id");
            } else {
                RXSPTool.putLong(this, "_id", id);
            }
            user = DaoUtilsStore.getInstance().getUserDaoUtils().queryById(id);
            path = user.getPath();
            resultPath = user.getResultPath();      // 最初选择的带有结果 功能的 的资源
            // id is replaced with the record's own key, so later lookups and finish() use the
            // database value.
            id = user.get_id();
            RXSPTool.putString(this, "resultPath", resultPath);
            RXSPTool.putString(this, "path", path);
            type = user.getType();
            subType = user.getSubType();     // 变老变年轻 69岁  89岁
            // subType is only meaningful for type 29; for every other type it is reset so deposit
            // lookups match entries stored with -1.
            if (type != 29) subType = -1;  // 变老变年轻 69岁  89岁
            resultPathTwo = user.getResultPathTwo();
            RXSPTool.putLong(this, "ExhibitionPictureId", id);
            // Seeds the first list with the original path and the first result, so it has at least
            // one entry for the arrows and for finish().
            NewExhibitionEditOneDeposit.addPath(path, resultPath, type, subType);     // 数据持久化   存储所有后一个地址
            // Types 17 and 20 are not put in the second list. Video results are stored together
            // with the original path; image results are stored on their own.
            if (type != 17 && type != 20) {
                if (resultPath.contains(".mp4")) {
                    NewExhibitionEditTwoDeposit.addPath(path, resultPath, type);     // 数据持久化   存储所有后一个地址
                } else {
                    NewExhibitionEditTwoDeposit.addResultPath(resultPath, type, subType);        // 数据持久化   可以被再次处理的地址
                }
            }
            if (!resultPath.contains(".mp4")) {    //bitmap 的处理
                // Strings over 300 characters are decoded as bitmap data; shorter ones go to Glide
                // as a path.
                if (resultPath.length() > 300) {
                    Bitmap bitmapResult = BitmapUtils.stringToBitmap(resultPath);
                    Glide.with(this).load(bitmapResult).into(contrastResultPathImg);
                } else {
                    Glide.with(this).load(resultPath).into(contrastResultPathImg);
                }
                contrastVideoLayout.setVisibility(View.GONE);   // 隐藏上面 视频预览子控件
                contrastVisibilityLayout.setVisibility(View.VISIBLE);   // 显示上面 图片预览子控件
                Glide.with(this).load(path).into(contrastPathImg);  // 左边图片
                Glide.with(this).load(path).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(gaussianBlurImg);   // 高斯模糊
                // Posted so that newLock has a measured width. The lock is centred at 20% of the
                // screen: 1080 * 0.2 = 216, minus half of a 48 px lock gives a left margin of 192.
                pathLayout.post(() -> {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newLock.getLayoutParams();
                    params.leftMargin = ((int) (Constant.SCREEN_WIDTH * 0.2f) - (newLock.getWidth() / 2));  // 设置锁的位置
                    newLock.setLayoutParams(params);
                    // Re-places the handle now that layout is done, using the same 20% position
                    // for non-VIP users.
                    setBottomDrag();     // 设置拖动时 锁的位置
                });
            } else {    // 视频处理
                getShowVideo();
            }
            // 判断是否可以 不花钱 观看广告 免费观看 或者 是VIP观看
            getCommodityIsShow();
            // 有关 两方面 锁的问题
            isLockShow();
            // 展示页统计
            Bundle params = HuoShanEvent.getDefaultParams(this);
            params.putString("page", HuoShanEvent.getPage(fromPage, type));
            HuoShanEvent.sendEvent("photo_edit_show", params);
        }
        // 设置长度 来做 显示
        bottomBtn1.post(() -> {
            int width = (int) (Constant.SCREEN_WIDTH / 3.5f);
            setWidth(bottomBtn1, width);
            setWidth(bottomBtn2, width);
            setWidth(bottomBtn3, width);
            setWidth(bottomBtn4, width);
            setWidth(bottomBtn5, width);
        });
        // VIP users can drag at once; for others isLockShow attaches the listener only when the
        // result is unlocked.
        if (PSUserManager.isVIP(mContext))
            contrastDrag.setOnTouchListener(this);
        // 可以加载激励广告
        if (AdManager.isNeedCache(mContext)) {  // 当 vip 取消时  展示广告的时候 需要做广告的缓存
            AdVideoManager.getInstance().loadAd(mActivity, "YOUR_AD_UNIT_ID");
        }

    }

    private void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    // 展示视频
    private void getShowVideo() {
        setBottomImgTextNo(2);
        // ++++++++++ 变成视频处理 ++++++++++
        contrastVideo.setVideoPath(resultPath);  // 设置视频地址
        contrastVideo.start();                      // 设置 是否能播放   将资源准备好广播给播放器
        contrastVideoLayout.setVisibility(View.VISIBLE);   // 显示上面 视频预览子控件
        contrastVisibilityLayout.setVisibility(View.GONE);   // 隐藏上面 图片预览子控件
        // start() alone plays once; the prepared callback turns on looping and starts again so the
        // clip repeats.
        contrastVideo.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        });
        // 设置视频地址   高斯模糊
        Glide.with(this).load(path).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(gaussianBlurImg);
    }

    /**
     * Single click handler for the arrows, save, back, the six bottom buttons, the comparison area
     * and every option of the three sub-panels. Option buttons map to processing types passed to
     * getRepairPicture; top-level buttons 3, 5 and 6 only open a sub-panel.
     */
    @OnClick({R.id.returnLeft, R.id.returnRight, R.id.bottomBtn1, R.id.bottomBtn2, R.id.bottomBtn3, R.id.bottomBtn4,
            R.id.bottomBtn5, R.id.bottomBtn6, R.id.newSave, R.id.return_img, R.id.contrast_max_layout,
            R.id.editOlderYounger0, R.id.editOlderYounger1, R.id.editOlderYounger2, R.id.editOlderYounger3,       // 变老变年轻
            R.id.editPortraitPixar, R.id.editPortraitAngel, R.id.editPortraitFlow, R.id.editPortraitHitchcock,      // 半身像功能
            R.id.editPortraitDemon, R.id.editPortrait3D, R.id.editPortraitCartoon, R.id.editPortraitMove,
            R.id.editConfirm, R.id.editCancel})
    public void OnClick(View view) {
        // VIP status is read once per click; the save and comparison-area branches use it.
        boolean isVip = PSUserManager.isVIP(mContext);
        switch (view.getId()) {
            case R.id.return_img:   //返回按钮
                showRetainDialog();
                break;
            case R.id.newSave:  // 保存
                // Preview resources have no file behind them, so saving is refused before any
                // decode.
                if (resSrc != -1 && resDst != -1) {
                    UIUtils.showToast("预览图片不可保存");
                    return;
                }
                if (isVip) {
                    // For a video path the decoded bitmap is not used, because saveMethod saves
                    // .mp4 results by path. An encoded bitmap (over 300 characters) is decoded as
                    // such.
                    saveMethod(resultPath.length() > 300 ? BitmapUtils.stringToBitmap(resultPath) : BitmapFactory.decodeFile(resultPath));
                } else {
                    // Non-VIP users without resultPathTwo get the payment dialog with page code 3
                    // instead of a save.
                    if (resultPathTwo == null || resultPathTwo.length() <= 0) {
                        // 广告展示
                        if (!isFinishing()) {
                            PaymentNewShowDialog.show(NewExhibitionActivity.this, path, resultPath, type, 3, null);
                        }
                    } else {
                        saveMethod(resultPath.length() > 300 ? BitmapUtils.stringToBitmap(resultPath) : BitmapFactory.decodeFile(resultPath));
                    }
                }
                break;
            case R.id.editConfirm:   // 对话框取消   对话框确定
                getEditConfirm();
                break;
            case R.id.editCancel:
                getShowBottomFunction();
                break;
            case R.id.bottomBtn1:   // 自动美化
                // Type 17 and type 20 (below) run directly without a sub-panel; their results go
                // to the first list in handleProcessResult.
                getRepairPicture(17);
                break;
            case R.id.bottomBtn2:   // 手动修图
                if (!isFinishing()) {
                    new XPopup.Builder(NewExhibitionActivity.this)
                            .isDestroyOnDismiss(true)
                            .asCustom(new ManualRepairDialog(NewExhibitionActivity.this, 1))
                            .show();
                }
                break;
            case R.id.bottomBtn3:   // 卡通头像
                // Codes given to getIsFunctionOnclick: 2 opens the portrait panel, 3 the
                // picture-effects panel, and 1 (any other value) the older/younger panel.
                getIsFunctionOnclick(2);
                break;
            case R.id.bottomBtn4:   // 画质修复
                getRepairPicture(20);
                break;
            case R.id.bottomBtn5:   // 照片动一动
                getIsFunctionOnclick(3);
                break;
            case R.id.bottomBtn6:   // 变老变年轻
                getIsFunctionOnclick(1);
                break;
            // The analytics event is sent before the navigation, with type "2" for left and "1"
            // for right.
            case R.id.returnLeft:// 返回 左
                Bundle leftParams = HuoShanEvent.getDefaultParams(this);
                leftParams.putString("type", "2");
                HuoShanEvent.sendEvent("photo_edit", leftParams);
                getLeftShow();
                break;
            case R.id.returnRight: //返回 右
                Bundle rightParams = HuoShanEvent.getDefaultParams(this);
                rightParams.putString("type", "1");
                HuoShanEvent.sendEvent("photo_edit", rightParams);
                getRightShow();
                break;
            // 底部功能
            case R.id.contrast_max_layout:
                if (!isVip) {
                    if (!isFinishing()) {
                        PaymentNewShowDialog.show(NewExhibitionActivity.this, path, resultPath, type, fromPage, null);
                    }
                }
                break;
            // =========================================================== 变老变年轻 =======================================================
            case R.id.editOlderYounger0: // 体验69岁
                getRepairPicture(29, 0);
                break;
            case R.id.editOlderYounger1: // 体验89岁
                getRepairPicture(29, 1);
                break;
            case R.id.editOlderYounger2: // 体验19岁
                getRepairPicture(29, 2);
                break;
            case R.id.editOlderYounger3: // 体验9岁
                getRepairPicture(29, 3);
                break;
            //  =========================================================== 功能 功能 ======================================================
            case R.id.editPortraitPixar:
                getRepairPicture(24);
                break;
            case R.id.editPortraitAngel:
                getRepairPicture(26);
                break;
            case R.id.editPortraitFlow:
                getRepairPicture(12);
                break;
            case R.id.editPortraitHitchcock:
                getRepairPicture(11);
                break;
            case R.id.editPortraitDemon:
                getRepairPicture(27);
                break;
            case R.id.editPortrait3D:
                getRepairPicture(25);
                break;
            case R.id.editPortraitCartoon:
                getRepairPicture(30);
                break;
            case R.id.editPortraitMove:
                getRepairPicture(23);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because unregister on a subscriber that is not registered is not silent in
        // EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 底部选择按钮
    public void getRepairPicture(int type) {
        getRepairPicture(type, -1);
    }

    // 底部选择按钮
    public void getRepairPicture(int type, int subType) {
        if (resSrc != -1 && resDst != -1) {
            UIUtils.showToast("预览图片不可处理");
            return;
        }
        if (DeviceIdUtil.isFastClick()) {
            return;
        }
        if (!AdManager.canProcessPhoto(mContext, type)) {
            Toast.makeText(mContext, R.string.upper_limit_today_continue_tomorrow, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle params = HuoShanEvent.getDefaultParams(this);
        params.putString("type", HuoShanEvent.getEditPageByType(type));
        boolean b = PSUserManager.isVIP(mContext);
        if (b) {
            params.putString("class", "2");
        } else {
            params.putString("class", "1");
        }
        HuoShanEvent.sendEvent("photo_edit", params);

        if (!b) {
            if (!isFinishing()) {
                PaymentNewShowDialog.show(NewExhibitionActivity.this, path, resultPath, type, 3, null);
            }
            return;
        }
        String storedResultPath;
        // The parameter type shadows the field here. Types 17 and 20 are looked up in the first
        // list, where handleProcessResult stores them; all other types are looked up in the second
        // list.
        if (type != 17 && type != 20) {     // 自动美化  画质修复   不需要加结果动图
            storedResultPath = NewExhibitionEditTwoDeposit.findResultPath(type, subType);
            Log.d(TAG, "getRepairPicture: " + type + " subType:" + subType);
        } else { // 自动美化  画质修复   需要拿着原图片去加结果动图
            storedResultPath = NewExhibitionEditOneDeposit.findResultPath(type, subType);
        }

        Log.d(TAG, "getRepairPicture: " + NewExhibitionEditTwoDeposit.getList().toString());
        // A null lookup means this type has not produced a result yet in this session.
        if (storedResultPath == null) {
            LoadingDialog.getInstance().show(this, "正在加速进行图片处理请不要退出");
            Intent service = new Intent(this, GetPictureService.class);
            // When a video is on screen the service gets the original path kept by the first list;
            // otherwise it gets the first list's first result.
            if (resultPath.contains(".mp4")) {
                service.putExtra("path", NewExhibitionEditOneDeposit.getPath());
            } else {
                String oneResultPath = NewExhibitionEditOneDeposit.getOneResultPath();
                // Without a first result there is no source image. The loading dialog is dismissed
                // before returning so it does not stay on screen.
                if (oneResultPath == null) {
                    LoadingDialog.getInstance().dismiss();
                    Toast.makeText(this, "异常 重新进入后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                service.putExtra("path", oneResultPath);    // 最初的原图片    是由功能1进来的才会有这个
                Loger.d(TAG, "getRepairPicture: " + NewExhibitionEditOneDeposit.getOneResultPath());
            }
            // The requested type is kept in preferences so the no-face and failure branches of
            // handleProcessResult can report which request failed.
            RXSPTool.putInt(this, "photo_edit_request", type);
            // subType is sent only for type 29 with a real subType; the service receives no extra
            // otherwise.
            if (29 == type && subType != -1) {
                service.putExtra("subType", subType);
            }
            service.putExtra("type", type);       // 传递点击的类型
            service.putExtra("id", id);
            startService(service);
        } else {
            // Cache hit: the stored result replaces the current one, and the fields take the
            // requested type and subType so later lookups and saves describe the shown result.
            runOnUiThread(() -> UIUtils.showToast(getString(R.string.处理成功)));
            resultPath = storedResultPath;
            Log.d(TAG, "getRepairPicture: " + this.type + " subType:" + this.subType);
            this.type = type; // 在响应 time 中让他去记录
            this.subType = subType; // 在响应 time 中让他去记录
            if (resultPath.contains(".mp4")) {
                getShowVideo();
            } else {
                // Arrows are updated before the image loads because setTopLeftRight reads the new
                // resultPath.
                setTopLeftRight(); // 控制左右箭头的 显示并且设置 其中结果 的地址
                contrastVideoLayout.setVisibility(View.GONE);   // 隐藏上面 视频预览子控件
                contrastVisibilityLayout.setVisibility(View.VISIBLE);   // 显示上面 图片预览子控件
                Glide.with(this).load(resultPath).into(contrastResultPathImg);     // 右边的结果图片
            }
        }
    }

    // ===================================== EventBus 处理结果 ===================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
        if (object instanceof ProcessImageEvent) {
            handleProcessResult((ProcessImageEvent) object);
        }
    }

    /**
     * Handles the service's answer. The loading dialog is dismissed for any code, but only code
     * 1002 changes the screen: status 2001 is success, 2003 means no face was found, and anything
     * else is a failure. The "photo_edit_request" event is sent for every code, even when code is
     * not 1002 and the bundle has only default params.
     */
    private void handleProcessResult(ProcessImageEvent processImageEvent) {
        Loger.e(TAG, "handleProcessResult");
        int code = processImageEvent.getCode();
        int status = processImageEvent.getStatus();
        LoadingDialog.getInstance().dismiss();
        Bundle params = HuoShanEvent.getDefaultParams(this);
        if (code == 1002) {
            Loger.e(TAG, "code : " + code);
            if (status == 2001) {                        // 成功是需要走的
                runOnUiThread(() -> UIUtils.showToast(getString(R.string.处理成功)));
                // On success the result is read back from the database by the event's id rather
                // than taken from the event, and type and subType are refreshed from the same
                // record.
                User user = DaoUtilsStore.getInstance().getUserDaoUtils().queryById(processImageEvent.getId());
                resultPath = user.getResultPath();
                type = user.getType();
                if (type != 29) {
                    subType = -1;
                } else {
                    subType = user.getSubType();     // 变老变年轻 69岁  89岁
                }
                params.putString("type", HuoShanEvent.getEditPageByType(type));
                params.putString("result", "1");
                // Types 17 and 20 become a new step in the first list at once and show the arrows.
                // Other types go only into the second list; getEditConfirm adds them to the first
                // list later.
                if (type == 17 || type == 20) {     // 自动美化  画质修复   不需要加结果动图
                    NewExhibitionEditOneDeposit.addResultPath(resultPath, type, subType);
                    runOnUiThread(() -> {
                        titleTxt.setVisibility(View.GONE);    // 隐藏标题
                        setTopLeftRight();  // 控制左右箭头的 显示并且设置 其中结果 的地址
                        editTopLayout.setVisibility(View.VISIBLE);  // 显示顶部 左右箭头功能
                        if (resultPath.contains(".mp4")) {
                            getShowVideo();
                        } else {
                            contrastVideoLayout.setVisibility(View.GONE);   // 隐藏上面 视频预览子控件
                            contrastVisibilityLayout.setVisibility(View.VISIBLE);   // 显示上面 图片预览子控件
                            Glide.with(this).load(resultPath).into(contrastResultPathImg);     // 右边的结果图片
                        }
                    });
                } else {
                    if (resultPath.contains(".mp4")) {
                        NewExhibitionEditTwoDeposit.addPath(path, resultPath, type);     // 数据持久化   存储所有后一个地址
                    } else {
                        NewExhibitionEditTwoDeposit.addResultPath(resultPath, type, subType);        // 数据持久化   可以被再次处理的地址
                    }
                    if (resultPath.contains(".mp4")) {
                        getShowVideo();
                    } else {
                        contrastVideoLayout.setVisibility(View.GONE);   // 隐藏上面 视频预览子控件
                        contrastVisibilityLayout.setVisibility(View.VISIBLE);   // 显示上面 图片预览子控件
                        Glide.with(this).load(resultPath).into(contrastResultPathImg);     // 右边的结果图片
                    }
                }
            } else if (status == 2003) {      // 无人脸
                // The failed type is recovered from preferences, because the fields still describe
                // the previous result.
                params.putString("type", HuoShanEvent.getEditPageByType(RXSPTool.getInt(this, "photo_edit_request")));
                params.putString("result", "0");
                runOnUiThread(() -> UIUtils.showToast(getString(R.string.no_face_detected), 3000));   // 无人脸
            } else {    // 失败
                params.putString("type", HuoShanEvent.getEditPageByType(RXSPTool.getInt(this, "photo_edit_request")));
                params.putString("result", "0");
                runOnUiThread(() -> UIUtils.showToast(getString(R.string.picture_process_failed)));   // 处理失败
            }
        }
        HuoShanEvent.sendEvent("photo_edit_request", params);
    }

    // 显示最底下的 6个功能
    public void getShowBottomFunction() {
        String resultPathVideo = NewExhibitionEditTwoDeposit.findResultPath(type, subType);
        if (resultPathVideo != null && resultPathVideo.contains(".mp4")) {
            setBottomImgTextYes();
        }
        // Read before resultPath is replaced, so the size reflects only confirmed results.
        int oneListSize = NewExhibitionEditOneDeposit.getListSize();
        if (oneListSize > 0) { // 有处理后的图片
            resultPath = NewExhibitionEditOneDeposit.getLastResultPath();
            type = NewExhibitionEditOneDeposit.getLastResultPathType();
            subType = NewExhibitionEditOneDeposit.getLastResultPathSubType();     // 变老变年轻 69岁  89岁
            if (resultPath.contains(".mp4")) {          // 判断是否是视频
                getShowVideo();
            } else {
                contrastVideoLayout.setVisibility(View.GONE);
                contrastVisibilityLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(resultPath).into(contrastResultPathImg);
            }
            if (oneListSize == 1) { // 隐藏上面 功能 显示标题
                editTopLayout.setVisibility(View.GONE);
                titleTxt.setVisibility(View.VISIBLE);
            } else { // 显示上面 功能 隐藏标题
                setTopLeftRight();
                editTopLayout.setVisibility(View.VISIBLE);
                titleTxt.setVisibility(View.GONE);
            }
        } else {
            editTopLayout.setVisibility(View.GONE);
            titleTxt.setVisibility(View.VISIBLE);
        }
        editFunctionLayout.setVisibility(View.VISIBLE);   // 显示底部 功能
        editBottomLayout.setVisibility(View.GONE);    //隐藏
        editPictureEffectsLayout.setVisibility(View.GONE);    // 隐藏
        editPortraitEffectsLayout.setVisibility(View.GONE);   // 隐藏
        editOlderYoungerLayout.setVisibility(View.GONE);   // 隐藏
    }


    // 返回右边
    private void getRightShow() {
        resultPath = NewExhibitionEditOneDeposit.rightResultPath(resultPath);
        // Arrow state is refreshed before the view switch, using the new resultPath.
        setTopLeftRight();  // 设置左右事件的可点击性
        if (resultPath.contains(".mp4")) {          // 判断是否是视频
            getShowVideo();
        } else {
            contrastVideoLayout.setVisibility(View.GONE);
            contrastVisibilityLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(resultPath).into(contrastResultPathImg);
        }
    }


    //返回左边
    private void getLeftShow() {
        resultPath = NewExhibitionEditOneDeposit.leftResultPath(resultPath);
        setTopLeftRight();  // 设置左右事件的可点击性
        if (resultPath.contains(".mp4")) {          // 判断是否是视频
            getShowVideo(); //如果是视屏 加载视频
        } else {
            contrastVideoLayout.setVisibility(View.GONE);
            contrastVisibilityLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(resultPath).into(contrastResultPathImg);
        }
    }

    /**
     * 控制左右箭头的 显示并且设置 其中结果 的地址
     */
    private void setTopLeftRight() {
        int suvScript = NewExhibitionEditOneDeposit.getSubscript(resultPath);   // 获取当前要显示的图片在集合中的位置
        if (suvScript == 0) {
            returnLeft.setImageResource(R.mipmap.left_select_no);
            returnLeft.setEnabled(false);
            returnRight.setEnabled(true);
            returnRight.setImageResource(R.mipmap.right_select_yes);
        } else if (suvScript == 1) {
            returnLeft.setImageResource(R.mipmap.left_select_yes);
            returnLeft.setEnabled(true);
            returnRight.setEnabled(true);
            returnRight.setImageResource(R.mipmap.right_select_yes);
        } else {
            returnLeft.setImageResource(R.mipmap.left_select_yes);
            returnLeft.setEnabled(true);
            returnRight.setImageResource(R.mipmap.right_select_no);
            returnRight.setEnabled(false);
        }
    }

    // 对话框取消   对话框确定
    public void getEditConfirm() {
        editFunctionLayout.setVisibility(View.VISIBLE);   // 显示
        editBottomLayout.setVisibility(View.GONE);    //隐藏
        editPictureEffectsLayout.setVisibility(View.GONE);    // 隐藏
        editPortraitEffectsLayout.setVisibility(View.GONE);   // 隐藏
        editOlderYoungerLayout.setVisibility(View.GONE);   // 隐藏

        // 当前显示的 结果图片地址是否已经被添加 在当为 null 即就是 还没有加 反之不为null即已经存储
        String storedResultPath = NewExhibitionEditOneDeposit.findResultPath(type, subType);
        if (storedResultPath == null) {
            // After a failed or skipped request resultPath still holds the earlier result, and the
            // lookup above decides whether it is already stored.
            if (resultPath != null) {
                // Video results are stored with the original path through addPath; image results
                // through addResultPath.
                if (resultPath.contains(".mp4")) {
                    NewExhibitionEditOneDeposit.addPath(path, resultPath, type, subType);     // 数据持久化   存储所有后一个地址
                } else {
                    NewExhibitionEditOneDeposit.addResultPath(resultPath, type, subType);     // 数据持久化   存储所有后一个地址
                }
                setTopLeftRight();
                editTopLayout.setVisibility(View.VISIBLE);
                titleTxt.setVisibility(View.GONE);
            }
        } else {
            int oneListSize = NewExhibitionEditOneDeposit.getListSize();
            if (oneListSize > 0) {
                resultPath = NewExhibitionEditOneDeposit.getLastResultPath();
                // Only the fields are reset here; unlike getShowBottomFunction, the right pane is
                // not reloaded.
                type = NewExhibitionEditOneDeposit.getLastResultPathType();
                subType = NewExhibitionEditOneDeposit.getLastResultPathSubType();     // 变老变年轻 69岁  89岁
                if (oneListSize == 1) { // 隐藏上面 功能 显示标题
                    editTopLayout.setVisibility(View.GONE);
                    titleTxt.setVisibility(View.VISIBLE);
                } else { // 显示上面 功能 隐藏标题
                    setTopLeftRight();
                    editTopLayout.setVisibility(View.VISIBLE);
                    titleTxt.setVisibility(View.GONE);
                }
            } else {
                editTopLayout.setVisibility(View.GONE);
                titleTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    // 切换到对应功能的底部选项面板
    public void getIsFunctionOnclick(int type) {
        titleTxt.setVisibility(View.VISIBLE);
        editTopLayout.setVisibility(View.GONE);

        editFunctionLayout.setVisibility(View.GONE);  //隐藏底部
        editBottomLayout.setVisibility(View.VISIBLE);  // 显示底部功能

        if (type == 2) {
            editPictureEffectsLayout.setVisibility(View.GONE);
            editOlderYoungerLayout.setVisibility(View.GONE);
            editPortraitEffectsLayout.setVisibility(View.VISIBLE);
            editBottomTitle.setText(R.string.卡通头像);
        } else if (type == 3) {
            editPictureEffectsLayout.setVisibility(View.VISIBLE);
            editPortraitEffectsLayout.setVisibility(View.GONE);
            editOlderYoungerLayout.setVisibility(View.GONE);
            editBottomTitle.setText(R.string.照片动一动);
        } else {
            editPictureEffectsLayout.setVisibility(View.GONE);
            editPortraitEffectsLayout.setVisibility(View.GONE);
            editOlderYoungerLayout.setVisibility(View.VISIBLE);
            editBottomTitle.setText(R.string.变老变年轻);
        }
    }

    // 结束时把最后的结果写回数据库
    @Override
    public void finish() {
        super.finish();
        if (NewExhibitionEditOneDeposit.getListSize() > 0) {
            String resultPath = NewExhibitionEditOneDeposit.getLastResultPath();
            int resultPathType = NewExhibitionEditOneDeposit.getLastResultPathType();
            int resultPathSubType = NewExhibitionEditOneDeposit.getLastResultPathSubType();
            User user = DaoUtilsStore.getInstance().getUserDaoUtils().queryById(id);
            // The write is skipped for a null or empty path or a missing row, leaving the database
            // as it was.
            if (resultPath != null && resultPath.length() > 0 && user != null) {
                user.setResultPath(resultPath);
                user.setType(resultPathType);
                user.setSubType(resultPathSubType);
                DaoUtilsStore.getInstance().getUserDaoUtils().update(user);
            }
        }
        NewExhibitionEditTwoDeposit.deleteList();   // 删除存在集合里面的所有数据
        NewExhibitionEditOneDeposit.deleteList();   // 删除存在集合里面的所有数据
    }

    // 点击返回  触发返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showRetainDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ============================================= 对话框处理
    private void showRetainDialog() {
        Bundle params = HuoShanEvent.getDefaultParams(this);
        params.putString("type", "3");
        HuoShanEvent.sendEvent("photo_edit", params);
        if (!isFinishing()) {
            new XPopup.Builder(NewExhibitionActivity.this)
                    .isDestroyOnDismiss(true)
                    .asCustom(new NewExhibitionReturnDialog(NewExhibitionActivity.this, isForm))
                    .show();
        }
    }

    /**
     * 保存
     */
    public void saveMethod(Bitmap bitmap) {
        // Task launches report the fixed page "1024"; all others derive the page from fromPage and
        // type.
        String page = isTask ? "1024" : HuoShanEvent.getPage(fromPage, type);
        Bundle params = HuoShanEvent.getDefaultParams(mContext);
        params.putString("page", page);
        HuoShanEvent.sendEvent("save_photo", params);
        if (resSrc != -1 && resDst != -1) {
            DownLoadSaveImg.downBitmapImg(this, bitmap);
        } else {
            if (resultPath.contains(".mp4")) {  // 视频
                boolean saved = DownLoadSaveImg.saveVideoToSystemAlbum(resultPath, this);
                if (saved) {
                    UIUtils.showToast(getString(R.string.Failed_to_save_video_yes));
                } else {
                    UIUtils.showToast(getString(R.string.Failed_to_save_video_no));
                }
            } else {
                DownLoadSaveImg.downBitmapImg(this, bitmap);
            }
        }
        NewSaveExhibitionActivity.getClassIntent(this, path, resultPath, type, subType);
    }

    // 未激活会员判断
    public void isLockShow() {
        boolean vip = PSUserManager.isVIP(NewExhibitionActivity.this);
        if (resultPath.contains(".mp4")) {      // 视频
            // Views are null-checked because this also runs from onActivityResult.
            if (blackVideoLockBg == null) return;
            if (newVideoLock == null) return;
            if (vip) {
                blackVideoLockBg.setVisibility(View.GONE);   // 隐藏 黑灰色
                newVideoLock.setVisibility(View.GONE);   // 隐藏 锁
            } else {
                if (resultPathTwo != null && resultPathTwo.length() > 0) {
                    blackVideoLockBg.setVisibility(View.GONE);   // 隐藏 黑灰色
                    newVideoLock.setVisibility(View.GONE);   // 把锁隐藏
                } else {
                    if (isTask) {
                        blackVideoLockBg.setVisibility(View.GONE);   // 隐藏 黑灰色
                        newVideoLock.setVisibility(View.GONE);   // 把锁隐藏
                    } else {
                        blackVideoLockBg.setVisibility(View.VISIBLE);   // 显示 黑灰色
                        newVideoLock.setVisibility(View.VISIBLE);   // 显示 锁
                    }
                }
            }
        } else {
            if (blackLockBg == null) return;
            if (newLock == null) return;
            if (contrastDrag == null) return;
            if (vip) { // 是否是VIP
                blackLockBg.setVisibility(View.GONE);   // 隐藏 黑灰色
                newLock.setVisibility(View.GONE);   // 隐藏 锁
                contrastDrag.setImageResource(R.mipmap.scroll);  // 改变要滑动的控件的样式图标
                contrastDrag.setOnTouchListener(this);
            } else { // 如果resultPathTwo != null && resultPathTwo.length() > 0 说明 他已经是观看过广告了 是不需要加锁的
                if (resultPathTwo != null && resultPathTwo.length() > 0) {
                    blackLockBg.setVisibility(View.GONE);   // 隐藏 黑灰色
                    newLock.setVisibility(View.GONE);   // 隐藏 锁
                    contrastDrag.setImageResource(R.mipmap.scroll);  // 改变要滑动的控件的样式图标
                    contrastDrag.setOnTouchListener(this);
                } else { // 不是VIP 但是 是需要存看广告的
                    if (isTask) { // 任务处理界面
                        blackLockBg.setVisibility(View.GONE);   // 隐藏 黑灰色
                        newLock.setVisibility(View.GONE);   // 隐藏 锁
                        contrastDrag.setImageResource(R.mipmap.scroll);  // 改变要滑动的控件的样式图标
                        contrastDrag.setOnTouchListener(this);
                    } else if (resSrc != -1 && resDst != -1) {      // 这个资源对于 第二次次的RectifyActivity 界面的 最新的图片资源
                        blackLockBg.setVisibility(View.GONE);   // 隐藏 黑灰色
                        newLock.setVisibility(View.GONE);   // 隐藏 锁
                        contrastDrag.setImageResource(R.mipmap.scroll);  // 改变要滑动的控件的样式图标
                        contrastDrag.setOnTouchListener(this);
                    } else {
                        blackLockBg.setVisibility(View.VISIBLE);   // 显示 黑灰色
                        newLock.setVisibility(View.VISIBLE);   // 显示 锁
                        contrastDrag.setImageResource(R.mipmap.scroll_lock_icon);  // 改变要滑动的控件的样式图标
                    }
                }
            }
        }
    }

    /**
     * When a screen launched with request code 1001 returns RESULT_OK, the lock state is
     * recomputed with the current VIP status.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            isLockShow();
        }
    }

    // 设计底部是否收费
    private void getCommodityIsShow() {
        if (resSrc != -1 && resDst != -1) return;
        if (!isSeeAdVideo) {
            // 当为VIP跳过广告的播放和图片的展示
            if (!PSUserManager.isVIP(mContext)) {
                if (resultPathTwo == null || resultPathTwo.length() <= 0) {
                    // 广告展示
                    if (!isFinishing()) {
                        PaymentNewShowDialog.show(NewExhibitionActivity.this, path, resultPath, type, fromPage, null);
                    }
                }
            }
        }
    }

    @Override
    public void onGlobalLayout() {

    }

    //  因为要适配所以在这里更改 拖动条的滑动距离 设置滑动条 距离底部的距离
    public void setBottomDrag() {
        contrastMaxLayout.post(() -> {
            // The lambda runs later, so the fields are re-checked before use.
            if (contrastMaxLayout == null) return;
            if (contrastDrag == null) return;
            int marginBottom = contrastMaxLayout.getHeight() - contrastDrag.getHeight() - UIUtils.dip2Px(80);
            int marginLeft;
            if (PSUserManager.isVIP(mContext)) {
                marginLeft = contrastVisibilityLayout.getWidth() / 2 - contrastDrag.getWidth() / 2;

                // 设置 对比左边宽度
                int width = contrastVisibilityLayout.getWidth() / 2;
                pathLayout.getLayoutParams().width = width;
            } else {
                // 设置左边距
                marginLeft = (int) (Constant.SCREEN_WIDTH * 0.2f) - (contrastDrag.getWidth() / 2);
                // 设置 对比左边宽度
                int width = (int) (Constant.SCREEN_WIDTH * 0.2f);
                pathLayout.getLayoutParams().width = width;
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contrastDrag.getLayoutParams();
            layoutParams.setMargins(marginLeft, marginBottom, 0, 0);     // 设置左边距和底部
            contrastDrag.setLayoutParams(layoutParams);
            contrastDrag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        });
    }

    /**
     * Drags the handle horizontally and resizes the left pane to follow it. Touches within 40dp of
     * either screen edge are ignored: with a 1080 px screen at 3x density, only raw X from 121 to
     * 959 moves anything. Returns true for every event, including ignored ones, so the handle
     * keeps the gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int X = (int) event.getRawX();
        int dp40 = Utils.dp2px(NewExhibitionActivity.this, 40);
        if (X > dp40 && X < Constant.SCREEN_WIDTH - dp40) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    // Stores the finger's offset inside the handle so the first move does not make
                    // the handle jump.
                    xDelta = X - lParams.leftMargin;
                    break;
                case MotionEvent.ACTION_MOVE:

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    // The left pane ends at the handle's centre: X 600 with xDelta 40 and a 100 px
                    // handle gives a margin of 560 and a pane width of 610.
                    pathLayout.getLayoutParams().width = X - xDelta + (contrastDrag.getWidth() / 2);
                    layoutParams.leftMargin = X - xDelta;
                    layoutParams.rightMargin = -50;

                    v.setLayoutParams(layoutParams);

                    break;
            }
        }
        return true;
    }

    /**
     * Greys out and disables the bottom buttons for video results. Argument 2 leaves bottomBtn5
     * unchanged, and getShowVideo always passes 2.
     */
    public void setBottomImgTextNo(int type) {
        if (type != 2) {
            bottomBtn5.setEnabled(false);
            bottomBtn5Img.setImageResource(R.mipmap.new_bottom_select_no5);
            bottomBtn5Text.setTextColor(UIUtils.getColor(R.color.subscription_subTitle2));
        }
        bottomBtn1.setEnabled(false);
        bottomBtn1Img.setImageResource(R.mipmap.new_bottom_select_no1);
        bottomBtn1Text.setTextColor(UIUtils.getColor(R.color.subscription_subTitle2));

        bottomBtn2.setEnabled(false);
        bottomBtn2Img.setImageResource(R.mipmap.new_bottom_select_no2);
        bottomBtn2Text.setTextColor(UIUtils.getColor(R.color.subscription_subTitle2));

        bottomBtn3.setEnabled(false);
        bottomBtn3Img.setImageResource(R.mipmap.new_bottom_select_no3);
        bottomBtn3Text.setTextColor(UIUtils.getColor(R.color.subscription_subTitle2));

        bottomBtn4.setEnabled(false);
        bottomBtn4Img.setImageResource(R.mipmap.new_bottom_select_no4);
        bottomBtn4Text.setTextColor(UIUtils.getColor(R.color.subscription_subTitle2));

        bottomBtn6.setEnabled(false);
        bottomBtn6Img.setImageResource(R.mipmap.new_bottom_select_no4);
        bottomBtn6Text.setTextColor(UIUtils.getColor(R.color.subscription_subTitle2));
    }

    /**
     * Re-enables all six bottom buttons with the active icons and colour; it is called from
     * getShowBottomFunction when the second list's entry for the current type is a video.
     */
    public void setBottomImgTextYes() {
        bottomBtn1.setEnabled(true);
        bottomBtn1Img.setImageResource(R.mipmap.new_bottom_select_yes1);
        bottomBtn1Text.setTextColor(UIUtils.getColor(R.color.subscription_subTitle));

        bottomBtn2.setEnabled(true);
        bottomBtn2Img.setImageResource(R.mipmap.new_bottom_select_yes2);
        bottomBtn2Text.setTextColor(UIUtils.getColor(R.color.subscription_subTitle));

        bottomBtn3.setEnabled(true);
        bottomBtn3Img.setImageResource(R.mipmap.new_bottom_select_yes3);
        bottomBtn3Text.setTextColor(UIUtils.getColor(R.color.subscription_subTitle));

        bottomBtn4.setEnabled(true);
        bottomBtn4Img.setImageResource(R.mipmap.new_bottom_select_yes4);
        bottomBtn4Text.setTextColor(UIUtils.getColor(R.color.subscription_subTitle));

        bottomBtn5.setEnabled(true);
        bottomBtn5Img.setImageResource(R.mipmap.new_bottom_select_yes5);
        bottomBtn5Text.setTextColor(UIUtils.getColor(R.color.subscription_subTitle));

        bottomBtn6.setEnabled(true);
        bottomBtn6Img.setImageResource(R.mipmap.new_bottom_select_yes5);
        bottomBtn6Text.setTextColor(UIUtils.getColor(R.color.subscription_subTitle));
    }
}
