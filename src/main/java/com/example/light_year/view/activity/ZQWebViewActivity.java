/*
 * Shows a web page in a WebView under a title bar. getClassIntent packs the URL and title into the
 * "webUrl" and "title" extras, and initView reads them back, turns on JavaScript and zoom, and
 * loads the page. For two particular page addresses it also schedules a JavaScript call that hands
 * the page a JSON object holding the device's bundleId. A WebViewClient keeps followed links
 * inside this WebView, and the return image closes the activity.
 */
package com.example.light_year.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.GsonUtils;

import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;

public class ZQWebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.title_tv)
    TextView textView;


    /**
     * activity跳转
     * @param context          跳转之前的Activity
     */
    public static void getClassIntent(Context context,String webUrl,String title) {
        // The extra keys must match the ones initView reads; a missing extra reaches initView as
        // null.
        Intent in = new Intent(context, ZQWebViewActivity.class);
        in.putExtra("title", title);
        in.putExtra("webUrl", webUrl);
        context.startActivity(in);
    }


    @Override
    protected IPresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String webUrl = intent.getStringExtra("webUrl");
        String title = intent.getStringExtra("title");
        textView.setText(title);
        WebSettings settings = webView.getSettings();
        //支持JS
        settings.setJavaScriptEnabled(true);
        //缩放功能
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //隐藏缩放工具
        settings.setDisplayZoomControls(false);

        // The runnable is posted before the page load is issued, so it fires about 500 ms after
        // loading starts. setAppFn must already exist on the page by then for the call to have any
        // effect.
        if (webUrl.equals("http://h5-one.example/#/dama") || webUrl.equals("http://h5-two.example/#/dama")) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    HashMap<String, String> deviceMessage = DeviceIdUtil.getDeviceInfo();

                    // A TreeMap keeps its keys sorted, so the JSON key order is stable. Here it
                    // holds only bundleId, so the script receives an object of the form
                    // {"bundleId": ...}.
                    SortedMap<String, String> sortedMap = new TreeMap<>();

                    sortedMap.put("bundleId", deviceMessage.get("bundleId"));

                    String json = GsonUtils.toJson(sortedMap);

                    String js = "javascript:setAppFn(" + json + ")";

                    // evaluateJavascript exists from KitKat on. Older versions run the same script
                    // by loading the javascript: URL instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(js, null);
                    } else {

                        Tracker.loadUrl(webView, js);

                    }

                }
            },500);


        }

        // 加载页面
        Tracker.loadUrl(webView, webUrl);

        //webViewClient帮助WebView处理各种通知、请求事件的
        WebViewClient webViewClient = new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
                Tracker.loadUrl(view, url);
                // Returning true tells the WebView that the URL was handled here, so the link is
                // not passed to another app.
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);

    }



    @OnClick({R.id.return_img})
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.return_img:
                finish();
                break;

            default:
                break;
        }

    }
}
