/*
 * Shows a web page in an in-app WebView. Every load, including links tapped inside the page,
 * carries an extra "openfrom" header. One specific link broadcasts event 3010 and closes the
 * screen instead of loading. Text zoom comes from a stored setting, and the header title starts
 * from the intent extra before being replaced by the page's own title.
 */
package com.calvavik.activity.Activity.Other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.R;
import com.calvavik.activity.core.ConfigManager;
import com.calvavik.activity.core.MessageBus;

import java.util.HashMap;
import java.util.Map;

public class WebViewAct extends BaseAct {
    private static final String logTag = WebViewAct.class.getSimpleName();

    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Sent with the first load and with every navigation handled in shouldOverrideUrlLoading.
     */
    private Map<String, String> extraHeaders = new HashMap<>();

    @Override
    protected void onCreate(Bundle aBundle) {
        super.onCreate(aBundle);

        setContentView(R.layout.web_view_act);

        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        extraHeaders.put("openfrom", "ddgzclient");

        progressBar = (ProgressBar) findViewById(R.id.loading_bar);

        webView = (WebView) findViewById(R.id.web_view);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // The url extra is read without a null check, so callers are expected to go through open.
        webView.loadUrl(url, extraHeaders);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For this exact URL, event 3010 is broadcast and the screen closes instead of
                // navigating. Every other URL is reloaded in this same view with the extra header.
                if ("http://www.ddcpc.cn/index.php?m=wap&c=index&a=lists&typeid=39list_25464".equals(url)) {
                    MessageBus.getInstance().send(3010);

                    finish();
                } else {
                    view.loadUrl(url, extraHeaders);
                }

                // Returning true stops the default load, since the page was loaded manually above
                // or the screen is closing.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load, so such pages are not shown.
                handler.cancel(); // 证书错误时取消加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar when the first page finishes; later navigations do not show it
                // again.
                progressBar.setVisibility(View.GONE);
            }
        });

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setBlockNetworkImage(false);
        webViewSettings.setUseWideViewPort(true);
        webViewSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webViewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The stored value defaults to 60 and 40 is added, so the default zoom is 100 percent; a
        // stored 20 gives 60 percent.
        webViewSettings.setTextZoom(ConfigManager.getInstance().getSettings().get("SDK_TEXT_SIZE", 60) + 40);


        final HeaderViews headerViews = getHeaderViews();
        // Uses the title passed in the intent until the page reports its own title in
        // onReceivedTitle.
        headerViews.titleView.setText(getIntent().getStringExtra("title"));
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                headerViews.titleView.setText(title);
            }

        };
        webView.setWebChromeClient(webChromeClient);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources when the screen is destroyed.
        webView.destroy();
    }

    public static void open(Context aContext, String aUrl) {
        // Passes an empty title, so the header stays blank until the page reports its title.
        open(aContext, aUrl, "");
    }

    public static void open(Context aContext, String aUrl, String aTitle) {
        Intent intent = new Intent();
        intent.setClass(aContext, WebViewAct.class);
        intent.putExtra("url", aUrl);
        intent.putExtra("title", aTitle);
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        aContext.startActivity(intent);
    }
}
