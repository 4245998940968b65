/*
 * Connects NewSaveExhibitionActivity to its layout through ButterKnife. The constructor finds the
 * three views the activity keeps as fields and gives eleven views a click listener, and each of
 * these listeners forwards to the activity's single OnClick. Each clickable view is also kept in a
 * field of its own, so unbind can later remove its listener, clear the activity's view fields and
 * drop every reference. After unbind, the binding can't be used again.
 */
package com.example.light_year.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;
import com.example.light_year.view.home.view.RadiusImageView;

public class NewSaveExhibitionActivity_ViewBinding implements Unbinder {
  private NewSaveExhibitionActivity target;

  private View view2103;

  private View view2102;

  private View view2431;

  private View view2430;

  private View view2429;

  private View view2428;

  private View view2190;

  private View view2189;

  private View view2188;

  private View view2187;

  private View view2134;

  /**
   * Binds against the window's decor view, so every id is searched for in the whole activity
   * content. The content view must already be set when this runs.
   */
  public NewSaveExhibitionActivity_ViewBinding(NewSaveExhibitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewSaveExhibitionActivity_ViewBinding(final NewSaveExhibitionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is not in the layout, and the
    // description string names the field and the method in that error. castView throws in the same
    // way if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.pathImg, "field 'pathImg' and method 'OnClick'");
    target.pathImg = Utils.castView(view, R.id.pathImg, "field 'pathImg'", RadiusImageView.class);
    view2103 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // doClick then hands the view to OnClick, which uses its id to pick the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pathVideo, "field 'pathVideo' and method 'OnClick'");
    target.pathVideo = Utils.castView(view, R.id.pathVideo, "field 'pathVideo'", VideoView.class);
    view2102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The feed container is only looked up and typed and gets no listener, so unbind needs no view
    // field for it.
    target.mFeedContainer = Utils.findRequiredViewAsType(source, R.id.feed_container, "field 'mFeedContainer'", FrameLayout.class);
    // From here on, views are bound only for clicks. They get no activity field, only the stored
    // reference that unbind uses.
    view = Utils.findRequiredView(source, R.id.return_img, "method 'OnClick'");
    view2431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveReturnHome, "method 'OnClick'");
    view2430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'OnClick'");
    view2429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveAi, "method 'OnClick'");
    view2428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareTiktok, "method 'OnClick'");
    view2190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareWechat, "method 'OnClick'");
    view2189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareWechat2, "method 'OnClick'");
    view2188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareQQ, "method 'OnClick'");
    view2187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_h5, "method 'OnClick'");
    view2134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewSaveExhibitionActivity target = this.target;
    // A second call finds target null and throws, so the binding can be used only once. The target
    // is cleared before the other steps, so this holds even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathImg = null;
    target.pathVideo = null;
    target.mFeedContainer = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // forwarding listener, and nulling the field then releases the view itself.
    view2103.setOnClickListener(null);
    view2103 = null;
    view2102.setOnClickListener(null);
    view2102 = null;
    view2431.setOnClickListener(null);
    view2431 = null;
    view2430.setOnClickListener(null);
    view2430 = null;
    view2429.setOnClickListener(null);
    view2429 = null;
    view2428.setOnClickListener(null);
    view2428 = null;
    view2190.setOnClickListener(null);
    view2190 = null;
    view2189.setOnClickListener(null);
    view2189 = null;
    view2188.setOnClickListener(null);
    view2188 = null;
    view2187.setOnClickListener(null);
    view2187 = null;
    view2134.setOnClickListener(null);
    view2134 = null;
  }
}
