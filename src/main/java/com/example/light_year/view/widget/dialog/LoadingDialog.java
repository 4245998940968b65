/*
 * Keeps one shared loading popup built with XPopup, which back presses and outside touches cannot
 * close. show builds and shows a new popup only when none is currently visible. dismiss posts the
 * close to the main thread, so it may be called from any thread.
 */
package com.example.light_year.view.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.light_year.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

public class LoadingDialog {

    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static LoadingDialog mInstance;

    private LoadingPopupView mLoadingDialog;

    public static LoadingDialog getInstance() {
        if (mInstance == null) {
            mInstance = new LoadingDialog();
        }
        return mInstance;
    }

    private LoadingDialog() {
    }

    public void show(Context context) {
        show(context, context.getString(R.string.正在处理中));
    }

    public void show(Context context, String msg) {
        // A show call made while a popup is visible is ignored, including its message.
        if (mLoadingDialog == null || !mLoadingDialog.isShow()) {
            mLoadingDialog = new XPopup.Builder(context).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false).asLoading(msg, R.layout.dialog_loading);
            mLoadingDialog.setTitle(msg);
            mLoadingDialog.show();
        }
    }

    public void dismiss() {
        mHandler.post(() -> {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        });
    }
}
