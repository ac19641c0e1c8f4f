package com.calvavik.activity.Activity.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.calvavik.activity.Activity.TabAct;
import com.calvavik.activity.DdgzApplication;
import com.calvavik.activity.R;
import com.calvavik.activity.core.MessageBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The start job: the manifest's launcher, skipped, reaches the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartActTest {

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
    public static TabAct startToTabAct() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartAct start = Robolectric.buildActivity(StartAct.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        start.findViewById(R.id.start_ui_jump).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        TabAct tab = Robolectric.buildActivity(TabAct.class, nextScreen(TabAct.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    @Test
    public void launcherSkipsToTheMainScreenWithItsTabs() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DdgzApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartAct.class.getName(), launch.getComponent().getClassName());

        TabAct tab = startToTabAct();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tab_ui_rg).getVisibility());
    }

    @Test
    public void anExternalLinkSentOnTheBusOpensTheWebView() {
        startToTabAct();
        Bundle data = new Bundle();
        data.putString("url", "http://www.news-site.example/wap/");
        MessageBus.getInstance().sendWithData(3011, data);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://www.news-site.example/wap/", nextScreen(WebViewAct.class).getStringExtra("url"));
    }
}
