/*
 * Binds ZQWebViewActivity's views by id. The constructor finds the web view, the title text and
 * the return image under the given root view, stores the first two on the activity, and routes
 * return-image clicks to the activity's OnClick. unbind reverses all of this.
 */
package com.example.light_year.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.light_year.R;

public class ZQWebViewActivity_ViewBinding implements Unbinder {
  private ZQWebViewActivity target;

  private View returnImgView;

  public ZQWebViewActivity_ViewBinding(ZQWebViewActivity target) {
    // With only the activity given, the lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ZQWebViewActivity_ViewBinding(final ZQWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_img, "method 'OnClick'");
    returnImgView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing one on
    // to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZQWebViewActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.textView = null;

    returnImgView.setOnClickListener(null);
    returnImgView = null;
  }
}
