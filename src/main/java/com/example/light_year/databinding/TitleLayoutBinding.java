/*
 * View binding for the title bar layout. inflate inflates title_layout and passes the root to
 * bind, which looks up the back image and the title by id and wraps them together with the root. A
 * missing view makes bind throw a NullPointerException naming the absent id, so a layout change
 * that drops either view fails at the point where the layout is bound.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.light_year.R;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binding for title_layout, the title bar included by other layouts: the back button and the
 * title. Both views are required.
 */
public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView returnImg;

  @NonNull
  public final TextView titleTv;

  private TitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView returnImg,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.returnImg = returnImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added by hand, so the returned root is the layout's own
    // view rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id holds the view that was not found.
    missingId: {
      id = R.id.return_img;
      ImageView returnImg = ViewBindings.findChildViewById(rootView, id);
      if (returnImg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout.
      return new TitleLayoutBinding((RelativeLayout) rootView, returnImg, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
