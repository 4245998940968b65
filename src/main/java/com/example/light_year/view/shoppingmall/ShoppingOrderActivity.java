/*
 * Opens the mall's order page and also hosts the helper that the other mall screens share.
 * showMallPage sets the title, makes the back arrow finish the given activity, switches on
 * JavaScript, and loads the URL resource followed by the query through Tracker.loadUrl.
 */
package com.example.light_year.view.shoppingmall;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.PSUserManager;

/**
 * The mall's order page of the logged-in user, under a title bar.
 */
public class ShoppingOrderActivity extends BaseActivity {

    public static void getClassIntent(Activity activity) {
        activity.startActivity(new Intent(activity, ShoppingOrderActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // This is the same call the address and coupon screens make, here with the order title and
        // URL.
        showMallPage(this, R.string.mine_order, R.string.mall_order_url, PSUserManager.getToken(this));
    }

    @Override
    protected void initData() {

    }

    /**
     * Shows the mall's page at the address setting followed by the query (the user's token, a
     * goods id), with the given title.
     */
    static void showMallPage(Activity activity, int title, int url, String query) {
        ((TextView) activity.findViewById(R.id.title_tv)).setText(title);
        activity.findViewById(R.id.return_img).setOnClickListener(v -> {
            Tracker.onClick(v);
            activity.finish();
        });
        WebView webView = activity.findViewById(R.id.web_view);
        // JavaScript is off by default in a WebView, so it is switched on before anything loads.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links inside the mall stay in this page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Tracker.loadUrl(view, url);
                // Returning true cancels the WebView's own navigation. The link is then loaded
                // again through Tracker.loadUrl, so every page load passes through the tracker.
                return true;
            }
        });
        // This is plain concatenation: with a URL resource ending in "id=" and the goods id "42",
        // the loaded address ends in "id=42".
        Tracker.loadUrl(webView, activity.getString(url) + query);
    }
}
