/*
 * Drives the News tab end to end under Robolectric with a paused main looper, against a server
 * whose state is reached through Router. It covers the channel strip, channel pages and paging,
 * pull-to-refresh, search, the channel editor, item routing, the article screen and recreation.
 * Because the looper is paused, nothing posted to the main thread runs until a helper moves the
 * clock forward. waitFor does this in steps while it polls a condition, and every wait on loading
 * goes through it. The helpers texts, channels, items and titles read what the screen shows, and
 * shownList finds the list of the page the pager has settled on, so the assertions check what is
 * visible.
 */
package com.calvavik.activity.Activity.News;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvavik.activity.Activity.Other.NewsTopicDetailAct;
import com.calvavik.activity.Activity.Other.NewsVisionDetailAct;
import com.calvavik.activity.Activity.Other.NewsWebViewAct;
import com.calvavik.activity.Activity.Other.StartActTest;
import com.calvavik.activity.Activity.Other.WebViewAct;
import com.calvavik.activity.Activity.TabAct;
import com.calvavik.activity.Activity.Video.VideoDataAct;
import com.calvavik.activity.Model.CategoryModel;
import com.calvavik.activity.Model.CollectionNewsModel;
import com.calvavik.activity.Model.HistoryNewsModel;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.R;
import com.calvavik.activity.View.draggrid.ChannelActivity;
import com.calvavik.activity.core.ConfigManager;
import com.calvavik.activity.manager.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.Router;
import server.StandInServer;

/** The News tab from the program's start: channels, lists, slider, search and the channel editor. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h4000dp")
public class NewsTabTest {

    /**
     * The channel strip's expected order after start-up. The recreation test compares against it
     * too.
     */
    static final List<String> CHANNELS = Arrays.asList("头条", "要闻", "时政", "社会", "经济", "文体", "维权");

    private Router server;

    @Before
    public void setUp() throws Exception {
        // Keeps the server's Router, which is used below to count how many searches arrive.
        server = StandInServer.start().state();
        // the channel table outlives a test; the start-up download fills it again
        DatabaseHelper.getInstance().getDb().delete(CategoryModel.class);
    }

    static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // Runs at most 200 rounds. Each round moves the paused main looper on by 100 ms, running
        // whatever falls due, and then checks the condition. The short real sleep gives background
        // threads time to finish their network work between rounds. The limit is therefore 20 s of
        // looper time before the AssertionError.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) {
                return;
            }
            Thread.sleep(30);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // is still listed. Edit fields and buttons count too, since they are TextViews. Order is
        // depth-first, with a parent before its children.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The program started and its News tab showing the channels from the server. */
    static TabAct newsTab() throws Exception {
        return showsChannels(StartActTest.startToTabAct());
    }

    static TabAct showsChannels(final TabAct tab) throws Exception {
        waitFor("the channels", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any label at all in the strip counts as loaded.
                return channels(tab).size() > 0;
            }
        });
        return tab;
    }

    static List<String> channels(TabAct tab) {
        return texts(tab.findViewById(R.id.radio_group_slider_view));
    }

    /** The list of the channel page on screen, once it has loaded. */
    static ListView shownList(TabAct tab) throws Exception {
        // Found by the tag "tab_" followed by the News tab's id, so it relies on TabAct adding the
        // fragment under that tag.
        final NewsFragment news = (NewsFragment) tab.getSupportFragmentManager().findFragmentByTag("tab_" + R.id.tab_ui_news);
        final ViewPager pager = (ViewPager) tab.findViewById(R.id.news_fragment_viewpage);
        // A one-slot array, so that the callback can hand its result out.
        final ListView[] list = new ListView[1];
        waitFor("the page's news", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // no frames are drawn here; each frame's draw moves the pager's scroll on
                pager.computeScroll();
                for (Fragment page : news.getChildFragmentManager().getFragments()) {
                    // the page the pager has scrolled to
                    int left = pager.getCurrentItem() * pager.getWidth();
                    if (page.getView() != null && page.getView().getParent() == pager
                            && page.getView().getLeft() == left && pager.getScrollX() == left) {
                        list[0] = (ListView) page.getView().findViewById(R.id.news_view_page_ui_listview);
                    }
                }
                // Done only once the list holds at least one news item, not just rows of other
                // kinds.
                return list[0] != null && items(list[0]).size() > 0;
            }
        });
        return list[0];
    }

    static List<NewsModel> items(ListView list) {
        List<NewsModel> out = new ArrayList<NewsModel>();
        for (int i = 0; i < list.getCount(); i++) {
            // Positions whose item isn't a NewsModel are skipped, so the result holds news only.
            if (list.getItemAtPosition(i) instanceof NewsModel) {
                out.add((NewsModel) list.getItemAtPosition(i));
            }
        }
        return out;
    }

    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<String>();
        for (NewsModel news : items(list)) {
            // Falls back to typename when the title is null.
            out.add(news.title != null ? news.title : news.typename);
        }
        return out;
    }

    /** A finger drawn down (or up) the view from fromY to toY in ten steps. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Every event uses x = 100 and the same down time t. For example, going from 200 to 900
        // moves in 70 px steps (270, 340, … 900), 10 ms apart, and the release comes at t + 120.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void channelsListsSliderPagingAndRefresh() throws Exception {
        final TabAct tab = newsTab();
        assertEquals(CHANNELS, channels(tab));

        // 头条: position 38's news, the rights entry after five, and position 39 in the slider
        final ListView list = shownList(tab);
        assertEquals(Arrays.asList("直播：城市马拉松赛事直播", "专题：乡村振兴看今朝", "专题：春季安全生产在行动",
                "视频：一分钟看懂新出台的停车收费政策", "组图：春日花海迎来赏花高峰", "维权", "消费者协会发布一季度投诉分析报告",
                "非遗文化展在市博物馆开幕", "城市马拉松报名开启 今年设三个组别", "一季度全市规模以上工业增加值同比增长",
                "暴雨预警发布 多部门连夜排查隐患"), titles(list));
        waitFor("the slider", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(tab.findViewById(R.id.news_list_header_sliderlayout)).contains("专题：春季安全生产在行动");
            }
        });

        // the footer loads the next page: every article once, none skipped
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        // The last position is the footer, and getView hands back its view, whose click starts
        // loading the next page.
        waitFor("page two", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than 11 means the second page has been added.
                return titles(list).size() > 11;
            }
        });
        List<String> all = titles(list);
        // The 11 first-page entries plus 10 from page two make 21: index 11 is page two's first
        // entry, and index 20 is its last.
        assertEquals(21, all.size());
        assertEquals("社区志愿者为独居老人送去温暖", all.get(11));
        assertEquals("全市新建改建城市公园十二座 市民休闲更便利", all.get(20));

        // pulling the top down loads the first page again
        drag(list, 200, 900);
        // Exactly 11 again means the list was replaced, not added to.
        waitFor("the first page again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return titles(list).size() == 11;
            }
        });

        // another channel lists its own news
        ((ViewGroup) tab.findViewById(R.id.radio_group_slider_view)).getChildAt(1).performClick();
        // Child 1 of the strip is 要闻, whose news the test expects to carry catid 1.
        ListView yaowen = shownList(tab);
        for (NewsModel news : items(yaowen)) {
            assertEquals(1, news.catid);
        }
    }

    @Test
    public void searchListsMatchesOnceAndRefusesAnEmptyKeyword() throws Exception {
        TabAct tab = newsTab();
        // Under Robolectric the tap only records the started activity, so the search screen is
        // built here from that intent.
        StartActTest.tap(tab.findViewById(R.id.news_fragment_search_et));
        final NewsSerarchAct search = Robolectric.buildActivity(NewsSerarchAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // the hot words from the server are the labels
        assertTrue(texts(search.findViewById(R.id.news_search_labels)).contains("地铁"));

        EditText keyword = (EditText) search.findViewById(R.id.news_search_et);
        keyword.setText("公园");
        pressEnter(keyword);
        final ListView results = (ListView) search.findViewById(R.id.news_search_ui_listview);
        waitFor("the results", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return items(results).size() > 0;
            }
        });
        // Four matches, each listed once.
        assertEquals(Arrays.asList("南湖区湿地公园开园", "组图：春日花海迎来赏花高峰", "春季植树活动在城郊森林公园举行",
                "全市新建改建城市公园十二座 市民休闲更便利"), titles(results));
        // Once results show, the hot-word labels are hidden.
        assertEquals(View.GONE, search.findViewById(R.id.news_search_labels).getVisibility());
        // one press of Enter is one search
        assertEquals(1, server.searches("公园"));

        // An empty keyword is refused with a dialog, and the screen goes back to the labels with
        // the results hidden.
        keyword.setText("");
        pressEnter(keyword);
        waitFor("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("搜索失败");
            }
        });
        assertEquals(View.VISIBLE, search.findViewById(R.id.news_search_labels).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    private static void pressEnter(View view) {
        // Sends both halves of a key press, as a hardware keyboard does.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps the cell showing the name, as the user does. */
    private static void tapCell(GridView grid, String name) throws Exception {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The child index is used as the adapter position, which only holds while the grid
            // shows its first item at the top.
            if (texts(grid.getChildAt(i)).contains(name)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                // the move animation, then the cell lands in the other grid
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                return;
            }
        }
        throw new AssertionError("no cell " + name);
    }

    @Test
    public void movingChannelsInTheEditorChangesTheNewsPages() throws Exception {
        final TabAct tab = newsTab();
        StartActTest.tap(tab.findViewById(R.id.news_fragment_add_tv));
        // The editor is started for a result, so its intent is read from the tab's record of
        // activities started for a result.
        Intent edit = shadowOf(tab).getNextStartedActivityForResult().intent;
        ChannelActivity editor = Robolectric.buildActivity(ChannelActivity.class, edit).setup().get();
        // Runs what the editor's creation queued on the paused looper before the grids are read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView mine = (GridView) editor.findViewById(R.id.userGridView);
        GridView others = (GridView) editor.findViewById(R.id.otherGridView);
        assertEquals(Arrays.asList("科技", "视觉", "本地"), texts(others));

        tapCell(others, "科技");
        tapCell(mine, "维权");
        // 科技 was added to the end of the user's grid, and 维权 to the end of the other grid.
        assertEquals(Arrays.asList("头条", "要闻", "时政", "社会", "经济", "文体", "科技"), texts(mine));
        assertEquals(Arrays.asList("视觉", "本地", "维权"), texts(others));

        // The header's left button closes the editor, and the tab then picks up the new channel
        // list.
        editor.findViewById(R.id.sys_header_btn_left).performClick();
        assertTrue(editor.isFinishing());
        waitFor("the new channels", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return channels(tab).contains("科技");
            }
        });
        assertEquals(Arrays.asList("头条", "要闻", "时政", "社会", "经济", "文体", "科技"), channels(tab));
        // the new last page lists that channel's news (the strip settles on its first tab first)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((ViewGroup) tab.findViewById(R.id.radio_group_slider_view)).getChildAt(6).performClick();
        // Child 6 is the new last tab, 科技, and all of its news must carry catid 7.
        for (NewsModel news : items(shownList(tab))) {
            assertEquals(7, news.catid);
        }
    }

    /** Taps the row showing the title and returns the screen it started. */
    static Intent tap(ListView list, String title) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof NewsModel && title.equals(((NewsModel) item).title != null ? ((NewsModel) item).title : ((NewsModel) item).typename)) {
                // The row's view is found by subtracting the first visible position; a row that
                // isn't laid out has no child at that index.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                // Null if the tap started nothing.
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static void assertOpens(ListView list, String title, Class<?> screen, int id) {
        Intent open = tap(list, title);
        assertEquals(screen.getName(), open.getComponent().getClassName());
        // The tapped NewsModel travels as the Serializable extra "data", and its id identifies the
        // item.
        assertEquals(id, ((NewsModel) open.getSerializableExtra("data")).id);
    }

    @Test
    public void tappingAnItemOpensTheScreenItsTypeRoutesTo() throws Exception {
        ListView list = shownList(newsTab());
        assertOpens(list, "消费者协会发布一季度投诉分析报告", NewsWebViewAct.class, 127);
        assertOpens(list, "直播：城市马拉松赛事直播", NewsWebViewAct.class, 150);
        assertOpens(list, "专题：春季安全生产在行动", NewsTopicDetailAct.class, 148);
        assertOpens(list, "专题：乡村振兴看今朝", NewsTopicDetailAct.class, 149);
        assertOpens(list, "组图：春日花海迎来赏花高峰", NewsVisionDetailAct.class, 132);
        assertOpens(list, "视频：一分钟看懂新出台的停车收费政策", VideoDataAct.class, 136);
        // The 维权 entry opens the general web screen and carries a fixed url extra instead of a
        // NewsModel.
        Intent legal = tap(list, "维权");
        assertEquals(WebViewAct.class.getName(), legal.getComponent().getClassName());
        assertEquals("http://news.example/index.php?m=safeguarding&c=message_return&a=index", legal.getStringExtra("url"));
    }

    @Test
    public void theArticleScreenShowsTheItemSetsTheTextSizeAndCollects() throws Exception {
        // Clears collections and the saved text size, so the defaults apply and the first
        // collection row will be this item.
        DatabaseHelper.getInstance().getDb().delete(CollectionNewsModel.class);
        ConfigManager.getInstance().put("SDK_TEXT_SIZE", null);
        Intent open = tap(shownList(newsTab()), "消费者协会发布一季度投诉分析报告");
        NewsModel item = (NewsModel) open.getSerializableExtra("data");
        NewsWebViewAct article = Robolectric.buildActivity(NewsWebViewAct.class, open).setup().get();

        WebView web = (WebView) article.findViewById(R.id.news_web_view);
        // The article loads the item's own url and sends an openfrom header.
        assertEquals(item.url, shadowOf(web).getLastLoadedUrl());
        assertEquals("ddgzclient", shadowOf(web).getLastAdditionalHttpHeaders().get("openfrom"));
        // The history row picked first under this ordering must be the opened item, 127.
        assertEquals(127, DatabaseHelper.getInstance().getDb().selector(HistoryNewsModel.class)
                .orderBy("auto_id", true).findFirst().id);

        StartActTest.tap(article.findViewById(R.id.news_web_view_more));
        ((SeekBar) article.findViewById(R.id.news_web_view_size_progress)).setProgress(120);
        // Runs the work that the seek bar change queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Progress 120 gives a text zoom of 160, and the progress value itself is stored under
        // SDK_TEXT_SIZE.
        assertEquals(160, web.getSettings().getTextZoom());
        assertEquals(120, ConfigManager.getInstance().getInt("SDK_TEXT_SIZE", 60));

        StartActTest.tap(article.findViewById(R.id.news_web_view_collection));
        // The collection table was emptied, so the first row is the one just added; the icon then
        // switches to its pressed drawable.
        CollectionNewsModel kept = DatabaseHelper.getInstance().getDb().selector(CollectionNewsModel.class).findFirst();
        assertEquals(127, kept.id);
        assertEquals(item.url, kept.url);
        assertEquals(R.drawable.news_collection_ico_press,
                shadowOf(((ImageView) article.findViewById(R.id.news_web_view_collection)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theNewsPagesComeBackWhenTheScreenIsRecreated() throws Exception {
        TabAct first = newsTab();
        // A second TabAct built from the same intent; recreate takes it through destroy and create
        // again, as a configuration change would.
        ActivityController<TabAct> screen = Robolectric.buildActivity(TabAct.class, first.getIntent()).setup();
        // Waits for the channels first, so that a fully loaded screen is the one torn down.
        showsChannels(screen.get());
        screen.recreate();
        TabAct again = showsChannels(screen.get());
        assertEquals(CHANNELS, channels(again));
        // The 头条 page's first entry comes back after recreation.
        assertEquals("直播：城市马拉松赛事直播", titles(shownList(again)).get(0));
    }
}
