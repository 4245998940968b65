/*
 * Holds typed references to the views of the activity_new_exhibition layout, so callers can reach
 * them without their own findViewById calls. Both inflate overloads build the view tree from
 * R.layout.activity_new_exhibition and pass its root to bind. bind looks up each required child by
 * its R.id and throws a NullPointerException naming the first id it cannot find. Otherwise it
 * hands the root and every child to the private constructor. Every field is final and set once, so
 * if a caller replaces views in the tree, it must bind again to get fresh references.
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

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this layout. The public
 * final fields are the whole API for reaching children; there are no getters.
 */
public final class ActivityNewExhibitionBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts it to LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup in bind accepts whatever view class the layout uses for
   * this id. Only its presence is checked.
   */
  @NonNull
  public final View blackLockBg;

  /**
   * Like blackLockBg, this is a plain View. bind resolves it from R.id.blackVideoLockBg right
   * after blackLockBg.
   */
  @NonNull
  public final View blackVideoLockBg;

  /**
   * The six bottomBtn groups follow one pattern: a LinearLayout, an ImageView with the Img suffix
   * and a TextView with the Text suffix, numbered 1 to 6. Each one is looked up on its own from
   * the root, so this class does not depend on how they are nested in the layout.
   */
  @NonNull
  public final LinearLayout bottomBtn1;

  @NonNull
  public final ImageView bottomBtn1Img;

  @NonNull
  public final TextView bottomBtn1Text;

  @NonNull
  public final LinearLayout bottomBtn2;

  @NonNull
  public final ImageView bottomBtn2Img;

  @NonNull
  public final TextView bottomBtn2Text;

  @NonNull
  public final LinearLayout bottomBtn3;

  @NonNull
  public final ImageView bottomBtn3Img;

  @NonNull
  public final TextView bottomBtn3Text;

  @NonNull
  public final LinearLayout bottomBtn4;

  @NonNull
  public final ImageView bottomBtn4Img;

  @NonNull
  public final TextView bottomBtn4Text;

  @NonNull
  public final LinearLayout bottomBtn5;

  @NonNull
  public final ImageView bottomBtn5Img;

  @NonNull
  public final TextView bottomBtn5Text;

  @NonNull
  public final LinearLayout bottomBtn6;

  @NonNull
  public final ImageView bottomBtn6Img;

  @NonNull
  public final TextView bottomBtn6Text;

  /**
   * Field names here come from ids with underscores: contrastBottomDrag is bound from
   * R.id.contrast_bottomDrag, and contrastGaussianBlur from R.id.contrast_gaussian_blur. Search
   * the layout by the id form, not the field name.
   */
  @NonNull
  public final ImageView contrastBottomDrag;

  @NonNull
  public final ImageView contrastGaussianBlur;

  /**
   * Bound from R.id.contrast_max_layout. This is a RelativeLayout, not a LinearLayout, so a caller
   * that sets LayoutParams on its children must use RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout contrastMaxLayout;

  @NonNull
  public final ImageView contrastPath;

  /**
   * Bound from R.id.contrast_pathLayout, which mixes an underscore with camel case. The field name
   * drops the underscore.
   */
  @NonNull
  public final LinearLayout contrastPathLayout;

  @NonNull
  public final TextView contrastPathText;

  @NonNull
  public final ImageView contrastResultPath;

  @NonNull
  public final RelativeLayout contrastResultPathLayout;

  /**
   * The only VideoView in the binding, taken from R.id.contrast_video_view. Playback state lives
   * in the view itself, so rebinding does not reset it.
   */
  @NonNull
  public final VideoView contrastVideoView;

  /**
   * A plain View from R.id.contrast_view. As with the other View-typed fields, any subclass placed
   * under that id is accepted.
   */
  @NonNull
  public final View contrastView;

  /**
   * Bound from R.id.contrast_visibility_layout. Like videoVisibilityLayout, it is a RelativeLayout
   * held as its own field, so callers can toggle it directly.
   */
  @NonNull
  public final RelativeLayout contrastVisibilityLayout;

  @NonNull
  public final LinearLayout editBottomLayout;

  @NonNull
  public final TextView editBottomTitle;

  @NonNull
  public final ImageView editCancel;

  @NonNull
  public final ImageView editConfirm;

  @NonNull
  public final LinearLayout editFunctionLayout;

  /**
   * The four editOlderYounger fields are numbered from 0, not 1, unlike the bottomBtn fields. Code
   * that indexes them must use 0 to 3.
   */
  @NonNull
  public final LinearLayout editOlderYounger0;

  @NonNull
  public final LinearLayout editOlderYounger1;

  @NonNull
  public final LinearLayout editOlderYounger2;

  @NonNull
  public final LinearLayout editOlderYounger3;

  @NonNull
  public final LinearLayout editOlderYoungerLayout;

  @NonNull
  public final LinearLayout editPictureEffectsLayout;

  /**
   * The editPortrait fields are separate LinearLayouts, each with its own id, from editPortrait3D
   * through editPortraitPixar. editPortraitEffectsLayout is bound between Demon and Flow because
   * bind visits ids in alphabetical order.
   */
  @NonNull
  public final LinearLayout editPortrait3D;

  @NonNull
  public final LinearLayout editPortraitAngel;

  @NonNull
  public final LinearLayout editPortraitCartoon;

  @NonNull
  public final LinearLayout editPortraitDemon;

  @NonNull
  public final LinearLayout editPortraitEffectsLayout;

  @NonNull
  public final LinearLayout editPortraitFlow;

  @NonNull
  public final LinearLayout editPortraitHitchcock;

  @NonNull
  public final LinearLayout editPortraitMove;

  @NonNull
  public final LinearLayout editPortraitPixar;

  @NonNull
  public final LinearLayout editTopLayout;

  @NonNull
  public final ImageView newLock;

  /**
   * newSave is a TextView, while its neighbours newLock and newVideoLock are ImageViews. A caller
   * that changes its appearance must use TextView methods, not setImageResource.
   */
  @NonNull
  public final TextView newSave;

  @NonNull
  public final ImageView newVideoLock;

  /**
   * Bound from R.id.return_img. By contrast, returnLeft and returnRight come from camel-case ids
   * of the same spelling.
   */
  @NonNull
  public final ImageView returnImg;

  @NonNull
  public final ImageView returnLeft;

  @NonNull
  public final ImageView returnRight;

  /**
   * Bound from R.id.title_layout, and titleTv from R.id.title_tv.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * The last field, bound from R.id.video_visibility_layout. It is also the last lookup in bind,
   * so a layout that is missing only this id still fails only after all the other lookups succeed.
   */
  @NonNull
  public final RelativeLayout videoVisibilityLayout;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate. It stores
   * the arguments without checks, because bind has already rejected any null child. Argument order
   * must match the call at the end of bind exactly: many parameters share a type, so a swapped
   * pair would compile but wire the wrong view to a field.
   */
  private ActivityNewExhibitionBinding(@NonNull LinearLayout rootView, @NonNull View blackLockBg,
      @NonNull View blackVideoLockBg, @NonNull LinearLayout bottomBtn1,
      @NonNull ImageView bottomBtn1Img, @NonNull TextView bottomBtn1Text,
      @NonNull LinearLayout bottomBtn2, @NonNull ImageView bottomBtn2Img,
      @NonNull TextView bottomBtn2Text, @NonNull LinearLayout bottomBtn3,
      @NonNull ImageView bottomBtn3Img, @NonNull TextView bottomBtn3Text,
      @NonNull LinearLayout bottomBtn4, @NonNull ImageView bottomBtn4Img,
      @NonNull TextView bottomBtn4Text, @NonNull LinearLayout bottomBtn5,
      @NonNull ImageView bottomBtn5Img, @NonNull TextView bottomBtn5Text,
      @NonNull LinearLayout bottomBtn6, @NonNull ImageView bottomBtn6Img,
      @NonNull TextView bottomBtn6Text, @NonNull ImageView contrastBottomDrag,
      @NonNull ImageView contrastGaussianBlur, @NonNull RelativeLayout contrastMaxLayout,
      @NonNull ImageView contrastPath, @NonNull LinearLayout contrastPathLayout,
      @NonNull TextView contrastPathText, @NonNull ImageView contrastResultPath,
      @NonNull RelativeLayout contrastResultPathLayout, @NonNull VideoView contrastVideoView,
      @NonNull View contrastView, @NonNull RelativeLayout contrastVisibilityLayout,
      @NonNull LinearLayout editBottomLayout, @NonNull TextView editBottomTitle,
      @NonNull ImageView editCancel, @NonNull ImageView editConfirm,
      @NonNull LinearLayout editFunctionLayout, @NonNull LinearLayout editOlderYounger0,
      @NonNull LinearLayout editOlderYounger1, @NonNull LinearLayout editOlderYounger2,
      @NonNull LinearLayout editOlderYounger3, @NonNull LinearLayout editOlderYoungerLayout,
      @NonNull LinearLayout editPictureEffectsLayout, @NonNull LinearLayout editPortrait3D,
      @NonNull LinearLayout editPortraitAngel, @NonNull LinearLayout editPortraitCartoon,
      @NonNull LinearLayout editPortraitDemon, @NonNull LinearLayout editPortraitEffectsLayout,
      @NonNull LinearLayout editPortraitFlow, @NonNull LinearLayout editPortraitHitchcock,
      @NonNull LinearLayout editPortraitMove, @NonNull LinearLayout editPortraitPixar,
      @NonNull LinearLayout editTopLayout, @NonNull ImageView newLock, @NonNull TextView newSave,
      @NonNull ImageView newVideoLock, @NonNull ImageView returnImg, @NonNull ImageView returnLeft,
      @NonNull ImageView returnRight, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleTv, @NonNull RelativeLayout videoVisibilityLayout) {
    // Assigns each final field once. The references then stay fixed for the life of this object.
    this.rootView = rootView;
    this.blackLockBg = blackLockBg;
    this.blackVideoLockBg = blackVideoLockBg;
    this.bottomBtn1 = bottomBtn1;
    this.bottomBtn1Img = bottomBtn1Img;
    this.bottomBtn1Text = bottomBtn1Text;
    this.bottomBtn2 = bottomBtn2;
    this.bottomBtn2Img = bottomBtn2Img;
    this.bottomBtn2Text = bottomBtn2Text;
    this.bottomBtn3 = bottomBtn3;
    this.bottomBtn3Img = bottomBtn3Img;
    this.bottomBtn3Text = bottomBtn3Text;
    this.bottomBtn4 = bottomBtn4;
    this.bottomBtn4Img = bottomBtn4Img;
    this.bottomBtn4Text = bottomBtn4Text;
    this.bottomBtn5 = bottomBtn5;
    this.bottomBtn5Img = bottomBtn5Img;
    this.bottomBtn5Text = bottomBtn5Text;
    this.bottomBtn6 = bottomBtn6;
    this.bottomBtn6Img = bottomBtn6Img;
    this.bottomBtn6Text = bottomBtn6Text;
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
    this.editBottomLayout = editBottomLayout;
    this.editBottomTitle = editBottomTitle;
    this.editCancel = editCancel;
    this.editConfirm = editConfirm;
    this.editFunctionLayout = editFunctionLayout;
    this.editOlderYounger0 = editOlderYounger0;
    this.editOlderYounger1 = editOlderYounger1;
    this.editOlderYounger2 = editOlderYounger2;
    this.editOlderYounger3 = editOlderYounger3;
    this.editOlderYoungerLayout = editOlderYoungerLayout;
    this.editPictureEffectsLayout = editPictureEffectsLayout;
    this.editPortrait3D = editPortrait3D;
    this.editPortraitAngel = editPortraitAngel;
    this.editPortraitCartoon = editPortraitCartoon;
    this.editPortraitDemon = editPortraitDemon;
    this.editPortraitEffectsLayout = editPortraitEffectsLayout;
    this.editPortraitFlow = editPortraitFlow;
    this.editPortraitHitchcock = editPortraitHitchcock;
    this.editPortraitMove = editPortraitMove;
    this.editPortraitPixar = editPortraitPixar;
    this.editTopLayout = editTopLayout;
    this.newLock = newLock;
    this.newSave = newSave;
    this.newVideoLock = newVideoLock;
    this.returnImg = returnImg;
    this.returnLeft = returnLeft;
    this.returnRight = returnRight;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.videoVisibilityLayout = videoVisibilityLayout;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, which is valid because Java allows
   * covariant return types.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call. This is the view that was inflated or passed to
    // bind, not a copy.
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root is therefore inflated without
   * a parent's LayoutParams and is not added anywhere, which suits passing getRoot to
   * setContentView.
   */
  @NonNull
  public static ActivityNewExhibitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null here is allowed because the three-argument overload uses parent only when
    // attachToParent is true.
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, then adds the root itself if asked. The parent is
   * still passed to the inflater so that root layout attributes produce LayoutParams matching that
   * parent type.
   */
  @NonNull
  public static ActivityNewExhibitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's third argument is fixed at false, so it returns the layout's own root rather
    // than the parent. bind needs that root to find children and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_new_exhibition, parent, false);
    // With attachToParent true and parent null, the addView call throws a NullPointerException. A
    // caller that asks to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs. If a required id is missing, the exception from bind
    // is thrown after the view has already been added to parent.
    return bind(root);
  }

  /**
   * Can also wrap an already inflated tree, such as one from another inflater. rootView must be a
   * LinearLayout, or the cast at the end throws ClassCastException, and it must contain every
   * required id.
   */
  @NonNull
  public static ActivityNewExhibitionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed. The code after the block reads it for the error message.
    int id;
    // A labeled block used as an early exit. Each failed lookup breaks out to the shared error
    // path, and the block ends in a return only when every lookup succeeds.
    missingId: {
      // Assigning id before each lookup is what lets the error path name the right view. If this
      // assignment were dropped for any step, a miss there would report the previous id instead.
      id = R.id.blackLockBg;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when the
      // id is absent. The generic return type is cast to the local's declared type, so a layout
      // that puts a different view class under an id fails here with ClassCastException, not a
      // null.
      View blackLockBg = ViewBindings.findChildViewById(rootView, id);
      // A missing view ends the whole bind. No partial binding is ever returned.
      if (blackLockBg == null) {
        break missingId;
      }

      id = R.id.blackVideoLockBg;
      View blackVideoLockBg = ViewBindings.findChildViewById(rootView, id);
      if (blackVideoLockBg == null) {
        break missingId;
      }

      id = R.id.bottomBtn1;
      // Assigning the result to a LinearLayout local fixes the required class for R.id.bottomBtn1.
      // Changing the view type in the layout means changing this local, the field and the
      // constructor parameter together.
      LinearLayout bottomBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn1 == null) {
        break missingId;
      }

      id = R.id.bottomBtn1Img;
      ImageView bottomBtn1Img = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn1Img == null) {
        break missingId;
      }

      id = R.id.bottomBtn1Text;
      TextView bottomBtn1Text = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn1Text == null) {
        break missingId;
      }

      id = R.id.bottomBtn2;
      LinearLayout bottomBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn2 == null) {
        break missingId;
      }

      id = R.id.bottomBtn2Img;
      ImageView bottomBtn2Img = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn2Img == null) {
        break missingId;
      }

      id = R.id.bottomBtn2Text;
      TextView bottomBtn2Text = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn2Text == null) {
        break missingId;
      }

      id = R.id.bottomBtn3;
      LinearLayout bottomBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn3 == null) {
        break missingId;
      }

      id = R.id.bottomBtn3Img;
      ImageView bottomBtn3Img = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn3Img == null) {
        break missingId;
      }

      id = R.id.bottomBtn3Text;
      TextView bottomBtn3Text = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn3Text == null) {
        break missingId;
      }

      id = R.id.bottomBtn4;
      LinearLayout bottomBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn4 == null) {
        break missingId;
      }

      id = R.id.bottomBtn4Img;
      ImageView bottomBtn4Img = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn4Img == null) {
        break missingId;
      }

      id = R.id.bottomBtn4Text;
      TextView bottomBtn4Text = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn4Text == null) {
        break missingId;
      }

      id = R.id.bottomBtn5;
      LinearLayout bottomBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn5 == null) {
        break missingId;
      }

      id = R.id.bottomBtn5Img;
      ImageView bottomBtn5Img = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn5Img == null) {
        break missingId;
      }

      id = R.id.bottomBtn5Text;
      TextView bottomBtn5Text = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn5Text == null) {
        break missingId;
      }

      id = R.id.bottomBtn6;
      LinearLayout bottomBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn6 == null) {
        break missingId;
      }

      id = R.id.bottomBtn6Img;
      ImageView bottomBtn6Img = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn6Img == null) {
        break missingId;
      }

      id = R.id.bottomBtn6Text;
      TextView bottomBtn6Text = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn6Text == null) {
        break missingId;
      }

      // Lookups follow a fixed order, so if several ids are missing, only the first one in this
      // order is reported. For example, if both contrast_bottomDrag and title_tv are absent, the
      // message names contrast_bottomDrag.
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

      // The VideoView is found like any other child. Nothing here starts, prepares or configures
      // playback.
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

      id = R.id.editBottomLayout;
      LinearLayout editBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBottomLayout == null) {
        break missingId;
      }

      id = R.id.editBottomTitle;
      TextView editBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (editBottomTitle == null) {
        break missingId;
      }

      id = R.id.editCancel;
      ImageView editCancel = ViewBindings.findChildViewById(rootView, id);
      if (editCancel == null) {
        break missingId;
      }

      id = R.id.editConfirm;
      ImageView editConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editConfirm == null) {
        break missingId;
      }

      id = R.id.editFunctionLayout;
      LinearLayout editFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (editFunctionLayout == null) {
        break missingId;
      }

      // The numbered editOlderYounger ids are checked in ascending order, from 0 to 3, each
      // needing its own entry in the layout.
      id = R.id.editOlderYounger0;
      LinearLayout editOlderYounger0 = ViewBindings.findChildViewById(rootView, id);
      if (editOlderYounger0 == null) {
        break missingId;
      }

      id = R.id.editOlderYounger1;
      LinearLayout editOlderYounger1 = ViewBindings.findChildViewById(rootView, id);
      if (editOlderYounger1 == null) {
        break missingId;
      }

      id = R.id.editOlderYounger2;
      LinearLayout editOlderYounger2 = ViewBindings.findChildViewById(rootView, id);
      if (editOlderYounger2 == null) {
        break missingId;
      }

      id = R.id.editOlderYounger3;
      LinearLayout editOlderYounger3 = ViewBindings.findChildViewById(rootView, id);
      if (editOlderYounger3 == null) {
        break missingId;
      }

      id = R.id.editOlderYoungerLayout;
      LinearLayout editOlderYoungerLayout = ViewBindings.findChildViewById(rootView, id);
      if (editOlderYoungerLayout == null) {
        break missingId;
      }

      id = R.id.editPictureEffectsLayout;
      LinearLayout editPictureEffectsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPictureEffectsLayout == null) {
        break missingId;
      }

      id = R.id.editPortrait3D;
      LinearLayout editPortrait3D = ViewBindings.findChildViewById(rootView, id);
      if (editPortrait3D == null) {
        break missingId;
      }

      id = R.id.editPortraitAngel;
      LinearLayout editPortraitAngel = ViewBindings.findChildViewById(rootView, id);
      if (editPortraitAngel == null) {
        break missingId;
      }

      id = R.id.editPortraitCartoon;
      LinearLayout editPortraitCartoon = ViewBindings.findChildViewById(rootView, id);
      if (editPortraitCartoon == null) {
        break missingId;
      }

      id = R.id.editPortraitDemon;
      LinearLayout editPortraitDemon = ViewBindings.findChildViewById(rootView, id);
      if (editPortraitDemon == null) {
        break missingId;
      }

      id = R.id.editPortraitEffectsLayout;
      LinearLayout editPortraitEffectsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPortraitEffectsLayout == null) {
        break missingId;
      }

      id = R.id.editPortraitFlow;
      LinearLayout editPortraitFlow = ViewBindings.findChildViewById(rootView, id);
      if (editPortraitFlow == null) {
        break missingId;
      }

      id = R.id.editPortraitHitchcock;
      LinearLayout editPortraitHitchcock = ViewBindings.findChildViewById(rootView, id);
      if (editPortraitHitchcock == null) {
        break missingId;
      }

      id = R.id.editPortraitMove;
      LinearLayout editPortraitMove = ViewBindings.findChildViewById(rootView, id);
      if (editPortraitMove == null) {
        break missingId;
      }

      id = R.id.editPortraitPixar;
      LinearLayout editPortraitPixar = ViewBindings.findChildViewById(rootView, id);
      if (editPortraitPixar == null) {
        break missingId;
      }

      id = R.id.editTopLayout;
      LinearLayout editTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTopLayout == null) {
        break missingId;
      }

      id = R.id.newLock;
      ImageView newLock = ViewBindings.findChildViewById(rootView, id);
      if (newLock == null) {
        break missingId;
      }

      id = R.id.newSave;
      TextView newSave = ViewBindings.findChildViewById(rootView, id);
      if (newSave == null) {
        break missingId;
      }

      id = R.id.newVideoLock;
      ImageView newVideoLock = ViewBindings.findChildViewById(rootView, id);
      if (newVideoLock == null) {
        break missingId;
      }

      // This id uses an underscore, unlike the two return ids that follow. A missing return_img
      // reports that resource name, not returnImg.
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

      // The final required lookup. Reaching the return below proves that every id was found and
      // has the expected type.
      id = R.id.video_visibility_layout;
      RelativeLayout videoVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoVisibilityLayout == null) {
        break missingId;
      }

      // The cast succeeds only when the inflated root is a LinearLayout. The children were already
      // typed by the lookups above, so no further casts are needed in this call.
      return new ActivityNewExhibitionBinding((LinearLayout) rootView, blackLockBg,
          blackVideoLockBg, bottomBtn1, bottomBtn1Img, bottomBtn1Text, bottomBtn2, bottomBtn2Img,
          bottomBtn2Text, bottomBtn3, bottomBtn3Img, bottomBtn3Text, bottomBtn4, bottomBtn4Img,
          bottomBtn4Text, bottomBtn5, bottomBtn5Img, bottomBtn5Text, bottomBtn6, bottomBtn6Img,
          bottomBtn6Text, contrastBottomDrag, contrastGaussianBlur, contrastMaxLayout,
          contrastPath, contrastPathLayout, contrastPathText, contrastResultPath,
          contrastResultPathLayout, contrastVideoView, contrastView, contrastVisibilityLayout,
          editBottomLayout, editBottomTitle, editCancel, editConfirm, editFunctionLayout,
          editOlderYounger0, editOlderYounger1, editOlderYounger2, editOlderYounger3,
          editOlderYoungerLayout, editPictureEffectsLayout, editPortrait3D, editPortraitAngel,
          editPortraitCartoon, editPortraitDemon, editPortraitEffectsLayout, editPortraitFlow,
          editPortraitHitchcock, editPortraitMove, editPortraitPixar, editTopLayout, newLock,
          newSave, newVideoLock, returnImg, returnLeft, returnRight, titleLayout, titleTv,
          videoVisibilityLayout);
    }
    // Reached only through a break. It turns the numeric id of the first missing view into its
    // resource name, for example package:id/newSave, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException carrying that name, so callers of
    // inflate or bind see which id broke the layout contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
