/*
 * Robolectric tests, run with a paused main looper, exercise the reading screens against
 * StandInServer. The static helpers here (waitFor, next, rows, scrollToEnd and row) are also
 * imported by V1ListsTest. Most tests open article 101 from column 1 through openArticle101, then
 * follow intents with next() and wait on network results with waitFor. Checks read WebView HTML,
 * toasts, popup windows and the server's recorded state. Collection status is read by building a
 * new CollecttionActivity and counting its rows.
 */
package com.calvavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovio.entity.Column;
import com.evrovio.entity.News;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.StandInServer;

/** Version 1's reading jobs: a column's article, a picture set, the comments and the collection. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class V1ReadingTest {

    private Application app;

    @Before
    public void setUp() {
        // Runs before every test, so each test finds the server started.
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (the HTTP client works on its own threads). */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 200 polls 50 ms apart, about 10 seconds. If the condition first holds on the
        // third check, the loop stops after two idle-and-sleep rounds. An exception from the
        // condition propagates out.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs main-thread work posted during the final sleep, so a condition met only
        // then still passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.call());
    }

    static Intent next(Class<?> expected) {
        Intent next;
        // Drains the started-activity queue and discards intents for other classes or with no
        // component; a discarded intent is gone for later calls.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + expected.getName());
    }

    static int rows(ListView list) {
        // A wrapped adapter's count includes header and footer views: 12 positions with one header
        // and one footer give 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Scrolls the list down until its last row shows (at most ten screens). */
    static void scrollToEnd(ListView list) {
        // Stops early once the last position is visible; after ten scrolls of 1000 pixels it gives
        // up without failing, leaving the check to the caller.
        for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(1000);
        }
    }

    /** The row of the list whose news id is the given one, built by the list's adapter. */
    static View row(ListView list, String id) {
        // Scans every adapter position, header views included; items that are not News are
        // skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof News && id.equals(((News) item).getId())) {
                // A fresh view is built with no convertView, not taken from the screen, so clicks
                // on it work only through listeners the adapter sets in getView.
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no row for id " + id);
    }

    /** NewsActivity of column 1 (as the menu opens it), then a tap on article 101. */
    private ReadActivity openArticle101() throws Exception {
        // The extras mirror what the menu passes for column 1.
        Intent intent = new Intent(app, NewsActivity.class).putExtra("catid", "1").putExtra("catname", "要闻")
                .putExtra("catdescription", "本地重要新闻");
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        final ListView list = (ListView) news.findViewById(R.id.content_list);
        waitFor(() -> rows(list) == 10);
        row(list, "101").findViewById(R.id.Commonitem).performClick();
        return Robolectric.buildActivity(ReadActivity.class, next(ReadActivity.class)).setup().get();
    }

    private int collected() {
        // A new activity each call reads the collection as stored at that moment.
        CollecttionActivity collection = Robolectric.buildActivity(CollecttionActivity.class).setup().get();
        return rows((ListView) collection.findViewById(R.id.conllecttion_list));
    }

    @Test
    public void anArticleLoadsWithLazyImagesAndIsCollectedAndUncollected() throws Exception {
        final ReadActivity read = openArticle101();
        final ShadowWebView web = shadowOf((WebView) read.findViewById(R.id.ddgz));
        // The article arrives over the network; the page is only checked once loadDataWithBaseURL
        // has been called.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        String page = web.getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("市政府召开常务会议部署春季重点工作"));
        // Images get a local placeholder src, with the real address in data-original, for the
        // lazy-load script included below.
        assertTrue(page, page.contains("src=\"file:///android_res/drawable/index_top_empty.png\"  data-original="
                + "\"http://www.news-portal.example/uploadfile/content/101_1.png\""));
        assertTrue(page, page.contains("<script src=\"file:///android_asset/js/jquery.lazyload.min.js\">"));
        InputStream js = app.getAssets().open("js/jquery-1.12.0.min.js");
        // Checks that the bundled jQuery asset exists and reads its first line.
        assertTrue(new Scanner(js, "UTF-8").nextLine().contains("jQuery v1.12.0"));
        js.close();

        // The same button toggles: the first tap collects the article, the second removes it, each
        // confirmed by toast and by the collection's row count.
        read.findViewById(R.id.collectionbutton).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, collected());
        read.findViewById(R.id.collectionbutton).performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, collected());
    }

    /** The page's tap bridge opens the gallery at the tapped picture. */
    @Test
    public void aTappedPictureOpensTheGalleryAtThatPicture() throws Exception {
        ReadActivity read = openArticle101();
        // The picture list has a trailing comma; the gallery's "2/2" shows it is read as two
        // pictures.
        read.new JavascriptInterface().openImage("http://www.news-portal.example/a.png,http://www.news-portal.example/b.png,",
                "http://www.news-portal.example/b.png");
        ShowWebImageActivity gallery = Robolectric.buildActivity(ShowWebImageActivity.class, next(ShowWebImageActivity.class))
                .setup().get();
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.web_image_pager)).getCurrentItem());
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.web_image_number)).getText().toString());
    }

    @Test
    public void aCommentWrittenOnTheCommentsPageIsStoredListedAndSupported() throws Exception {
        ReadActivity read = openArticle101();
        // This button starts CommentActivity, which next() then picks up.
        read.findViewById(R.id.zanbutton).performClick();
        final CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, next(CommentActivity.class))
                .setup().get();
        comments.findViewById(R.id.comment_write).performClick();
        // Robolectric records the last shown popup window; its content view holds the comment
        // form.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.msg_content)).setText("写得好（一）");
        popup.findViewById(R.id.msg_btn_post).performClick();
        waitFor(() -> "评论成功,请等待小编审核。谢谢您的参与".equals(ShadowToast.getTextOfLatestToast()));
        // The stored comments are read from the server's state; the last entry is the one just
        // posted.
        final List<Map<String, Object>> stored = StandInServer.start().state().comments();
        final Map<String, Object> mine = stored.get(stored.size() - 1);
        assertEquals("写得好（一）", mine.get("content"));
        assertEquals("content_1-101-1", mine.get("commentid"));

        // Reloads the list so it includes the new comment.
        comments.getData();
        final ListView list = (ListView) comments.findViewById(R.id.comment_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("写得好（一）", ((TextView) row.findViewById(R.id.comment_content)).getText().toString());
        row.findViewById(R.id.comment_btu_support).performClick();
        // stored.size() was fixed before the support tap, so this reads the same comment's support
        // count.
        waitFor(() -> Integer.valueOf(1).equals(StandInServer.start().state().comments().get(stored.size() - 1).get("support")));
        // The row is rebuilt on each poll so its text reflects the adapter's current data.
        waitFor(() -> "1".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.comment_support))
                .getText().toString()));
    }

    /** The picture column's row opens the set: its captions page by page, a like counted by the server, and a set the server refuses. */
    @Test
    public void aPictureSetShowsItsCaptionsAndALikeIsCountedOnTheServer() throws Exception {
        Column pictures = new Column();
        pictures.setCatid("574");
        pictures.setCatname("图片");
        Bundle bundle = new Bundle();
        // The column is passed as a serialized entity under "ColumnEntity" inside the "bundle"
        // extra, as PicColumnActivity reads it.
        bundle.putSerializable("ColumnEntity", pictures);
        PicColumnActivity column = Robolectric.buildActivity(PicColumnActivity.class,
                new Intent(app, PicColumnActivity.class).putExtra("bundle", bundle)).setup().get();
        final ListView list = (ListView) column.findViewById(R.id.pic_list);
        waitFor(() -> rows(list) == 4);
        row(list, "132").findViewById(R.id.Commonitem).performClick();
        final ReadImageActivity set = Robolectric.buildActivity(ReadImageActivity.class, next(ReadImageActivity.class))
                .setup().get();
        final TextView page = (TextView) set.findViewById(R.id.page_number);
        waitFor(() -> "1/4".equals(page.getText().toString()));
        TextView caption = (TextView) set.findViewById(R.id.texttitle);
        String first = caption.getText().toString();
        ((ViewPager) set.findViewById(R.id.read_new_scrollLayout)).setCurrentItem(1);
        // After the swipe, the page number must read 2/4 and the caption must differ from the
        // first, non-empty one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/4", page.getText().toString());
        assertTrue(first.length() > 0 && !first.equals(caption.getText().toString()));

        // The like count is read from the server before the tap; success needs both the server
        // count and the shown text to reach before + 1.
        final int before = StandInServer.start().state().likes(132);
        set.findViewById(R.id.imagezanbutton).performClick();
        final TextView likes = (TextView) set.findViewById(R.id.imagezantext);
        waitFor(() -> StandInServer.start().state().likes(132) == before + 1
                && String.valueOf(before + 1).equals(likes.getText().toString()));

        News gone = (News) set.getIntent().getBundleExtra("bundle").get("NewsEntity");
        // Replacing the id with 0 in the page URL makes the next load ask for a set the server
        // refuses.
        gone.setPageurl(gone.getPageurl().replace("&id=132", "&id=0"));
        ReadImageActivity refused = Robolectric.buildActivity(ReadImageActivity.class, set.getIntent()).setup().get();
        // With no condition to wait for, a fixed 40 rounds (about 2 seconds) give the refused
        // request time to return before the check that the screen stays open.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(refused.isFinishing());
    }
}
