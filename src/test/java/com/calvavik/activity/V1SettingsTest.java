/*
 * Robolectric tests for the version 1 settings screens: the saved-article collection, cache
 * cleaning, feedback, the version update and the warnings list. Each test builds its activity,
 * drives it by clicks on view ids, and checks views, toasts, the local News table or the state
 * held by StandInServer, which setUp starts before every test. The main looper is paused, so tests
 * whose results come from background work either wait through waitFor or idle the looper
 * themselves.
 */
package com.calvavik.activity;

import static com.calvavik.activity.Activity.News.NewsTabTest.drag;
import static com.calvavik.activity.V1ReadingTest.rows;
import static com.calvavik.activity.V1ReadingTest.scrollToEnd;
import static com.calvavik.activity.V1ReadingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovio.util.DatabaseUtils;
import com.evrovio.util.UpdateService;
import com.evrovio.view.SpinPullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Version 1's local data and settings screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class V1SettingsTest {

    private Application app;
    /**
     * This is read when JUnit creates the test instance, before the test body runs. It therefore
     * holds the installed version code even in the test that overwrites the static field, and
     * tearDown restores it from here.
     */
    private final int installed = MyApplication.localversionCode;

    @Before
    public void setUp() {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        MyApplication.localversionCode = installed;
    }

    private void onWifi() {
        // Makes the shadow ConnectivityManager report an available, connected Wi-Fi network with
        // subtype 0.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    /** Two saved articles, as the reader stores them. */
    private void collect(String... ids) {
        DatabaseUtils db = new DatabaseUtils(app);
        db.opWriteDatabase();
        // The table is created only when it is missing, so seeding works on an empty database and
        // on one that already has the table.
        if (!db.hasTable("News")) {
            db.createTable();
        }
        // Each id becomes one row with its title, thumbnail and URL built from the id; for
        // example, id 103 gets the title 文章103, which the title assertion below matches.
        for (String id : ids) {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("title", "文章" + id);
            values.put("thumb", "http://www.news-portal.example/uploadfile/thumb/" + id + ".png");
            values.put("url", "http://www.news-portal.example/index.php?m=content&c=index&a=show&catid=1&id=" + id);
            values.put("pageurl", "");
            values.put("modelid", "1");
            values.put("likes", "0");
            db.insert("News", values);
        }
        db.close();
    }

    private int stored() {
        DatabaseUtils db = new DatabaseUtils(app);
        db.opReadDatabase();
        // This counts what getScrollData(0, 100) returns; the tests here store at most 12
        // articles, well under 100.
        int n = db.getScrollData(0, 100).size();
        db.close();
        return n;
    }

    @Test
    public void theCollectionDeletesTheTickedArticleThenAllSelected() {
        collect("101", "102", "103");
        CollecttionActivity collection = Robolectric.buildActivity(CollecttionActivity.class).setup().get();
        ListView list = (ListView) collection.findViewById(R.id.conllecttion_list);
        assertEquals(3, rows(list));
        collection.findViewById(R.id.collect_edit_button).performClick();
        assertEquals(View.VISIBLE, collection.findViewById(R.id.collect_select).getVisibility());

        // The position is an adapter position, which counts any header views the list has. After
        // the delete, the asserts expect 文章103 at position 1.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        collection.findViewById(R.id.collect_deletebutton).performClick();
        // The delete leaves edit mode and removes the row twice over: rows checks the list and
        // stored checks the News table.
        assertEquals(View.GONE, collection.findViewById(R.id.collect_select).getVisibility());
        assertEquals(2, rows(list));
        assertEquals(2, stored());
        assertEquals("文章103", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textTitle))
                .getText().toString());

        collection.findViewById(R.id.collect_edit_button).performClick();
        collection.findViewById(R.id.collect_selectall).performClick();
        collection.findViewById(R.id.collect_deletebutton).performClick();
        assertEquals(0, rows(list));
        assertEquals(0, stored());
    }

    /** After a delete, the next page starts right after the rows still shown, so none is skipped. */
    @Test
    public void theCollectionsNextPageFollowsADelete() {
        collect("201", "202", "203", "204", "205", "206", "207", "208", "209", "210", "211", "212");
        CollecttionActivity collection = Robolectric.buildActivity(CollecttionActivity.class).setup().get();
        SpinPullToRefreshListView list = (SpinPullToRefreshListView) collection.findViewById(R.id.conllecttion_list);
        assertEquals(10, rows(list));
        collection.findViewById(R.id.collect_edit_button).performClick();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        collection.findViewById(R.id.collect_deletebutton).performClick();
        // Worked count: 12 are stored and 10 are shown, and one delete leaves 9 shown and 11
        // stored. A next page starting at offset 10 would skip the article now at position 9 and
        // reach only 10 rows. Starting after the 9 rows shown gives 9 + 2 = 11.
        assertEquals(9, rows(list));

        scrollToEnd(list);
        // The idle scroll state is reported to the list directly after scrolling to the end, and
        // the page load checked next follows this call.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(11, rows(list));
    }

    @Test
    public void cleaningTheCacheEmptiesTheImageDiskCache() throws Exception {
        // a loader of this test's own (earlier tests' loaders may still be writing their cache)
        ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "cached"));
        // 1536 bytes is 1536 / 1024 = 1.5 KB, which the size view must show as "1.5 K".
        out.write(new byte[1536]);
        out.close();

        CleanCacheActivity clean = Robolectric.buildActivity(CleanCacheActivity.class).setup().get();
        TextView size = (TextView) clean.findViewById(R.id.cleancache1);
        assertEquals("1.5 K", size.getText().toString());
        clean.findViewById(R.id.cachebut).performClick();
        // Once cleaned, the size switches to the megabyte form, and the cache directory must hold
        // no files.
        assertEquals("0.0M", size.getText().toString());
        assertEquals(0, dir.listFiles().length);
    }

    @Test
    public void feedbackNeedsAMailAddressAndATextAndIsStoredOnTheServer() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = (EditText) feedback.findViewById(R.id.feedback_content);
        EditText mail = (EditText) feedback.findViewById(R.id.feedback_email);
        // The entries are read before any submit, so the check after the valid one can expect
        // exactly one more.
        final List<Map<String, Object>> before = StandInServer.start().state().feedback();
        mail.setText("reader@mail.example");
        feedback.findViewById(R.id.feedback_button).performClick();
        assertEquals("请您输入反馈意见", ShadowToast.getTextOfLatestToast());
        text.setText("字体再大一些");
        // The text is now filled, but the mail has no at sign. Neither refused submit may store
        // anything, since the count must grow by exactly one.
        mail.setText("reader");
        feedback.findViewById(R.id.feedback_button).performClick();
        assertEquals("请填写正确的邮箱地址", ShadowToast.getTextOfLatestToast());

        mail.setText("reader@mail.example");
        feedback.findViewById(R.id.feedback_button).performClick();
        // Only this submit goes to the server, and its toast arrives after background work, so the
        // test waits for it rather than asserting at once.
        waitFor(() -> "感谢您的参与".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> after = StandInServer.start().state().feedback();
        assertEquals(before.size() + 1, after.size());
        assertEquals("字体再大一些", after.get(after.size() - 1).get("description"));
        assertEquals("reader@mail.example", after.get(after.size() - 1).get("phoneoremail"));
        // After a successful send, the content field is emptied.
        assertEquals("", text.getText().toString());
    }

    /**
     * An installed version older than the server's: the check offers the server's version and starts
     * the download, which the installer then reads through the app's provider.
     */
    @Test
    public void theVersionCheckOffersTheServersNewerVersion() throws Exception {
        // Version code 0 is below the version the server offers, so the check must offer the
        // update.
        MyApplication.localversionCode = 0;
        onWifi();
        SetUpAppActivity check = Robolectric.buildActivity(SetUpAppActivity.class).setup().get();
        final TextView version = (TextView) check.findViewById(R.id.upappversion);
        waitFor(() -> "可更新版本至v1.0".equals(version.getText().toString()));
        assertEquals("首个版本。", ((TextView) check.findViewById(R.id.upappcontent)).getText().toString());
        check.findViewById(R.id.upappbut).performClick();
        // Robolectric only records started services, so the intent is taken off that queue; the
        // click must also finish the check screen.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals(app.getString(R.string.app_name), service.getStringExtra("app_name"));
        assertTrue(check.isFinishing());

        // The recorded intent is run by hand through a service built by Robolectric, with no flags
        // and start id 1.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The package is handed to the installer as a content Uri with read permission granted.
        // Since an APK is a zip archive, reading its first entry through the app's ContentResolver
        // shows the served file arrived and parses.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ZipInputStream apk = new ZipInputStream(app.getContentResolver().openInputStream(install.getData()));
        assertEquals("README.txt", apk.getNextEntry().getName());
    }

    /** The warnings page, reached through its setting on this machine's stand-in, lists the page's warnings. */
    @Test
    public void theWarningsListShowsThePagesItems() throws Exception {
        onWifi();
        WarningActivity warnings = Robolectric.buildActivity(WarningActivity.class).setup().get();
        final ListView list = (ListView) warnings.findViewById(R.id.warning_list);
        waitFor(() -> rows(list) == 2);
        // Adapter positions include header views, so the first warning sits at
        // getHeaderViewsCount().
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("市气象台", ((TextView) first.findViewById(R.id.warning_title)).getText().toString());
        assertEquals("暴雨黄色预警", ((TextView) first.findViewById(R.id.warning_con)).getText().toString());
    }

    /** Pulled with no network, the warnings list's header ends its refresh. */
    @Test
    public void aPullOnTheWarningsListEndsOffline() throws Exception {
        // A null active network makes the device report no connectivity at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WarningActivity warnings = Robolectric.buildActivity(WarningActivity.class).setup().get();
        ListView list = (ListView) warnings.findViewById(R.id.warning_list);
        drag(list, 10, 1500);
        // The pull's posted work runs only when the paused looper is idled. The header label
        // checked afterwards shows the refresh has ended.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下拉刷新", ((TextView) list.findViewById(R.id.pull_to_refresh_text)).getText().toString());
    }
}
