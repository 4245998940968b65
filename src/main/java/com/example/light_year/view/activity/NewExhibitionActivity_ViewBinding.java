/*
 * Binds NewExhibitionActivity's view fields to views found by id under a root view, and sends
 * clicks from 25 buttons and layouts to the activity's single OnClick(View). The constructor does
 * every lookup at once. It casts each view to its field's type, sets a debouncing click listener
 * on each clickable view, and keeps that view in a private field of its own. unbind reverses this:
 * it clears the activity's fields, removes every listener and drops the stored views. Each
 * instance is built once and unbound once, and a second unbind throws.
 */
package com.example.light_year.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

/**
 * Implements ButterKnife's Unbinder, so the holder of this object can release every binding
 * through unbind without knowing the fields involved.
 */
public class NewExhibitionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the marker that bindings were
   * already cleared.
   */
  private NewExhibitionActivity target;

  /**
   * This and the following View fields keep each view that got a click listener, so unbind can
   * remove it. Several of them (returnImgView, newSaveView, the editPortrait and editOlderYounger
   * views) have no matching field on the activity and are reachable only here.
   */
  private View bottomBtn1View;

  private View bottomBtn2View;

  private View bottomBtn3View;

  private View bottomBtn4View;

  private View bottomBtn5View;

  private View bottomBtn6View;

  private View returnLeftView;

  private View returnRightView;

  private View returnImgView;

  private View newSaveView;

  private View editCancelView;

  private View editConfirmView;

  private View editPortraitCartoonView;

  private View editPortraitPixarView;

  private View editPortrait3DView;

  private View editPortraitAngelView;

  private View editPortraitDemonView;

  private View editPortraitMoveView;

  private View editPortraitHitchcockView;

  private View editPortraitFlowView;

  private View contrastMaxLayoutView;

  private View editOlderYounger0View;

  private View editOlderYounger1View;

  private View editOlderYounger2View;

  private View editOlderYounger3View;

  /**
   * Uses the window's decor view as the lookup root, so ids anywhere in the activity's window are
   * found. The layout must already be in the window, because otherwise the first required lookup
   * throws.
   */
  public NewExhibitionActivity_ViewBinding(NewExhibitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups run in a fixed order and stop at the first failure, leaving the activity only
   * partly bound.
   */
  public NewExhibitionActivity_ViewBinding(final NewExhibitionActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the same object can be cast, stored and
    // given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class. The quoted description names the field in that message.
    target.gaussianBlurImg = Utils.findRequiredViewAsType(source, R.id.contrast_gaussian_blur, "field 'gaussianBlurImg'", ImageView.class);
    target.resultPathLayout = Utils.findRequiredViewAsType(source, R.id.contrast_resultPathLayout, "field 'resultPathLayout'", RelativeLayout.class);
    target.contrastResultPathImg = Utils.findRequiredViewAsType(source, R.id.contrast_resultPath, "field 'contrastResultPathImg'", ImageView.class);
    target.pathLayout = Utils.findRequiredViewAsType(source, R.id.contrast_pathLayout, "field 'pathLayout'", LinearLayout.class);
    target.contrastPathImg = Utils.findRequiredViewAsType(source, R.id.contrast_path, "field 'contrastPathImg'", ImageView.class);
    target.contrastVideo = Utils.findRequiredViewAsType(source, R.id.contrast_video_view, "field 'contrastVideo'", VideoView.class);
    target.contrastVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_visibility_layout, "field 'contrastVideoLayout'", RelativeLayout.class);
    target.contrastVisibilityLayout = Utils.findRequiredViewAsType(source, R.id.contrast_visibility_layout, "field 'contrastVisibilityLayout'", RelativeLayout.class);
    target.pathText = Utils.findRequiredViewAsType(source, R.id.contrast_path_text, "field 'pathText'", TextView.class);
    // Icons and labels of the six bottom buttons, bound separately from the clickable containers
    // below.
    target.bottomBtn1Img = Utils.findRequiredViewAsType(source, R.id.bottomBtn1Img, "field 'bottomBtn1Img'", ImageView.class);
    target.bottomBtn2Img = Utils.findRequiredViewAsType(source, R.id.bottomBtn2Img, "field 'bottomBtn2Img'", ImageView.class);
    target.bottomBtn3Img = Utils.findRequiredViewAsType(source, R.id.bottomBtn3Img, "field 'bottomBtn3Img'", ImageView.class);
    target.bottomBtn4Img = Utils.findRequiredViewAsType(source, R.id.bottomBtn4Img, "field 'bottomBtn4Img'", ImageView.class);
    target.bottomBtn5Img = Utils.findRequiredViewAsType(source, R.id.bottomBtn5Img, "field 'bottomBtn5Img'", ImageView.class);
    target.bottomBtn6Img = Utils.findRequiredViewAsType(source, R.id.bottomBtn6Img, "field 'bottomBtn6Img'", ImageView.class);
    target.bottomBtn1Text = Utils.findRequiredViewAsType(source, R.id.bottomBtn1Text, "field 'bottomBtn1Text'", TextView.class);
    target.bottomBtn2Text = Utils.findRequiredViewAsType(source, R.id.bottomBtn2Text, "field 'bottomBtn2Text'", TextView.class);
    target.bottomBtn3Text = Utils.findRequiredViewAsType(source, R.id.bottomBtn3Text, "field 'bottomBtn3Text'", TextView.class);
    target.bottomBtn4Text = Utils.findRequiredViewAsType(source, R.id.bottomBtn4Text, "field 'bottomBtn4Text'", TextView.class);
    target.bottomBtn5Text = Utils.findRequiredViewAsType(source, R.id.bottomBtn5Text, "field 'bottomBtn5Text'", TextView.class);
    target.bottomBtn6Text = Utils.findRequiredViewAsType(source, R.id.bottomBtn6Text, "field 'bottomBtn6Text'", TextView.class);
    // Clickable views are first found untyped, so that one object is assigned to the activity
    // field, kept for unbind and given a listener. The description names both the field and
    // OnClick, because a missing id breaks both.
    view = Utils.findRequiredView(source, R.id.bottomBtn1, "field 'bottomBtn1' and method 'OnClick'");
    target.bottomBtn1 = Utils.castView(view, R.id.bottomBtn1, "field 'bottomBtn1'", LinearLayout.class);
    bottomBtn1View = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending. Every listener here forwards to the same OnClick, which can only
    // tell the sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBtn2, "field 'bottomBtn2' and method 'OnClick'");
    target.bottomBtn2 = Utils.castView(view, R.id.bottomBtn2, "field 'bottomBtn2'", LinearLayout.class);
    bottomBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBtn3, "field 'bottomBtn3' and method 'OnClick'");
    target.bottomBtn3 = Utils.castView(view, R.id.bottomBtn3, "field 'bottomBtn3'", LinearLayout.class);
    bottomBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBtn4, "field 'bottomBtn4' and method 'OnClick'");
    target.bottomBtn4 = Utils.castView(view, R.id.bottomBtn4, "field 'bottomBtn4'", LinearLayout.class);
    bottomBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBtn5, "field 'bottomBtn5' and method 'OnClick'");
    target.bottomBtn5 = Utils.castView(view, R.id.bottomBtn5, "field 'bottomBtn5'", LinearLayout.class);
    bottomBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBtn6, "field 'bottomBtn6' and method 'OnClick'");
    target.bottomBtn6 = Utils.castView(view, R.id.bottomBtn6, "field 'bottomBtn6'", LinearLayout.class);
    bottomBtn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Title text and top bar of the edit mode, bound without listeners.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTxt'", TextView.class);
    target.editTopLayout = Utils.findRequiredViewAsType(source, R.id.editTopLayout, "field 'editTopLayout'", LinearLayout.class);
    // Same find, cast, store and listen pattern as the bottom buttons, but cast to ImageView.
    view = Utils.findRequiredView(source, R.id.returnLeft, "field 'returnLeft' and method 'OnClick'");
    target.returnLeft = Utils.castView(view, R.id.returnLeft, "field 'returnLeft'", ImageView.class);
    returnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.returnRight, "field 'returnRight' and method 'OnClick'");
    target.returnRight = Utils.castView(view, R.id.returnRight, "field 'returnRight'", ImageView.class);
    returnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Containers for the bottom edit panel and its effect and function groups, bound for
    // visibility and content changes only.
    target.editBottomTitle = Utils.findRequiredViewAsType(source, R.id.editBottomTitle, "field 'editBottomTitle'", TextView.class);
    target.editBottomLayout = Utils.findRequiredViewAsType(source, R.id.editBottomLayout, "field 'editBottomLayout'", LinearLayout.class);
    target.editPictureEffectsLayout = Utils.findRequiredViewAsType(source, R.id.editPictureEffectsLayout, "field 'editPictureEffectsLayout'", LinearLayout.class);
    target.editPortraitEffectsLayout = Utils.findRequiredViewAsType(source, R.id.editPortraitEffectsLayout, "field 'editPortraitEffectsLayout'", LinearLayout.class);
    target.editFunctionLayout = Utils.findRequiredViewAsType(source, R.id.editFunctionLayout, "field 'editFunctionLayout'", LinearLayout.class);
    target.editOlderYoungerLayout = Utils.findRequiredViewAsType(source, R.id.editOlderYoungerLayout, "field 'editOlderYoungerLayout'", LinearLayout.class);
    // Click-only bindings begin here. The activity has no field for these views, so the
    // description mentions only the method, and the stored reference in this class is the only one
    // kept.
    view = Utils.findRequiredView(source, R.id.return_img, "method 'OnClick'");
    returnImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newSave, "method 'OnClick'");
    newSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editCancel, "method 'OnClick'");
    editCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editConfirm, "method 'OnClick'");
    editConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Eight editPortrait options follow, each wired to OnClick the same way.
    view = Utils.findRequiredView(source, R.id.editPortraitCartoon, "method 'OnClick'");
    editPortraitCartoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editPortraitPixar, "method 'OnClick'");
    editPortraitPixarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editPortrait3D, "method 'OnClick'");
    editPortrait3DView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editPortraitAngel, "method 'OnClick'");
    editPortraitAngelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editPortraitDemon, "method 'OnClick'");
    editPortraitDemonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editPortraitMove, "method 'OnClick'");
    editPortraitMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editPortraitHitchcock, "method 'OnClick'");
    editPortraitHitchcockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editPortraitFlow, "method 'OnClick'");
    editPortraitFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The contrast_max_layout container is itself clickable and routes to the same OnClick.
    view = Utils.findRequiredView(source, R.id.contrast_max_layout, "method 'OnClick'");
    contrastMaxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Four editOlderYounger options, 0 through 3, are also click-only.
    view = Utils.findRequiredView(source, R.id.editOlderYounger0, "method 'OnClick'");
    editOlderYounger0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editOlderYounger1, "method 'OnClick'");
    editOlderYounger1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editOlderYounger2, "method 'OnClick'");
    editOlderYounger2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editOlderYounger3, "method 'OnClick'");
    editOlderYounger3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and nulls the field before any clearing, so a repeated call fails
    // at the check below instead of touching views a second time.
    NewExhibitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set in the constructor, so the activity stops holding references to
    // views after unbind.
    target.gaussianBlurImg = null;
    target.resultPathLayout = null;
    target.contrastResultPathImg = null;
    target.pathLayout = null;
    target.contrastPathImg = null;
    target.contrastVideo = null;
    target.contrastVideoLayout = null;
    target.contrastVisibilityLayout = null;
    target.pathText = null;
    target.bottomBtn1Img = null;
    target.bottomBtn2Img = null;
    target.bottomBtn3Img = null;
    target.bottomBtn4Img = null;
    target.bottomBtn5Img = null;
    target.bottomBtn6Img = null;
    target.bottomBtn1Text = null;
    target.bottomBtn2Text = null;
    target.bottomBtn3Text = null;
    target.bottomBtn4Text = null;
    target.bottomBtn5Text = null;
    target.bottomBtn6Text = null;
    target.bottomBtn1 = null;
    target.bottomBtn2 = null;
    target.bottomBtn3 = null;
    target.bottomBtn4 = null;
    target.bottomBtn5 = null;
    target.bottomBtn6 = null;
    target.titleTxt = null;
    target.editTopLayout = null;
    target.returnLeft = null;
    target.returnRight = null;
    target.editBottomTitle = null;
    target.editBottomLayout = null;
    target.editPictureEffectsLayout = null;
    target.editPortraitEffectsLayout = null;
    target.editFunctionLayout = null;
    target.editOlderYoungerLayout = null;

    // Each listener is an anonymous class that captures target. Removing it stops later clicks
    // from reaching OnClick and stops the view from keeping the activity reachable. Each stored
    // view is then nulled so this object drops it too.
    bottomBtn1View.setOnClickListener(null);
    bottomBtn1View = null;
    bottomBtn2View.setOnClickListener(null);
    bottomBtn2View = null;
    bottomBtn3View.setOnClickListener(null);
    bottomBtn3View = null;
    bottomBtn4View.setOnClickListener(null);
    bottomBtn4View = null;
    bottomBtn5View.setOnClickListener(null);
    bottomBtn5View = null;
    bottomBtn6View.setOnClickListener(null);
    bottomBtn6View = null;
    returnLeftView.setOnClickListener(null);
    returnLeftView = null;
    returnRightView.setOnClickListener(null);
    returnRightView = null;
    returnImgView.setOnClickListener(null);
    returnImgView = null;
    newSaveView.setOnClickListener(null);
    newSaveView = null;
    editCancelView.setOnClickListener(null);
    editCancelView = null;
    editConfirmView.setOnClickListener(null);
    editConfirmView = null;
    editPortraitCartoonView.setOnClickListener(null);
    editPortraitCartoonView = null;
    editPortraitPixarView.setOnClickListener(null);
    editPortraitPixarView = null;
    editPortrait3DView.setOnClickListener(null);
    editPortrait3DView = null;
    editPortraitAngelView.setOnClickListener(null);
    editPortraitAngelView = null;
    editPortraitDemonView.setOnClickListener(null);
    editPortraitDemonView = null;
    editPortraitMoveView.setOnClickListener(null);
    editPortraitMoveView = null;
    editPortraitHitchcockView.setOnClickListener(null);
    editPortraitHitchcockView = null;
    editPortraitFlowView.setOnClickListener(null);
    editPortraitFlowView = null;
    contrastMaxLayoutView.setOnClickListener(null);
    contrastMaxLayoutView = null;
    editOlderYounger0View.setOnClickListener(null);
    editOlderYounger0View = null;
    editOlderYounger1View.setOnClickListener(null);
    editOlderYounger1View = null;
    editOlderYounger2View.setOnClickListener(null);
    editOlderYounger2View = null;
    editOlderYounger3View.setOnClickListener(null);
    editOlderYounger3View = null;
  }
}
