package com.calvavik.activity;

import static com.calvavik.activity.V1ReadingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovio.entity.Advert;
import com.rennonix.images.StringCacheGuide;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import server.StandInServer;

/** Version 1's start: MainGuideActivity routes to the guide, the adverts or the start page, and on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainGuideActivityTest {

    /**
     * The start-advert request. Used as the key under which the offline test seeds
     * StringCacheGuide.
     */
    private static final String START_AD = "http://www.portal.example/index.php?m=phone&a=get_start_ad&siteid=8&sourcesiteid=1&spaceid=52&order=asc&show_all=1";

    private Application app;

    @Before
    public void setUp() {
        // Started before every test, so the screens' requests and firstHeadline get replies.
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Takes started intents until one names the expected class. Intents taken before it are
     * dropped. If the queue runs out, it fails with the class name.
     */
    private Intent next(Class<? extends Activity> expected) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + expected.getName());
    }

    private MainGuideActivity startGuide() {
        MainGuideActivity guide = Robolectric.buildActivity(MainGuideActivity.class,
                new Intent(app, MainGuideActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return guide;
    }

    /** The pane slides as frames are drawn: draws the window for a second of frames. */
    private static void drawFrames(Activity activity) {
        // A 480x800 canvas; 20 steps of 50 ms advance one second of looper time.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static String firstHeadline() throws Exception {
        InputStream in = new URL("http://www.newsportal.example/index.php?m=phone&a=get_position&siteid=8"
                + "&sourcesiteid=1&posid=38&num=1&start_index=0&order=desc").openStream();
        // The "\\A" delimiter makes the whole body a single token.
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // The title of the first item in the reply's "data" array.
        return new JSONObject(body).getJSONArray("data").getJSONObject(0).getString("title");
    }

    /** First run: the guide pages, then the main screen with the server's headlines and the column menu. */
    @Test
    public void firstRunGoesThroughTheGuideToTheHeadlinesAndTheMenu() throws Exception {
        MainGuideActivity start = startGuide();
        // On a first run, MainGuideActivity starts the guide and finishes itself.
        assertTrue(start.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next(GuideActivity.class)).setup().get();
        ViewPager pages = (ViewPager) guide.findViewById(R.id.guide_pager);
        // The start button stays hidden until the last guide page.
        assertEquals(View.GONE, guide.findViewById(R.id.guide_start).getVisibility());
        // Jumps straight to the last page; getCount() - 1 is its index.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_start).getVisibility());
        guide.findViewById(R.id.guide_start).performClick();

        // This MainActivity is the one in this test's own package.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get();
        final String headline = firstHeadline();
        // Polls until the top title shows the same headline the server returns.
        waitFor(() -> {
            View title = main.findViewById(R.id.ToptextTitle);
            return title != null && headline.equals(((TextView) title).getText().toString());
        });
        ListView list = (ListView) main.findViewById(R.id.friend_list);
        // Counts only the list's own rows, with headers and footers taken off; they must number 2
        // + 3 + 7 = 12.
        assertEquals(2 + 3 + 7, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        MySlidingPanelLayout pane = (MySlidingPanelLayout) main.findViewById(R.id.main_sliding);
        assertFalse(pane.isOpen());
        main.findViewById(R.id.main_menu_button).performClick();
        // The pane only opens as frames are drawn, so isOpen is checked after one second of
        // drawing.
        drawFrames(main);
        assertTrue(pane.isOpen());
        final GridView menu = (GridView) main.findViewById(R.id.MenuGridView);
        // The menu adapter is filled later, so the test polls until it has six entries.
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 6);
    }

    /** A later run skips the guide (GuideBoolean kept the flag); the server's two adverts open the advert pager. */
    @Test
    public void aLaterRunShowsTheStartAdvertsInThePager() throws Exception {
        GuideBoolean.setIsGuided(app, MainGuideActivity.class.getName());
        // activityIsGuided reports false once setIsGuided has run. In that state the guide is
        // skipped.
        assertFalse(GuideBoolean.activityIsGuided(app, MainGuideActivity.class.getName()));

        startGuide();
        // The adverts are requested in the background, so the test waits for an intent to be
        // started.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent adverts = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideAdvertActivity.class.getName(), adverts.getComponent().getClassName());
        // AdvNum matches the two adverts in the server's reply.
        assertEquals(2, adverts.getIntExtra("AdvNum", 0));
        @SuppressWarnings("unchecked")
        ArrayList<Advert> list = (ArrayList<Advert>) adverts.getSerializableExtra("AdvContent");
        assertEquals("城市马拉松报名开启", list.get(0).getTitle());

        GuideAdvertActivity pager = Robolectric.buildActivity(GuideAdvertActivity.class, adverts).setup().get();
        // The title is followed by two spaces and the position "1/2".
        assertEquals("城市马拉松报名开启  1/2", ((TextView) pager.findViewById(R.id.advert_title)).getText().toString());
        pager.findViewById(R.id.advert_skip).performClick();
        // Skipping must lead on to MainActivity; next fails otherwise.
        next(MainActivity.class);
    }

    /** Offline, a single cached advert goes to the start page, which moves on to MainActivity by itself. */
    @Test
    public void offlineWithOneCachedAdvertShowsTheStartPage() {
        GuideBoolean.setIsGuided(app, MainGuideActivity.class.getName());
        // Seeds the cache under START_AD with a reply that holds a single advert.
        new StringCacheGuide(app).setStringData(START_AD,
                "{\"ret\":0,\"msg\":\"\",\"data\":[{\"id\":1,\"title\":\"t\",\"thumb\":\"http://www.news-portal.example/uploadfile/poster/1.png\",\"url\":\"\"}]}");
        // A null active network makes the app see itself as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        assertTrue(startGuide().isFinishing());
        StarActivity star = Robolectric.buildActivity(StarActivity.class, next(StarActivity.class)).setup().get();
        // Three seconds of looper time are enough for StarActivity to move on and finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(star.isFinishing());
        next(MainActivity.class);
    }

    /** Offline with no advert cached yet, the guide still goes on to the start page. */
    @Test
    public void offlineWithNothingCachedStillGoesToTheStartPage() {
        GuideBoolean.setIsGuided(app, MainGuideActivity.class.getName());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        assertTrue(startGuide().isFinishing());
        // With nothing cached and no network, the flow still reaches StarActivity.
        next(StarActivity.class);
    }
}
