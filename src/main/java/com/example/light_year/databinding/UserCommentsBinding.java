/*
 * View binding for the user_comments layout. inflate inflates it and bind only wraps the root, so
 * the binding offers nothing beyond getRoot. When asked to attach, the view is added to the parent
 * by hand after inflating.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.light_year.R;

/**
 * Binding for user_comments, the users' reviews included on the paywall. The layout has no views
 * with ids below its root.
 */
public final class UserCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UserCommentsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, and the returned root is the layout's root, not
    // the parent.
    View root = inflater.inflate(R.layout.user_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCommentsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Casts without any lookup; a root that is not a LinearLayout throws ClassCastException.
    return new UserCommentsBinding((LinearLayout) rootView);
  }
}
