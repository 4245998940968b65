/*
 * Full-screen popup showing one image and a close button, whose picture and tap action depend on
 * isFrom. With isFrom 1 it shows the manual-repair image, and a tap logs photo_manual_guide with
 * result 1 and opens ZQAiRepairWebActivity. Any other value shows the WeChat image, and a tap logs
 * H5_Manual_consult and opens a WeChat customer-service chat. Close always dismisses but logs
 * result 0 only for isFrom 1.
 */
package com.example.light_year.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.constans.Constant;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.view.activity.ZQAiRepairWebActivity;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ManualRepairDialog extends FullScreenPopupView implements View.OnClickListener {

    public Context context;
    private ImageView ivImage;
    public int isFrom = 0;

    public ManualRepairDialog(Context context,int isFrom) {
        super(context);
        this.context = context;
        this.isFrom = isFrom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivImage = findViewById(R.id.ivImage);
        ivImage.setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ivImage.getLayoutParams();
        // Each side margin is 15% of Constant.SCREEN_WIDTH, so the image spans about 70% of the
        // width. For example, a 1080 screen gives 162px per side.
        marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = (int) (Constant.SCREEN_WIDTH * 0.15F);
        ivImage.setLayoutParams(marginLayoutParams);
        if (isFrom == 1) {
            Glide.with(context).load(R.mipmap.dialog_manual_repair).into(ivImage);
        }else {
            Glide.with(context).load(R.mipmap.dialog_manual_repair_wechat).into(ivImage);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_manual_repair;
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        if (v.getId() == R.id.ivClose) {
            if (isFrom == 1) {
                // The event reuses HuoShanEvent.getDefaultParams and adds result as a string: 0
                // for close here, 1 for an image tap below.
                Bundle item = HuoShanEvent.getDefaultParams(context);
                item.putString("result", 0 + "");
                HuoShanEvent.sendEvent("photo_manual_guide", item);

            }
            dismiss();
        } else if (v.getId() == R.id.ivImage) {
            // Tapping the image never dismisses the popup in either branch.
            if (isFrom == 1) {
                Bundle item = HuoShanEvent.getDefaultParams(context);
                item.putString("result", 1 + "");
                HuoShanEvent.sendEvent("photo_manual_guide", item);
                ZQAiRepairWebActivity.getClassIntent(getContext(), "http://manual.example/lightyear2.5/#/dama", "人工精修", 4);
            }else {
                Bundle item = HuoShanEvent.getDefaultParams(context);
                // The page value is always the string 1 for this event.
                item.putString("page", "1");
                HuoShanEvent.sendEvent("H5_Manual_consult", item);
                String appId = "WECHAT_APP_ID_PLACEHOLDER";
                IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                // customer service chat needs a minimum WeChat SDK version
                if (api.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "CORP_ID_PLACEHOLDER";
                    req.url = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER";
                    // If the installed WeChat is older than required, the tap does nothing beyond
                    // logging the event.
                    api.sendReq(req);
                }
            }

        }
    }
}
