/*
 * Binds ZQPhotoAnalysisActivity's views to its fields and sends clicks on its three buttons to the
 * activity's OnClick method. The constructor finds each view under a root view and stores it in
 * the activity. The clickable views are also kept here so that unbind can remove their listeners.
 * unbind clears everything and works only once per binding, because a second call throws.
 */
package com.example.light_year.view.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class ZQPhotoAnalysisActivity_ViewBinding implements Unbinder {
  private ZQPhotoAnalysisActivity target;

  /**
   * Close button view, kept only so unbind can remove its click listener; the next two fields do
   * the same for the manual and intelligent repair buttons.
   */
  private View view7f0a0079;

  private View view7f0a0314;

  private View view7f0a0280;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public ZQPhotoAnalysisActivity_ViewBinding(ZQPhotoAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZQPhotoAnalysisActivity_ViewBinding(final ZQPhotoAnalysisActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.analysis_close_btn, "field 'closeBtn' and method 'OnClick'");
    target.closeBtn = Utils.castView(view, R.id.analysis_close_btn, "field 'closeBtn'", TextView.class);
    view7f0a0079 = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread runs again,
    // and passes the clicked view on so OnClick can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // processImg has no click handler, so no view is stored for it.
    target.processImg = Utils.findRequiredViewAsType(source, R.id.process_img, "field 'processImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.manual_repair_btn, "field 'manualRepairBtn' and method 'OnClick'");
    target.manualRepairBtn = Utils.castView(view, R.id.manual_repair_btn, "field 'manualRepairBtn'", TextView.class);
    view7f0a0314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.intelligent_repair_btn, "field 'intelligentRepairBtn' and method 'OnClick'");
    target.intelligentRepairBtn = Utils.castView(view, R.id.intelligent_repair_btn, "field 'intelligentRepairBtn'", TextView.class);
    view7f0a0280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ZQPhotoAnalysisActivity target = this.target;
    // Clearing target before anything else makes any later unbind throw instead of clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.processImg = null;
    target.manualRepairBtn = null;
    target.intelligentRepairBtn = null;

    // The listeners are removed because each anonymous listener holds a reference to the activity.
    view7f0a0079.setOnClickListener(null);
    view7f0a0079 = null;
    view7f0a0314.setOnClickListener(null);
    view7f0a0314 = null;
    view7f0a0280.setOnClickListener(null);
    view7f0a0280 = null;
  }
}
