/*
 * Binds GuideFourFragment's video view from its inflated layout, and unbind clears the field
 * again.
 */
package com.example.light_year.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class GuideFourFragment_ViewBinding implements Unbinder {
  private GuideFourFragment target;

  public GuideFourFragment_ViewBinding(GuideFourFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an IVideoView, so a
    // broken layout fails at bind time.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.fragment_guide_four_videoView, "field 'videoView'", IVideoView.class);
  }

  @Override
  public void unbind() {
    GuideFourFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
