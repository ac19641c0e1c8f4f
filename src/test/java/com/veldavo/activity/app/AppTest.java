/*
 * Robolectric tests that the App class starts the tracking SDK. They check that page stays
 * recorded on MainActivity's tabs reach the collector in StandInServer, or stay in the SDK's local
 * TASDKData table while it cannot be reached. Each test builds MainActivity, switches tabs or
 * backgrounds the app with pause().stop(), then polls under a 15-second deadline. On every pass it
 * idles the paused main looper so posted work runs, until the server's tracked events or the table
 * count show the expected result.
 */
package com.veldavo.activity.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.calbedor.tasdk.database.DatabaseHelper;
import com.google.gson.JsonObject;
import com.veldavo.activity.R;
import com.veldavo.activity.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import server.StandInServer;

/** The Application starts the tracking SDK; a screen's page stay reaches the collector. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppTest {

    @Test
    public void aPageStayReachesTheCollectorWhenTheAppGoesToTheBackground() throws Exception {
        StandInServer server = StandInServer.start();
        // This confirms Robolectric built the manifest's App class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        TabLayout tabs = (TabLayout) controller.get().findViewById(R.id.main_tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Pausing and stopping the only activity puts the app in the background.
        controller.pause().stop();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (JsonObject e : server.state().trackedEvents()) {
                // An event counts only if it names this page in se_pt and carries a non-empty
                // duration in se_dur.
                if (e.has("se_pt") && "服务页面".equals(e.get("se_pt").getAsString())
                        && e.has("se_dur") && !e.get("se_dur").getAsString().isEmpty()) {
                    return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no page stay of the service page in " + server.state().trackedEvents());
    }

    /** Switching tabs pauses the tab left and resumes the one shown: each stay covers its time in front. */
    @Test
    public void aTabsStayEndsWhenAnotherTabIsShown() throws Exception {
        StandInServer server = StandInServer.start();
        // The timestamps bound the durations: the news tab is in front from before setup until the
        // first switch, and the service tab from its click until the next one.
        long begin = System.currentTimeMillis();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        ViewGroup tabs = (ViewGroup) ((TabLayout) controller.get().findViewById(R.id.main_tabs)).getChildAt(0);
        long shown = System.currentTimeMillis();
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long newsLeft = System.currentTimeMillis();
        // This 500 ms sleep is the least time the service tab stays in front, so its reported stay
        // must be at least 500.
        Thread.sleep(500);
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long left = System.currentTimeMillis();
        Thread.sleep(1500);
        controller.pause().stop();

        long end = System.currentTimeMillis() + 15000;
        List<Long> service = new ArrayList<>();
        List<Long> news = new ArrayList<>();
        boolean me = false;
        // Polling stops once a stay with a duration for 我的 has arrived, or when the deadline
        // passes.
        while (!me && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Both lists are rebuilt from the full event list on each pass, so they hold one
            // snapshot and never count an event twice.
            service.clear();
            news.clear();
            for (JsonObject e : server.state().trackedEvents()) {
                String page = e.has("se_pt") ? e.get("se_pt").getAsString() : "";
                String dur = e.has("se_dur") ? e.get("se_dur").getAsString() : "";
                if (dur.isEmpty()) {
                    continue;
                }
                me |= page.equals("我的");
                (page.equals("服务页面") ? service : page.equals("新闻列表页") ? news : new ArrayList<Long>()).add(Long.valueOf(dur));
            }
            Thread.sleep(50);
        }
        assertTrue("no stay of the Me tab", me);
        assertEquals(1, service.size());
        // There must be exactly one service stay within its time in front; for example, shown at
        // 1000 ms and left at 1600 ms allow 500 to 600.
        assertTrue(service.toString(), service.get(0) >= 500 && service.get(0) <= left - shown);
        assertFalse(news.isEmpty());
        for (long stay : news) {
            // No news stay may exceed the time from before setup to just after the news tab was
            // left.
            assertTrue(news.toString(), stay <= newsLeft - begin);
        }
    }

    @Test
    public void recordsStayStoredWhileTheCollectorCannotBeReached() throws Exception {
        // With the server stopped, sends cannot succeed, so backgrounding has to leave records in
        // the local table.
        StandInServer.stop();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop();
        // This is a real 3-second wait for the SDK's background work, and the looper is idled
        // again afterwards.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();

        Cursor rows = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication(), 7).getReadableDatabase()
                .rawQuery("select count(*) from TASDKData where e_key = ?", new String[]{"bas_suspend"});
        rows.moveToFirst();
        assertTrue(rows.getInt(0) > 0);
        rows.close();
    }

    /** Two uploads asked for at once, as when the network comes back twice, send each stored record once. */
    @Test
    public void storedRecordsAreSentOnceWhenTwoUploadsStartTogether() throws Exception {
        StandInServer server = StandInServer.start();
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        int before = server.state().trackedEvents().size();

        // Each receiver registered for CONNECTIVITY_ACTION is called directly, twice in a row, so
        // the second upload starts while the first may still be running.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) {
                wrapper.getBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                wrapper.getBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
        long end = System.currentTimeMillis() + 15000;
        int left = -1;
        // Polling ends when the SDK table has no rows left, or at the deadline.
        while (left != 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Cursor rows = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication(), 7).getReadableDatabase()
                    .rawQuery("select count(*) from TASDKData", null);
            rows.moveToFirst();
            left = rows.getInt(0);
            rows.close();
            Thread.sleep(50);
        }
        List<JsonObject> sent = server.state().trackedEvents();
        // Only events sent after the count taken before the double trigger are checked.
        sent = sent.subList(before, sent.size());
        assertEquals(0, left);
        assertFalse(sent.isEmpty());
        // Gson's JsonObject compares by content, so a set smaller than the list means some record
        // arrived more than once.
        assertEquals(sent.size(), new HashSet<JsonObject>(sent).size());
    }
}
