/*
 * Shows a title naming the function, taken from Constant.getProcessTypeString. The close button
 * only dismisses. The start button asks AdVideoManager to show the ad for slot 3; when that
 * callback fires, the dialog dismisses and calls onNext. The listener is optional, and it must be
 * set before start is tapped in order to be told.
 */
package com.example.light_year.view.widget.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.constans.Constant;
import com.example.light_year.gromore.AdVideoManager;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The step shown before a function while its ad slot (3) applies: it tells the user an ad comes
 * first, plays it, and then goes on through the listener, whether or not an ad could be had.
 */
public class ProcessActiveDialog extends CenterPopupView {

    private static final int AD_SLOT = 3;

    private final Activity activity;
    private final int functionId;
    /**
     * This field is not final because it is set after construction through setDialogListener.
     */
    private DialogListener dialogListener;

    public interface DialogListener {
        void onNext();
    }

    public ProcessActiveDialog(Activity activity, int functionId) {
        super(activity);
        this.activity = activity;
        this.functionId = functionId;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_process_active;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView title = findViewById(R.id.process_active_title);
        title.setText(activity.getString(R.string.process_active_title,
                Constant.getProcessTypeString(activity, functionId)));
        findViewById(R.id.process_active_close).setOnClickListener(v -> {
            // Closing skips onNext, so the function does not start.
            Tracker.onClick(v);
            dismiss();
        });
        findViewById(R.id.process_active_start).setOnClickListener(v -> {
            Tracker.onClick(v);
            // isSuccess is ignored, so a failed or missing ad still goes on to onNext.
            AdVideoManager.getInstance().showAd(activity, AD_SLOT, isSuccess -> {
                dismiss();
                if (dialogListener != null) {
                    dialogListener.onNext();
                }
            });
        });
    }
}
