/*
 * Looks up each view of ZQPictureProcessActivity by id in a given root, stores the typed view in
 * the activity's fields, and sends clicks on four of them to the activity's single OnClick method.
 * The constructor must run after the activity's content view is set, because every lookup is
 * required and fails if an id is missing. unbind then nulls the fields and detaches the four
 * listeners. Until then this instance holds the activity.
 */
package com.example.light_year.view.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;
import com.example.light_year.view.home.view.RadiusImageView;

/**
 * Binds the views of ZQPictureProcessActivity by id and routes its four clickable views to
 * OnClick. unbind reverses all of it and may run only once per instance.
 */
public class ZQPictureProcessActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; its being null is how a second unbind is detected.
     */
    private ZQPictureProcessActivity target;
    /**
     * Clickable views are kept apart from the activity's fields, so unbind can remove their
     * listeners, even for the two views that have no field on the activity.
     */
    private View activityPictureProcessBtnView;
    private View pictureProcessContinueTextView;
    private View llVipView;
    private View llSeeAdView;

    public ZQPictureProcessActivity_ViewBinding(ZQPictureProcessActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public ZQPictureProcessActivity_ViewBinding(final ZQPictureProcessActivity target, View source) {
        this.target = target;
        View view;
        // Throws if the id is absent or the view is not of the given type; the quoted text only
        // names the field in that error.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.activity_picture_process_img, "field 'imageView'", RadiusImageView.class);
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.process_history_layout, "field 'historyLayout'", RelativeLayout.class);
        target.textLayout = Utils.findRequiredViewAsType(source, R.id.picture_process_text_layout, "field 'textLayout'", LinearLayout.class);
        target.pictureProcessImgBg = Utils.findRequiredViewAsType(source, R.id.picture_process_bg_icon, "field 'pictureProcessImgBg'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.process_progressBar, "field 'progressBar'", ProgressBar.class);
        target.processImgBg = Utils.findRequiredViewAsType(source, R.id.process_image_bg, "field 'processImgBg'", ImageView.class);
        target.failLayout = Utils.findRequiredViewAsType(source, R.id.process_fail_layout, "field 'failLayout'", RelativeLayout.class);
        target.llNoVipButtons = Utils.findRequiredViewAsType(source, R.id.llNoVipButtons, "field 'llNoVipButtons'", LinearLayout.class);
        target.processText = Utils.findRequiredViewAsType(source, R.id.picture_process_text, "field 'processText'", TextView.class);
        target.tvAdHint = Utils.findRequiredViewAsType(source, R.id.tvAdHint, "field 'tvAdHint'", TextView.class);
        target.tvAccelerate = Utils.findRequiredViewAsType(source, R.id.tvAccelerate, "field 'tvAccelerate'", TextView.class);
        // One lookup serves both the field and the click handler; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.activity_picture_process_btn, "field 'processBtn' and method 'OnClick'");
        target.processBtn = Utils.castView(view, R.id.activity_picture_process_btn, "field 'processBtn'", Button.class);
        activityPictureProcessBtnView = view;
        // The debouncing listener drops a click arriving right behind another, so a quick double
        // tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All four handlers call the same method, which has to tell the sources apart by
                // the clicked view's id.
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSeeAd, "field 'llSeeAd' and method 'OnClick'");
        target.llSeeAd = Utils.castView(view, R.id.llSeeAd, "field 'llSeeAd'", RelativeLayout.class);
        llSeeAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        // Bound for the activity's use only; it gets no click handler.
        target.llBannerAd = Utils.findRequiredViewAsType(source, R.id.llBannerAd, "field 'llBannerAd'", LinearLayout.class);
        // This view and llVip have no field on the activity; the reference kept here is the only
        // one, and unbind needs it.
        view = Utils.findRequiredView(source, R.id.picture_process_continue_text, "method 'OnClick'");
        pictureProcessContinueTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llVip, "method 'OnClick'");
        llVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ZQPictureProcessActivity target = this.target;
        // A second call throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's fields are null, so activity code touching them once unbound
        // fails with a NullPointerException.
        target.imageView = null;
        target.historyLayout = null;
        target.textLayout = null;
        target.pictureProcessImgBg = null;
        target.progressBar = null;
        target.processImgBg = null;
        target.failLayout = null;
        target.llNoVipButtons = null;
        target.processText = null;
        target.tvAdHint = null;
        target.tvAccelerate = null;
        target.processBtn = null;
        target.llSeeAd = null;
        target.llBannerAd = null;

        // Removing the listeners drops the views' references to the activity through the handlers.
        activityPictureProcessBtnView.setOnClickListener(null);
        activityPictureProcessBtnView = null;
        pictureProcessContinueTextView.setOnClickListener(null);
        pictureProcessContinueTextView = null;
        llVipView.setOnClickListener(null);
        llVipView = null;
        llSeeAdView.setOnClickListener(null);
        llSeeAdView = null;
    }
}
