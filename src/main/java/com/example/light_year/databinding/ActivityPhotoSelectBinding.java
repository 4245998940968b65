/*
 * Holds typed references to the views of the activity_photo_select layout, built by inflate or by
 * calling bind on an existing tree. bind looks up seven child views by ID, takes mRootView from
 * the root itself, and throws an exception naming the first ID it cannot find. The fields are
 * final and never change after construction.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.light_year.R;

public final class ActivityPhotoSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout llBannerAd;

  /**
   * Refers to the same RelativeLayout object as rootView; it is public, while rootView is reached
   * only through getRoot.
   */
  @NonNull
  public final RelativeLayout mRootView;

  @NonNull
  public final ImageView returnImg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvAlbum;

  private ActivityPhotoSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView imageRecycler, @NonNull ImageView ivCamera,
      @NonNull LinearLayout llBannerAd, @NonNull RelativeLayout mRootView,
      @NonNull ImageView returnImg, @NonNull RelativeLayout titleLayout, @NonNull TextView titleTv,
      @NonNull TextView tvAlbum) {
    this.rootView = rootView;
    this.imageRecycler = imageRecycler;
    this.ivCamera = ivCamera;
    this.llBannerAd = llBannerAd;
    this.mRootView = mRootView;
    this.returnImg = returnImg;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.tvAlbum = tvAlbum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root manually, so bind receives the inflated root rather than
    // the parent that LayoutInflater returns when attaching; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the throw below with id still set to the ID that failed.
    missingId: {
      id = R.id.image_recycler;
      RecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.llBannerAd;
      LinearLayout llBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (llBannerAd == null) {
        break missingId;
      }

      // The root itself is used here without a lookup, because findChildViewById searches only
      // rootView's descendants; the cast requires the root to be a RelativeLayout and throws
      // ClassCastException otherwise.
      RelativeLayout mRootView = (RelativeLayout) rootView;

      id = R.id.return_img;
      ImageView returnImg = ViewBindings.findChildViewById(rootView, id);
      if (returnImg == null) {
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

      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      // The same root object fills both rootView and mRootView.
      return new ActivityPhotoSelectBinding((RelativeLayout) rootView, imageRecycler, ivCamera,
          llBannerAd, mRootView, returnImg, titleLayout, titleTv, tvAlbum);
    }
    // Names the missing view by its resource name; lookups run in order, so when several views are
    // missing only the first is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
