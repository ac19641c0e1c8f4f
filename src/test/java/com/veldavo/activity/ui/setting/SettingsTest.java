package com.veldavo.activity.ui.setting;

import static com.veldavo.activity.ui.news.NewsScreens.texts;
import static com.veldavo.activity.ui.setting.V3.click;
import static com.veldavo.activity.ui.setting.V3.homeItem;
import static com.veldavo.activity.ui.setting.V3.meTab;
import static com.veldavo.activity.ui.setting.V3.next;
import static com.veldavo.activity.ui.setting.V3.server;
import static com.veldavo.activity.ui.setting.V3.startMain;
import static com.veldavo.activity.ui.setting.V3.startOnMeTab;
import static com.veldavo.activity.ui.setting.V3.text;
import static com.veldavo.activity.ui.setting.V3.toast;
import static com.veldavo.activity.ui.setting.V3.type;
import static com.veldavo.activity.ui.setting.V3.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.model.bean.RealmLikeBean;
import com.veldavo.activity.model.db.RealmHelper;
import com.veldavo.activity.ui.main.MainActivity;
import com.veldavo.activity.ui.news.NewsDetailActivity;
import com.veldavo.activity.utils.PreUtils;
import com.veldavo.activity.utils.downapk.DownLoadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/** Version 3's settings screens (Me tab and drawer), the update download and the push receiver. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsTest {

    /**
     * Runs after every test, so open screens, pending calls and stored users never reach the next
     * test.
     */
    @After
    public void close() throws Exception {
        V3.closeAll();
    }

    /** The shown row views (their layout's root id) whose title is the given text. */
    private static View row(View root, int rowId, int titleId, String title) {
        // Only shown rows count, so a hidden row with the same title is passed over; the search is
        // depth first and returns the first match in child order, or null.
        if (root.getId() == rowId && root.isShown() && root.findViewById(titleId) instanceof TextView
                && title.equals(((TextView) root.findViewById(titleId)).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), rowId, titleId, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCollectionListsCollectedArticlesAndDeletesTheChosenOne() throws Exception {
        RealmHelper likes = new RealmHelper();
        List<String> titles = new ArrayList<>();
        // Two home-list articles stored as likes before the main screen opens, so the collection
        // has them on its first load.
        for (int i = 0; i < 2; i++) {
            JsonObject item = homeItem(i);
            RealmLikeBean like = new RealmLikeBean();
            like.setId(item.get("id").getAsString());
            like.setTitle(item.get("title").getAsString());
            like.setUrl(item.get("url").getAsString());
            like.setThumb(item.get("thumb").getAsString());
            like.setTime(System.currentTimeMillis());
            likes.insertLikeBean(like);
            titles.add(like.getTitle());
        }
        // closeAll removes only users, so the likes are removed here whatever the outcome.
        try {
            MainActivity main = startOnMeTab();
            click(meTab(main).findViewById(R.id.collect_item));
            CollectActivity collect = next(main, CollectActivity.class);
            View root = collect.getWindow().getDecorView();
            waitUntil("the list", () -> texts(root, R.id.ddgz_item_title).size() == 2);
            assertTrue(texts(root, R.id.ddgz_item_title).containsAll(titles));

            click(collect, R.id.editLl);
            // Rows can be chosen only once edit mode is shown.
            waitUntil("edit mode", () -> collect.findViewById(R.id.isedit_rl).isShown());
            click(row(root, R.id.rl_root, R.id.ddgz_item_title, titles.get(0)));
            click(collect, R.id.btn_del);
            waitUntil("the deletion", () -> texts(root, R.id.ddgz_item_title).size() == 1);
            assertEquals(titles.get(1), texts(root, R.id.ddgz_item_title).get(0));
            // The deletion reaches the device store as well as the list.
            assertEquals(1, likes.getLikeList().size());
            assertEquals(titles.get(1), likes.getLikeList().get(0).getTitle());
        } finally {
            for (RealmLikeBean like : likes.getLikeList()) {
                likes.deleteLikeBean(like.getId());
            }
        }
    }

    @Test
    public void submittedFeedbackEmptiesTheBoxAndThanks() throws Exception {
        MainActivity main = startOnMeTab();
        click(meTab(main).findViewById(R.id.feedback_item));
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        type(feedback, R.id.feedback_content, "希望增加夜间模式");
        assertTrue(feedback.findViewById(R.id.feedback_button).isClickable());
        click(feedback, R.id.feedback_button);
        assertEquals("感谢您的参与！", toast());
        assertEquals("", text(feedback.getWindow().getDecorView(), R.id.feedback_content));
    }

    /** Picks a size on the drawer's font page and leaves the page. */
    private static void chooseFont(MainActivity main, String size) {
        NavigationView nav = (NavigationView) main.findViewById(R.id.navigation_view);
        // Runs the drawer item's action directly, with no need to open the drawer.
        nav.getMenu().performIdentifierAction(R.id.drawer_fontsetting, 0);
        V3.idle();
        View page = main.findViewById(R.id.drawer_page_container);
        click(row(page, R.id.fontsetting_rl, R.id.icon_tv, size));
        main.onBackPressed();
        V3.idle();
    }

    private static boolean titlesAre(MainActivity main, float sp) {
        // getTextSize() is in pixels, so the sp size is converted with the screen density first,
        // e.g. 20 sp at density 1.5 is 30 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, main.getResources().getDisplayMetrics());
        List<TextView> shown = new ArrayList<>();
        collectTitles(main.getWindow().getDecorView(), shown);
        for (TextView t : shown) {
            if (t.getTextSize() != px) {
                return false;
            }
        }
        // False when no titles are shown, so an empty or unloaded list never passes as the right
        // size.
        return !shown.isEmpty();
    }

    private static void collectTitles(View v, List<TextView> out) {
        if (v.getId() == R.id.ddgz_item_title && v.isShown()) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTitles(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theFontPageChangesTheStoredSizeAndTheListTitlesEachTime() throws Exception {
        MainActivity main = startMain();
        View decor = main.getWindow().getDecorView();
        waitUntil("the home list", () -> texts(decor, R.id.ddgz_item_title).size() > 0);
        chooseFont(main, "最大");
        // The stored values for the two sizes are pinned as they stand under the key "1000".
        assertEquals(1003, PreUtils.getInt(main, "1000"));
        waitUntil("20sp titles", () -> titlesAre(main, 20));
        // a second visit still reaches the lists
        chooseFont(main, "最小");
        assertEquals(1005, PreUtils.getInt(main, "1000"));
        waitUntil("10sp titles", () -> titlesAre(main, 10));
    }

    @Test
    public void theUpdatePageDownloadsTheServersApkAndReportsIt() throws Exception {
        // Version 2 makes the version check find an update; the finally puts version 1 back for
        // the other tests on the same server.
        server().publishVersion(2, "2.0", "新增视觉频道。");
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MainActivity main = startMain();
            // The main screen's own version check must store the new code before the update page
            // reads it.
            waitUntil("the version check", () -> "2".equals(PreUtils.getString(main, "version_code")));
            V3.showTab(main, 3);
            // Clears what starting the main screen started, so next() finds the update page.
            shadowOf(app).clearNextStartedActivities();
            click(meTab(main).findViewById(R.id.update_item));
            UpdateActivity update = next(main, UpdateActivity.class);
            View root = update.getWindow().getDecorView();
            assertEquals("可更新版本至v2.0", text(root, R.id.upappversion));
            assertEquals("新增视觉频道。", text(root, R.id.upappcontent));
            click(update, R.id.upappbut);

            // Robolectric only records the service start, so the test builds and starts the
            // service itself from that intent.
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(DownLoadService.class.getName(), start.getComponent().getClassName());
            DownLoadService service = Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1).get();
            waitUntil("the download", () -> "下载完成".equals(toast()));
            // the server's placeholder package: a zip naming what was asked for
            ZipFile apk = new ZipFile(new File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk"));
            // The README names the requested path, which proves the app asked for the server's
            // package.
            String note = new String(V3.readAll(apk.getInputStream(apk.getEntry("README.txt"))), "UTF-8");
            apk.close();
            assertTrue(note, note.contains("/uploadfile/app.apk"));
            Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
            assertEquals("下载完成", done.extras.getString(Notification.EXTRA_TEXT));
        } finally {
            // Restored even when the test fails, since the server outlives this test.
            server().publishVersion(1, "1.0", "首个版本。");
        }
    }

    @Test
    public void aPushedArticleOpensItsPageWhoseBackReturnsToTheMainScreen() throws Exception {
        startMain();
        Application app = RuntimeEnvironment.getApplication();
        JsonObject item = homeItem(0);
        // A message id that differs between runs and stays below 100,000,000, e.g.
        // 1,234,567,890,123 ms gives 67,890,123, so the row count finds only this message.
        long msgId = System.currentTimeMillis() % 100000000L;
        JsonObject custom = new JsonObject();
        // The article travels as JSON text under "key" inside the custom content, which is JSON
        // itself.
        custom.addProperty("key", item.toString());
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .putExtra(XGPushBaseReceiver.EXTRA_MESSAGE_TYPE, 1)
                .putExtra(XGPushBaseReceiver.EXTRA_MSG_ID, msgId)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "新闻推送")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, item.get("title").getAsString())
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, custom.toString()));
        V3.idle();
        assertEquals("您有1条新消息!", toast());
        // The push library keeps each message in its own database; one row means it was stored
        // once.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("xgnotification.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM notification WHERE msg_id = ?", new String[] {String.valueOf(msgId)}));
        db.close();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());

        shown.get(0).contentIntent.send();
        V3.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("isPush", false));
        NewsSummary news = (NewsSummary) opened.getBundleExtra("bundle").get("NewsEntity");
        assertEquals(item.get("id").getAsString(), news.getId());
        assertEquals(item.get("url").getAsString(), news.getUrl());
        assertEquals(item.get("title").getAsString(), news.getTitle());
        // Opening the notification starts only the detail page.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        ActivityController<NewsDetailActivity> detail = Robolectric.buildActivity(NewsDetailActivity.class, opened);
        // Set before setup(), so the theme is in place when the page is created.
        detail.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        detail.setup();
        V3.idle();
        TextView back = (TextView) detail.get().findViewById(R.id.textbutton);
        assertEquals("返回", back.getText().toString());
        // A width above zero means the button was laid out, not just present.
        assertTrue(back.getWidth() > 0);
        click(detail.get(), R.id.textbutton);
        assertEquals(MainActivity.class.getName(), shadowOf(detail.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.get().isFinishing());
        // Built here rather than through V3.open, so this test destroys it itself.
        detail.pause().stop().destroy();
    }
}
