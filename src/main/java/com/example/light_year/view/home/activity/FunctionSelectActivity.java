/*
 * Lets the user pick one processing option for a photo before it goes to processing. The launch
 * type decides which of four option groups is shown, taps record the choice, and the start button
 * turns that choice into the final type or subType. Launch values travel as intent extras written
 * by getClassIntent and read back in initView. initData shows one group and seeds its default, and
 * getStartMake reads the group selection fields to rewrite type or subType. It then forwards path,
 * type, subType and fromPage to either the subscription screen or the processing screen, and back
 * navigation opens a retain dialog instead of leaving.
 */
package com.example.light_year.view.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.eventbus.AppEvent;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.AdManager;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.activity.SubscriptionActivity;
import com.example.light_year.view.widget.dialog.DialogUtil;
import com.example.light_year.view.widget.dialog.NewExhibitionReturnDialog;
import com.example.light_year.view.widget.dialog.SubscriptionDialog;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunctionSelectActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    View titleLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.functionImg)
    ImageView functionImg;
    /**
     * Read from the "type" extra with -1 as the default, so a launch without it falls into the
     * move group in initData. getStartMake may overwrite it with the chosen option before
     * forwarding.
     */
    private int type;
    private int subType;
    /**
     * Not used here beyond being passed unchanged to whichever screen getStartMake opens.
     */
    private int fromPage;
    private String path;
    /**
     * Toggle state of the four repair options, used only when type is 13. OnClick keeps at least
     * one of them true, and initData starts with only the first set.
     */
    public boolean isRepair1;
    public boolean isRepair2;
    public boolean isRepair3;
    public boolean isRepair4;
    @BindView(R.id.selectImg1)
    ImageView selectImg1;
    @BindView(R.id.selectImg2)
    ImageView selectImg2;
    @BindView(R.id.selectImg3)
    ImageView selectImg3;
    @BindView(R.id.selectImg4)
    ImageView selectImg4;
    @BindView(R.id.selectInsideImg1)
    ImageView selectInsideImg1;
    @BindView(R.id.selectInsideImg2)
    ImageView selectInsideImg2;
    @BindView(R.id.selectInsideImg3)
    ImageView selectInsideImg3;
    @BindView(R.id.selectInsideImg4)
    ImageView selectInsideImg4;
    @BindView(R.id.olderYoungerMaxLayout)
    LinearLayout olderYoungerMaxLayout;
    @BindView(R.id.repairMaxLayout)
    LinearLayout repairMaxLayout;
    @BindView(R.id.selectYesBg1)
    RelativeLayout selectYesBg1;
    @BindView(R.id.selectYesBg2)
    RelativeLayout selectYesBg2;
    @BindView(R.id.selectYesBg3)
    RelativeLayout selectYesBg3;
    @BindView(R.id.selectYesBg4)
    RelativeLayout selectYesBg4;
    @BindView(R.id.olderYoungerYesBg1)
    RelativeLayout olderYoungerYesBg1;
    @BindView(R.id.olderYoungerYesBg2)
    RelativeLayout olderYoungerYesBg2;
    @BindView(R.id.olderYoungerYesBg3)
    RelativeLayout olderYoungerYesBg3;
    @BindView(R.id.olderYoungerYesBg4)
    RelativeLayout olderYoungerYesBg4;
    /**
     * -1 means no age option is stored. initData sets it to 0 for type 29, so getStartMake
     * normally finds 0 to 3 here.
     */
    private int olderYoungerSelect = -1;
    @BindView(R.id.moveMaxLayout)
    LinearLayout moveMaxLayout;
    /**
     * Holds the type code of the chosen move option (23, 12 or 11), or -1 when the move group was
     * never seeded.
     */
    private int moveSelect = -1;
    @BindView(R.id.moveYesBg1)
    RelativeLayout moveYesBg1;
    @BindView(R.id.moveYesBg2)
    RelativeLayout moveYesBg2;
    @BindView(R.id.moveYesBg3)
    RelativeLayout moveYesBg3;
    public static final int FUNCTION_SELECT = 1;
    @BindView(R.id.startMake)
    TextView startMake;
    @BindView(R.id.cartoonMaxLayout)
    HorizontalScrollView cartoonMaxLayout;
    @BindView(R.id.cartoonYesBg1)
    RelativeLayout cartoonYesBg1;
    @BindView(R.id.cartoonYesBg2)
    RelativeLayout cartoonYesBg2;
    @BindView(R.id.cartoonYesBg3)
    RelativeLayout cartoonYesBg3;
    @BindView(R.id.cartoonYesBg4)
    RelativeLayout cartoonYesBg4;
    @BindView(R.id.cartoonYesBg5)
    RelativeLayout cartoonYesBg5;
    /**
     * Holds the type code of the chosen cartoon option (30 or 24 to 27). It stays -1 unless the
     * activity was launched with type 30, which is what lets getStartMake tell the cartoon case
     * apart after type has been rewritten.
     */
    private int cartoonSelect = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_function_select;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    /**
     * Static launcher whose extra keys must match the ones initView reads. A caller that omits a
     * value gets the defaults there: type -1, subType 0 and fromPage 0.
     */
    public static void getClassIntent(Context context, String path, int type, int subType, int fromPage) {
        Intent intent = new Intent(context, FunctionSelectActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("fromPage", fromPage);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        UIUtils.addTopMargin(mContext, titleLayout);
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        // The "type" extra defaults to -1 while the others default to 0, so a missing type cannot
        // collide with any group code checked in initData.
        type = intent.getIntExtra("type", -1);
        subType = intent.getIntExtra("subType", 0);
        fromPage = intent.getIntExtra("fromPage", 0);

        // The preview is loaded from the same path string that is later forwarded, so it shows the
        // photo that will be processed.
        Glide.with(this)
                .load(path)
                .into(functionImg);

        titleTv.setText(Constant.getProcessTypeString(mContext, type));
        // EventBus throws if the same subscriber registers twice, so the check guards against
        // initView running again on this instance. onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void initData() {
        // Relies on type having been read in initView. Exactly one of the four group layouts is
        // made visible, and that group's selection field gets its first option as the default, so
        // pressing start without tapping anything still yields a value.
        if (type == 29) {
            repairMaxLayout.setVisibility(View.GONE);
            moveMaxLayout.setVisibility(View.GONE);
            cartoonMaxLayout.setVisibility(View.GONE);
            olderYoungerMaxLayout.setVisibility(View.VISIBLE);
            olderYoungerSelect = 0;
        } else if (type == 30) {
            repairMaxLayout.setVisibility(View.GONE);
            moveMaxLayout.setVisibility(View.GONE);
            cartoonMaxLayout.setVisibility(View.VISIBLE);
            olderYoungerMaxLayout.setVisibility(View.GONE);
            // 30 matches the code that a tap on cartoonLayout1 stores, so the first cartoon option
            // is the default.
            cartoonSelect = 30;
        } else if (type == 13) {
            repairMaxLayout.setVisibility(View.VISIBLE);
            moveMaxLayout.setVisibility(View.GONE);
            cartoonMaxLayout.setVisibility(View.GONE);
            olderYoungerMaxLayout.setVisibility(View.GONE);
            // The first repair option starts selected, which satisfies the at-least-one rule
            // enforced in OnClick.
            isRepair1 = true;
        } else {
            repairMaxLayout.setVisibility(View.GONE);
            moveMaxLayout.setVisibility(View.VISIBLE);
            cartoonMaxLayout.setVisibility(View.GONE);
            olderYoungerMaxLayout.setVisibility(View.GONE);
            // This branch catches every type other than 29, 30 and 13, including the -1 default.
            // 23 matches the code stored by moveLayout1.
            moveSelect = 23;
        }
    }

    /**
     * A single handler serves all bound views. Each single-choice group clears the highlight on
     * its siblings, highlights the tapped item, and stores either a type code or an index for
     * getStartMake to read.
     */
    @OnClick({R.id.return_img, R.id.repairLayout1, R.id.repairLayout2, R.id.repairLayout3, R.id.repairLayout4,
            R.id.olderYoungerLayout1, R.id.olderYoungerLayout2, R.id.olderYoungerLayout3, R.id.olderYoungerLayout4,
            R.id.moveLayout1, R.id.moveLayout2, R.id.moveLayout3, R.id.startMake,
            R.id.cartoonLayout1, R.id.cartoonLayout2, R.id.cartoonLayout3, R.id.cartoonLayout4, R.id.cartoonLayout5})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Leaving through the title's return icon goes through the same retain dialog as the
            // hardware back key.
            case R.id.return_img:
                showRetainDialog();
                break;
            // Cartoon taps store a replacement type code, not an index: options 1 to 5 map to 30,
            // 24, 25, 26 and 27.
            case R.id.cartoonLayout1:
                cartoonYesBg1.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                cartoonYesBg2.setBackground(null);
                cartoonYesBg3.setBackground(null);
                cartoonYesBg4.setBackground(null);
                cartoonYesBg5.setBackground(null);
                cartoonSelect = 30;
                break;
            case R.id.cartoonLayout2:
                cartoonYesBg1.setBackground(null);
                cartoonYesBg2.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                cartoonYesBg3.setBackground(null);
                cartoonYesBg4.setBackground(null);
                cartoonYesBg5.setBackground(null);
                cartoonSelect = 24;
                break;
            case R.id.cartoonLayout3:
                cartoonYesBg1.setBackground(null);
                cartoonYesBg2.setBackground(null);
                cartoonYesBg3.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                cartoonYesBg4.setBackground(null);
                cartoonYesBg5.setBackground(null);
                cartoonSelect = 25;
                break;
            case R.id.cartoonLayout4:
                cartoonYesBg1.setBackground(null);
                cartoonYesBg2.setBackground(null);
                cartoonYesBg3.setBackground(null);
                cartoonYesBg4.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                cartoonYesBg5.setBackground(null);
                cartoonSelect = 26;
                break;
            case R.id.cartoonLayout5:
                cartoonYesBg1.setBackground(null);
                cartoonYesBg2.setBackground(null);
                cartoonYesBg3.setBackground(null);
                cartoonYesBg4.setBackground(null);
                cartoonYesBg5.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                cartoonSelect = 27;
                break;
            case R.id.startMake:
                getStartMake();
                break;
            // Move options 1 to 3 store type codes 23, 12 and 11, which getStartMake copies into
            // type.
            case R.id.moveLayout1:
                moveYesBg1.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                moveYesBg2.setBackground(null);
                moveYesBg3.setBackground(null);
                moveSelect = 23;
                break;
            case R.id.moveLayout2:
                moveYesBg1.setBackground(null);
                moveYesBg2.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                moveYesBg3.setBackground(null);
                moveSelect = 12;
                break;
            case R.id.moveLayout3:
                moveYesBg1.setBackground(null);
                moveYesBg2.setBackground(null);
                moveYesBg3.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                moveSelect = 11;
                break;
            // Age options store a plain index, 0 to 3, which later becomes subType while type
            // stays 29.
            case R.id.olderYoungerLayout1:
                olderYoungerYesBg1.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                olderYoungerYesBg2.setBackground(null);
                olderYoungerYesBg3.setBackground(null);
                olderYoungerYesBg4.setBackground(null);
                olderYoungerSelect = 0;
                break;
            case R.id.olderYoungerLayout2:
                olderYoungerYesBg1.setBackground(null);
                olderYoungerYesBg2.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                olderYoungerYesBg3.setBackground(null);
                olderYoungerYesBg4.setBackground(null);
                olderYoungerSelect = 1;
                break;
            case R.id.olderYoungerLayout3:
                olderYoungerYesBg1.setBackground(null);
                olderYoungerYesBg2.setBackground(null);
                olderYoungerYesBg3.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                olderYoungerYesBg4.setBackground(null);
                olderYoungerSelect = 2;
                break;
            case R.id.olderYoungerLayout4:
                olderYoungerYesBg1.setBackground(null);
                olderYoungerYesBg2.setBackground(null);
                olderYoungerYesBg3.setBackground(null);
                olderYoungerYesBg4.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                olderYoungerSelect = 3;
                break;
            // Repair items are independent toggles, unlike the single-choice groups. Deselecting
            // is refused when the tapped item is the only one still on: with only isRepair1 true,
            // a tap here shows the toast and leaves everything as is, but after repairLayout2 is
            // turned on, the same tap clears option 1.
            case R.id.repairLayout1:
                if (isRepair1) {
                    // The other three flags being false means this is the last selected option, so
                    // it is kept and a toast is shown instead.
                    if (!isRepair2 && !isRepair3 && !isRepair4) {
                        Toast.makeText(mContext, "必须选择一项", Toast.LENGTH_SHORT).show();
                    } else {
                        selectImg1.setImageResource(R.mipmap.repair_function_select_no);
                        selectInsideImg1.setImageResource(R.mipmap.repair_function_no1);
                        selectYesBg1.setBackground(null);
                        isRepair1 = false;
                    }
                } else {
                    selectImg1.setImageResource(R.mipmap.repair_function_select_yes);
                    selectInsideImg1.setImageResource(R.mipmap.repair_function_yes1);
                    selectYesBg1.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                    isRepair1 = true;
                }
                break;
            case R.id.repairLayout2:
                if (isRepair2) {
                    if (!isRepair1 && !isRepair3 && !isRepair4) {
                        Toast.makeText(mContext, "必须选择一项", Toast.LENGTH_SHORT).show();
                    } else {
                        selectImg2.setImageResource(R.mipmap.repair_function_select_no);
                        selectInsideImg2.setImageResource(R.mipmap.repair_function_no2);
                        selectYesBg2.setBackground(null);
                        isRepair2 = false;
                    }
                } else {
                    selectImg2.setImageResource(R.mipmap.repair_function_select_yes);
                    selectInsideImg2.setImageResource(R.mipmap.reapir_function_yes2);
                    selectYesBg2.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                    isRepair2 = true;
                }
                break;
            case R.id.repairLayout3:
                if (isRepair3) {
                    if (!isRepair1 && !isRepair2 && !isRepair4) {
                        Toast.makeText(mContext, "必须选择一项", Toast.LENGTH_SHORT).show();
                    } else {
                        selectImg3.setImageResource(R.mipmap.repair_function_select_no);
                        selectInsideImg3.setImageResource(R.mipmap.repair_function_no3);
                        selectYesBg3.setBackground(null);
                        isRepair3 = false;
                    }
                } else {
                    selectImg3.setImageResource(R.mipmap.repair_function_select_yes);
                    selectInsideImg3.setImageResource(R.mipmap.repair_function_yes3);
                    selectYesBg3.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                    isRepair3 = true;
                }
                break;
            case R.id.repairLayout4:
                if (isRepair4) {
                    if (!isRepair1 && !isRepair2 && !isRepair3) {
                        Toast.makeText(mContext, "必须选择一项", Toast.LENGTH_SHORT).show();
                    } else {
                        selectImg4.setImageResource(R.mipmap.repair_function_select_no);
                        selectInsideImg4.setImageResource(R.mipmap.repair_function_no4);
                        selectYesBg4.setBackground(null);
                        isRepair4 = false;
                    }
                } else {
                    selectImg4.setImageResource(R.mipmap.repair_function_select_yes);
                    selectInsideImg4.setImageResource(R.mipmap.repair_function_yes4);
                    selectYesBg4.setBackground(getDrawable(R.mipmap.repair_function_select_yes_bg));
                    isRepair4 = true;
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not finished here and leaving
        // is left to the dialog. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showRetainDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showRetainDialog() {
        // The analytics event is sent before the isFinishing check, so it is logged even when no
        // dialog is shown.
        Bundle params = HuoShanEvent.getDefaultParams(this);
        params.putString("type", "3");
        HuoShanEvent.sendEvent("photo_edit", params);

        // Showing a popup on a finishing activity would attach it to a window that is going away,
        // so this skips the dialog in that case.
        if (isFinishing()) {
            return;
        }

        // The dialog is given the processing activity's PICTURE_PROCESS_ISFROM value, and
        // isDestroyOnDismiss makes XPopup release it once it is dismissed.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new NewExhibitionReturnDialog(this, ZQPictureProcessActivity.PICTURE_PROCESS_ISFROM))
                .show();
    }

    /**
     * Because the parameter type is Object, this receives every event posted to the default bus
     * while registered, on the main thread, so the dialogs it shows are created on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof AppEvent) {
            // Only AppEvent instances with code 104 open the native ad dialog; other codes are
            // ignored.
            if (((AppEvent) event).getCode() == 104) {
                DialogUtil.showAdNativeDialog(mActivity);
            }
        } else if (event.equals("FinishSubscriptionSelect")) {
            // Subscribers get no subscription prompt at all, and the counter below is left
            // unchanged for them.
            if (PSUserManager.isVIP(this)) {
                return;
            }

            // A persisted counter caps how often this prompt appears across launches: the dialog
            // is shown only while the stored count is 3 or less, and each showing adds one.
            int finishSubscriptionCount = RXSPTool.getInt(this, "finishSubscriptionCount");
            if (finishSubscriptionCount > 3) {
                return;
            }
            RXSPTool.putInt(this, "finishSubscriptionCount", finishSubscriptionCount + 1);
            // dismissOnTouchOutside(false) means a tap outside the dialog does not close it.
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(new SubscriptionDialog(this))
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the registration in initView, so the bus stops holding and
        // calling into this activity after it is destroyed.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * This uses whichever group matches the current type. For 29 the choice goes into subType, 0
     * to 3. For the cartoon group (launched as 30, so cartoonSelect is set) it replaces type with
     * 30 or 24 to 27, again after a return from the paywall. For other types except 13 it replaces
     * type with 23, 12 or 11. A value of -1 means nothing was stored, and the current value is
     * kept.
     */
    public void getStartMake() {
        // Group fields keep their values between presses, so pressing start again after coming
        // back from the subscription screen recomputes type from the same stored selection instead
        // of reusing the rewritten one.
        if (type == 29) {
            if (olderYoungerSelect != -1) {
                subType = olderYoungerSelect;
            }
        } else if (cartoonSelect != -1) {
            type = cartoonSelect;
        } else if (type != 13) {
            // repair (13) keeps its own type
            if (moveSelect != -1) {
                // Example: launched with type 5, the user taps moveLayout3, so moveSelect is 11
                // and type becomes 11 before forwarding.
                type = moveSelect;
            }
        }

        // Non-subscribers are sent to the subscription screen with the already-rewritten values
        // plus a trailing 1. The method returns without finishing, so this screen stays below it.
        if (!PSUserManager.isVIP(this)) {
            SubscriptionActivity.getClassIntent(this, path, type, subType, fromPage, 1);
            return;
        }

        // For subscribers, the processing screen opens only if AdManager allows this type, and
        // finish() then removes this screen so back does not return to it. Otherwise the
        // daily-limit toast is shown and the user stays here.
        if (AdManager.canProcessPhoto(mContext, type)) {
            ZQPictureProcessActivity.getClassIntent(this, path, type, subType, fromPage);
            finish();
        } else {
            Toast.makeText(mContext, R.string.upper_limit_today_continue_tomorrow, Toast.LENGTH_SHORT).show();
        }
    }
}
