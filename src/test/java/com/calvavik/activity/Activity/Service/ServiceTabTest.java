package com.calvavik.activity.Activity.Service;

import static com.calvavik.activity.Activity.Other.StartActTest.texts;
import static com.calvavik.activity.Activity.Other.StartActTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calvavik.activity.Activity.Other.StartActTest;
import com.calvavik.activity.Activity.Other.WebViewAct;
import com.calvavik.activity.Activity.TabAct;
import com.calvavik.activity.Model.ServiceApisModel;
import com.calvavik.activity.R;
import com.calvavik.activity.manager.DatabaseHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

import server.StandInServer;

/** The Service tab: the server's services under their groups; a tap opens the service's page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h2000dp")
public class ServiceTabTest {

    @BeforeClass
    public static void startServer() {
        // before the application starts, whose start-up downloads the services
        StandInServer.start();
    }

    /**
     * Each call goes through the whole start-up again; the idle lets the tab switch finish, and
     * the fragment is found by the tag "tab_" plus the tab's id.
     */
    private static View openServiceTab() throws InterruptedException {
        TabAct tab = StartActTest.startToTabAct();
        tab.findViewById(R.id.tab_ui_service).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tab.getSupportFragmentManager().findFragmentByTag("tab_" + R.id.tab_ui_service).getView();
    }

    @Test
    public void theGridGroupsTheServersServicesAndATapOpensTheServicesPage() throws Exception {
        final ViewGroup grid = (ViewGroup) openServiceTab().findViewById(R.id.service_fragment_recycler_view);
        waitFor("the services", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(grid).contains("本地新闻");
            }
        });
        List<String> shown = texts(grid);
        // The indices follow layout order, so each group name must come before the services listed
        // under it.
        assertTrue(shown.indexOf("便民查询") < shown.indexOf("天气"));
        assertTrue(shown.indexOf("快递查询") < shown.indexOf("政务服务"));
        assertTrue(shown.indexOf("政务服务") < shown.indexOf("办事指南"));

        // Clicks each grid child whose texts include 办事指南.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains("办事指南")) {
                grid.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.news-portal.example/index.php?m=content&c=index&a=show&catid=2&id=109",
                next.getStringExtra("url"));
        assertEquals("办事指南", next.getStringExtra("title"));
    }

    @Test
    public void pullingTheGridDownDownloadsTheServicesAgain() throws Exception {
        View service = openServiceTab();
        final ViewGroup grid = (ViewGroup) service.findViewById(R.id.service_fragment_recycler_view);
        waitFor("the services", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(grid).contains("本地新闻");
            }
        });
        // With the saved services deleted, the seven rows counted below can come only from the
        // fresh download.
        DatabaseHelper.getInstance().getDb().delete(ServiceApisModel.class);

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) service.findViewById(R.id.service_fragment_swiperefresh);
        // All events share time t; the moves go from y = 120 to 900 in 20-pixel steps, which makes
        // 40 moves.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        // Releasing the pull at y = 900 has started the spinner.
        assertTrue(swipe.isRefreshing());
        // the end of the spinner's animation calls the tab's listener; Robolectric runs no view
        // animation, so the test makes that call
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();

        // Only the listener's download can stop the spinner, save seven rows and show the grid
        // again, so all three are checked.
        waitFor("the download and the end of the spinner", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                List<ServiceApisModel> saved = DatabaseHelper.getInstance().getDb().findAll(ServiceApisModel.class);
                return !swipe.isRefreshing() && saved != null && saved.size() == 7 && texts(grid).contains("本地新闻");
            }
        });
    }
}
