/*
 * Ties the history fragment layout to typed fields, one for each of seven child ids, plus the root
 * exposed a second time as its own field. inflate builds the tree and hands it to bind. bind looks
 * up the child ids one by one and stops at the first absent one with a NullPointerException that
 * names it. Otherwise it builds the binding. Both paths expect the root to be a RelativeLayout,
 * because bind casts it.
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

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView activityHistoryRecycler;

  @NonNull
  public final View bottom;

  /**
   * Same object as rootView, because bind takes it from the root instead of a lookup, so changes
   * through either field affect one view.
   */
  @NonNull
  public final RelativeLayout fragmentHistoryMaxLayout;

  @NonNull
  public final ImageView historyNoList;

  @NonNull
  public final TextView historyNoListText;

  @NonNull
  public final RelativeLayout historyToolbar;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout llBannerAd;

  private FragmentHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView activityHistoryRecycler, @NonNull View bottom,
      @NonNull RelativeLayout fragmentHistoryMaxLayout, @NonNull ImageView historyNoList,
      @NonNull TextView historyNoListText, @NonNull RelativeLayout historyToolbar,
      @NonNull ImageView ivHelp, @NonNull LinearLayout llBannerAd) {
    this.rootView = rootView;
    this.activityHistoryRecycler = activityHistoryRecycler;
    this.bottom = bottom;
    this.fragmentHistoryMaxLayout = fragmentHistoryMaxLayout;
    this.historyNoList = historyNoList;
    this.historyNoListText = historyNoListText;
    this.historyToolbar = historyToolbar;
    this.ivHelp = ivHelp;
    this.llBannerAd = llBannerAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so the returned view is
    // the layout root itself; attaching happens next, and a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_history_recycler;
      RecyclerView activityHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.bottom;
      // Typed as plain View, so any widget class under this id is accepted without a cast failure.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // Taken directly from the root with no lookup and no null check; if the root is not a
      // RelativeLayout this cast throws ClassCastException before the remaining lookups run.
      RelativeLayout fragmentHistoryMaxLayout = (RelativeLayout) rootView;

      id = R.id.history_no_list;
      ImageView historyNoList = ViewBindings.findChildViewById(rootView, id);
      if (historyNoList == null) {
        break missingId;
      }

      id = R.id.history_no_list_text;
      TextView historyNoListText = ViewBindings.findChildViewById(rootView, id);
      if (historyNoListText == null) {
        break missingId;
      }

      id = R.id.history_toolbar;
      RelativeLayout historyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (historyToolbar == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.llBannerAd;
      LinearLayout llBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (llBannerAd == null) {
        break missingId;
      }

      // The first argument and fragmentHistoryMaxLayout are the same root view, so the binding
      // stores that reference twice.
      return new FragmentHistoryBinding((RelativeLayout) rootView, activityHistoryRecycler, bottom,
          fragmentHistoryMaxLayout, historyNoList, historyNoListText, historyToolbar, ivHelp,
          llBannerAd);
    }
    // If, for instance, llBannerAd is the only missing view, every earlier lookup succeeds and id
    // still holds R.id.llBannerAd here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
