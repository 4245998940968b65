/*
 * Maps the home fragment layout onto fifteen typed child-view fields, including CardViews from
 * androidx.cardview and the project's IVideoView, with the root kept as a RelativeLayout. inflate
 * creates the tree from the layout and passes it to bind. bind resolves each id in declaration
 * order and builds the binding only once all fifteen are found. The first missing id instead ends
 * the call with a NullPointerException naming it. The binding keeps references and no other state,
 * so reading a field returns the very view from the bound tree.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.light_year.R;
import com.example.light_year.view.fragment.IVideoView;

/**
 * Instances come only from bind, through the private constructor, and each field is final.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView OldRePairTitle;

  @NonNull
  public final TextView homeAIRepair;

  /**
   * The layout must use CardView or a subclass for this id and the other CardView fields, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView homeCartoonAvatar;

  @NonNull
  public final TextView homeDate;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final ImageView homeInvitation;

  @NonNull
  public final CardView homeMoves;

  @NonNull
  public final RelativeLayout homeOldRepair;

  @NonNull
  public final CardView homeOlderYounger;

  /**
   * Typed to IVideoView, so the view under homeRepairVideo must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final IVideoView homeRepairVideo;

  @NonNull
  public final ImageView homeVip;

  @NonNull
  public final ImageView ivPrizeBag;

  @NonNull
  public final ImageView showTask;

  @NonNull
  public final ImageView simpleVideoBg;

  @NonNull
  public final RelativeLayout titleBar;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView OldRePairTitle, @NonNull TextView homeAIRepair,
      @NonNull CardView homeCartoonAvatar, @NonNull TextView homeDate, @NonNull ImageView homeIcon,
      @NonNull ImageView homeInvitation, @NonNull CardView homeMoves,
      @NonNull RelativeLayout homeOldRepair, @NonNull CardView homeOlderYounger,
      @NonNull IVideoView homeRepairVideo, @NonNull ImageView homeVip,
      @NonNull ImageView ivPrizeBag, @NonNull ImageView showTask, @NonNull ImageView simpleVideoBg,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.OldRePairTitle = OldRePairTitle;
    this.homeAIRepair = homeAIRepair;
    this.homeCartoonAvatar = homeCartoonAvatar;
    this.homeDate = homeDate;
    this.homeIcon = homeIcon;
    this.homeInvitation = homeInvitation;
    this.homeMoves = homeMoves;
    this.homeOldRepair = homeOldRepair;
    this.homeOlderYounger = homeOlderYounger;
    this.homeRepairVideo = homeRepairVideo;
    this.homeVip = homeVip;
    this.ivPrizeBag = ivPrizeBag;
    this.showTask = showTask;
    this.simpleVideoBg = simpleVideoBg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the root gets no parent-derived layout
    // params and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root instead of the parent, which
    // bind needs in order to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, if OldRePairTitle or any later view is
      // missing, the code after the block still knows which id failed.
      id = R.id.OldRePairTitle;
      TextView OldRePairTitle = ViewBindings.findChildViewById(rootView, id);
      if (OldRePairTitle == null) {
        break missingId;
      }

      id = R.id.homeAIRepair;
      TextView homeAIRepair = ViewBindings.findChildViewById(rootView, id);
      if (homeAIRepair == null) {
        break missingId;
      }

      id = R.id.homeCartoonAvatar;
      CardView homeCartoonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (homeCartoonAvatar == null) {
        break missingId;
      }

      id = R.id.homeDate;
      TextView homeDate = ViewBindings.findChildViewById(rootView, id);
      if (homeDate == null) {
        break missingId;
      }

      id = R.id.homeIcon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.homeInvitation;
      ImageView homeInvitation = ViewBindings.findChildViewById(rootView, id);
      if (homeInvitation == null) {
        break missingId;
      }

      id = R.id.homeMoves;
      CardView homeMoves = ViewBindings.findChildViewById(rootView, id);
      if (homeMoves == null) {
        break missingId;
      }

      id = R.id.homeOldRepair;
      RelativeLayout homeOldRepair = ViewBindings.findChildViewById(rootView, id);
      if (homeOldRepair == null) {
        break missingId;
      }

      id = R.id.homeOlderYounger;
      CardView homeOlderYounger = ViewBindings.findChildViewById(rootView, id);
      if (homeOlderYounger == null) {
        break missingId;
      }

      id = R.id.homeRepairVideo;
      // findChildViewById returns a generic type that is cast to IVideoView at this assignment, so
      // a wrong class throws ClassCastException here rather than the missing-view error.
      IVideoView homeRepairVideo = ViewBindings.findChildViewById(rootView, id);
      if (homeRepairVideo == null) {
        break missingId;
      }

      id = R.id.homeVip;
      ImageView homeVip = ViewBindings.findChildViewById(rootView, id);
      if (homeVip == null) {
        break missingId;
      }

      id = R.id.ivPrizeBag;
      ImageView ivPrizeBag = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeBag == null) {
        break missingId;
      }

      id = R.id.showTask;
      ImageView showTask = ViewBindings.findChildViewById(rootView, id);
      if (showTask == null) {
        break missingId;
      }

      // simpleVideoBg maps to the snake_case id simple_video_bg, while every other field in this
      // binding has the same name as its id.
      id = R.id.simple_video_bg;
      ImageView simpleVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (simpleVideoBg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast of the root is the last check
      // and throws ClassCastException for a root that is not a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, OldRePairTitle, homeAIRepair,
          homeCartoonAvatar, homeDate, homeIcon, homeInvitation, homeMoves, homeOldRepair,
          homeOlderYounger, homeRepairVideo, homeVip, ivPrizeBag, showTask, simpleVideoBg,
          titleBar);
    }
    // With homeVip and titleBar both missing, the block exits at homeVip first, so only the name
    // of R.id.homeVip appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
