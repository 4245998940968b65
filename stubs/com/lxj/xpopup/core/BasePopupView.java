// Stand-in for XPopup's BasePopupView: the popup's content view, shown in a plain Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss;
    public int maxWidth;
    public int maxHeight;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /** Sizes the dialog's window: the content's own size, bounded by maxWidth and maxHeight. */
    protected void layoutWindow(Window window) {
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = maxWidth > 0 && getMeasuredWidth() > maxWidth ? maxWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = maxHeight > 0 && getMeasuredHeight() > maxHeight ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
    }

    /**
     * Shows the view in a plain Dialog with no animation and no dimmed shadow layer, unlike
     * XPopup, which animates the popup in over its own shadow background.
     */
    public BasePopupView show() {
        if (dialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setOnDismissListener(d -> {
                onDismiss();
                if (isDestroyOnDismiss) {
                    dialog = null;
                    removeAllViews();
                }
            });
        }
        dialog.setCancelable(dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        dialog.show();
        layoutWindow(dialog.getWindow());
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShow()) {
            dialog.dismiss();
        }
    }
}
