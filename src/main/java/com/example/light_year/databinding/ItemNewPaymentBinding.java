/*
 * Binds the seven child views of the item_new_payment layout to typed final fields. Either inflate
 * overload creates the tree and passes its root to bind. bind checks every id in turn and builds
 * the binding only if all seven are present.
 */
package com.example.light_year.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.light_year.R;

/**
 * Each instance holds the views of one inflated item. Its root must be a RelativeLayout, because
 * bind casts it to one.
 */
public final class ItemNewPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView payContent;

  @NonNull
  public final TextView payDayPrice;

  @NonNull
  public final TextView payDeletePrice;

  @NonNull
  public final RelativeLayout payLayout;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final TextView payTagText;

  @NonNull
  public final TextView payTitle;

  private ItemNewPaymentBinding(@NonNull RelativeLayout rootView, @NonNull TextView payContent,
      @NonNull TextView payDayPrice, @NonNull TextView payDeletePrice,
      @NonNull RelativeLayout payLayout, @NonNull TextView payPrice, @NonNull TextView payTagText,
      @NonNull TextView payTitle) {
    this.rootView = rootView;
    this.payContent = payContent;
    this.payDayPrice = payDayPrice;
    this.payDeletePrice = payDeletePrice;
    this.payLayout = payLayout;
    this.payPrice = payPrice;
    this.payTagText = payTagText;
    this.payTitle = payTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemNewPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent whenever attachToParent is true, because otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemNewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation. This way the view returned is always the item's
    // own root, which is what bind expects.
    View root = inflater.inflate(R.layout.item_new_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks for each id among rootView's descendants, in the order listed. The first id that is not
   * found is named in a NullPointerException.
   */
  @NonNull
  public static ItemNewPaymentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.payContent;
      TextView payContent = ViewBindings.findChildViewById(rootView, id);
      if (payContent == null) {
        break missingId;
      }

      id = R.id.payDayPrice;
      TextView payDayPrice = ViewBindings.findChildViewById(rootView, id);
      if (payDayPrice == null) {
        break missingId;
      }

      id = R.id.payDeletePrice;
      TextView payDeletePrice = ViewBindings.findChildViewById(rootView, id);
      if (payDeletePrice == null) {
        break missingId;
      }

      id = R.id.payLayout;
      RelativeLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.payPrice;
      TextView payPrice = ViewBindings.findChildViewById(rootView, id);
      if (payPrice == null) {
        break missingId;
      }

      id = R.id.payTagText;
      TextView payTagText = ViewBindings.findChildViewById(rootView, id);
      if (payTagText == null) {
        break missingId;
      }

      id = R.id.payTitle;
      TextView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      // This cast runs only after all seven lookups succeed. A root that is not a RelativeLayout
      // therefore fails here with a ClassCastException.
      return new ItemNewPaymentBinding((RelativeLayout) rootView, payContent, payDayPrice,
          payDeletePrice, payLayout, payPrice, payTagText, payTitle);
    }
    // Reached only through a break, with id set to the first missing view's id. It is turned into
    // a resource name to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
