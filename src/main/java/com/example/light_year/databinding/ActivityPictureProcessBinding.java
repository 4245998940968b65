/*
 * Holds typed references to the twenty-two child views of the activity_picture_process layout plus
 * its LinearLayout root. Both inflate overloads end in bind, which is also the entry point for a
 * tree inflated elsewhere. bind resolves each ID in a fixed order, and the first absent one stops
 * the whole binding with an exception naming that ID, so a binding never holds a partial set of
 * views. Every field is final and non-null once constructed, so callers can use them without null
 * checks; the binding holds view references only and keeps no state of its own about them.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.light_year.R;
import com.example.light_year.view.home.view.RadiusImageView;

public final class ActivityPictureProcessBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activityPictureProcessBtn;

  @NonNull
  public final RadiusImageView activityPictureProcessImg;

  /**
   * Declared with the androidx ConstraintLayout type, so the view with this ID in the layout must
   * be that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout activityPictureProcessImgLayout;

  @NonNull
  public final RelativeLayout activityPictureProcessProgressLayout;

  @NonNull
  public final Button activityProcessFailBtn;

  @NonNull
  public final TextView failContentTitle;

  @NonNull
  public final TextView historyContentTitle;

  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final LinearLayout llNoVipButtons;

  /**
   * Declared as RelativeLayout; if the view with ID llSeeAd in the layout is of another class,
   * bind fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final RelativeLayout llSeeAd;

  @NonNull
  public final RelativeLayout llVip;

  @NonNull
  public final ImageView pictureProcessBgIcon;

  @NonNull
  public final TextView pictureProcessContinueText;

  @NonNull
  public final TextView pictureProcessFailText;

  @NonNull
  public final TextView pictureProcessText;

  @NonNull
  public final LinearLayout pictureProcessTextLayout;

  @NonNull
  public final RelativeLayout processFailLayout;

  @NonNull
  public final RelativeLayout processHistoryLayout;

  @NonNull
  public final ImageView processImageBg;

  @NonNull
  public final ProgressBar processProgressBar;

  @NonNull
  public final TextView tvAccelerate;

  @NonNull
  public final TextView tvAdHint;

  /**
   * Private, so instances come only from bind after all twenty-two lookups have passed; that is
   * what keeps the NonNull annotations on these parameters true.
   */
  private ActivityPictureProcessBinding(@NonNull LinearLayout rootView,
      @NonNull Button activityPictureProcessBtn, @NonNull RadiusImageView activityPictureProcessImg,
      @NonNull ConstraintLayout activityPictureProcessImgLayout,
      @NonNull RelativeLayout activityPictureProcessProgressLayout,
      @NonNull Button activityProcessFailBtn, @NonNull TextView failContentTitle,
      @NonNull TextView historyContentTitle, @NonNull LinearLayout llBannerAd,
      @NonNull LinearLayout llNoVipButtons, @NonNull RelativeLayout llSeeAd,
      @NonNull RelativeLayout llVip, @NonNull ImageView pictureProcessBgIcon,
      @NonNull TextView pictureProcessContinueText, @NonNull TextView pictureProcessFailText,
      @NonNull TextView pictureProcessText, @NonNull LinearLayout pictureProcessTextLayout,
      @NonNull RelativeLayout processFailLayout, @NonNull RelativeLayout processHistoryLayout,
      @NonNull ImageView processImageBg, @NonNull ProgressBar processProgressBar,
      @NonNull TextView tvAccelerate, @NonNull TextView tvAdHint) {
    this.rootView = rootView;
    this.activityPictureProcessBtn = activityPictureProcessBtn;
    this.activityPictureProcessImg = activityPictureProcessImg;
    this.activityPictureProcessImgLayout = activityPictureProcessImgLayout;
    this.activityPictureProcessProgressLayout = activityPictureProcessProgressLayout;
    this.activityProcessFailBtn = activityProcessFailBtn;
    this.failContentTitle = failContentTitle;
    this.historyContentTitle = historyContentTitle;
    this.llBannerAd = llBannerAd;
    this.llNoVipButtons = llNoVipButtons;
    this.llSeeAd = llSeeAd;
    this.llVip = llVip;
    this.pictureProcessBgIcon = pictureProcessBgIcon;
    this.pictureProcessContinueText = pictureProcessContinueText;
    this.pictureProcessFailText = pictureProcessFailText;
    this.pictureProcessText = pictureProcessText;
    this.pictureProcessTextLayout = pictureProcessTextLayout;
    this.processFailLayout = processFailLayout;
    this.processHistoryLayout = processHistoryLayout;
    this.processImageBg = processImageBg;
    this.processProgressBar = processProgressBar;
    this.tvAccelerate = tvAccelerate;
    this.tvAdHint = tvAdHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout parameters are not resolved against a container,
    // and the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent and bind must receive the new root; passing the parent still lets the
    // root's layout parameters be built for it.
    View root = inflater.inflate(R.layout.activity_picture_process, parent, false);
    // A true attachToParent with a null parent is not allowed, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureProcessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is a single exit for every failed lookup: each step sets id first, so a
    // break leaves id naming the view that was not found, and control skips the constructor call
    // to reach the throw.
    missingId: {
      id = R.id.activity_picture_process_btn;
      // findChildViewById returns null when no descendant of rootView has the ID; assigning the
      // result to Button casts it, so a descendant with the ID but another class throws
      // ClassCastException instead of breaking.
      Button activityPictureProcessBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityPictureProcessBtn == null) {
        break missingId;
      }

      id = R.id.activity_picture_process_img;
      RadiusImageView activityPictureProcessImg = ViewBindings.findChildViewById(rootView, id);
      if (activityPictureProcessImg == null) {
        break missingId;
      }

      id = R.id.activity_picture_process_imgLayout;
      ConstraintLayout activityPictureProcessImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityPictureProcessImgLayout == null) {
        break missingId;
      }

      id = R.id.activity_picture_process_progressLayout;
      RelativeLayout activityPictureProcessProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityPictureProcessProgressLayout == null) {
        break missingId;
      }

      id = R.id.activity_process_fail_btn;
      Button activityProcessFailBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityProcessFailBtn == null) {
        break missingId;
      }

      id = R.id.fail_content_title;
      TextView failContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (failContentTitle == null) {
        break missingId;
      }

      id = R.id.history_content_title;
      TextView historyContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyContentTitle == null) {
        break missingId;
      }

      // ActivityPhotoSelectBinding resolves the same llBannerAd ID, but each binding searches only
      // within its own rootView, so each resolves the view from its own inflated tree.
      id = R.id.llBannerAd;
      LinearLayout llBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (llBannerAd == null) {
        break missingId;
      }

      id = R.id.llNoVipButtons;
      LinearLayout llNoVipButtons = ViewBindings.findChildViewById(rootView, id);
      if (llNoVipButtons == null) {
        break missingId;
      }

      id = R.id.llSeeAd;
      RelativeLayout llSeeAd = ViewBindings.findChildViewById(rootView, id);
      if (llSeeAd == null) {
        break missingId;
      }

      id = R.id.llVip;
      RelativeLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.picture_process_bg_icon;
      ImageView pictureProcessBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (pictureProcessBgIcon == null) {
        break missingId;
      }

      id = R.id.picture_process_continue_text;
      TextView pictureProcessContinueText = ViewBindings.findChildViewById(rootView, id);
      if (pictureProcessContinueText == null) {
        break missingId;
      }

      id = R.id.picture_process_fail_text;
      TextView pictureProcessFailText = ViewBindings.findChildViewById(rootView, id);
      if (pictureProcessFailText == null) {
        break missingId;
      }

      id = R.id.picture_process_text;
      TextView pictureProcessText = ViewBindings.findChildViewById(rootView, id);
      if (pictureProcessText == null) {
        break missingId;
      }

      id = R.id.picture_process_text_layout;
      LinearLayout pictureProcessTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (pictureProcessTextLayout == null) {
        break missingId;
      }

      id = R.id.process_fail_layout;
      RelativeLayout processFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (processFailLayout == null) {
        break missingId;
      }

      id = R.id.process_history_layout;
      RelativeLayout processHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (processHistoryLayout == null) {
        break missingId;
      }

      id = R.id.process_image_bg;
      ImageView processImageBg = ViewBindings.findChildViewById(rootView, id);
      if (processImageBg == null) {
        break missingId;
      }

      id = R.id.process_progressBar;
      ProgressBar processProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (processProgressBar == null) {
        break missingId;
      }

      id = R.id.tvAccelerate;
      TextView tvAccelerate = ViewBindings.findChildViewById(rootView, id);
      if (tvAccelerate == null) {
        break missingId;
      }

      id = R.id.tvAdHint;
      TextView tvAdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAdHint == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups; the cast requires the layout's root to be a
      // LinearLayout, so binding a view of another class throws ClassCastException here even when
      // every child exists.
      return new ActivityPictureProcessBinding((LinearLayout) rootView, activityPictureProcessBtn,
          activityPictureProcessImg, activityPictureProcessImgLayout,
          activityPictureProcessProgressLayout, activityProcessFailBtn, failContentTitle,
          historyContentTitle, llBannerAd, llNoVipButtons, llSeeAd, llVip, pictureProcessBgIcon,
          pictureProcessContinueText, pictureProcessFailText, pictureProcessText,
          pictureProcessTextLayout, processFailLayout, processHistoryLayout, processImageBg,
          processProgressBar, tvAccelerate, tvAdHint);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message
    // identifies the view; lookups run top to bottom, so when several views are missing only the
    // first in the order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
