/*
 * Drives the debug hub and three of its screens with a paused main looper, so queued work runs
 * only when a test idles it. The hub test steps through three parallel arrays, where index i pairs
 * a button, the screen class it must start and that screen's header title. The HTTP test starts
 * StandInServer before building the screen and later reads what that server recorded.
 */
package com.calvavik.activity.Debug;

import static com.calvavik.activity.Activity.Other.StartActTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calvavik.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import server.StandInServer;

/** The debug hub and its screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TestActTest {

    /**
     * Throws ClassCastException if the view with this id is not a TextView, and
     * NullPointerException if no such view exists.
     */
    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void theHubOpensEachDebugScreen() throws Exception {
        TestAct hub = Robolectric.buildActivity(TestAct.class).setup().get();
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6};
        Class<?>[] screens = {TestDbAct.class, TestViewAct.class, TestHttpAct.class, TestBitmapAct.class,
                TestHandleAct.class, TestShareAct.class};
        String[] titles = {"test Db", "test view", "test http", "test bitmap", "test handle", "test share"};
        for (int i = 0; i < buttons.length; i++) {
            click(hub, buttons[i]);
            // Pops the intent this click recorded, so each loop pass checks only its own button's
            // intent.
            Intent next = shadowOf(hub).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], next).setup().get();
            assertEquals(titles[i], text(screen, R.id.sys_header_title));
        }
    }

    @Test
    public void theDbScreenSavesAndListsItsRecords() throws Exception {
        TestDbAct db = Robolectric.buildActivity(TestDbAct.class).setup().get();
        click(db, R.id.button1);
        // The list must hold at least 500 lines, and one of them must name userId=499.
        assertTrue(text(db, R.id.textview1).split("\n").length >= 500);
        assertTrue(text(db, R.id.textview1).contains("userId=499"));
    }

    @Test
    public void theHttpScreenSendsEncodedArgumentsAndShowsTheDecodedReply() throws Exception {
        StandInServer.start();
        TestHttpAct http = Robolectric.buildActivity(TestHttpAct.class).setup().get();
        click(http, R.id.button2);
        // Up to 100 rounds, each advancing the looper clock by 100 ms and sleeping 30 ms of real
        // time so a reply from another thread can be posted. The loop stops as soon as the text is
        // non-empty, after about 3 s of real time at most.
        for (int i = 0; i < 100 && text(http, R.id.textview2).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertEquals("{\"respCode\":\"00000\",\"respDesc\":\"请求成功\"}", text(http, R.id.textview2));
        // start() is called again only for the object it returns, whose state() must hold an SMS
        // code for this number.
        assertTrue(StandInServer.start().state().smsCode("13000000000") != null);
    }
}
