/*
 * Holds typed references to the views of the activity_new_save_exhibition layout, so callers reach
 * them without lookups of their own. Both inflate overloads build the view tree and pass its root
 * to bind, and bind can also be called directly on a tree inflated elsewhere. bind finds each of
 * the fourteen child views by ID and stops at the first one that is absent. All fields are final
 * and set once in the private constructor, so a binding keeps pointing at the tree it was built
 * from, and getRoot exposes the LinearLayout at its top.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.example.light_year.view.home.view.RadiusImageView;

public final class ActivityNewSaveExhibitionBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final RadiusImageView pathImg;

  @NonNull
  public final VideoView pathVideo;

  @NonNull
  public final ImageView returnImg;

  @NonNull
  public final TextView saveAi;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ImageView saveH5;

  @NonNull
  public final ImageView saveReturnHome;

  @NonNull
  public final LinearLayout shareQQ;

  @NonNull
  public final LinearLayout shareTiktok;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final LinearLayout shareWechat2;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling it.
   */
  private ActivityNewSaveExhibitionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout feedContainer, @NonNull RadiusImageView pathImg,
      @NonNull VideoView pathVideo, @NonNull ImageView returnImg, @NonNull TextView saveAi,
      @NonNull Button saveBtn, @NonNull ImageView saveH5, @NonNull ImageView saveReturnHome,
      @NonNull LinearLayout shareQQ, @NonNull LinearLayout shareTiktok,
      @NonNull LinearLayout shareWechat, @NonNull LinearLayout shareWechat2,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
    this.pathImg = pathImg;
    this.pathVideo = pathVideo;
    this.returnImg = returnImg;
    this.saveAi = saveAi;
    this.saveBtn = saveBtn;
    this.saveH5 = saveH5;
    this.saveReturnHome = saveReturnHome;
    this.shareQQ = shareQQ;
    this.shareTiktok = shareTiktok;
    this.shareWechat = shareWechat;
    this.shareWechat2 = shareWechat2;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSaveExhibitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from XML are not resolved against any
    // container, and nothing is attached; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSaveExhibitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below, because LayoutInflater.inflate
    // would otherwise return the parent instead of the new root, and bind needs the new root;
    // passing the parent still builds the root's layout parameters for it.
    View root = inflater.inflate(R.layout.activity_new_save_exhibition, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSaveExhibitionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching; a null result breaks out of this block and
    // skips the return, so the code after the block reports the ID tried last. Example: if
    // feed_container is found but pathImg is not, id still holds R.id.pathImg when the exception
    // is built.
    missingId: {
      id = R.id.feed_container;
      // findChildViewById searches rootView's descendants and returns null when none has the ID;
      // assigning the generic result to FrameLayout casts it, so a view with this ID but another
      // class fails with ClassCastException rather than breaking.
      FrameLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.pathImg;
      RadiusImageView pathImg = ViewBindings.findChildViewById(rootView, id);
      if (pathImg == null) {
        break missingId;
      }

      id = R.id.pathVideo;
      VideoView pathVideo = ViewBindings.findChildViewById(rootView, id);
      if (pathVideo == null) {
        break missingId;
      }

      id = R.id.return_img;
      ImageView returnImg = ViewBindings.findChildViewById(rootView, id);
      if (returnImg == null) {
        break missingId;
      }

      id = R.id.saveAi;
      TextView saveAi = ViewBindings.findChildViewById(rootView, id);
      if (saveAi == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.save_h5;
      ImageView saveH5 = ViewBindings.findChildViewById(rootView, id);
      if (saveH5 == null) {
        break missingId;
      }

      id = R.id.saveReturnHome;
      ImageView saveReturnHome = ViewBindings.findChildViewById(rootView, id);
      if (saveReturnHome == null) {
        break missingId;
      }

      id = R.id.shareQQ;
      LinearLayout shareQQ = ViewBindings.findChildViewById(rootView, id);
      if (shareQQ == null) {
        break missingId;
      }

      id = R.id.shareTiktok;
      LinearLayout shareTiktok = ViewBindings.findChildViewById(rootView, id);
      if (shareTiktok == null) {
        break missingId;
      }

      id = R.id.shareWechat;
      LinearLayout shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.shareWechat2;
      LinearLayout shareWechat2 = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat2 == null) {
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

      // Reached only when all fourteen lookups succeed; the cast requires the layout's root to be
      // a LinearLayout, so binding any other view fails here even if every child ID exists.
      return new ActivityNewSaveExhibitionBinding((LinearLayout) rootView, feedContainer, pathImg,
          pathVideo, returnImg, saveAi, saveBtn, saveH5, saveReturnHome, shareQQ, shareTiktok,
          shareWechat, shareWechat2, titleLayout, titleTv);
    }
    // Turns the numeric ID into its resource name so the message identifies the view; the lookups
    // run in a fixed order, so only the first absent view is reported even when several are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
