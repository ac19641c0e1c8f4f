/*
 * Robolectric tests with a paused main looper that start the app, open the Mine tab and drive its
 * account, profile, text size, collection, history and about screens against StandInServer. The
 * tests read the server's Router for SMS codes, members and uploads. opened builds the activities
 * the app starts, confirm answers dialogs, and waitFor awaits asynchronous work. Some members are
 * created by posting straight to the member endpoint, so a test can begin logged in or with an
 * existing account.
 */
package com.calvavik.activity.Activity.Mine;

import static com.calvavik.activity.Activity.Other.StartActTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvavik.activity.Activity.Other.ForgetPasswordAct;
import com.calvavik.activity.Activity.Other.LoginAct;
import com.calvavik.activity.Activity.Other.NewsWebViewAct;
import com.calvavik.activity.Activity.Other.RegisteredAct;
import com.calvavik.activity.Activity.Other.StartActTest;
import com.calvavik.activity.Activity.Other.WebViewAct;
import com.calvavik.activity.Activity.TabAct;
import com.calvavik.activity.Model.CollectionNewsModel;
import com.calvavik.activity.Model.HistoryNewsModel;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.DataLoader;
import com.calvavik.activity.Utils.StringUtils;
import com.calvavik.activity.View.ConfirmDialog;
import com.calvavik.activity.core.ConfigManager;
import com.calvavik.activity.core.UserManager;
import com.calvavik.activity.manager.DatabaseHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.Router;
import server.StandInServer;

/** The Mine tab from the program's start: account screens, profile, text size, collection and history. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineTabTest {

    /**
     * Base URL of the member requests; the a parameter picks the action, such as index, savedata
     * or login.
     */
    private static final String MEMBER = "http://www.app-server.example/index.php?m=sms&siteid=8";

    /**
     * Server state read for the SMS codes it sent, its members and its uploads.
     */
    private Router server;
    private String phone;

    @BeforeClass
    public static void startServer() {
        // before the application starts, which loads the channels at once
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().state();
        // the login and the tables outlive a test
        UserManager.getInstance().logout();
        DatabaseHelper.getInstance().getDb().delete(CollectionNewsModel.class);
        DatabaseHelper.getInstance().getDb().delete(HistoryNewsModel.class);
        // An 11-digit number, "139" plus eight zero-padded digits; e.g. nextInt 4321 gives
        // 13900004321. A random number per test makes a clash with members registered earlier on
        // the same server unlikely.
        phone = "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /**
     * Polls up to 200 times. Each round advances the paused main looper by 100 ms, then sleeps 30
     * ms of real time so network threads can progress. That gives about 20 s of looper time before
     * the AssertionError naming what.
     */
    static void waitFor(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) {
                return;
            }
            Thread.sleep(30);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The screen the app started last of this class, set up. */
    static <T extends Activity> T opened(Class<T> type) {
        // Pops started intents until one names type, then builds that activity through its
        // lifecycle. Intents of other classes popped on the way are discarded, and an empty queue
        // fails the test.
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                T act = Robolectric.buildActivity(type, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                return act;
            }
        }
        throw new AssertionError("not started: " + type.getName());
    }

    /**
     * Starts the app into TabAct, selects the Mine tab and idles so the tab's fragment is in
     * place.
     */
    static TabAct mineTab() throws InterruptedException {
        TabAct tab = StartActTest.startToTabAct();
        tab.findViewById(R.id.tab_ui_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    static void type(Activity act, int id, String value) {
        ((EditText) act.findViewById(id)).setText(value);
    }

    static boolean confirmShown() {
        return ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Presses OK on the confirm dialog on screen. */
    static void confirm() {
        // Fails unless a ConfirmDialog is showing. It then clicks the "确定" button found anywhere
        // in the dialog's views and idles so whatever the click posts gets to run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(confirmShown());
        assertTrue(clickButton(dialog.getWindow().getDecorView(), "确定"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a Button whose text equals label. The first match is clicked and its
     * performClick result returned, or false when no button matches.
     */
    private static boolean clickButton(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickButton(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String codeAfter(Activity act, int button) throws Exception {
        // Clicks the send-code button and waits until the server holds a code for this test's
        // phone, so phone must be typed in first.
        click(act, button);
        waitFor("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.smsCode(phone) != null;
            }
        });
        return server.smsCode(phone);
    }

    private void waitForName(final TabAct tab, final String name) throws Exception {
        waitFor("the Mine tab to show " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.equals(text(tab, R.id.mine_fragment_name));
            }
        });
    }

    private static String post(String url) throws Exception {
        // Sends a POST with every parameter in the URL and no body. The \\A delimiter makes
        // Scanner return the whole reply as one token, and an empty reply throws
        // NoSuchElementException.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod("POST");
        InputStream in = http.getInputStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    /** A member the server knows, registered as RegisteredAct does. */
    private void registerOnServer(String name, String password) throws Exception {
        // The index action makes the server issue a code for the number. The savedata step then
        // sends that code back as uid, with the encoded password and the URI-encoded name.
        post(MEMBER + "&a=index&phone=" + phone);
        post(MEMBER + "&a=savedata&step=2&phone=" + phone + "&uid=" + server.smsCode(phone)
                + "&passwd=" + StringUtils.encodePassword(password) + "&username=" + Uri.encode(name));
    }

    /** The Mine tab with that member logged in as LoginAct leaves it. */
    private TabAct loggedInMineTab(String name) throws Exception {
        registerOnServer(name, "secret123");
        // Logs in over HTTP and hands the raw reply to saveLoginInfo, so the tab opens already
        // logged in without the login screen.
        String reply = post(MEMBER + "&a=login&phone=" + phone + "&passwd=" + StringUtils.encodePassword("secret123"));
        UserManager.getInstance().saveLoginInfo(reply, phone, "secret123", 0);
        TabAct tab = mineTab();
        assertEquals(name, text(tab, R.id.mine_fragment_name));
        return tab;
    }

    @Test
    public void registerWithTheServersCodeThenLogInShowsTheUser() throws Exception {
        TabAct tab = mineTab();
        // A logged-out tab shows the login prompt in the name field.
        assertEquals("点击登录", text(tab, R.id.mine_fragment_name));
        click(tab, R.id.mine_fragment_user_rl);
        LoginAct login = opened(LoginAct.class);
        click(login, R.id.login_ui_zczh_btn);
        RegisteredAct register = opened(RegisteredAct.class);

        type(register, R.id.registered_ui_name, "张 三");
        type(register, R.id.registered_ui_phone, phone);
        String code = codeAfter(register, R.id.registered_ui_hqyzm_btn);
        type(register, R.id.registered_ui_yzm, code);
        type(register, R.id.registered_ui_password, "secret123");
        type(register, R.id.registered_ui_password_repeat, "secret123");
        click(register, R.id.registered_ui_lgoin_btn);
        waitFor("the registration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the stored member and the success dialog are awaited, since the dialog is
                // answered next.
                return server.user(phone) != null && confirmShown();
            }
        });
        // The name keeps its inner space on the server.
        assertEquals("张 三", server.user(phone).get("username"));
        confirm();

        waitForName(tab, "张 三");
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(phone, UserManager.getInstance().getUser().getPhone());
        // Confirming logs the user in and closes both the registration screen and the login
        // screen.
        assertTrue(register.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRefusesAWrongPasswordWithTheServersMessage() throws Exception {
        registerOnServer("李四", "secret123");
        TabAct tab = mineTab();
        click(tab, R.id.mine_fragment_user_rl);
        final LoginAct login = opened(LoginAct.class);
        type(login, R.id.login_ui_phone, phone);
        type(login, R.id.login_ui_password, "wrong-pass");
        click(login, R.id.login_ui_login_btn);
        // The toast carries the server's refusal text, and the login screen stays open and logged
        // out. The same screen then succeeds with the right password.
        waitFor("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());

        type(login, R.id.login_ui_password, "secret123");
        click(login, R.id.login_ui_login_btn);
        waitForName(tab, "李四");
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgetPasswordResetsItAndLogsInWithTheNewOne() throws Exception {
        registerOnServer("王五", "secret123");
        TabAct tab = mineTab();
        click(tab, R.id.mine_fragment_user_rl);
        click(opened(LoginAct.class), R.id.login_ui_wjmm_btn);
        ForgetPasswordAct forget = opened(ForgetPasswordAct.class);
        assertEquals("忘记密码", text(forget, R.id.sys_header_title));

        type(forget, R.id.forget_password_ui_phone, phone);
        type(forget, R.id.forget_password_ui_yzm, codeAfter(forget, R.id.forget_password_ui_hqyzm_btn));
        type(forget, R.id.forget_password_ui_password, "another456");
        type(forget, R.id.forget_password_ui_password_repeat, "another456");
        click(forget, R.id.forget_password_ui_lgoin_btn);
        waitFor("the reset", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return confirmShown();
            }
        });
        confirm();

        // the automatic login goes through with the new password only
        waitForName(tab, "王五");
        assertTrue(forget.isFinishing());
        // A login with the old password now gets a reply containing "ret":1.
        assertTrue(post(MEMBER + "&a=login&phone=" + phone + "&passwd=" + StringUtils.encodePassword("secret123"))
                .contains("\"ret\":1"));
    }

    @Test
    public void logoutShowsLoggedOut() throws Exception {
        TabAct tab = loggedInMineTab("赵六");
        click(tab, R.id.mine_fragment_user_rl);
        MineDataAct data = opened(MineDataAct.class);
        // The profile shows the logged-in phone.
        assertEquals(phone, text(data, R.id.mine_data_tel));

        click(data, R.id.ine_data_signOnOut_rl);
        // Logging out asks first. Confirming closes the profile and returns the tab to its
        // logged-out prompt.
        confirm();

        assertTrue(data.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("点击登录", text(tab, R.id.mine_fragment_name));
    }

    @Test
    public void anAvatarPickedInTheProfileIsUploadedToTheServer() throws Exception {
        TabAct tab = loggedInMineTab("孙七");
        final String uid = UserManager.getInstance().getUser().getUserId();
        click(tab, R.id.mine_fragment_user_rl);
        MineDataAct data = opened(MineDataAct.class);
        click(data, R.id.mine_data_avatar_rl);

        // The avatar row asks for a picture with ACTION_GET_CONTENT. A 120×80 PNG written to the
        // cache is returned as that result's data Uri.
        ShadowActivity.IntentForResult pick = shadowOf(data).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(data).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The server checks follow once the saved avatar file exists.
        waitFor("the upload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new File(DataLoader.getSaveDir() + "avatar").exists();
            }
        });
        Map<String, Object> user = server.user(phone);
        // The member's image path holds the user id followed by "_".
        assertTrue(String.valueOf(user.get("userimage")).contains("/uploadfile/avatar/" + uid + "_"));
        boolean stored = false;
        for (Map.Entry<String, byte[]> upload : server.uploads().entrySet()) {
            // Any upload whose path holds "/" + uid + "_" and whose body is not empty sets stored.
            stored |= upload.getKey().contains("/" + uid + "_") && upload.getValue().length > 0;
        }
        assertTrue(stored);
        assertEquals(DataLoader.getSaveDir() + "avatar", UserManager.getInstance().getUser().getAvatar());
    }

    /** The first article of the News tab's list, opened as a tap opens it. */
    private static NewsWebViewAct openAnArticle(final TabAct tab) throws Exception {
        // One-element arrays carry the list and the row out of the anonymous Callable, which can
        // capture only final locals.
        final ListView[] list = new ListView[1];
        final int[] row = {-1};
        waitFor("the news list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list[0] = (ListView) tab.findViewById(R.id.news_view_page_ui_listview);
                for (int i = 0; list[0] != null && i < list[0].getCount() && row[0] < 0; i++) {
                    Object item = list[0].getItemAtPosition(i);
                    NewsModel.NewsType type = item instanceof NewsModel ? ((NewsModel) item).getType() : null;
                    // Only plain text or picture-text items count, and row[0] < 0 in the loop
                    // stops it at the first one.
                    if (type == NewsModel.NewsType.TEXT || type == NewsModel.NewsType.PIC_TEXT) {
                        row[0] = i;
                    }
                }
                return row[0] >= 0;
            }
        });
        // Clicks that row by position, passing the position as the id too, then builds the article
        // screen it starts.
        list[0].performItemClick(null, row[0], row[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return opened(NewsWebViewAct.class);
    }

    @Test
    public void theTextSizeChosenIsStoredAndUsedByArticles() throws Exception {
        TabAct tab = mineTab();
        click(tab, R.id.mine_fragment_ztdx_rl);
        TextSizeSettingAct setting = opened(TextSizeSettingAct.class);
        // The m size is checked by default.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.text_size_setting_m_check).getVisibility());

        click(setting, R.id.text_size_setting_lll);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.text_size_setting_lll_check).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.text_size_setting_m_check).getVisibility());
        // Choosing lll stores 150 under SDK_TEXT_SIZE; the 60 is only the read's fallback.
        assertEquals(150, ConfigManager.getInstance().getStore().getInt("SDK_TEXT_SIZE", 60));

        tab.findViewById(R.id.tab_ui_news).performClick();
        NewsWebViewAct article = openAnArticle(tab);
        // An article opened afterwards takes its WebView text zoom from the stored choice, and the
        // test expects 190.
        assertEquals(190, ((WebView) article.findViewById(R.id.news_web_view)).getSettings().getTextZoom());
    }

    @Test
    public void collectionAndHistoryCountAndListWhatWasCollectedAndRead() throws Exception {
        TabAct tab = StartActTest.startToTabAct();
        NewsWebViewAct article = openAnArticle(tab);
        click(article, R.id.news_web_view_collection);
        // The title the article was opened with, compared later with the collection row.
        String title = ((NewsModel) article.getIntent().getSerializableExtra("data")).title;

        tab.findViewById(R.id.tab_ui_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the article counts as history and the collect click as a collection, so both
        // counters read 1.
        assertEquals("1", text(tab, R.id.mine_fragment_collection));
        assertEquals("1", text(tab, R.id.mine_fragment_history));

        click(tab, R.id.mine_fragment_collection_rl);
        CollectionHistoryAct collection = opened(CollectionHistoryAct.class);
        assertEquals("收藏", text(collection, R.id.sys_header_title));
        ListView list = (ListView) collection.findViewById(R.id.collection_history_ui_listview);
        assertEquals(1, list.getCount());
        assertEquals(title, ((NewsModel) list.getItemAtPosition(0)).title);
        assertNotNull(title);

        // a long press asks to delete and does not open the article as well
        View row = list.getChildAt(0);
        // The touch point is the middle of the first row.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout plus 300 ms fires the long press before the finger
        // lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 300));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Every intent started meanwhile is drained, and none of them may open the article.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent() != null && next.getComponent().getClassName().equals(NewsWebViewAct.class.getName()));
        }
        // Confirming the delete empties both the list and the collection table.
        confirm();
        assertEquals(0, list.getCount());
        assertEquals(0, DatabaseHelper.getInstance().getDb().selector(CollectionNewsModel.class).count());
    }

    @Test
    public void aboutOpensTheHomepageAndDialsTheNumber() throws Exception {
        TabAct tab = mineTab();
        click(tab, R.id.mine_fragment_gy_rl);
        AboutAct about = opened(AboutAct.class);

        click(about, R.id.about_ui_homepage);
        // The homepage opens inside WebViewAct, with the address in the url extra.
        Intent homepage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), homepage.getComponent().getClassName());
        assertEquals("http://www.news-site.example/", homepage.getStringExtra("url"));

        click(about, R.id.about_ui_tel);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The number goes to the dialer rather than being called.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:012345678900", dial.getDataString());
    }
}
