// Stand-in for XPopup's LoadingPopupView: shows the given layout and writes the title into its
// TextView with the id tv_title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    private final int layoutId;
    private CharSequence title;

    public LoadingPopupView(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected int getImplLayoutId() {
        // A layoutId of 0 is returned as it is here, while XPopup's LoadingPopupView then falls
        // back to its own built-in loading layout.
        return layoutId;
    }

    @Override
    protected void onCreate() {
        setTitle(title);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        TextView titleView = findViewById(getResources().getIdentifier("tv_title", "id", getContext().getPackageName()));
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }
}
