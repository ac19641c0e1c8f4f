/*
 * Shows one news item in a WebView, loaded from the model passed in the launching intent, with
 * collect, share, comment and text-size controls around it. launch records the item in the history
 * table and starts the activity; initWebView then reads the collected state from the database,
 * starts the page load and wires the JavaScript bridges and clients. After a page finishes,
 * PageClient hooks every img element to ImageInterface and has the page push its HTML into
 * SourceInterface, which stores it in pageSource. A later image tap parses that HTML for image
 * URLs and opens PhotoBrowserActivity. The text-size slider value is kept in the shared settings
 * and applied as a WebView text zoom.
 */
package com.calvavik.activity.Activity.Other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Model.CollectionNewsModel;
import com.calvavik.activity.Model.HistoryNewsModel;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.Utils.KeyboardUtils;
import com.calvavik.activity.Utils.NetworkUtils;
import com.calvavik.activity.Utils.StringUtils;
import com.calvavik.activity.manager.DatabaseHelper;
import com.calvavik.activity.core.ConfigManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 资讯显示页面
 */
public class NewsWebViewAct extends BaseAct {

    private static final String logTag = "NewsWebViewAct";

    /**
     * Every annotated view below is filled in by x.view().inject(this) in onCreate and stays null
     * until that call; loadingProgress is hidden once any page finishes.
     */
    @ViewInject(R.id.sys_header_btn_right) private ProgressBar loadingProgress;
    @ViewInject(R.id.news_web_view) private WebView webView;
    @ViewInject(R.id.news_web_view_collection) private ImageView collectionIcon;
    @ViewInject(R.id.news_web_view_comment_rl) private RelativeLayout commentLayout;
    @ViewInject(R.id.news_web_view_comment_et) private EditText commentEt;
    @ViewInject(R.id.news_web_view_size_rl) private RelativeLayout commentSizeLayout;
    @ViewInject(R.id.news_web_view_size_progress) private SeekBar sizeSeekBar;
    @ViewInject(R.id.news_web_view_size_tv_1) private TextView sizeText1;
    @ViewInject(R.id.news_web_view_size_tv_2) private TextView sizeText2;
    @ViewInject(R.id.news_web_view_size_tv_3) private TextView sizeText3;
    @ViewInject(R.id.news_web_view_size_tv_4) private TextView sizeText4;
    @ViewInject(R.id.news_web_view_size_tv_5) private TextView sizeText5;
    @ViewInject(R.id.news_web_view_size_tv_6) private TextView sizeText6;

    /**当前资讯*/
    private NewsModel newsModel;
    /**是否收藏*/
    private boolean collected = false;
    /**挂起的文字大小标识*/
    private int pendingTextSize = -1;
    /**是否加载失败*/
    private boolean loadFailed = false;
    /**客户端请求头*/
    private Map<String, String> extraHeaders = new HashMap<>();
    /**包含页面源码信息*/
    private String pageSource;
    /**页面图片链接*/
    private String[] imageUrls;
    /**WebView设置对象*/
    private WebSettings webSettings;
    /**页面加载监听器*/
    private PageClient pageClient;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_web_view_ui);
        // Must run after setContentView so the annotated views resolve against the inflated
        // layout, and before initWebView, which uses them.
        x.view().inject(this);
        initWebView();
    }

    /**
     * 初始化WebView组件
     */
    @SuppressLint("SetJavaScriptEnabled") private void initWebView(){
        // This custom header map is passed with the initial loadUrl call below.
        extraHeaders.put("openfrom", "ddgzclient");
        // The model comes from the "data" extra set by launch; the id, url, title and thumbnails
        // used later all come from it.
        newsModel = (NewsModel) getIntent().getSerializableExtra("data");
        try {
            // A collection row with the same id means the item is already collected; on a database
            // error collected keeps its default false.
            CollectionNewsModel findModel = DatabaseHelper.getInstance().getDb().
                    selector(CollectionNewsModel.class).where(WhereBuilder.b("id", "=", newsModel.id)).findFirst();
            if(findModel == null){
                collected = false;
            }else{
                collected = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        updateCollectionIcon();
        webView.loadUrl(newsModel.url, extraHeaders);
        webView.getSettings().setJavaScriptEnabled(true);
        // The injected page scripts call window.java_obj and window.imagelistener by these exact
        // names, so renaming either breaks the HTML capture or the image taps.
        webView.addJavascriptInterface(new SourceInterface(), "java_obj");
        webView.addJavascriptInterface(new ImageInterface(getContext()), "imagelistener");
        pageClient = new PageClient();
        webView.setWebViewClient(pageClient);
        //允许加载网络图片
        webSettings = webView.getSettings();
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, compatibility mode lets an HTTPS page load some HTTP content, such
            // as images, instead of blocking it.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置文字大小
        int textSize = ConfigManager.getInstance().getSettings().getInt("SDK_TEXT_SIZE", 60);
        webSettings.setTextZoom(textSize + 40);
        // Lights the label that matches the stored value before the user touches the slider.
        highlightTextSize(textSize);
        //文字大小滑动框
        sizeSeekBar.setProgress(textSize);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Debounces drags: each change writes its value to pendingTextSize and schedules a
            // task 100 ms later. A task whose value is no longer the latest returns early, so a
            // quick drag from 20 to 80 normally applies and saves only 80.
            @Override public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                pendingTextSize = progress;
                x.task().postDelayed(new Runnable() {
                    @Override public void run() {
                        if(progress != pendingTextSize){
                            return;
                        }
                        // Uses the same +40 offset as initWebView; the saved value is the raw
                        // slider progress, not the zoom.
                        webSettings.setTextZoom(pendingTextSize + 40);
                        highlightTextSize(progress);
                        //保存文字
                        ConfigManager.getInstance().getSettings().putInt(
                                "SDK_TEXT_SIZE", progress);
                    }
                }, 100);
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        WebChromeClient wvcc = new WebChromeClient() {
            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webView.setWebChromeClient(wvcc);
    }

    //结合滑动条，高亮文字显示
    private void highlightTextSize(int progress){
        //重置所有文字颜色
        sizeText1.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeText2.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeText3.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeText4.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeText5.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeText6.setTextColor(getResources().getColor(R.color.black2_lable));
        //当前点亮
        switch (progress / 15){
            case 0:
                sizeText1.setTextColor(getResources().getColor(R.color.red_normal));
                break;
            case 1:
            case 2:
                sizeText2.setTextColor(getResources().getColor(R.color.red_normal));
                break;
            case 3:
            case 4:
                sizeText3.setTextColor(getResources().getColor(R.color.red_normal));
                break;
            case 5:
            case 6:
                sizeText4.setTextColor(getResources().getColor(R.color.red_normal));
                break;
            case 7:
            case 8:
                sizeText5.setTextColor(getResources().getColor(R.color.red_normal));
                break;
            case 9:
            case 10:
                sizeText6.setTextColor(getResources().getColor(R.color.red_normal));
                break;
            default:
                break;
        }
    }

    /**
     * 按下回退键时先关闭评论编辑框
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open comment box, then an open text-size panel, and consumes the
        // key. Only when both are hidden does the key reach the superclass handler.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(commentLayout.getVisibility() == View.VISIBLE){
                commentLayout.setVisibility(View.GONE);
                return true;
            }else if(commentSizeLayout.getVisibility() == View.VISIBLE){
                commentSizeLayout.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更新收藏显示
     */
    private void updateCollectionIcon(){
        if(collected){
            collectionIcon.setImageResource(R.drawable.news_collection_ico_press);
        }else{
            collectionIcon.setImageResource(R.drawable.news_collection_ico);
        }
    }

    /**
     * 页面加载监听器
     */
    class PageClient extends WebViewClient{
        /**
         * Runs after each page load, including reloads from the error view. It re-enables
         * JavaScript, hooks image taps, asks the page for its HTML, then shows or hides the error
         * view from loadFailed and hides the header progress.
         */
        @Override public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            injectImageClickHandler(view);
            // The page passes its html element's inner HTML to SourceInterface.showSource,
            // replacing pageSource so ImageInterface can later search it for image URLs.
            view.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
            // Either onReceivedError sets loadFailed before this callback, so a failed main page
            // shows the empty-state view instead of the content.
            if(loadFailed){
                findViewById(R.id.news_web_view_null_f).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.news_web_view_null_f).setVisibility(View.GONE);
            }
            loadingProgress.setVisibility(View.GONE);
        }

        @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // In the newer callback only main-frame errors count, so a broken image or script does
            // not swap the page for the error view.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                if(request.isForMainFrame()){
                    loadFailed = true;
                }
            }
        }

        /**
         * The older callback marks a failure without any frame check.
         */
        @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
        }

        /**
         * 注入JS函数监听
         */
        private void injectImageClickHandler(WebView view){
            // Assigns an onclick to every img present when the page finished, and each click
            // passes that image's src to imagelistener.openImage. Images added to the DOM later
            // get no handler.
            view.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++) " +
                    " {" +
                    "    objs[i].onclick=function() " +
                    "     {          window.imagelistener.openImage(this.src);" +
                    "      }" +
                    "  }" +
                    "})()");
        }
    }

    /**
     * Javascript原生接口
     */
    public class ImageInterface {
        private Context context;
        public ImageInterface(Context context) {
            this.context = context;
        }
        /**
         * Page JavaScript calls this, on a WebView thread rather than the UI thread, when an image
         * is tapped. It passes every URL found in pageSource plus the tapped src, which
         * PhotoBrowserActivity matches to choose its starting page.
         */
        @JavascriptInterface public void openImage(String img) {
            Intent intent = new Intent();
            intent.putExtra("imageUrls", getImageSources());
            intent.putExtra("curImageUrl", img);
            intent.setClass(context, PhotoBrowserActivity.class);
            context.startActivity(intent);
        }
        public String[] getImageSources(){
            List<String> resultList = new ArrayList<>();
            // Group 1 is an optional quote. Group 2 is the src value, which stops at a quote, line
            // break or '>' and ends on a listed image extension or a word boundary; case is
            // ignored.
            String patternString = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>";
            Pattern pattern = Pattern.compile(patternString,Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(pageSource);
            while (matcher.find()) {
                String quote = matcher.group(1);
                // An unquoted value can run on into later attributes, so only its first
                // whitespace-separated token is kept. For <img src=a.png width=10> group 2 is
                // "a.png width=10" and the result is a.png, while src="b.jpg" yields b.jpg
                // unchanged.
                String src = (quote == null || quote.trim().length() == 0) ? matcher.group(2).split("\\s+")[0] : matcher.group(2);
                resultList.add(src);
            }
            // When no img tag matched, the method returns null rather than an empty array.
            if(resultList == null || resultList.size() == 0){
                Log.e("imageSrcList", "资讯中未匹配到图片链接");
                return null;
            }
            String[] simpleResult = new String[resultList.size()];
            simpleResult = resultList.toArray(simpleResult);
            return simpleResult;
        }
    }

    /**
     * 获取页面源码JS接口
     */
    public final class SourceInterface {
        /**
         * The script that PageClient runs after each page finish calls this; the stored HTML is
         * what getImageSources parses.
         */
        @JavascriptInterface public void showSource(String html) {
            pageSource = html;
        }
    }

    /**
     * Tapping the error view clears the failure flag before reloading, so onPageFinished shows the
     * view again only if the reload fails too.
     */
    @Event(type = View.OnClickListener.class, value = R.id.news_web_view_null_f) private void loadNull(View v){
        loadFailed = false;
        findViewById(R.id.news_web_view_null_f).setVisibility(View.GONE);
        webView.reload();
    }

    @Event(type = View.OnClickListener.class, value = R.id.news_web_view_comment) private void comment(View v){
        commentLayout.setVisibility(View.VISIBLE);
        KeyboardUtils.show(commentEt);
    }

    @Event(type = View.OnClickListener.class, value = R.id.news_web_view_comment_look) private void commentData(View v){
        CommentListAct.start(getContext());
    }

    /**
     * Toggles collection: when collected it deletes the row by id, otherwise it saves a new row
     * built from the model. It then flips the flag and refreshes the icon.
     */
    @Event(type = View.OnClickListener.class, value = R.id.news_web_view_collection) private void collection(View v){
        try {
            if(collected){
                DatabaseHelper.getInstance().getDb().delete(CollectionNewsModel.class,
                        WhereBuilder.b("id", "=", newsModel.id));
            }else{
                DatabaseHelper.getInstance().getDb().save(new CollectionNewsModel(newsModel));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        collected = !collected;
        updateCollectionIcon();
    }

    @Event(type = View.OnClickListener.class, value = R.id.sys_header_btn_left) private void back(View v){
        finish();
    }

    @Event(type = View.OnClickListener.class, value = R.id.news_web_view_share) private void share(View v){
        shareNews();
    }

    @Event(type = View.OnClickListener.class, value = R.id.news_web_view_more) private void more(View v){
        commentSizeLayout.setVisibility(View.VISIBLE);
    }

    @Event(type = View.OnClickListener.class, value = R.id.news_web_view_size_gray) private void moreGray(View v){
        commentSizeLayout.setVisibility(View.GONE);
    }

    @Event(type = View.OnClickListener.class, value = R.id.news_web_view_comment_qx) private void commentQx(View v){
        commentLayout.setVisibility(View.GONE);
    }

    /**
     * Empty text only shows a message. With a network the box is cleared and hidden and the
     * keyboard closed; without one the text stays so the user can try again.
     */
    @Event(type = View.OnClickListener.class, value = R.id.news_web_view_comment_qd) private void commentQd(View v){
        if(StringUtils.isEmpty(commentEt.getText().toString())){
            showToast("评论不能为空");
        }else if(NetworkUtils.isNetworkAvailable(getContext())){
            commentEt.setText("");
            commentLayout.setVisibility(View.GONE);
            KeyboardUtils.hide(commentEt);
            showToast("请耐心等待,小编正在审核");
        }else{
            showToast("网络不可用,请检查你的网络");
        }
    }

    /**
     * 分享资讯
     */
    private void shareNews(){
        // category_thumb is preferred as the share thumbnail, falling back to thumb when it is
        // empty.
        String imageUrl = newsModel.category_thumb;
        if(StringUtils.isEmpty(imageUrl)){
            imageUrl = newsModel.thumb;
        }
        UMImage thumb =  new UMImage(this, imageUrl);
        UMWeb web = new UMWeb(newsModel.url);
        web.setTitle(newsModel.title);
        web.setThumb(thumb);
        web.setDescription("来自当代贵州客户端");
        // The share panel lists four platforms, and each callback except onStart only shows a
        // toast for its outcome.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override public void onResult(SHARE_MEDIA platform) { showToast("分享成功"); }
                    @Override public void onError(SHARE_MEDIA platform, Throwable t) { showToast("分享失败"); }
                    @Override public void onCancel(SHARE_MEDIA platform) { showToast("分享取消"); }
                    @Override public void onStart(SHARE_MEDIA platform) { }
                }).open();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView so its resources are released along with the activity.
        webView.destroy();
    }

    /**
     * Removing any history row with the same id before saving keeps one history entry per item,
     * holding the latest copy. A database error is only printed, and the activity still starts.
     */
    public static void launch(Context context, NewsModel newsModel){
        Intent intent = new Intent();
        try {
            DatabaseHelper.getInstance().getDb().delete(HistoryNewsModel.class,
                    WhereBuilder.b("id", "=", newsModel.id));
            DatabaseHelper.getInstance().getDb().save(new HistoryNewsModel(newsModel));
        } catch (DbException e) {
            e.printStackTrace();
        }
        intent.setClass(context, NewsWebViewAct.class);
        intent.putExtra("data", newsModel);
        // NEW_TASK lets callers pass a context that is not an activity, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
