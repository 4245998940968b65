/*
 * Binds the three annotated views of `StartPageActivity` by id and clears them again on `unbind`.
 * A missing id or a wrong view type makes the binding fail at construction.
 */
package com.example.light_year.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class StartPageActivity_ViewBinding implements Unbinder {
  private StartPageActivity target;

  public StartPageActivity_ViewBinding(StartPageActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StartPageActivity_ViewBinding(StartPageActivity target, View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_start_page_relativelayout, "field 'relativeLayout'", RelativeLayout.class);
    target.editionText = Utils.findRequiredViewAsType(source, R.id.start_page_edition_text, "field 'editionText'", TextView.class);
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.flAdContainer, "field 'flAdContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StartPageActivity target = this.target;
    // A second `unbind` call throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.editionText = null;
    target.flAdContainer = null;
  }
}
