/*
 * Shows the web page named by the "WebUrl" extra inside a WebView, titled by "WebName". JavaScript
 * is on, and links open inside the same view. The system back key steps back through the page
 * history before leaving, while the header's back button closes the page at once.
 */
package com.veldavo.activity.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.utils.wm.Const;
import com.veldavo.activity.utils.wm.StatiUtil;

/**
 * 网页：打开 "WebUrl"，标题为 "WebName"；页内链接在本页打开，返回键先回到上一个网页
 */
public class WebViewActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    public int getLayout() {
        return R.layout.act_webview;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        String name = getIntent().getStringExtra("WebName");
        ((TextView) findViewById(R.id.webview_header)).setText(TextUtils.isEmpty(name) ? "" : name);
        findViewById(R.id.webview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the page at once, without stepping back through the page history as the
                // system back key does.
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.webview_ddgz);
        // Pages that rely on scripts need JavaScript enabled to work.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView rather than
        // handing it to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("WebUrl"));
    }

    @Override
    public void onBackPressed() {
        // Back first steps back through pages opened in the view and leaves the activity only when
        // there is no history left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page visit each time the page comes to the front.
        pageInfo = StatiUtil.openPage(pageInfo, null, "A0010", Const.PageType.CODE_SERVE_DETAIL, null, null);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }
}
