/*
 * Robolectric tests, run with a paused main looper, drive the app's list screens against
 * StandInServer. They cover paged search, the pictures-and-videos pager, rebuilding after a
 * rotation, the special topic carousel's threads, the column editor's drag grid, and special topic
 * sections, including the copy kept for when the server is down. Each test starts the server in
 * setUp and builds its activities with Robolectric. It follows started intents with
 * V1ReadingTest.next and waits on network loads with V1ReadingTest.waitFor, which idles the main
 * looper between polls. Local helpers build touch events at a cell's centre, let pending layout
 * run, read the grid's column names and count threads running GuideAdapter code.
 */
package com.calvavik.activity;

import static com.calvavik.activity.V1ReadingTest.next;
import static com.calvavik.activity.V1ReadingTest.row;
import static com.calvavik.activity.V1ReadingTest.rows;
import static com.calvavik.activity.V1ReadingTest.scrollToEnd;
import static com.calvavik.activity.V1ReadingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovio.adapter.GuideAdapter;
import com.evrovio.entity.SpecialIndexTypeList;
import com.evrovio.pageddragdropgrid.PagedDragDropGrid;
import com.evrovio.view.PullToRefreshTchListView;
import com.rennonix.images.StringCache;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import server.StandInServer;

/** Version 1's list jobs: search, the column editor and special topics. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class V1ListsTest {

    /**
     * The test polls StringCache for this URL's saved response until it contains "维权", which shows
     * the main screen's column list has arrived and been stored before the test goes on.
     */
    private static final String VISIBLE_COLUMNS =
            "http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&hide=0";

    private Application app;

    @Before
    public void setUp() {
        // Runs before every test, so each test finds the server started.
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** A search for "区" finds 15 articles: 10, then the 5 after them when the list is scrolled to its end. */
    @Test
    public void aSearchListsItsResultsPageByPage() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("区");
        // The search request runs on the HTTP client's threads, so the first page is only awaited
        // below, never read right after the click.
        search.findViewById(R.id.searchclick).performClick();
        final PullToRefreshTchListView list = (PullToRefreshTchListView) search.findViewById(R.id.serch_list);
        waitFor(() -> rows(list) == 10);
        // Adapter positions count header views first, so position getHeaderViewsCount() is the
        // first data row.
        TextView first = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.CommontextTitle);
        assertEquals(true, first.getText().toString().contains("区"));

        // The assertion next checks that the last adapter position, footer included, is now
        // visible.
        scrollToEnd(list);
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        // The idle scroll state is delivered by hand so the list's scroll listener sees the end
        // reached; the wait then expects the first 10 rows plus the 5 of the next page.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list) == 15);
    }

    /** The bottom tab's pictures and videos page: 视频, swiped to, lists the stand-in's rows of column 575. */
    @Test
    public void thePicturesAndVideosPageLoadsItsVideoColumn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_pv).performClick();
        // Idling lets the fragment transactions queued by the tab click run before the pager is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.picvideo_pager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // getView is only non-null if getItem hands back the fragment the pager has attached, so
        // the test relies on the adapter returning stored instances.
        Fragment videos = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        final ListView list = (ListView) videos.getView().findViewById(R.id.friend_list);
        waitFor(() -> rows(list) == 4);
    }

    /** Rotated, the main screen is built again with its fragments and still lists the headlines. */
    @Test
    public void theMainScreenIsBuiltAgainAfterARotation() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the cached columns first means the rebuilt activity has them when it loads
        // its tabs.
        waitFor(() -> new StringCache(app).getStringData(VISIBLE_COLUMNS).contains("维权"));
        // recreate destroys the activity and builds a new one, so controller.get() below returns
        // the new instance, not the first one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.vp_test);
        final ListView list = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.friend_list);
        waitFor(() -> rows(list) > 0);
    }

    /** A special topic's carousel: its auto-scroll threads end when the screen is destroyed. */
    @Test
    public void aSpecialTopicsCarouselStopsWithItsScreen() throws Exception {
        // The baseline is taken before the screen exists, so threads left running by earlier
        // activities in the same JVM neither pass nor fail the check.
        final int before = carouselThreads();
        ActivityController<SpecialIndexActivity> special = Robolectric.buildActivity(SpecialIndexActivity.class,
                new Intent(app, SpecialIndexActivity.class).putExtra("SpecialUrl",
                        "http://www.news-portal.example/index.php?m=special&c=index&a=special_json&specialid=2")).setup();
        waitFor(() -> carouselThreads() > before);
        // Destroy is reached through pause and stop in lifecycle order; the wait then expects the
        // count back at or below the baseline.
        special.pause().stop().destroy();
        waitFor(() -> carouselThreads() <= before);
    }

    /** The live threads that carousels' GuideAdapters started. */
    private static int carouselThreads() {
        // Only a snapshot: a thread counts if it is alive at the moment getAllStackTraces runs.
        int count = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // A prefix match also counts GuideAdapter's nested and anonymous classes, such as
                // GuideAdapter$1.
                if (frame.getClassName().startsWith(GuideAdapter.class.getName())) {
                    count++;
                    // Leaving the frame loop at the first match counts each thread once, however
                    // many GuideAdapter frames it has.
                    break;
                }
            }
        }
        return count;
    }

    /** A touch at the middle of the cell as it is laid out now. */
    private static MotionEvent at(int action, View cell) {
        // Down time and event time are both now; a cell whose left is 200 and width is 100 gives x
        // = 250. getLeft and getTop are relative to the cell's parent, so the point lands in the
        // grid's own coordinates when the cell is the grid's child.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, cell.getLeft() + cell.getWidth() / 2f,
                cell.getTop() + cell.getHeight() / 2f, 0);
    }

    /** Runs the pending layout passes. */
    private static void settle() {
        // Moving the paused looper's clock on by 100 ms runs delayed posts due in that window, not
        // only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Reads the column name of the first count children in child order, which the assertions treat
     * as the column order.
     */
    private static List<String> cells(ViewGroup grid, int count) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.column_tv_id)).getText().toString());
        }
        return names;
    }

    /**
     * From the main screen's column icon: a drag swaps two columns, one dragged over the fixed first
     * column and then dropped on the delete zone goes to the available grid and is added back at the end; back (tapped, then the back key
     * before the screen closes) on the main screen the tabs follow.
     */
    @Test
    public void editedColumnsReorderTheMainScreensTabs() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> new StringCache(app).getStringData(VISIBLE_COLUMNS).contains("维权"));
        // The click only records a started intent; next() picks it up and the test builds the
        // editor from it.
        main.findViewById(R.id.icon_category).performClick();

        SelectColumnActivity select = Robolectric.buildActivity(SelectColumnActivity.class, next(SelectColumnActivity.class))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PagedDragDropGrid grid = (PagedDragDropGrid) select.findViewById(R.id.column_edit_grid_gv);
        assertEquals(Arrays.asList("头条", "要闻", "时政", "社会", "经济", "文体", "维权"), cells(grid, 7));

        // The move event is built before the long click, so it uses cell 2's position as laid out
        // before the drag starts.
        MotionEvent overSecond = at(MotionEvent.ACTION_MOVE, grid.getChildAt(2));
        // Long-pressing cell 1 ("要闻") and releasing over cell 2 ("时政") swaps them, giving 头条, 时政,
        // 要闻, 社会, …
        grid.getChildAt(1).performLongClick();
        grid.dispatchTouchEvent(overSecond);
        settle();
        grid.dispatchTouchEvent(at(MotionEvent.ACTION_UP, grid.getChildAt(2)));
        settle();
        // After the swap, cell 3 is "社会". It is moved over cell 0, which must keep "头条" in place,
        // and released over the grid's last child. It then leaves the grid, so six names remain.
        grid.getChildAt(3).performLongClick();
        grid.dispatchTouchEvent(at(MotionEvent.ACTION_MOVE, grid.getChildAt(0)));
        settle();
        grid.dispatchTouchEvent(at(MotionEvent.ACTION_UP, grid.getChildAt(grid.getChildCount() - 1)));
        settle();
        assertEquals(Arrays.asList("头条", "时政", "要闻", "经济", "文体", "维权"), cells(grid, 6));

        GridView available = (GridView) select.findViewById(R.id.column_edit_gv_gvcolumn);
        View cell = available.getAdapter().getView(0, null, available);
        // Position 0 of the available grid holds the removed column; the final tab list shows that
        // tapping it appends "社会" at the end.
        available.performItemClick(cell, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        select.findViewById(R.id.select_column_back).performClick();
        select.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Pausing and resuming the main screen runs its resume path, where the edited tabs are
        // expected to be picked up.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_test);
        List<String> tabs = new ArrayList<String>();
        // Tab names come from the pager adapter's page titles, in page order.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("头条", "时政", "要闻", "经济", "文体", "维权", "社会"), tabs);
    }

    /**
     * A special topic from the column list: its sections (the picture section feeds the carousel
     * instead), a section tag that jumps to its title row, a section's own list, and the topic
     * again from its cached copy when the server can't be reached.
     */
    @Test
    public void aSpecialTopicShowsItsSectionsAndOneSectionsList() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, new Intent(app, NewsActivity.class)
                .putExtra("catid", "1").putExtra("catname", "要闻").putExtra("catdescription", "")).setup().get();
        final ListView column = (ListView) news.findViewById(R.id.content_list);
        // The column list loads asynchronously; 10 rows means the first page has arrived.
        waitFor(() -> rows(column) == 10);
        row(column, "149").findViewById(R.id.Commonitem).performClick();
        SpecialIndexActivity special = Robolectric.buildActivity(SpecialIndexActivity.class, next(SpecialIndexActivity.class))
                .setup().get();
        final ListView list = (ListView) special.findViewById(R.id.special_index);
        // Ten data rows are expected. The index search below walks wrapped adapter positions,
        // header views included, so the asserted 8 is a position in that adapter.
        waitFor(() -> rows(list) == 1 + 1 + 5 + 1 + 2);
        int policy = -1;
        // There is no break, so if two sections shared the name, the last match would win.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SpecialIndexTypeList && "政策".equals(((SpecialIndexTypeList) item).getName())) {
                policy = i;
            }
        }
        assertEquals(8, policy);

        // The first data row holds the section tags, one child per section.
        ViewGroup tags = (ViewGroup) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.sexangleView);
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the second tag must select the "政策" title row found above.
        assertEquals(policy, list.getSelectedItemPosition());

        // The row's more button starts SpecialColumnActivity; its extra carries the section id
        // "23".
        list.getAdapter().getView(policy, null, list).findViewById(R.id.more_btn).performClick();
        Intent more = next(SpecialColumnActivity.class);
        assertEquals("23", more.getStringExtra("specialcolumnid"));
        SpecialColumnActivity section = Robolectric.buildActivity(SpecialColumnActivity.class, more).setup().get();
        final ListView items = (ListView) section.findViewById(R.id.special_column);
        waitFor(() -> rows(items) == 2);

        // With the server stopped, rebuilding from the same intent can only list rows kept from
        // the first load.
        StandInServer.stop();
        SpecialIndexActivity cached = Robolectric.buildActivity(SpecialIndexActivity.class, special.getIntent()).setup().get();
        final ListView saved = (ListView) cached.findViewById(R.id.special_index);
        waitFor(() -> rows(saved) == 1 + 1 + 5 + 1 + 2);
    }
}
