/*
 * Looks up GuideOneFragment's comparison views (the layouts, the source and result images, the
 * blur image and the label) in the inflated layout and sets them into the fragment's fields;
 * unbind sets them all back to null. Each lookup requires the view to exist with the expected
 * type, so a layout without one of these ids fails when the binding is made.
 */
package com.example.light_year.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class GuideOneFragment_ViewBinding implements Unbinder {
  private GuideOneFragment target;

  public GuideOneFragment_ViewBinding(GuideOneFragment target, View source) {
    this.target = target;

    // contrastView is looked up as a plain View, with no type check.
    target.contrastView = Utils.findRequiredView(source, R.id.contrast_view, "field 'contrastView'");
    target.pathLayout = Utils.findRequiredViewAsType(source, R.id.contrast_pathLayout, "field 'pathLayout'", LinearLayout.class);
    target.contrastPathImg = Utils.findRequiredViewAsType(source, R.id.contrast_path, "field 'contrastPathImg'", ImageView.class);
    target.contrastResultPathImg = Utils.findRequiredViewAsType(source, R.id.contrast_resultPath, "field 'contrastResultPathImg'", ImageView.class);
    target.resultPathLayout = Utils.findRequiredViewAsType(source, R.id.contrast_resultPathLayout, "field 'resultPathLayout'", RelativeLayout.class);
    target.gaussianBlurImg = Utils.findRequiredViewAsType(source, R.id.contrast_gaussian_blur, "field 'gaussianBlurImg'", ImageView.class);
    target.pathText = Utils.findRequiredViewAsType(source, R.id.contrast_path_text, "field 'pathText'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideOneFragment target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the fragment holds no views once it is unbound.
    target.contrastView = null;
    target.pathLayout = null;
    target.contrastPathImg = null;
    target.contrastResultPathImg = null;
    target.resultPathLayout = null;
    target.gaussianBlurImg = null;
    target.pathText = null;
  }
}
