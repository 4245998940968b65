/*
 * Holds typed references to the views of the activity_subscription layout, including a nested
 * UserCommentsBinding for the view with ID userIN. Inflation ends in bind, which resolves seven
 * child views directly and then finds userIN and binds it with UserCommentsBinding.bind, so that
 * part of the tree is reached through the nested binding's fields. Any absent ID stops bind with
 * an exception naming it.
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
import com.example.light_year.view.widget.ScrollTextView;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final TextView payTitle;

  @NonNull
  public final ImageView returnImg;

  @NonNull
  public final ScrollTextView scrollTv;

  @NonNull
  public final RelativeLayout subscriptionBottomBtn;

  @NonNull
  public final TextView tvDiscount;

  /**
   * A binding rather than a view: it is the result of UserCommentsBinding.bind applied to the
   * userIN view.
   */
  @NonNull
  public final UserCommentsBinding userIN;

  private ActivitySubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView payPrice, @NonNull TextView payTitle,
      @NonNull ImageView returnImg, @NonNull ScrollTextView scrollTv,
      @NonNull RelativeLayout subscriptionBottomBtn, @NonNull TextView tvDiscount,
      @NonNull UserCommentsBinding userIN) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.payPrice = payPrice;
    this.payTitle = payTitle;
    this.returnImg = returnImg;
    this.scrollTv = scrollTv;
    this.subscriptionBottomBtn = subscriptionBottomBtn;
    this.tvDiscount = tvDiscount;
    this.userIN = userIN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind gets the new root and not the parent that
    // LayoutInflater would return when attaching; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup, id still holds the ID just tried, and the break skips to the throw that
    // names it.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.payPrice;
      TextView payPrice = ViewBindings.findChildViewById(rootView, id);
      if (payPrice == null) {
        break missingId;
      }

      id = R.id.payTitle;
      TextView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      id = R.id.return_img;
      ImageView returnImg = ViewBindings.findChildViewById(rootView, id);
      if (returnImg == null) {
        break missingId;
      }

      id = R.id.scrollTv;
      ScrollTextView scrollTv = ViewBindings.findChildViewById(rootView, id);
      if (scrollTv == null) {
        break missingId;
      }

      id = R.id.subscription_bottom_btn;
      RelativeLayout subscriptionBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBottomBtn == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.userIN;
      // Looked up as a plain View, since only UserCommentsBinding.bind below uses it; a missing
      // userIN is reported through the same missing-ID path as every other view.
      View userIN = ViewBindings.findChildViewById(rootView, id);
      if (userIN == null) {
        break missingId;
      }
      // Runs only after userIN is found and passes that view to UserCommentsBinding.bind; anything
      // that call throws propagates out of this method without reaching the missing-ID handling
      // below.
      UserCommentsBinding binding_userIN = UserCommentsBinding.bind(userIN);

      // The cast requires the root to be a LinearLayout; a root of another class fails with
      // ClassCastException only after all lookups, including the nested bind, have already run.
      return new ActivitySubscriptionBinding((LinearLayout) rootView, mRecyclerView, payPrice,
          payTitle, returnImg, scrollTv, subscriptionBottomBtn, tvDiscount, binding_userIN);
    }
    // Lookups run in order, so only the first missing ID is named even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
