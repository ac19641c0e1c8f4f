/*
 * Helpers shared by the news screen tests for driving screens on the paused main looper. Each
 * action is followed by idle() so the work it queued runs before the caller asserts. main() starts
 * StandInServer and builds the main screen, and withText and tap find and press rows by their
 * shown title. openFromHome and next take the intent an activity recorded, check its target class
 * and build that screen through start(). get, data and titles read the same server answers the app
 * uses, giving tests their expected values.
 */
package com.veldavo.activity.ui.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.veldavo.activity.R;
import com.veldavo.activity.ui.fragment.MainInfoFragment;
import com.veldavo.activity.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.StandInServer;

/** What the news screen tests share: version 3's main screen, its home list, waits and the server's answers. */
public final class NewsScreens {

    private NewsScreens() {
    }

    static MainActivity main() throws Exception {
        StandInServer.start();
        // visible() attaches the window, so isShown() and the layout-based lookups below see the
        // views.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Idles the main looper until the condition holds (replies arrive on it); at most 20 s. */
    static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // The limit is counted in real time, because replies come from other threads. The loop
        // idles, checks and sleeps 20 ms until 20000 ms pass, then fails with the given
        // description.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The server's answer to a request the app also makes. */
    public static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token. An empty body throws NoSuchElementException.
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return body;
    }

    static JsonArray data(String url) throws Exception {
        // The reply must be an object whose data member is an array; any other shape throws.
        return new JsonParser().parse(get(url)).getAsJsonObject().getAsJsonArray("data");
    }

    static List<String> titles(JsonArray items, String key) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Gives one string per item in array order; an item without the key throws
            // NullPointerException.
            out.add(items.get(i).getAsJsonObject().get(key).getAsString());
        }
        return out;
    }

    /** The shown texts of the views with this id, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // isShown() needs the view and all its ancestors to be visible, so hidden or detached rows
        // are left out.
        if (v.getId() == id && v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // Banner subtrees are not searched, so a title also shown in a banner resolves to its list
        // row.
        if (v instanceof ViewGroup && !(v instanceof com.youth.banner.Banner)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row showing this title (its nearest clickable parent, not in a banner), as the user would. */
    static void tap(View root, String title) {
        View v = withText(root, title);
        // Climbs to the nearest ancestor with a click listener. If no view shows the title, v is
        // null and this throws NullPointerException.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home list (the News tab's first page) once it shows its first rows. */
    static View homeList(MainActivity activity) throws Exception {
        final MainInfoFragment info = (MainInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0");
        final View[] page = new View[1];
        waitUntil("home list", () -> {
            for (Fragment f : info.getChildFragmentManager().getFragments()) {
                // A child page counts once it is the user-visible one and shows at least one item
                // title. If several qualify, the last one in the list wins.
                if (f.getUserVisibleHint() && f.getView() != null && texts(f.getView(), R.id.ddgz_item_title).size() > 0) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Opens the home list row with this title (scrolling down to it) and builds the screen it starts. */
    static <T extends Activity> T openFromHome(MainActivity activity, String title, Class<T> screen) throws Exception {
        View page = homeList(activity);
        // Scrolls the list in 150 px steps, at most 20 times (3000 px), until the title is shown.
        for (int i = 0; i < 20 && withText(page, title) == null; i++) {
            page.findViewById(R.id.irc).scrollBy(0, 150);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(page, title);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (!screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError(title + " opened " + next.getComponent().getClassName());
        }
        return start(next, screen);
    }

    static <T extends Activity> T start(Intent intent, Class<T> screen) {
        T started = Robolectric.buildActivity(screen, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Pops the activity's next recorded intent. If none is pending, next is null and the check
        // throws NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("opened " + next.getComponent().getClassName());
        }
        return start(next, screen);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
