/*
 * Connects HomeFragment's annotated fields and its OnClick handler to views in an inflated layout,
 * and undoes that link. The constructor finds each required view in the source tree and casts it
 * into the matching fragment field where one exists. It attaches a debouncing listener that
 * forwards taps to target.OnClick. unbind clears those fields and detaches every listener so the
 * views are no longer held.
 */
package com.example.light_year.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;
import com.example.light_year.view.fragment.IVideoView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * These view references are kept only so unbind can detach their listeners, including the four
   * tiles that have no fragment field.
   */
  private View titleBarView;
  private View homeOldRepairView;
  private View homeAIRepairView;
  private View homeOlderYoungerView;
  private View homeCartoonAvatarView;
  private View homeMovesView;
  private View ivPrizeBagView;
  private View showTaskView;
  private View homeInvitationView;
  private View homeVipView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using the description string
    // in its message.
    view = Utils.findRequiredView(source, R.id.titleBar, "field 'titleBar' and method 'OnClick'");
    target.titleBar = Utils.castView(view, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    titleBarView = view;
    // The debouncing listener drops rapid repeat taps before they reach OnClick, which runs its
    // own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeAIRepair, "field 'homeAIRepair' and method 'OnClick'");
    target.homeAIRepair = Utils.castView(view, R.id.homeAIRepair, "field 'homeAIRepair'", TextView.class);
    homeAIRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeInvitation, "field 'homeInvitation' and method 'OnClick'");
    target.homeInvitation = Utils.castView(view, R.id.homeInvitation, "field 'homeInvitation'", ImageView.class);
    homeInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrizeBag, "field 'ivPrizeBag' and method 'OnClick'");
    target.ivPrizeBag = Utils.castView(view, R.id.ivPrizeBag, "field 'ivPrizeBag'", ImageView.class);
    ivPrizeBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showTask, "field 'showTask' and method 'OnClick'");
    target.showTask = Utils.castView(view, R.id.showTask, "field 'showTask'", ImageView.class);
    showTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeVip, "field 'homeVip' and method 'OnClick'");
    target.homeVip = Utils.castView(view, R.id.homeVip, "field 'homeVip'", ImageView.class);
    homeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The video view and its still image take no clicks, so no view reference is kept for them.
    target.homeRepairVideo = Utils.findRequiredViewAsType(source, R.id.homeRepairVideo, "field 'homeRepairVideo'", IVideoView.class);
    target.simpleVideoBg = Utils.findRequiredViewAsType(source, R.id.simple_video_bg, "field 'simpleVideoBg'", ImageView.class);
    // These four tiles have no field in the fragment; only their taps are wired.
    view = Utils.findRequiredView(source, R.id.homeOldRepair, "method 'OnClick'");
    homeOldRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeCartoonAvatar, "method 'OnClick'");
    homeCartoonAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeOlderYounger, "method 'OnClick'");
    homeOlderYoungerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeMoves, "method 'OnClick'");
    homeMovesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight bound fields are cleared; homeDate is found by the fragment itself and is
    // left alone.
    target.titleBar = null;
    target.homeAIRepair = null;
    target.homeInvitation = null;
    target.ivPrizeBag = null;
    target.showTask = null;
    target.homeVip = null;
    target.homeRepairVideo = null;
    target.simpleVideoBg = null;

    titleBarView.setOnClickListener(null);
    titleBarView = null;
    homeAIRepairView.setOnClickListener(null);
    homeAIRepairView = null;
    homeInvitationView.setOnClickListener(null);
    homeInvitationView = null;
    ivPrizeBagView.setOnClickListener(null);
    ivPrizeBagView = null;
    showTaskView.setOnClickListener(null);
    showTaskView = null;
    homeVipView.setOnClickListener(null);
    homeVipView = null;
    homeOldRepairView.setOnClickListener(null);
    homeOldRepairView = null;
    homeCartoonAvatarView.setOnClickListener(null);
    homeCartoonAvatarView = null;
    homeOlderYoungerView.setOnClickListener(null);
    homeOlderYoungerView = null;
    homeMovesView.setOnClickListener(null);
    homeMovesView = null;
  }
}
