package com.veldavo.activity.ui.setting;

import static com.veldavo.activity.ui.news.NewsScreens.get;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaydenxiao.common.security.MD5Utils;
import com.lzy.okgo.OkGo;
import com.veldavo.activity.R;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.entity.user.UserInfo;
import com.veldavo.activity.model.user.db.RealmHelper;
import com.veldavo.activity.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import server.Router;
import server.StandInServer;

/** What the version 3 account and settings tests share: the main screen, its screens, the server. */
public final class V3 {

    /**
     * Controllers of every activity opened here, in opening order; only closeAll empties it.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    /**
     * Counter mixed into newPhone so calls within the same 10 ms still give different numbers; it
     * is never reset.
     */
    private static int phones;

    private V3() {
    }

    /**
     * Each call goes through StandInServer.start(); registerOnServer uses the returned Router to
     * read the SMS code sent to a phone.
     */
    static Router server() {
        return StandInServer.start().state();
    }

    /** Version 3's main screen (its news tab shown), started as the launcher would start it. */
    static MainActivity startMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // Recorded so backTo and closeAll can reach this controller later.
        OPEN.add(c);
        c.visible();
        idle();
        return c.get();
    }

    /** Version 3's main screen with its Me tab shown. */
    static MainActivity startOnMeTab() {
        MainActivity main = startMain();
        // Index 3 is the fourth tab, the one meTab looks up by the tag tab3.
        showTab(main, 3);
        // Drops whatever the tab switch started, so next(null, ...) sees only screens the test
        // starts afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    static void showTab(MainActivity main, int index) {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        idle();
    }

    static View meTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }

    /** Shows the Me tab again, as when the user comes back to the main screen. */
    static void backTo(MainActivity main) {
        // Only this activity's controller is paused and resumed, so its onResume runs again; an
        // activity not opened through these helpers is left as it is, though the looper is still
        // idled.
        for (ActivityController<?> c : OPEN) {
            if (c.get() == main) {
                c.pause().resume();
            }
        }
        idle();
    }

    /** The screen the given one started last, built from its intent as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // With from null, the intent comes from the application's queue of started activities
        // instead of an activity's.
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        // Fails the test if another class was started; an empty queue gives a null intent, and
        // this line then throws a NullPointerException.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(c);
        idle();
        return c.get();
    }

    /**
     * Destroys what the test opened (their presenters leave the shared event bus), once okgo's calls
     * are done and their replies have reached the screens that asked for them.
     */
    /** Waits until okgo's client has no call running or queued, then delivers their replies. */
    public static void deliverOkGoReplies() throws Exception {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Queued calls are counted too, since they have not started yet and would otherwise be
        // missed; waitUntil idles the looper meanwhile so finished callbacks run.
        waitUntil("okgo's calls to finish", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // A last idle runs callbacks posted after the count reached zero.
        idle();
    }

    static void closeAll() throws Exception {
        try {
            deliverOkGoReplies();
        } catch (RuntimeException e) {
            // a failed test's leftovers; what matters is that ButterKnife's click guard is let go
        }
        for (ActivityController<?> c : OPEN) {
            try {
                // Lifecycle order; a failure in one controller does not keep the rest from
                // closing.
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        OPEN.clear();
        AppManager.getAppManager().finishAllActivity();
        // Every stored user is deleted by uid, so the next test starts with none.
        RealmHelper users = new RealmHelper();
        for (UserInfo u : users.getUserList()) {
            users.deleteUserBean(u.getUid());
        }
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A tap; idles after it so ButterKnife's one-click-per-frame guard lets the next one through. */
    static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * Sets the text directly, with no key events; the view must be an EditText or the cast fails.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Idles the main looper (server replies arrive on it) until the condition holds, ~20 s at most. */
    static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // The limit is wall-clock time, while idleFor moves the looper's clock 16 ms each round,
        // so delayed posts come due as well.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.call()) {
                return;
            }
            // Gives network threads time to post their results before the next round.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static List<UserInfo> users() {
        return new RealmHelper().getUserList();
    }

    static String newPhone() {
        // Tens of milliseconds plus the counter, last eight digits, zero-padded: at 1700000000000
        // ms with phones becoming 1, that is 170000000001 % 100000000 = 1, so 13900000001.
        return "139" + String.format("%08d", (System.currentTimeMillis() / 10 + ++phones) % 100000000L);
    }

    static String sha(String password) {
        // The same hash is stored by signedIn and sent by registerOnServer, so a signed-in
        // password matches the server's.
        return MD5Utils.shaEncrypt(password);
    }

    /** An account made on the member server (SMS code, check, create) before the test; its uid. */
    static String registerOnServer(String phone, String name, String password) throws Exception {
        String api = "http://www.app.example/index.php?m=sms&siteid=8&phone=" + phone;
        get(api + "&a=index&valid_time=5");
        get(api + "&a=validate&code=" + server().smsCode(phone));
        // The uid is made here rather than by the server and returned so the test can sign in as
        // this account.
        String uid = UUID.randomUUID().toString();
        get(api + "&a=savedata&passwd=" + sha(password) + "&uid=" + uid + "&username=" + URLEncoder.encode(name, "UTF-8")
                + "&welcode=&step=2");
        return uid;
    }

    /** The user as a login stores it on the device. */
    static void signedIn(String uid, String phone, String name, String password) {
        UserInfo u = new UserInfo();
        u.setUid(uid);
        u.setPhone(phone);
        u.setUsername(name);
        u.setPassword(sha(password));
        u.setToken_name("手机");
        new RealmHelper().insertUserBean(u);
    }

    static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies only the n bytes each read filled, until read gives -1; the stream is closed
        // here, so callers must not reuse it.
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** An item of the home list, as the server sends it. */
    static JsonObject homeItem(int index) throws Exception {
        // Fetches up to ten items at posid 38 through NewsScreens.get and takes the data array; an
        // index past its end, or a reply without data, throws.
        JsonArray data = new JsonParser().parse(get("http://www.news-site.example/index.php?siteid=8&m=phone&a=get_position"
                + "&siteid=8&sourcesiteid=1&posid=38&order=desc&num=10&start_index=0")).getAsJsonObject().getAsJsonArray("data");
        return data.get(index).getAsJsonObject();
    }
}
