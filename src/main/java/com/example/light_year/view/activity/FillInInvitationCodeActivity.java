/*
 * A screen where the user types a friend's invitation code. The confirm button trims the text and
 * calls submit, which refuses empty input and otherwise posts the token and code; the reply
 * arrives on the main thread. On code 200 with a result, the returned repair count is stored under
 * "repairNum" and the screen closes. Otherwise the backend's message is shown, or a fixed failure
 * message if the request itself failed.
 */
package com.example.light_year.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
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
 * Fill in a friend's invitation code: the backend ("createInviteRela") links the two users and
 * answers with this user's repair cards.
 */
public class FillInInvitationCodeActivity extends BaseActivity {

    private static final String TAG = "FillInInvitationCode";
    private EditText codeEdit;

    public static void getIntentClass(Context context) {
        context.startActivity(new Intent(context, FillInInvitationCodeActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fill_in_invitation_code;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.fill_in_invitation_title);
        findViewById(R.id.return_img).setOnClickListener(v -> {
            Tracker.onClick(v);
            finish();
        });
        codeEdit = findViewById(R.id.invitation_code_edit);
        findViewById(R.id.invitation_code_confirm).setOnClickListener(v -> {
            Tracker.onClick(v);
            // Because of trim(), input made only of spaces counts as empty.
            submit(codeEdit.getText().toString().trim());
        });
    }

    @Override
    protected void initData() {

    }

    private void submit(String code) {
        // Returns before any request is built, so an empty code never reaches the network.
        if (code.isEmpty()) {
            UIUtils.showToast(getString(R.string.invitation_code_empty));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", PSUserManager.getToken(mContext));
        params.put("inviteCode", code);
        // Only the token and code are sent; unlike HandleLogRequest, no sign is added.
        NetUtil.getHomeApi().getCreateInviteRela(NetUtil.getJsonRequestBody(GsonUtils.toJson(params)))
                .compose(RxUtils.rxScheduler())
                .subscribe(bean -> {
                    // code is checked for null before the comparison with 200, so a null Integer
                    // is never unboxed.
                    if (bean.code != null && bean.code == 200 && bean.result != null) {
                        // A null repairNum is stored as 0 and overwrites any earlier count.
                        RXSPTool.putInt(mContext, "repairNum", bean.result.repairNum == null ? 0 : bean.result.repairNum);
                        UIUtils.showToast(getString(R.string.invitation_code_done));
                        // The screen closes only on success; on any refusal it stays open so the
                        // code can be corrected.
                        finish();
                    } else {
                        UIUtils.showToast(bean.message);
                    }
                }, throwable -> {
                    Loger.e(TAG, throwable.getMessage());
                    // Transport failures get a fixed message, while backend refusals show the
                    // backend's own text.
                    UIUtils.showToast(getString(R.string.invitation_failed));
                });
    }
}
