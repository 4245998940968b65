/*
 * Shows the user's own invitation code, how many friends used it and the repair-card count.
 * initView fills in the code cached under "inviteCode" and leaves the count blank, and initData
 * fetches the user info with the token. A 200 reply refreshes the cached code and "repairNum" and
 * redraws the page; other replies toast the backend's message, and failures are only logged. The
 * copy button reads the cached code rather than the text view.
 */
package com.example.light_year.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.utils.UIUtils;

import java.util.HashMap;

/**
 * The invitation page: the user's own invitation code to hand on, how many friends filled it in
 * and the repair cards earned, as the backend's user info reports them.
 */
public class InvitationActivity extends BaseActivity {

    private static final String TAG = "InvitationActivity";
    private TextView codeText;
    private TextView countText;
    private TextView repairText;

    public static void getIntentClass(Context context) {
        context.startActivity(new Intent(context, InvitationActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invitation;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.invitation_title);
        findViewById(R.id.return_img).setOnClickListener(v -> {
            Tracker.onClick(v);
            finish();
        });
        codeText = findViewById(R.id.invitation_code);
        countText = findViewById(R.id.invitation_count);
        repairText = findViewById(R.id.invitation_repair_num);
        findViewById(R.id.invitation_copy).setOnClickListener(v -> {
            Tracker.onClick(v);
            // The code is read from storage at tap time, so it copies the latest code that
            // initData stored.
            String code = RXSPTool.getString(mContext, "inviteCode");
            // Before any successful fetch the stored code is "", so nothing is copied and no toast
            // appears.
            if (code.isEmpty()) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("inviteCode", code));
            UIUtils.showToast(getString(R.string.invitation_copied));
        });
        // -1 leaves the count blank until the backend answers.
        showUser(RXSPTool.getString(mContext, "inviteCode"), -1);
    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", PSUserManager.getToken(mContext));
        NetUtil.getHomeApi().getUserInfo(NetUtil.getJsonRequestBody(GsonUtils.toJson(params)))
                .compose(RxUtils.rxScheduler())
                .subscribe(bean -> {
                    if (bean.code != null && bean.code == 200 && bean.result != null) {
                        RXSPTool.putString(mContext, "inviteCode", bean.result.inviteCode);
                        // The count is stored before showUser, which takes the card count from
                        // PSUserManager.getRepairNum rather than from the reply.
                        RXSPTool.putInt(mContext, "repairNum", bean.result.repairNum == null ? 0 : bean.result.repairNum);
                        // A null userNum shows as 0, not as blank.
                        showUser(bean.result.inviteCode, bean.result.userNum == null ? 0 : bean.result.userNum);
                    } else {
                        UIUtils.showToast(bean.message);
                    }
                }, throwable -> Loger.e(TAG, throwable.getMessage()));
    }

    /** userNum -1: not known yet. */
    private void showUser(String inviteCode, int userNum) {
        codeText.setText(inviteCode);
        // A negative count shows an empty line; 0 or more fills the format string, e.g. 3.
        countText.setText(userNum < 0 ? "" : getString(R.string.invitation_count, userNum));
        repairText.setText(getString(R.string.修复卡, PSUserManager.getRepairNum(mContext)));
    }
}
