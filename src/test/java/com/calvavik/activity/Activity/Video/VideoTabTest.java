package com.calvavik.activity.Activity.Video;

import static com.calvavik.activity.Activity.Other.StartActTest.tap;
import static com.calvavik.activity.Activity.Other.StartActTest.texts;
import static com.calvavik.activity.Activity.Other.StartActTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvavik.activity.Activity.TabAct;
import com.calvavik.activity.Activity.Other.StartActTest;
import com.calvavik.activity.Model.LikeNewsModel;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.R;
import com.calvavik.activity.manager.DatabaseHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.Callable;

import server.Router;
import server.StandInServer;

/** The Video tab: category 575's videos, one video's screen with its related items, likes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h2000dp")
public class VideoTabTest {

    /**
     * Holds the server state that likes(id) reads the counts from.
     */
    private Router server;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // The Router comes from StandInServer.start().state(), and every likes() call below reads
        // it.
        server = StandInServer.start().state();
        // Deleting the saved likes means no video starts as liked; the last test expects this
        // table empty again once its like is taken back.
        DatabaseHelper.getInstance().getDb().delete(LikeNewsModel.class);
    }

    /** The Video tab's row showing the title, once the list has loaded it. */
    private static View videoRow(final String title) throws Exception {
        // The one-element array lets the anonymous Callable hand the row back; if several rows
        // match, the last one is kept.
        TabAct tab = StartActTest.startToTabAct();
        tab.findViewById(R.id.tab_ui_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ViewGroup list = (ViewGroup) tab.getSupportFragmentManager()
                .findFragmentByTag("tab_" + R.id.tab_ui_video).getView().findViewById(R.id.video_fragment_listview);
        final View[] row = new View[1];
        waitFor(title, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (texts(list.getChildAt(i)).contains(title)) {
                        row[0] = list.getChildAt(i);
                    }
                }
                return row[0] != null;
            }
        });
        return row[0];
    }

    private static VideoDataAct openVideo(String title) throws Exception {
        // The row's content area is clicked, and the started intent must name VideoDataAct.
        videoRow(title).findViewById(R.id.video_player_item_content).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDataAct.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VideoDataAct.class, next).setup().get();
    }

    /**
     * Both counts must match, so a wait ends only after the request is counted and the text
     * updated: with before 5, it needs 6 on the server and "6" shown.
     */
    private Callable<Boolean> likes(final int id, final int count, final TextView shown) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.likes(id) == count && shown.getText().toString().equals(String.valueOf(count));
            }
        };
    }

    @Test
    public void theListShowsCategory575AndAVideoOpensWithItsRelatedItems() throws Exception {
        final VideoDataAct video = openVideo("视频：城市马拉松宣传片");

        NewsModel shown = (NewsModel) video.getIntent().getSerializableExtra("data");
        // The "data" extra carries the tapped item, whose id is 138.
        assertEquals(138, shown.id);
        assertEquals("视频：城市马拉松宣传片", ((TextView) video.findViewById(R.id.video_detail_title)).getText().toString());
        waitFor("the related videos", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> related = texts(video.findViewById(R.id.video_detail_more_listview));
                return related.contains("视频：雨后的山城") && related.contains("视频：探访非遗传承人的工作室");
            }
        });
    }

    @Test
    public void aLikeOnAVideoRowIsCountedOnTheServerAndShown() throws Exception {
        // The count is read from the server before the tab loads, and the row must show that same
        // number.
        int before = server.likes(137);
        View row = videoRow("视频：探访非遗传承人的工作室");
        TextView count = (TextView) row.findViewById(R.id.video_item_like_num);
        assertEquals(String.valueOf(before), count.getText().toString());

        row.findViewById(R.id.video_item_like).performClick();

        waitFor("the like", likes(137, before + 1, count));
    }

    @Test
    public void aSecondTapInTheVideoScreenTakesTheLikeBack() throws Exception {
        VideoDataAct video = openVideo("视频：雨后的山城");
        int before = server.likes(139);
        TextView count = (TextView) video.findViewById(R.id.video_detail_like_num);

        // tap keeps 300 ms of wall-clock time between the two clicks.
        tap(video.findViewById(R.id.video_detail_like_rl));
        waitFor("the like", likes(139, before + 1, count));
        tap(video.findViewById(R.id.video_detail_like_rl));
        waitFor("the like taken back", likes(139, before, count));
        // Taking the like back also removes its saved record, leaving the table empty.
        assertTrue(DatabaseHelper.getInstance().getDb().findAll(LikeNewsModel.class).isEmpty());
    }
}
