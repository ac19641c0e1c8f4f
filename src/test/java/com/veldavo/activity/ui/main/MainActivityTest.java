/*
 * Exercises the third version's main screen: the news channels and lists, the vision and service
 * tabs, the Me tab's sign-in state, the drawer pages, recreation after rotation, and the update
 * dialog. The main looper is paused, so every step that posts work or receives a network reply is
 * followed by idling, either directly or through waitUntil, which polls a condition with a
 * deadline. Expected values are not fixed in the test. serverData sends the same request the app
 * sends and reads the reply's data array, and what is on screen is compared with that. The static
 * helpers (start, waitUntil, clickTab, tab, visiblePage, bannerTitle, titles) are shared by the
 * tests and find fragments by the tags tab0 to tab3 that the activity gives them.
 */
package com.veldavo.activity.ui.main;

import static com.veldavo.activity.ui.news.NewsScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldavo.activity.R;
import com.veldavo.activity.ui.fragment.MainInfoFragment;
import com.veldavo.activity.ui.setting.V3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.StandInServer;

/** Version 3's main screen, started by intent, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityTest {

    @Before
    public void server() {
        // Each test needs the server running before the activity starts sending requests.
        StandInServer.start();
    }

    static ActivityController<MainActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() runs create, start and resume. visible() then attaches the window, so views get
        // laid out and isShown and the decor view's size mean something later. The single idle
        // runs the work that start-up posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        controller.visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Idles the main looper until the condition holds (network replies arrive on it). */
    static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // Gives up after 15 seconds with an AssertionError naming what was awaited. Each pass
        // idles the main looper, checks the condition, and sleeps 20 ms so that background network
        // threads can post their replies.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The server's answer to a request the app also makes (its "data" array). */
    static JsonArray serverData(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Sends a POST, as the app does, so the reply matches what the app receives.
        c.setRequestMethod("POST");
        InputStream in = c.getInputStream();
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token. An empty body would make next() throw NoSuchElementException.
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonArray("data");
    }

    static Fragment currentPage(MainActivity activity) {
        // The news tab's host fragment is tagged tab0, and its ViewPager holds the channel pages
        // as child fragments.
        MainInfoFragment info = (MainInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0");
        ViewPager pager = (ViewPager) info.getView().findViewById(R.id.news_viewpager);
        for (Fragment f : info.getChildFragmentManager().getFragments()) {
            // Returns the first child page that is marked user-visible and has a view, or null
            // when none qualifies.
            if (f.getUserVisibleHint() && f.getView() != null && pager.getCurrentItem() >= 0) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void newsTabShowsTheServersChannelsAndTheHomeListWithItsBanner() throws Exception {
        final MainActivity activity = start().get();
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.news_tab_layout);
        JsonArray channels = serverData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc");
        // The tab count must be one more than the server's channel list, because the first tab is
        // a fixed headline tab placed before the channels. Tab i+1 then shows channel i's catname.
        waitUntil("channels", () -> tabs.getTabCount() == channels.size() + 1);
        assertEquals("头条", tabs.getTabAt(0).getText().toString());
        for (int i = 0; i < channels.size(); i++) {
            assertEquals(channels.get(i).getAsJsonObject().get("catname").getAsString(), tabs.getTabAt(i + 1).getText().toString());
        }

        JsonArray home = serverData("http://www.news-site.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=38&order=desc&num=10&start_index=0");
        JsonArray banner = serverData("http://www.news-site.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=39&order=desc&num=5&start_index=0");
        final View page = currentPage(activity).getView();
        // Both the home rows and the banner load asynchronously, so the wait covers both before
        // anything is compared.
        waitUntil("home list", () -> texts(page, R.id.ddgz_item_title).size() > 0 && bannerTitle(page).length() > 0);
        assertEquals(home.get(0).getAsJsonObject().get("title").getAsString(), texts(page, R.id.ddgz_item_title).get(0));
        // The item time must be shown as a four-digit year, month, day, hours and minutes, and not
        // as a raw timestamp.
        assertTrue(texts(page, R.id.ddgz_item_time).get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(banner.get(0).getAsJsonObject().get("title").getAsString(), bannerTitle(page));
    }

    static String bannerTitle(View page) {
        List<String> all = new ArrayList<>();
        collectBanner(page, all);
        // Returns the first text found inside any Banner view, or an empty string when no banner
        // has text yet. The waits rely on that by testing length() > 0.
        return all.isEmpty() ? "" : all.get(0);
    }

    private static void collectBanner(View v, List<String> out) {
        // Searches depth-first and stops at a Banner. Its texts are collected as a whole, and the
        // search does not go further inside it.
        if (v instanceof com.youth.banner.Banner) {
            out.addAll(texts(v, View.NO_ID));
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectBanner(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
    static void clickTab(TabLayout tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment tab(MainActivity activity, int index) {
        return activity.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    /** The visible list page among a tab's pages. */
    static View visiblePage(Fragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            // Skips null entries and pages without views, and returns the first page marked
            // user-visible. It returns null until the tab has made a page visible.
            if (f != null && f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    static List<String> titles(JsonArray items) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : items) {
            // Throws if an item has no title, so a reply with a different shape fails the test
            // right here.
            out.add(e.getAsJsonObject().get("title").getAsString());
        }
        return out;
    }

    @Test
    public void anotherChannelListsItsItemsAndAsksForMoreWhenScrolledToTheEnd() throws Exception {
        final MainActivity activity = start().get();
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.news_tab_layout);
        waitUntil("channels", () -> tabs.getTabCount() > 1);
        // Takes the first channel's catid, which belongs to tab 1 because tab 0 is the headline
        // tab.
        String catid = serverData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc")
                .get(0).getAsJsonObject().get("catid").getAsString();
        clickTab(tabs, 1);
        JsonArray first = serverData("http://www.news-site.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&&order=asc&catid=" + catid + "&start_index=0&num=10");
        // items with a banner picture (up to five) go to the slider, the others are rows
        List<String> slides = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (JsonElement e : first) {
            // Mirrors how the app splits a page: an item with a non-empty category_thumb goes to
            // the slider until five slides are taken, and every other item becomes a row. For
            // example, with seven thumbed items among ten, the first five become slides and the
            // other five items become rows.
            JsonObject o = e.getAsJsonObject();
            (o.get("category_thumb").getAsString().isEmpty() || slides.size() == 5 ? rows : slides).add(o.get("title").getAsString());
        }
        // Channel pages are children of the news host fragment, tab0, even though the channel sits
        // at tab index 1.
        final View page = visiblePage(tab(activity, 0));
        waitUntil("channel list", () -> texts(page, R.id.ddgz_item_title).size() > 0);
        assertEquals(slides.get(0), bannerTitle(page));
        assertEquals(rows.get(0), texts(page, R.id.ddgz_item_title).get(0));

        JsonArray next = serverData("http://www.news-site.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&&order=asc&catid=" + catid + "&start_index=10&num=10");
        IRecyclerView irc = (IRecyclerView) page.findViewById(R.id.irc);
        // Scrolls far past the end so the list's load-more is triggered.
        irc.scrollBy(0, 100000);
        // An empty next page must produce the no-more-data toast. Otherwise the adapter's count
        // must grow to the first page's rows plus the next page's items plus four extra entries.
        // For example, 10 items with 3 slides, followed by a next page of 10, gives 7 + 1 + 10 + 3
        // = 21.
        if (next.size() == 0) {
            waitUntil("the end of the channel", () -> "还没有数据~".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } else {
            waitUntil("the next page", () -> irc.getAdapter().getItemCount() == first.size() - slides.size() + 1 + next.size() + 3);
        }
    }

    @Test
    public void visionTabListsPicturesThenVideos() throws Exception {
        final MainActivity activity = start().get();
        clickTab((TabLayout) activity.findViewById(R.id.main_tabs), 1);
        final Fragment vision = tab(activity, 1);
        JsonArray pictures = serverData("http://www.newsportal.example/index.php?m=phone&a=get_content_list&siteid=8&sourcesiteid=1&order=desc&num=10&catid=574&start_index=0");
        // The vision tab's first inner page is awaited until it has a view and shows titles.
        waitUntil("pictures", () -> visiblePage(vision) != null && texts(visiblePage(vision), R.id.CommontextTitle).size() > 0);
        List<String> shown = texts(visiblePage(vision), R.id.CommontextTitle);
        // Only the shown prefix is compared, since the list may show fewer rows than the ten the
        // server returned. The rows must match the server's order from the first item.
        assertEquals(titles(pictures).subList(0, shown.size()), shown);

        TabLayout inner = (TabLayout) vision.getView().findViewById(R.id.tab_layout);
        assertEquals("视频", inner.getTabAt(1).getText().toString());
        clickTab(inner, 1);
        JsonArray videos = serverData("http://www.newsportal.example/index.php?m=phone&a=get_content_list&siteid=8&sourcesiteid=1&order=desc&num=10&catid=575&start_index=0");
        // After switching to the second inner tab, the wait lasts until the visible page shows a
        // prefix of the video titles. A page still showing pictures would not pass.
        waitUntil("videos", () -> {
            List<String> rows = texts(visiblePage(vision), R.id.CommontextTitle);
            return rows.size() > 0 && titles(videos).subList(0, rows.size()).equals(rows);
        });
    }

    @Test
    public void serviceTabOpensAServicePage() throws Exception {
        final MainActivity activity = start().get();
        clickTab((TabLayout) activity.findViewById(R.id.main_tabs), 2);
        View service = tab(activity, 2).getView();
        assertEquals("服务", ((TextView) service.findViewById(R.id.centerTitle_ohter)).getText().toString());
        int[] buttons = {R.id.serve_dy, R.id.serve_tianqi, R.id.serve_weiz, R.id.serve_yujing, R.id.serve_kd};
        String[] words = {"电影", "天气", "违章", "预警", "快递"};
        for (int i = 0; i < buttons.length; i++) {
            // Each service button sits in a frame whose second child is its label, so the labels
            // are checked in the order of the buttons.
            ViewGroup frame = (ViewGroup) service.findViewById(buttons[i]).getParent();
            assertEquals(words[i], ((TextView) frame.getChildAt(1)).getText().toString());
        }
        service.findViewById(R.id.serve_tianqi).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The weather button must start the web-view activity. That activity is then built from
        // the same intent to check the header it shows and the page it loads.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.veldavo.activity.ui.setting.WebViewActivity.class.getName(), next.getComponent().getClassName());
        com.veldavo.activity.ui.setting.WebViewActivity page = Robolectric.buildActivity(com.veldavo.activity.ui.setting.WebViewActivity.class, next).setup().get();
        assertEquals("天气", ((TextView) page.findViewById(R.id.webview_header)).getText().toString());
        assertEquals("http://tq.360.cn", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_ddgz)).getLastLoadedUrl());
    }

    @Test
    public void serviceTabWarningsListTheStandInsWarnings() throws Exception {
        final MainActivity activity = start().get();
        clickTab((TabLayout) activity.findViewById(R.id.main_tabs), 2);
        tab(activity, 2).getView().findViewById(R.id.serve_yujing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The warnings activity is built from the intent that the service tab started, and its
        // decor view is searched for the warning rows.
        final View warnings = Robolectric.buildActivity(com.veldavo.activity.ui.setting.WarningActivity.class, next)
                .setup().get().getWindow().getDecorView();
        waitUntil("warnings", () -> texts(warnings, R.id.warning_title).size() == 2);
        assertEquals("市气象台", texts(warnings, R.id.warning_title).get(0));
        assertEquals("暴雨黄色预警", texts(warnings, R.id.warning_con).get(0));
    }

    /** Rotated while the 我的 tab shows, the screen comes back on its first tab with the other tabs hidden. */
    @Test
    public void aRotationShowsOnlyOneTab() throws Exception {
        ActivityController<MainActivity> controller = start();
        clickTab((TabLayout) controller.get().findViewById(R.id.main_tabs), 3);
        // the first screen's replies are delivered before it goes, as they would be on a phone left to load
        V3.deliverOkGoReplies();
        // recreate() goes through the activity's saved-state path as a configuration change does.
        // After it, tab 0 must be shown and every other tag must be either absent or hidden.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        assertTrue(!tab(activity, 0).isHidden());
        for (int i = 1; i < 4; i++) {
            assertTrue(tab(activity, i) == null || tab(activity, i).isHidden());
        }
    }

    @Test
    public void meTabShowsTheLoginButtonThenTheStoredUser() throws Exception {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        clickTab((TabLayout) activity.findViewById(R.id.main_tabs), 3);
        View me = tab(activity, 3).getView();
        // Signed out, the Me tab shows the login prompt and hides the username field, and tapping
        // the header opens the login screen.
        assertTrue(me.findViewById(R.id.txt_username).isShown());
        assertTrue(!me.findViewById(R.id.txt_username_xx).isShown());
        me.findViewById(R.id.headLL).performClick();
        assertEquals(com.veldavo.activity.ui.setting.usercenter.UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the login screen stores the signed-in user (here without an avatar, as after registering)
        com.veldavo.activity.entity.user.UserInfo user = new com.veldavo.activity.entity.user.UserInfo();
        user.setUid("10001");
        user.setUsername("读者小王");
        user.setPhone("13800000000");
        // Stores a user in the local database the way a finished login does, without going through
        // the server.
        new com.veldavo.activity.model.user.db.RealmHelper().insertUserBean(user);
        try {
            // The pause and resume give the tab its chance to read the stored user, after which
            // the username field replaces the login prompt.
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("读者小王", ((TextView) me.findViewById(R.id.txt_username_xx)).getText().toString());
            assertTrue(me.findViewById(R.id.txt_username_xx).isShown());
            assertTrue(!me.findViewById(R.id.txt_username).isShown());
        } finally {
            // The stored user is removed even if an assertion fails, so later tests start signed
            // out.
            new com.veldavo.activity.model.user.db.RealmHelper().deleteUserBean("10001");
        }
    }

    /** Lets time pass frame by frame, drawing the window, so animations (the drawer's) run. */
    static void frames(MainActivity activity, int millis) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, which is known only because start() made the
        // window visible. A zero size would make createBitmap throw.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // Steps the looper clock 16 ms at a time and draws after each step, since animations
        // advance when frames are drawn. For example, 1000 ms gives 63 steps.
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    @Test
    public void drawerOpensEachOfItsPages() throws Exception {
        MainActivity activity = start().get();
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) activity.findViewById(R.id.main_content);
        android.support.design.widget.NavigationView nav = (android.support.design.widget.NavigationView) activity.findViewById(R.id.navigation_view);
        Object[][] pages = {
                {R.id.drawer_collect, com.veldavo.activity.ui.fragment.setting.CollectFragment.class},
                {R.id.drawer_feedback, com.veldavo.activity.ui.fragment.setting.FeedBackFragment.class},
                {R.id.drawer_fontsetting, com.veldavo.activity.ui.fragment.setting.FontSettingFragment.class}};
        // Each drawer entry must close the drawer and show its fragment in the page container.
        // Back must then remove that fragment again before the next entry is tried.
        for (Object[] p : pages) {
            // The drawer is opened from the left icon of the news tab's header. A full second of
            // frames lets the open and close animations finish before isDrawerOpen is checked.
            tab(activity, 0).getView().findViewById(R.id.iv_left_icon).performClick();
            frames(activity, 1000);
            assertTrue(drawer.isDrawerOpen(android.support.v4.view.GravityCompat.START));
            nav.getMenu().performIdentifierAction((Integer) p[0], 0);
            frames(activity, 1000);
            assertTrue(!drawer.isDrawerOpen(android.support.v4.view.GravityCompat.START));
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.drawer_page_container);
            assertEquals(p[1], page.getClass());
            assertTrue(page.getView().isShown());
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.drawer_page_container));
        }

        nav.getMenu().performIdentifierAction(R.id.drawer_aboutus, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.veldavo.activity.ui.setting.AboutUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Puts a file in the cache directory so the clear entry can be shown to delete it,
        // alongside its success toast.
        java.io.File cached = new java.io.File(activity.getCacheDir(), "drawer-test");
        cached.createNewFile();
        nav.getMenu().performIdentifierAction(R.id.drawer_clear, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清理成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!cached.exists());

        nav.getMenu().performIdentifierAction(R.id.drawer_share, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewerServerVersionShowsTheUpdateDialog() throws Exception {
        // Publishes version 2 so the start-up check finds a version newer than the installed one.
        StandInServer.start().state().publishVersion(2, "2.0", "新增视觉频道。");
        try {
            start();
            waitUntil("update dialog", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                    && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
            android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("版本v2.0", shadowOf(dialog).getTitle().toString());
            assertEquals("新增视觉频道。", shadowOf(dialog).getMessage().toString());
        } finally {
            // Puts back the version 1 record that the other tests expect, even when this test
            // fails.
            StandInServer.start().state().publishVersion(1, "1.0", "首个版本。");
        }
    }
}
