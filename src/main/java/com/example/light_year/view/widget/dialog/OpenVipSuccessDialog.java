/*
 * Centred popup shown after a VIP purchase, with two buttons that both close it. After either
 * click, nextProcess opens ZQPictureProcessActivity with the stored path, type and subType and
 * finishes the host. This happens only when the host is a SubscriptionActivity and isFrom is 1.
 * The one-argument constructor leaves isFrom at 0, so that form of the dialog only closes.
 */
package com.example.light_year.view.widget.dialog;

import android.app.Activity;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.view.activity.SubscriptionActivity;
import com.example.light_year.view.home.activity.ZQPictureProcessActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class OpenVipSuccessDialog extends CenterPopupView implements View.OnClickListener {


    private Activity context;
    private int type;
    private int subType;
    private String path;
    private int isFrom = 0;

    public OpenVipSuccessDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public OpenVipSuccessDialog(Activity context, String path, int type, int subType, int isFrom) {
        super(context);
        this.context = context;
        this.isFrom = isFrom;
        this.type = type;
        this.subType = subType;
        this.path = path;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_open_vip_success;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvKnow).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        if (v.getId() == R.id.tvKnow) {
            dismiss();
        } else if (v.getId() == R.id.ivClose) {
            dismiss();
        }
        // Runs after every click routed here, once the dismiss has been requested.
        nextProcess();
    }

    public void nextProcess() {
        if (context instanceof SubscriptionActivity && isFrom == 1) {
            ZQPictureProcessActivity.getClassIntent(context, this.path, this.type, this.subType, 0);
            // Finishing the subscription screen means going back from the processing page does not
            // return to it.
            context.finish();
        }
    }
}
