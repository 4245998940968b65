/*
 * Holds typed references to the views of the activity_free_exhibition layout so callers can reach
 * each view without their own lookups. The two inflate methods build the view tree from the layout
 * resource and hand its root to bind, which finds each of the 23 views under that root in a fixed
 * order. bind fails on the first one that is absent. The constructor only stores what bind found.
 * The resulting instance keeps these references for as long as the caller holds it, and getRoot
 * returns the top view for use as the activity's content.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.light_year.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each public field is final and is set once by the constructor, so a binding always points at the
 * views of the single tree it was built from; to refer to a fresh tree, bind that tree again to
 * get a new instance.
 */
public final class ActivityFreeExhibitionBinding implements ViewBinding {
  /**
   * The top LinearLayout of the tree; bind casts the view it is given to this type, so a root of
   * any other class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blackLockBg;

  @NonNull
  public final ImageView contrastBottomDrag;

  @NonNull
  public final ImageView contrastGaussianBlur;

  @NonNull
  public final RelativeLayout contrastMaxLayout;

  @NonNull
  public final ImageView contrastPath;

  @NonNull
  public final LinearLayout contrastPathLayout;

  @NonNull
  public final TextView contrastPathText;

  @NonNull
  public final ImageView contrastResultPath;

  @NonNull
  public final RelativeLayout contrastResultPathLayout;

  @NonNull
  public final VideoView contrastVideoView;

  @NonNull
  public final View contrastView;

  @NonNull
  public final RelativeLayout contrastVisibilityLayout;

  @NonNull
  public final LinearLayout editTopLayout;

  @NonNull
  public final LinearLayout freeSave;

  @NonNull
  public final LinearLayout freeShare;

  /**
   * Typed as GifImageView, so the view with ID gifImg must be of that class for bind's lookup to
   * return it as such.
   */
  @NonNull
  public final GifImageView gifImg;

  @NonNull
  public final ImageView returnImg;

  @NonNull
  public final ImageView returnLeft;

  @NonNull
  public final ImageView returnRight;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout videoVisibilityLayout;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; the order of parameters must match the order of arguments in bind's call.
   */
  private ActivityFreeExhibitionBinding(@NonNull LinearLayout rootView, @NonNull View blackLockBg,
      @NonNull ImageView contrastBottomDrag, @NonNull ImageView contrastGaussianBlur,
      @NonNull RelativeLayout contrastMaxLayout, @NonNull ImageView contrastPath,
      @NonNull LinearLayout contrastPathLayout, @NonNull TextView contrastPathText,
      @NonNull ImageView contrastResultPath, @NonNull RelativeLayout contrastResultPathLayout,
      @NonNull VideoView contrastVideoView, @NonNull View contrastView,
      @NonNull RelativeLayout contrastVisibilityLayout, @NonNull LinearLayout editTopLayout,
      @NonNull LinearLayout freeSave, @NonNull LinearLayout freeShare, @NonNull GifImageView gifImg,
      @NonNull ImageView returnImg, @NonNull ImageView returnLeft, @NonNull ImageView returnRight,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleTv,
      @NonNull RelativeLayout videoVisibilityLayout) {
    this.rootView = rootView;
    this.blackLockBg = blackLockBg;
    this.contrastBottomDrag = contrastBottomDrag;
    this.contrastGaussianBlur = contrastGaussianBlur;
    this.contrastMaxLayout = contrastMaxLayout;
    this.contrastPath = contrastPath;
    this.contrastPathLayout = contrastPathLayout;
    this.contrastPathText = contrastPathText;
    this.contrastResultPath = contrastResultPath;
    this.contrastResultPathLayout = contrastResultPathLayout;
    this.contrastVideoView = contrastVideoView;
    this.contrastView = contrastView;
    this.contrastVisibilityLayout = contrastVisibilityLayout;
    this.editTopLayout = editTopLayout;
    this.freeSave = freeSave;
    this.freeShare = freeShare;
    this.gifImg = gifImg;
    this.returnImg = returnImg;
    this.returnLeft = returnLeft;
    this.returnRight = returnRight;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.videoVisibilityLayout = videoVisibilityLayout;
  }

  /**
   * Returns the same LinearLayout that bind received, with no lookup or copying, so repeated calls
   * give the same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the root gets no layout params from a parent, so the
   * caller supplies them, for example through setContentView.
   */
  @NonNull
  public static ActivityFreeExhibitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityFreeExhibitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to produce layout params for the root
    // without attaching it yet; attaching is then done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_free_exhibition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFreeExhibitionBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; because each step sets it before its lookup, it
    // still names the failing view after a break out of the labelled block.
    int id;
    // Each failed lookup breaks out of this block to the error path below, and the constructor
    // call at its end runs only once all lookups have succeeded.
    missingId: {
      id = R.id.blackLockBg;
      // ViewBindings.findChildViewById searches within rootView's subtree and returns null when no
      // view there has the ID, which is the case the null check handles.
      View blackLockBg = ViewBindings.findChildViewById(rootView, id);
      if (blackLockBg == null) {
        break missingId;
      }

      id = R.id.contrast_bottomDrag;
      ImageView contrastBottomDrag = ViewBindings.findChildViewById(rootView, id);
      if (contrastBottomDrag == null) {
        break missingId;
      }

      id = R.id.contrast_gaussian_blur;
      ImageView contrastGaussianBlur = ViewBindings.findChildViewById(rootView, id);
      if (contrastGaussianBlur == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss; for example, if
      // contrast_max_layout is absent, the first three views are found, id becomes
      // R.id.contrast_max_layout, and the later views are never searched.
      id = R.id.contrast_max_layout;
      RelativeLayout contrastMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (contrastMaxLayout == null) {
        break missingId;
      }

      id = R.id.contrast_path;
      ImageView contrastPath = ViewBindings.findChildViewById(rootView, id);
      if (contrastPath == null) {
        break missingId;
      }

      id = R.id.contrast_pathLayout;
      LinearLayout contrastPathLayout = ViewBindings.findChildViewById(rootView, id);
      if (contrastPathLayout == null) {
        break missingId;
      }

      id = R.id.contrast_path_text;
      TextView contrastPathText = ViewBindings.findChildViewById(rootView, id);
      if (contrastPathText == null) {
        break missingId;
      }

      id = R.id.contrast_resultPath;
      ImageView contrastResultPath = ViewBindings.findChildViewById(rootView, id);
      if (contrastResultPath == null) {
        break missingId;
      }

      id = R.id.contrast_resultPathLayout;
      RelativeLayout contrastResultPathLayout = ViewBindings.findChildViewById(rootView, id);
      if (contrastResultPathLayout == null) {
        break missingId;
      }

      id = R.id.contrast_video_view;
      VideoView contrastVideoView = ViewBindings.findChildViewById(rootView, id);
      if (contrastVideoView == null) {
        break missingId;
      }

      id = R.id.contrast_view;
      View contrastView = ViewBindings.findChildViewById(rootView, id);
      if (contrastView == null) {
        break missingId;
      }

      id = R.id.contrast_visibility_layout;
      RelativeLayout contrastVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (contrastVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.editTopLayout;
      LinearLayout editTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTopLayout == null) {
        break missingId;
      }

      id = R.id.freeSave;
      LinearLayout freeSave = ViewBindings.findChildViewById(rootView, id);
      if (freeSave == null) {
        break missingId;
      }

      id = R.id.freeShare;
      LinearLayout freeShare = ViewBindings.findChildViewById(rootView, id);
      if (freeShare == null) {
        break missingId;
      }

      id = R.id.gifImg;
      GifImageView gifImg = ViewBindings.findChildViewById(rootView, id);
      if (gifImg == null) {
        break missingId;
      }

      id = R.id.return_img;
      ImageView returnImg = ViewBindings.findChildViewById(rootView, id);
      if (returnImg == null) {
        break missingId;
      }

      id = R.id.returnLeft;
      ImageView returnLeft = ViewBindings.findChildViewById(rootView, id);
      if (returnLeft == null) {
        break missingId;
      }

      id = R.id.returnRight;
      ImageView returnRight = ViewBindings.findChildViewById(rootView, id);
      if (returnRight == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_visibility_layout;
      RelativeLayout videoVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoVisibilityLayout == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null, so every @NonNull field is satisfied;
      // the cast requires the layout's root to be a LinearLayout.
      return new ActivityFreeExhibitionBinding((LinearLayout) rootView, blackLockBg,
          contrastBottomDrag, contrastGaussianBlur, contrastMaxLayout, contrastPath,
          contrastPathLayout, contrastPathText, contrastResultPath, contrastResultPathLayout,
          contrastVideoView, contrastView, contrastVisibilityLayout, editTopLayout, freeSave,
          freeShare, gifImg, returnImg, returnLeft, returnRight, titleLayout, titleTv,
          videoVisibilityLayout);
    }
    // getResourceName turns the integer ID into its full "package:type/entry" form, so the message
    // names the view in readable form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the name of the first missing view in lookup order only, so a layout
    // missing several views reports just one per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
