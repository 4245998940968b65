/*
 * Connects the subscription dialog layout to ten typed child-view fields, three ImageViews and
 * seven TextViews, with the root kept as a RelativeLayout. inflate builds the tree from the layout
 * and hands it to bind. bind looks up each id in turn and constructs the binding only when every
 * one resolves. Otherwise it throws a NullPointerException naming the first id it could not find.
 * The instance holds references only, so all view state lives in the view tree it was bound to.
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

/**
 * Instances are made only through bind, since the constructor is private, and every field is final
 * and set once.
 */
public final class DialogSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView DialogBg;

  @NonNull
  public final ImageView PayBtn;

  @NonNull
  public final TextView colon1;

  @NonNull
  public final TextView colon2;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView deletePrice;

  @NonNull
  public final TextView hoursTv;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView minutesTv;

  @NonNull
  public final TextView secondsTv;

  private DialogSubscriptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView DialogBg,
      @NonNull ImageView PayBtn, @NonNull TextView colon1, @NonNull TextView colon2,
      @NonNull TextView contentTv, @NonNull TextView deletePrice, @NonNull TextView hoursTv,
      @NonNull ImageView imgClose, @NonNull TextView minutesTv, @NonNull TextView secondsTv) {
    this.rootView = rootView;
    this.DialogBg = DialogBg;
    this.PayBtn = PayBtn;
    this.colon1 = colon1;
    this.colon2 = colon2;
    this.contentTv = contentTv;
    this.deletePrice = deletePrice;
    this.hoursTv = hoursTv;
    this.imgClose = imgClose;
    this.minutesTv = minutesTv;
    this.secondsTv = secondsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is not attached, so the
    // caller adds it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root rather than the
    // parent, which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in the order the fields are declared, so when several are absent the first
      // one, for example DialogBg if the tree is from another layout, is the one reported.
      id = R.id.DialogBg;
      ImageView DialogBg = ViewBindings.findChildViewById(rootView, id);
      if (DialogBg == null) {
        break missingId;
      }

      id = R.id.PayBtn;
      ImageView PayBtn = ViewBindings.findChildViewById(rootView, id);
      if (PayBtn == null) {
        break missingId;
      }

      id = R.id.colon1;
      TextView colon1 = ViewBindings.findChildViewById(rootView, id);
      if (colon1 == null) {
        break missingId;
      }

      id = R.id.colon2;
      TextView colon2 = ViewBindings.findChildViewById(rootView, id);
      if (colon2 == null) {
        break missingId;
      }

      // Several field names differ from their ids in case style, for example contentTv comes from
      // content_tv, so search the layout by the id and not by the field name.
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.deletePrice;
      TextView deletePrice = ViewBindings.findChildViewById(rootView, id);
      if (deletePrice == null) {
        break missingId;
      }

      id = R.id.hours_tv;
      TextView hoursTv = ViewBindings.findChildViewById(rootView, id);
      if (hoursTv == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.minutes_tv;
      TextView minutesTv = ViewBindings.findChildViewById(rootView, id);
      if (minutesTv == null) {
        break missingId;
      }

      id = R.id.seconds_tv;
      TextView secondsTv = ViewBindings.findChildViewById(rootView, id);
      if (secondsTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogSubscriptionBinding((RelativeLayout) rootView, DialogBg, PayBtn, colon1,
          colon2, contentTv, deletePrice, hoursTv, imgClose, minutesTv, secondsTv);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
