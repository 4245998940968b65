/*
 * Decides whether a chosen photo is good enough for automatic processing or whether the user
 * should be offered manual repair. initView reads the photo path and three int settings from the
 * intent, shows the photo, and asks the server for sharpness and face-recognition thresholds.
 * onSuccess picks the entry for this app's package, turns its percentages into fractions and
 * starts a rating of the photo on a background thread. handleResult compares the scores with the
 * thresholds. If either score is too low, it shows a dialog with intelligent and manual repair
 * choices; otherwise it forwards to ZQPictureProcessActivity. Nearly every failure along the way
 * (request error, bad response, missing entry, parse error, failed rating) also forwards to
 * processing.
 */
package com.example.light_year.view.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.light_year.R;
import com.example.light_year.apps.MyApp;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.model.bean.AnalysisNumericalBean;
import com.example.light_year.network.NetUtil;
import com.example.light_year.network.huoshanpicutre.bean.HuoShanResultBean;
import com.example.light_year.network.huoshanpicutre.bean.ResponseCode;
import com.example.light_year.network.huoshanpicutre.process.huoshan.PhotoRating;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.SignUtils;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.activity.ZQAiRepairWebActivity;
import com.example.light_year.view.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;

import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZQPhotoAnalysisActivity extends BaseActivity {
    private static final String TAG = "ZQPhotoAnalysisActivity";
    private Context mContext;

    @BindView(R.id.analysis_close_btn)
    TextView closeBtn;
    @BindView(R.id.process_img)
    ImageView processImg;
    /**
     * Looked up with findViewById rather than bound. It stays in its layout state until a score
     * falls below a threshold and showDialogView makes it visible.
     */
    private RelativeLayout rlDialogView;
    private TextView sharpnessText;//清晰度
    private TextView recognitionText;//识别度
    @BindView(R.id.intelligent_repair_btn)
    TextView intelligentRepairBtn;
    @BindView(R.id.manual_repair_btn)
    TextView manualRepairBtn;

    /**
     * These four values are read once from the intent in initView and passed unchanged to
     * whichever processing screen is opened next.
     */
    private String path;
    private int type;
    private int subType;
    private int fromPage;

    /**
     * These hold fractions from 0 to 1 after onSuccess divides the server's percentages by 100.
     * They are compared against the rating scores only after they have been set.
     */
    private double sharpnessThreshold;//清晰度 阈值
    private double recognitionThreshold;//识别度 阈值
    /**
     * Kept so that onDestroy can dispose the threshold request.
     */
    private Disposable analysisNumeric;

    /**
     * The extra keys written here must match the ones initView reads. Note that repairType travels
     * as "type" and functionType as "subType".
     */
    public static void getClassIntent(Activity activity, String path, int repairType, int functionType, int fromPage){
        Intent intent = new Intent(activity,ZQPhotoAnalysisActivity.class);
        intent.putExtra("path",path);
        intent.putExtra("type", repairType);
        intent.putExtra("subType", functionType);
        intent.putExtra("fromPage", fromPage);
        activity.startActivity(intent);
    }


    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_picture_analysis;
    }

    @Override
    protected void initView() {
        mContext = ZQPhotoAnalysisActivity.this;
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        type = intent.getIntExtra("type",0);
        subType = intent.getIntExtra("subType", 0);
        fromPage = intent.getIntExtra("fromPage", 0);
        UIUtils.addTopMargin(mContext, closeBtn);
        rlDialogView = findViewById(R.id.rlDialogView);
        sharpnessText = findViewById(R.id.analysis_sharpness_text);
        recognitionText = findViewById(R.id.analysis_recognition_text);
        // setFlags replaces all paint flags with underline alone, which clears anti-aliasing, so
        // the next line turns anti-aliasing back on.
        intelligentRepairBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        intelligentRepairBtn.getPaint().setAntiAlias(true);
        Glide.with(this).load(path).into(processImg);
        // Starts the chain: threshold request, then rating, then either the dialog or forwarding
        // to processing.
        getAnalysisNumeric();
    }

    /**
     * The request body is the params map as JSON. The sign entry is computed from the five entries
     * put in before it, and the TreeMap keeps the keys in sorted order.
     */
    private void getAnalysisNumeric() {
        Loger.e(TAG, "getAnalysisNumeric");
        String token = RXSPTool.getString(this, "token");
        // An empty or missing stored token is sent as "login" instead of being left out.
        if (TextUtils.isEmpty(token)) token = "login";
        HashMap<String, String> deviceInfo = DeviceIdUtil.getDeviceInfo();
        SortedMap<String, String> params = new TreeMap<>();
        params.put("appKey", "picPlatform");
        params.put("bundleId", deviceInfo.get("bundleId"));
        params.put("code", "s9");
        params.put("timestamp", deviceInfo.get("timestamp"));
        params.put("token", token);
        params.put("sign", SignUtils.getRequestSign(params));

        String json = GsonUtils.toJson(params);
        analysisNumeric = NetUtil.getHomeApi().getAnalysisNumeric(NetUtil.getJsonRequestBody(json))
                .compose(RxUtils.rxScheduler())
                .subscribe(this::onSuccess, e -> {
                    Loger.e(TAG, e.getMessage());
                    gotoProcessImage();
                });
    }

    private void onSuccess(AnalysisNumericalBean bean) {
        Loger.e(TAG, "bean.code : " + bean.code);
        String sharpnessPercent = null;
        String recognitionPercent = null;
        // Any code other than 200, like a network error, means no thresholds: the photo goes
        // straight to processing.
        if (bean.code == 200) {
            try {
                // str3 is expected to hold a JSON array. Each element is read as a string and
                // parsed again as a JSON object.
                JSONArray jsonArray = new JSONArray(bean.result.str3);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject resultJson = new JSONObject(jsonArray.getString(i));
                    String bundleId = resultJson.getString("bundleId");
                    // The first entry whose bundleId equals this app's package name supplies both
                    // thresholds, and later entries are ignored.
                    if (bundleId.equals(mContext.getPackageName())) {
                        sharpnessPercent = resultJson.getString("str1");
                        recognitionPercent = resultJson.getString("str2");
                        break;
                    }
                }
                // No matching item means no thresholds, so the photo goes straight to processing.
                // For example, "str1" "60" gives sharpnessThreshold 0.6, while the text shows
                // "60" as received.
                if (sharpnessPercent != null) {
                    sharpnessThreshold = Double.parseDouble(sharpnessPercent) / 100;
                    // If str2 is missing or not numeric, an exception is thrown and the catch
                    // below sends the photo to processing, even though str1 parsed.
                    recognitionThreshold = Double.parseDouble(recognitionPercent) / 100;
                    setNumericText(sharpnessPercent, recognitionPercent);
                    checkMachineRepairEnable();
                } else gotoProcessImage();

            } catch (Exception e) {
                Loger.e(TAG, e.getMessage());
                e.printStackTrace();
                gotoProcessImage();
            }
        } else gotoProcessImage();
    }

    /**
     * 设置清晰度、识别度文本
     *
     * @param sharpnessPercent 清晰度阈值
     * @param recognitionPercent 识别度阈值
     */
    private void setNumericText(String sharpnessPercent, String recognitionPercent) {
        // The format strings receive the raw percentage text from the server, not the fractions
        // stored in the thresholds.
        sharpnessText.setText(String.format(getString(R.string.photo_sharpness_below), sharpnessPercent));
        recognitionText.setText(String.format(getString(R.string.portrait_recognition_lower_than), recognitionPercent));
    }

    /**
     * 在后台线程中对照片评分（清晰度、人像识别），结果交给主线程处理
     */
    private void checkMachineRepairEnable() {
        // The loading dialog stays up while the rating runs, and handleResult dismisses it.
        LoadingDialog.getInstance().show(this, getString(R.string.photo_analysis_in_progress));
        // The rating runs off the main thread, and its result is posted back so that handleResult
        // can touch the views.
        new Thread(() -> {
            HuoShanResultBean huoShanResultBean = PhotoRating.processPhoto(ZQPhotoAnalysisActivity.this, path);
            runOnUiThread(() -> handleResult(huoShanResultBean));
        }).start();
    }

    /**
     * 处理结果
     *
     * @param huoShanResultBean resultBean
     */
    private void handleResult(HuoShanResultBean huoShanResultBean) {
        // Dismissed first, so the dialog closes whatever the outcome.
        LoadingDialog.getInstance().dismiss();
        // Both OK and OK2 mean success (ResponseCode); the rating comes back with OK2.
        if (huoShanResultBean.getCode() == ResponseCode.OK || huoShanResultBean.getCode() == ResponseCode.OK2) {
            HuoShanResultBean.Data data = huoShanResultBean.getData();
            Double faceScore = data.getFaceScore();//人像评分
            Double meaninglessScore = data.getMeaninglessScore();//无意义评分
            Double qualityScore = data.getQualityScore();//质量评分
            Double sharpnessScore = data.getSharpnessScore();//清晰度评分
            Loger.e(TAG, "score : " + data.getScore() + ", faceScore : " + faceScore + ", meaninglessScore : " + meaninglessScore +
                    ", qualityScore : " + qualityScore + ", sharpnessScore : " + sharpnessScore);
            // Example: with both thresholds at 0.6, a sharpnessScore of 0.45 and a faceScore of
            // 0.8, only the sharpness text is made visible and the dialog opens. Scores of 0.7 and
            // 0.8 would forward to processing instead.
            if (sharpnessScore < sharpnessThreshold || faceScore < recognitionThreshold) { //清晰度不够, 评分满足不了要求
                if (sharpnessScore < sharpnessThreshold) sharpnessText.setVisibility(View.VISIBLE);
                if (faceScore < recognitionThreshold) recognitionText.setVisibility(View.VISIBLE);
                showDialogView();
            } else gotoProcessImage();
        } else {
            // Any other result code is treated as "cannot rate", and the photo is processed
            // anyway.
            Loger.e(TAG, "fail message : " + huoShanResultBean.getMessage());
            gotoProcessImage();
        }
    }

    private void showDialogView() {
        if (rlDialogView != null) rlDialogView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.analysis_close_btn, R.id.intelligent_repair_btn, R.id.manual_repair_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.analysis_close_btn:
                finish();
                break;
            case R.id.intelligent_repair_btn: //智能修复
                gotoProcessImage();
                break;

            case R.id.manual_repair_btn: //人工修复
                manualRepair();
                break;
        }
    }

    /**
     * 人工修复
     */
    private void manualRepair() {
        // Opens the manual repair web screen, then finishes this screen and calls
        // MyApp.destroyActivity.
        ZQAiRepairWebActivity.getClassIntent(this, "http://manual-repair.example/lightyear2.5/#/dama", getString(R.string.contact_manual_repair_title), 0);
        finish();
        MyApp.destroyActivity();
    }


    //跳转图片处理界面
    private void gotoProcessImage() {
        // The intent values are passed on unchanged. Finishing afterwards means that going back
        // from processing does not return to this analysis screen.
        ZQPictureProcessActivity.getClassIntent(mContext, path, type, subType, fromPage);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A threshold answer that comes after the screen closed opens nothing.
        if (analysisNumeric != null) analysisNumeric.dispose();
    }

}
