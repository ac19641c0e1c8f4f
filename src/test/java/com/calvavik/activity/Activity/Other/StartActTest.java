package com.calvavik.activity.Activity.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvavik.activity.Activity.TabAct;
import com.calvavik.activity.DdgzApplication;
import com.calvavik.activity.R;
import com.calvavik.activity.core.MessageBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The start job: the manifest's launcher, skipped, reaches the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartActTest {

    /**
     * Takes intents off the application's started-activity queue until one names the expected
     * class. Any intent for another class taken on the way is lost. Throws once the queue runs
     * dry.
     */
    static Intent nextScreen(Class<?> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + expected.getName());
    }

    /** From the launcher through skip to TabAct, as the program starts. */
    public static TabAct startToTabAct() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry, so the test starts whatever the platform would start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartAct start = Robolectric.buildActivity(StartAct.class, launch).setup().get();
        // In PAUSED looper mode posted work runs only when the looper is idled, so each step idles
        // before checking.
        shadowOf(Looper.getMainLooper()).idle();
        tap(start.findViewById(R.id.start_ui_jump));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        // Kept in the static field so the @After below can tear it down; only the last screen
        // built is held.
        main = Robolectric.buildActivity(TabAct.class, nextScreen(TabAct.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /** Runs the main looper, its clock advancing, until the condition holds. */
    public static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // 200 rounds of 100 ms move the looper clock 20 s, while the real sleeps add about 10 s of
        // wall-clock time for background threads.
        for (int i = 0; i < 200; i++) {
            // advancing the clock lets layout passes and delayed posts run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) {
                return;
            }
            // The looper's clock does not move other threads, so real time is given for network
            // replies to arrive.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The wall-clock time of the last tap(). */
    private static long lastTap;

    /**
     * Taps a view bound with xUtils' @Event. xUtils drops such a click when it comes within 300 ms of
     * wall-clock time after the one before (its own static time, which outlives a test), so this waits
     * those out first.
     */
    public static void tap(View view) throws InterruptedException {
        long wait;
        // Loops because a sleep can end early. Example: last tap at 1000, now 1120, so it sleeps
        // 180 ms.
        while ((wait = lastTap + 300 - System.currentTimeMillis()) > 0) {
            Thread.sleep(wait);
        }
        view.performClick();
        lastTap = System.currentTimeMillis();
    }

    /** Taps the screen's @Event-bound view with that id, then runs what the tap posted. */
    public static void click(Activity act, int id) throws InterruptedException {
        tap(act.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the view and of all views under it, in layout order. */
    public static List<String> texts(View view) {
        // Depth first, a view's own text before its children's, so list order follows the layout.
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static ActivityController<TabAct> main;

    /** No main screen outlives its test. */
    @After
    public void closeMainScreen() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }

    @Test
    public void launcherSkipsToTheMainScreenWithItsTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DdgzApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartAct.class.getName(), launch.getComponent().getClassName());

        TabAct tab = startToTabAct();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tab_ui_rg).getVisibility());
    }

    @Test
    public void aLinkOpenedWhileNoMainScreenRunsOpensOnceItStarts() throws Exception {
        // The link's query is the whole article URL rather than key=value pairs; the test expects
        // it handed on unchanged.
        String url = "http://www.news-portal.example/index.php?m=content&c=index&a=show&catid=1&id=101";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news-site.example/open?" + url));
        Robolectric.buildActivity(HttpIntentAct.class, link).setup();
        shadowOf(Looper.getMainLooper()).idle();

        startToTabAct();
        assertEquals(url, nextScreen(WebViewAct.class).getStringExtra("url"));
        // Once the main screen has opened the kept link, HttpIntentAct's static url is back to the
        // empty string.
        assertEquals("", HttpIntentAct.url);
    }

    @Test
    public void anExternalLinkSentOnTheBusOpensTheWebView() throws Exception {
        startToTabAct();
        Bundle data = new Bundle();
        data.putString("url", "http://www.news-site.example/wap/");
        MessageBus.getInstance().sendWithData(3011, data);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://www.news-site.example/wap/", nextScreen(WebViewAct.class).getStringExtra("url"));
    }
}
