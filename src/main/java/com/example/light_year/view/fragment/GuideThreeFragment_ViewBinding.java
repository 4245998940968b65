/*
 * Binds GuideThreeFragment's video view from its inflated layout, and unbind clears the field
 * again.
 */
package com.example.light_year.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class GuideThreeFragment_ViewBinding implements Unbinder {
  private GuideThreeFragment target;

  public GuideThreeFragment_ViewBinding(GuideThreeFragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not an IVideoView, throws here while the fragment is being
    // bound.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.fragment_guide_three_videoView, "field 'videoView'", IVideoView.class);
  }

  @Override
  public void unbind() {
    GuideThreeFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
