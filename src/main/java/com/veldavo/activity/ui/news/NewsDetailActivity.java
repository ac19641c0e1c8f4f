/*
 * Shows one news article in a WebView. The launching intent supplies the article object and a push
 * flag; the presenter fetches the article HTML from its URL and hands it back through
 * returnOneNewsData, and the page is then loaded as inline data. When a page finishes, an injected
 * script reports image taps to a JavaScript bridge named imageListener, which opens the image
 * viewer, while link taps go to a separate web activity behind a two-second guard. The bottom bar
 * comments, shares and toggles a favourite stored through RealmHelper. A load error swaps the
 * WebView for an error layout with a refresh control that asks the presenter again.
 */
package com.veldavo.activity.ui.news;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.model.bean.RealmLikeBean;
import com.veldavo.activity.model.db.RealmHelper;
import com.veldavo.activity.ui.contract.NewsDetailContract;
import com.veldavo.activity.ui.main.MainActivity;
import com.veldavo.activity.ui.news.model.NewsDetailModel;
import com.veldavo.activity.ui.news.newsdetail.WebViewActivity;
import com.veldavo.activity.ui.news.presenter.NewsDetailPresenter;
import com.veldavo.activity.utils.NetWorkUtilss;
import com.veldavo.activity.utils.PreUtils;
import com.veldavo.activity.utils.wm.StatiUtil;
import com.veldavo.activity.widge.dialog.DialogUtil;
import com.veldavo.activity.widge.webview.tchWebView;
import com.jaydenxiao.common.commonwidget.LoadingTip1;
import com.calbedor.tasdk.entity.ObjectType;
import com.evrovio.entity.News;
import com.evrovio.view.ReadMsgPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's view callbacks and LoadingTip1's reload listener, so both the
 * presenter and the loading widget can lead to a new request for the same article URL.
 */
public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter, NewsDetailModel> implements NewsDetailContract.View, LoadingTip1.onReloadListener {

    @BindView(R.id.ddgz)
    tchWebView webView;
    @BindView(R.id.loadedTip)
    LoadingTip1 loadedTip;
    /**
     * Covers the article while it loads; onPageFinished sets it INVISIBLE and the refresh button
     * makes it VISIBLE again before re-requesting.
     */
    @BindView(R.id.readarticle_content)
    RelativeLayout readarticleRelativeLayout;

    /**
     * Starts GONE in initOther and is shown only by the int-code onReceivedError, so the refresh
     * case in onViewClicked is reachable only after such an error.
     */
    @BindView(R.id.article_refresh)
    LinearLayout refreshRelativeLayout;

    @BindView(R.id.readarticle_error)
    RelativeLayout readerrorRelativeLayout;

    @BindView(R.id.textbutton)
    Button mTextbutton;
    @BindView(R.id.commentedt)
    Button mCommentEdt;
    @BindView(R.id.commentbtn)
    Button mCommentBtn;
    @BindView(R.id.collectionbutton)
    ImageButton mCollectionbutton;
    @BindView(R.id.sharebutton)
    Button mSharebutton;

    @BindView(R.id.readLinearLayout)
    LinearLayout mReadLinearLayout;

    /**
     * Holds the time of the current link tap and is compared with lastClickTime in
     * shouldOverrideUrlLoading.
     */
    private long clickLong = 0;
    //双击
    private long lastClickTime = 0;// 防止快速重复点击网页中的链接
    private Dialog bottomDialog;

    private RealmHelper realmHelper;
    private NewsSummary mNews;

    /**
     * Font code read from PreUtils under key "1000"; setFont maps codes 1000 to 1005 to WebView
     * text settings, and other values leave the defaults.
     */
    private int fontSize;
    /**
     * True when the intent carried isPush, which makes backClick open MainActivity before
     * finishing.
     */
    private boolean isPush;
    private ReadMsgPopup menuWindow;

    //显示加载中的情况
    public void showLoading(String title) {
        loadedTip.setLoadingTip(LoadingTip1.LoadStatus.loading);
    }

    //停止加载中，是否加载完成
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip1.LoadStatus.finish);
    }

    //是否出现错误
    public void showErrorTip(String msg) {
        // Registering this activity as the reload listener lets a retry from the tip call
        // reload(), which asks the presenter for the same URL again.
        loadedTip.setLoadingTip(LoadingTip1.LoadStatus.finish);
        loadedTip.setLoadingTip(LoadingTip1.LoadStatus.error);
        //设置重新加载监听
        loadedTip.setOnReloadListener(this);
    }


    @Override
    public int getLayout() {
        return R.layout.act_news_details1;
    }

    @Override
    public void initPresenter() {
        // Connects presenter, view and model; it has to happen before initView, because initOther
        // sends the first request through mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // realmHelper must exist before getDatas queries the favourite state, and getDatas must
        // set mNews before initOther reads its URL.
        realmHelper = new RealmHelper();
        getDatas();
        initOther();
        setFont();
    }

    @OnClick({R.id.article_refresh, R.id.textbutton, R.id.commentedt, R.id.commentbtn, R.id.collectionbutton, R.id.sharebutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_refresh://重新请求
                // The error layout is hidden here and the article is requested again through
                // reload.
                if (NetWorkUtilss.isNetworkAvailable(this)) {
                    // Layouts are switched back to the article state before the request, so a
                    // successful load doesn't leave the error screen visible.
                    try {
                        readerrorRelativeLayout.setVisibility(View.GONE);
                        readarticleRelativeLayout.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.VISIBLE);
                        reload();
                    } catch (Exception e) {
                        Toast.makeText(this, "出错了 请联系小编  谢谢亲！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请检查您的网络", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.textbutton://返回新闻列表界面
                backClick();
                break;
            case R.id.commentedt://弹出评论输入框
                // The popup receives a News holding only the article id and category id.
                News news = new News();
                news.setId(mNews.getId());
                news.setCatid(mNews.getCatid());
                menuWindow = new ReadMsgPopup(this, news);
                menuWindow.showAtLocation((View) findViewById(R.id.commentedt), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                menuWindow.openKeyboard();//软键盘
                break;
            case R.id.commentbtn://跳转评论界面
                StatiUtil.clickEvent(mNews, "A1123");

                // Forwards all of this activity's intent extras, including the "bundle" with the
                // article, so CommentActivity sees the same data.
                startActivity(new Intent(this, CommentActivity.class).putExtras(getIntent()));
                break;
            case R.id.collectionbutton://收藏&取消收藏
                collectClick();
                break;
            case R.id.sharebutton://分享
                StatiUtil.clickEvent(mNews,"A0022");

                // Hands the current article and the bottomDialog field to DialogUtil, which shows
                // the share sheet.
                DialogUtil dialogUtil = new DialogUtil(this, bottomDialog, 2001, mNews);
                dialogUtil.showBottomDialog();
                break;
            default:
                break;
        }
    }

    private void collectClick() {
        // The button's selected state is the favourite flag, set in getDatas from queryLikeId.
        // Unselecting deletes the stored entry by article id; selecting stores a RealmLikeBean
        // built from the article fields.
        if (mCollectionbutton.isSelected()) {
            StatiUtil.clickEvent(mNews, "A0124");

            mCollectionbutton.setSelected(false);
            realmHelper.deleteLikeBean(mNews.getId());
        } else {
            StatiUtil.clickEvent(mNews, "A0024");

            mCollectionbutton.setSelected(true);
            if (mNews != null) {
                RealmLikeBean likeBean = new RealmLikeBean();
                likeBean.setImage(mNews.getThumb());
                likeBean.setTitle(mNews.getTitle());
                likeBean.setType(17);
                likeBean.setUrl(mNews.getUrl());
                likeBean.setId(mNews.getId());
                likeBean.setThumb(mNews.getThumb());
                likeBean.setModelid(mNews.getModelid());
                likeBean.setPageurl(mNews.getPageurl());
                // Stamps the favourite with the current time in milliseconds.
                likeBean.setTime(System.currentTimeMillis());
                realmHelper.insertLikeBean(likeBean);
                showShortToast("收藏成功");
            } else {
                showShortToast("收藏失败！");
            }
        }
    }

    private void backClick() {
        // When opened from a push, MainActivity is started before finishing, so going back lands
        // on the main screen rather than leaving the app.
        if (isPush) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            AppManager.getAppManager().finishActivity();
        } else {
            AppManager.getAppManager().finishActivity();
        }
    }

    private void getDatas() {
        fontSize = PreUtils.getInt(this, "1000");
        //获取传递的数据
        Intent mIntent = getIntent();
        // Both the "bundle" extra and its NewsEntity entry are read without checks, so the
        // launching intent has to supply them.
        Bundle bundle = mIntent.getBundleExtra("bundle");
        //获取传递的数据
        isPush = mIntent.getBooleanExtra("isPush", false);
        mNews = (NewsSummary) bundle.get("NewsEntity");
        boolean isCollect = realmHelper.queryLikeId(mNews.getId());
        mCollectionbutton.setSelected(isCollect);
    }


    private void initOther() {
        //无网络时优先使用缓存
        if (!NetWorkUtilss.isNetworkAvailable(this)) {
            // Offline, the WebView prefers cached content and goes to the network only for what
            // isn't cached.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        refreshRelativeLayout.setVisibility(View.GONE);
        readerrorRelativeLayout.setVisibility(View.GONE);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The name imageListener must match window.imageListener in the script injected by
        // InjectWebViewClickListener.
        webView.addJavascriptInterface(new JavascriptInterface(), "imageListener");
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true); //支持js
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        // 请求获取一条新闻资讯
        mPresenter.getOneNewsDataRequest(mNews.getUrl());
    }


    /**
     * Loads the returned HTML as inline data with a null base URL; finishing that load triggers
     * onPageFinished and the script injection.
     */
    @Override
    public void returnOneNewsData(String newsDetail) {
        // 将返回的新闻内容使用webview显示
        webView.loadDataWithBaseURL(null, newsDetail, "text/html", "utf-8", null);

    }

    /**
     * Shared by the refresh button and the loading tip's reload callback; it repeats the initial
     * request for mNews's URL.
     */
    @Override
    public void reload() {
        //重新加载网页内容
        mPresenter.getOneNewsDataRequest(mNews.getUrl());
    }

    /*
    供网页中的js调用的接口
     */
    public class JavascriptInterface {
        /**
         * 与js交互时用到的方法，在js里直接调用的
         */
        @android.webkit.JavascriptInterface
        public void openImage(String imageUrl, String onClickUrl) {
            //对图片的Url进行处理
            String[] imgs;
            // The injected script appends a comma after every alt, and split drops trailing empty
            // strings: "a.jpg,b.jpg," gives ["a.jpg", "b.jpg"].
            imgs = imageUrl.split(",");
            //生成一个String类型的帖子图片ArrayList
            List<String> imgUrlList = new ArrayList<String>();
            for (String str : imgs) {
                imgUrlList.add(str);
            }
            Log.i("Tag", "图片的张数：" + imgUrlList.size());
            Log.i("Tag", "获取到的图片UrlList：" + imgUrlList);
            Bundle bun = new Bundle();
            // The cast holds because imgUrlList was created as an ArrayList.
            bun.putStringArrayList("infos", (ArrayList<String>) imgUrlList);
            // onClickUrl is the alt of the tapped image, so the viewer gets the full list plus the
            // one that was tapped.
            bun.putString("onClickUrl", onClickUrl);
            //跳转到图片浏览界面
            Intent intent = new Intent(NewsDetailActivity.this, ShowWebImageActivity.class);
            intent.putExtras(bun);
            startActivity(intent);
        }
    }

    /*
     详情页WebView的事件处理
     */
    public class MyWebViewClient extends WebViewClient {

        /*开始加载Url时调用该事件*/
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Any certificate error cancels the load instead of proceeding.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书无效时不继续加载
            handler.cancel();
        }

        /*加载完成时调用该事件*/
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //关闭加载页面
            readarticleRelativeLayout.setVisibility(View.INVISIBLE);

            // Runs after every finished page, because a new page replaces the click handlers set
            // by the previous injection.
            InjectWebViewClickListener();//对整个网页添加Javascript事件，网页成功后，注入js代码，js事件通过本类中的JavascriptInterface类方法交互
        }

        /*拦截网页中的链接，在新的WebViewActivity中打开*/
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Log.e("yanmei", "shouldUrlLoading点击事件url=" + url);
            // Example with lastClickTime 0: a tap at 5000 ms opens WebViewActivity, a tap at 6500
            // ms (1500 ms later) is ignored, and a tap at 8000 ms is ignored too, because the
            // ignored tap also moved lastClickTime.
            clickLong = System.currentTimeMillis();
            Intent intent = new Intent(NewsDetailActivity.this, WebViewActivity.class);
            intent.putExtra("WebUrl", url);
            if ((clickLong - lastClickTime) < 2000) {
                lastClickTime = clickLong;
            } else {
                lastClickTime = clickLong;
                startActivity(intent);
            }
            // Returning true keeps this WebView from navigating, so any link leaves the article in
            // place.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload only calls super; the error layout swap happens only in the int-code
            // overload below.
            super.onReceivedError(view, request, error);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Shows the error layout and the refresh bar and hides the WebView; the refresh case
            // in onViewClicked reverses this.
            readerrorRelativeLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            refreshRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /*
    当加载完一个网页之后，执行js代码，网页上点击图片时打开网页中新打开一个webview来单独处理加载图片
     */
    private void InjectWebViewClickListener() {
        /**
         * 获取点击的图片的url，html页面中加载此方法，作用是对响应图片添加点击事件
         */
        Log.i("Tag", "注入 js");
        // Walks every img, skips those whose src contains a filter path, and for images wider than
        // 100 px appends the alt to a comma-joined string and sets an onclick that calls the
        // bridge with that string and the image's own alt. Because imgUrl is read at click time,
        // each handler passes the complete list. The alt values serve as the image URLs.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var imgUrl = \"\";" +
                "var filter = [\"img//EventHead.png\",\"img//kong.png\",\"hdtz//button.png\"];" +
                "var isShow = true;" +
                "for(var i=0;i<objs.length;i++){" +
                "for(var j=0;j<filter.length;j++){" +
                "if(objs[i].src.indexOf(filter[j])>=0) {isShow = false; break;}" +
                "}" +
                "if(isShow && objs[i].width>100){" +
                "imgUrl += objs[i].alt + ',';" +
                "isShow = true;" +
                "    objs[i].onclick=function() " +
                "     { " +
                "         window.imageListener.openImage(imgUrl,this.alt); " +
                "   }" +
                "}" +
                "}" +
                "})()");
    }

    private void setFont() {
        /*1000	px
        1001	normal
        1002	smaller
        1003	bigger
        1004	big
        1005	small*/
        if (TextUtils.isEmpty("" + fontSize)) {
            webView.getSettings().setTextZoom(100);
        } else {

            // 1000 sets a 120% text zoom, 1001 NORMAL, 1002 SMALLER, 1003 LARGEST, 1004 LARGER and
            // 1005 SMALLEST; any other code changes nothing.
            switch (fontSize) {
                case 1000:
                    webView.getSettings().setTextZoom(120);
                    break;
                case 1001:
                    webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                    break;
                case 1002:
                    webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                    break;
                case 1003:
                    webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                    break;
                case 1004:
                    webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                    break;
                case 1005:
                    webView.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the WebView together with the activity so its page activity stops while it is off
        // screen.
        webView.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Records a page view for the article; pageInfo is replaced by the returned value, so the
        // next resume passes on the updated record.
        pageInfo = StatiUtil.openPage(pageInfo, mNews, "A0010", "新闻详情页", ObjectType.NewsType, mNews.getId());

        webView.onResume();
    }

}
