package com.veldavo.activity.ui.news.newsdetail;

/**
 * 文章中的链接：在网页页面中打开 "WebUrl"
 */
public class WebViewActivity extends com.veldavo.activity.ui.setting.WebViewActivity {
}
