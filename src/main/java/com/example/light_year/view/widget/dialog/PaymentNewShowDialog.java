/*
 * Builds and shows the unlock popup. show wraps a new instance in an XPopup that is destroyed on
 * dismiss and ignores taps outside, so only its two buttons close it. onCreate loads a blurred
 * preview with Glide and wires the buttons. onClick dismisses the popup and, for the buy button,
 * opens SubscriptionActivity with the page label from HuoShanEvent.getPage(source, type).
 * onDismiss then calls the listener.
 */
package com.example.light_year.view.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.view.activity.SubscriptionActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * The unlock dialog a non-VIP gets for a locked result: it shows the result blurred and leads to
 * the membership screen, labelled with the page the result came from (source: 0 home, 1 mine,
 * 3 edit, as HuoShanEvent.getPage reads it).
 */
public class PaymentNewShowDialog extends CenterPopupView implements View.OnClickListener {

    /**
     * Told when the dialog goes away, whichever button closed it.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    private final Activity activity;
    private final String path;
    private final String resultPath;
    private final int type;
    private final int source;
    private final OnDismissListener listener;

    /**
     * This is the only way to create the popup, since the constructor is private.
     */
    public static void show(Activity activity, String path, String resultPath, int type, int source, OnDismissListener listener) {
        new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(new PaymentNewShowDialog(activity, path, resultPath, type, source, listener))
                .show();
    }

    private PaymentNewShowDialog(Activity activity, String path, String resultPath, int type, int source, OnDismissListener listener) {
        super(activity);
        this.activity = activity;
        this.path = path;
        this.resultPath = resultPath;
        this.type = type;
        this.source = source;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_payment_new_show;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView preview = findViewById(R.id.ivPaymentResult);
        // A video result has no still image of its own, so its source photo stands for it.
        String image = resultPath != null && !resultPath.contains(".mp4") ? resultPath : path;
        // The arguments to BlurTransformation are a radius of 25 and a sampling of 3.
        Glide.with(activity).load(image).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(preview);
        findViewById(R.id.tvPaymentBuy).setOnClickListener(this);
        findViewById(R.id.ivPaymentClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        // Dismiss runs first for both buttons, and onDismiss then fires the listener, so the
        // caller is told even when the user goes on to buy.
        dismiss();
        if (v.getId() == R.id.tvPaymentBuy) {
            SubscriptionActivity.getClassIntent(activity, HuoShanEvent.getPage(source, type));
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The listener may be null, so callers that need no notice can pass null.
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
