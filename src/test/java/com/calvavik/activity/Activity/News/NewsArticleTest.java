/*
 * Follows a news item from the news tab into the screens it opens: a topic with its groups and one
 * group's full list, a picture gallery, an article's comment list and photo browser, and an
 * external link that ends in the web view. Each test takes the intent that a tap or a page
 * callback started, then builds the next activity from it. Because the main looper is paused, the
 * tests call waitFor or idle to run queued work before checking views. setUp clears the channel
 * table before each test.
 */
package com.calvavik.activity.Activity.News;

import static com.calvavik.activity.Activity.News.NewsTabTest.newsTab;
import static com.calvavik.activity.Activity.News.NewsTabTest.shownList;
import static com.calvavik.activity.Activity.News.NewsTabTest.tap;
import static com.calvavik.activity.Activity.News.NewsTabTest.texts;
import static com.calvavik.activity.Activity.News.NewsTabTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvavik.activity.Activity.Other.CommentListAct;
import com.calvavik.activity.Activity.Other.HttpIntentAct;
import com.calvavik.activity.Activity.Other.NewsTopicDetailAct;
import com.calvavik.activity.Activity.Other.NewsTopicDetailListAct;
import com.calvavik.activity.Activity.Other.NewsVisionDetailAct;
import com.calvavik.activity.Activity.Other.NewsWebViewAct;
import com.calvavik.activity.Activity.Other.PhotoBrowserActivity;
import com.calvavik.activity.Activity.Other.StartActTest;
import com.calvavik.activity.Activity.Other.WebViewAct;
import com.calvavik.activity.Activity.TabAct;
import com.calvavik.activity.Model.CategoryModel;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.R;
import com.calvavik.activity.manager.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The screens a news item leads to: topic and its group list, gallery, comments, photos, links. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h4000dp")
public class NewsArticleTest {

    /**
     * Runs before every test, so each test starts with an empty CategoryModel table.
     */
    @Before
    public void setUp() throws Exception {
        // the channel table outlives a test; the start-up download fills it again
        DatabaseHelper.getInstance().getDb().delete(CategoryModel.class);
    }

    @Test
    public void aTopicShowsItsGroupsAndAGroupOpensWithAllItsNews() throws Exception {
        // The intent the row tap produced carries the item, and the topic screen is built from it;
        // setup() takes the activity through create, start and resume.
        Intent open = tap(shownList(newsTab()), "专题：春季安全生产在行动");
        final NewsTopicDetailAct topic = Robolectric.buildActivity(NewsTopicDetailAct.class, open).setup().get();
        final View groups = topic.findViewById(R.id.news_topic_detail_ll);
        // The groups are not yet shown right after setup, so the test polls until the group 政策解读
        // appears before it checks the page.
        waitFor("the topic's groups", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(groups).contains("政策解读");
            }
        });
        assertEquals("专题：春季安全生产在行动", ((TextView) topic.findViewById(R.id.news_topic_detail_title)).getText().toString());
        // 最新动态 has six items, of which the topic page shows five
        assertTrue(texts(groups).contains("暴雨预警发布 多部门连夜排查隐患"));
        assertTrue(!texts(groups).contains("基层治理网格化管理经验交流会召开"));

        ViewGroup rows = (ViewGroup) groups;
        // Every row whose texts include 最新动态 gets its zt_lable_item_rl clicked; only the first
        // started intent is read below.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("最新动态")) {
                rows.getChildAt(i).findViewById(R.id.zt_lable_item_rl).performClick();
            }
        }
        // getNextStartedActivity takes the oldest started intent not yet read from the
        // application's queue.
        Intent group = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsTopicDetailListAct list = Robolectric.buildActivity(NewsTopicDetailListAct.class, group).setup().get();
        assertEquals("最新动态", ((TextView) list.findViewById(R.id.sys_header_title)).getText().toString());
        // Six children are the whole group, one more than the topic page showed.
        assertEquals(6, ((LinearLayout) list.findViewById(R.id.news_topic_detail_list_ll)).getChildCount());
        assertTrue(texts(list.findViewById(R.id.news_topic_detail_list_ll)).contains("基层治理网格化管理经验交流会召开"));
    }

    @Test
    public void aGalleryShowsItsPicturesWithTheirCaptions() throws Exception {
        Intent open = tap(shownList(newsTab()), "组图：春日花海迎来赏花高峰");
        NewsVisionDetailAct gallery = Robolectric.buildActivity(NewsVisionDetailAct.class, open).setup().get();
        final ViewPager pages = (ViewPager) gallery.findViewById(R.id.news_vision_detail_viewpage);
        // Both checks are needed: the adapter is set before any page view is laid out under the
        // pager.
        waitFor("the pictures", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pages.getAdapter() != null && pages.getChildCount() > 0;
            }
        });
        assertEquals(4, pages.getAdapter().getCount());
        // The counter is two separate texts, "1" and " / 4", so the first page is shown with four
        // in all; the first caption ends in （1）.
        assertTrue(texts(pages).containsAll(Arrays.asList("1", " / 4", "组图：春日花海迎来赏花高峰", "春日花海迎来赏花高峰（1）")));
    }

    @Test
    public void anArticleOpensItsCommentsAndItsPicturesInThePhotoBrowser() throws Exception {
        TabAct tab = newsTab();
        ((ViewGroup) tab.findViewById(R.id.radio_group_slider_view)).getChildAt(1).performClick();
        Intent open = tap(shownList(tab), "全市新建改建城市公园十二座 市民休闲更便利");
        // The tapped item travels in the "data" extra; its url is used below to fetch the page's
        // HTML.
        NewsModel item = (NewsModel) open.getSerializableExtra("data");
        NewsWebViewAct article = Robolectric.buildActivity(NewsWebViewAct.class, open).setup().get();

        // StartActTest.tap keeps 300 ms of wall-clock time between clicks.
        StartActTest.tap(article.findViewById(R.id.news_web_view_comment_look));
        Intent comments = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommentListAct commentList = Robolectric.buildActivity(CommentListAct.class, comments).setup().get();
        // The right header button reads 0条评论, a count of zero comments.
        assertEquals(Arrays.asList("评论列表", "0条评论"), Arrays.asList(
                ((TextView) commentList.findViewById(R.id.sys_header_title)).getText().toString(),
                ((TextView) commentList.findViewById(R.id.sys_header_btn_right)).getText().toString()));

        // what the page's scripts do: hand over the page's source, then report the image tapped
        WebView web = (WebView) article.findViewById(R.id.news_web_view);
        String html;
        // The page is read from item.url directly; with the \A delimiter the Scanner returns the
        // whole stream as one token.
        InputStream in = new URL(item.url).openStream();
        try {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
        // Captures the double-quoted src of each img tag; the loop takes the first two and fails
        // if the page has fewer.
        Matcher img = Pattern.compile("<img src=\"([^\"]+)\"").matcher(html);
        String[] images = new String[2];
        for (int i = 0; i < 2; i++) {
            assertTrue(img.find());
            images[i] = img.group(1);
        }
        ((NewsWebViewAct.SourceInterface) shadowOf(web).getJavascriptInterface("java_obj")).showSource(html);
        ((NewsWebViewAct.ImageInterface) shadowOf(web).getJavascriptInterface("imagelistener")).openImage(images[1]);

        // Passing the second URL to openImage starts the photo browser with both URLs in page
        // order; assertArrayEquals also requires exactly two.
        Intent photos = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertArrayEquals(images, photos.getStringArrayExtra("imageUrls"));
        PhotoBrowserActivity browser = Robolectric.buildActivity(PhotoBrowserActivity.class, photos).setup().get();
        // Runs what the browser posted during setup, so the pager has moved to the tapped picture.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) browser.findViewById(R.id.pager);
        // Index 1 is the second picture; the counter is one-based and reads "2".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", ((TextView) browser.findViewById(R.id.phtoto_browser_now_num)).getText().toString());
        // back to a picture already shown: no spinner over it
        pager.setCurrentItem(0, false);
        // setCurrentItem with smoothScroll false moves straight to the first page, and the counter
        // follows to "1".
        assertEquals("1", ((TextView) browser.findViewById(R.id.phtoto_browser_now_num)).getText().toString());
        assertEquals(View.GONE, browser.findViewById(R.id.centerIv).getVisibility());
    }

    @Test
    public void anExternalLinkEndsInTheWebViewWithItsUrl() throws Exception {
        // The main screen runs before the link arrives, unlike StartActTest's case where the link
        // comes first.
        StartActTest.startToTabAct();
        String url = "http://www.news-portal.example/index.php?m=content&c=index&a=show&catid=1&id=101";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news-site.example/open?" + url));
        HttpIntentAct entry = Robolectric.buildActivity(HttpIntentAct.class, link).setup().get();
        // The entry screen finishes during setup instead of staying on screen.
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        Intent web = null;
        // Drains every started intent and keeps the last one for WebViewAct, skipping any other
        // screens started along the way.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(WebViewAct.class.getName())) {
                web = next;
            }
        }
        WebViewAct page = Robolectric.buildActivity(WebViewAct.class, web).setup().get();
        WebView view = (WebView) page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The load must carry the openfrom header set to ddgzclient.
        assertEquals("ddgzclient", shadowOf(view).getLastAdditionalHttpHeaders().get("openfrom"));
    }
}
