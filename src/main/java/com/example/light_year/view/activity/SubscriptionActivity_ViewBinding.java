/*
 * Binds SubscriptionActivity's views: the constructor looks up each required view under the root,
 * assigns it to the activity's fields, and routes clicks on the buy button and the back image to
 * OnClick. unbind reverses this and may run only once.
 */
package com.example.light_year.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;
import com.example.light_year.view.widget.ScrollTextView;

public class SubscriptionActivity_ViewBinding implements Unbinder {
  private SubscriptionActivity target;

  private View bottomBtnView;
  private View returnImgView;

  public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.subscription_bottom_btn, "field 'bottomBtn' and method 'OnClick'");
    target.bottomBtn = Utils.castView(view, R.id.subscription_bottom_btn, "field 'bottomBtn'", RelativeLayout.class);
    bottomBtnView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a double tap does not start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.scrollTv = Utils.findRequiredViewAsType(source, R.id.scrollTv, "field 'scrollTv'", ScrollTextView.class);
    target.payTitle = Utils.findRequiredViewAsType(source, R.id.payTitle, "field 'payTitle'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_img, "field 'returnImg' and method 'OnClick'");
    target.returnImg = Utils.castView(view, R.id.return_img, "field 'returnImg'", ImageView.class);
    returnImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionActivity target = this.target;
    // A second unbind fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bottomBtn = null;
    target.scrollTv = null;
    target.payTitle = null;
    target.payPrice = null;
    target.returnImg = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    returnImgView.setOnClickListener(null);
    returnImgView = null;
  }
}
