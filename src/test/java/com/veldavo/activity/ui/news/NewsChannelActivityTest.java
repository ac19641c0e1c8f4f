/*
 * Checks that the channel editor and the News tab's tabs stay in step. The tabs must first list
 * the fixed first channel followed by the server's channel names, and the editor's own list must
 * match them. Moving the first movable channel out removes its tab and leaves it alone in the
 * other list. Moving it back appends it as the last tab and as the last entry of the user's list.
 */
package com.veldavo.activity.ui.news;

import static com.veldavo.activity.ui.news.NewsScreens.texts;
import static com.veldavo.activity.ui.news.NewsScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.veldavo.activity.R;
import com.veldavo.activity.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The channel editor opened from the News tab: a channel taken out or put back changes the tab's channels. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsChannelActivityTest {

    /**
     * Reads the tab texts in tab order; a tab without text throws NullPointerException.
     */
    static List<String> tabNames(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(tabs.getTabAt(i).getText().toString());
        }
        return out;
    }

    @Test
    public void aChannelTakenOutLeavesTheNewsTabAndPutBackJoinsItAtTheEnd() throws Exception {
        MainActivity main = NewsScreens.main();
        final TabLayout tabs = (TabLayout) main.findViewById(R.id.news_tab_layout);
        JsonArray channels = NewsScreens.data("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc");
        final List<String> all = new ArrayList<>(Arrays.asList("头条"));
        all.addAll(NewsScreens.titles(channels, "catname"));
        // Tabs appear only after the server reply is handled, so the test waits rather than
        // asserting at once.
        waitUntil("the channels", () -> tabNames(tabs).equals(all));

        // The editor opens from the add button inside the view of the fragment tagged tab0.
        main.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.add_channel_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsChannelActivity editor = NewsScreens.next(main, NewsChannelActivity.class);
        final RecyclerView mine = (RecyclerView) editor.findViewById(R.id.news_channel_mine_rv);
        final RecyclerView more = (RecyclerView) editor.findViewById(R.id.news_channel_more_rv);
        waitUntil("the user's channels", () -> texts(mine, R.id.text_item).equals(all));

        // the headline channel is fixed
        NewsScreens.tap(mine, "头条");
        // Index 1 is the first channel after the fixed one. At least one server channel is needed,
        // or this throws IndexOutOfBoundsException.
        final String moved = all.get(1);
        NewsScreens.tap(mine, moved);
        final List<String> without = new ArrayList<>(all);
        without.remove(moved);
        waitUntil("the News tab without " + moved, () -> tabNames(tabs).equals(without));
        // Only the moved channel may appear among the other channels, so that list must have
        // started empty.
        assertEquals(Arrays.asList(moved), texts(more, R.id.text_item));

        NewsScreens.tap(more, moved);
        final List<String> back = new ArrayList<>(without);
        back.add(moved);
        waitUntil("the News tab with " + moved + " last", () -> tabNames(tabs).equals(back));
        assertEquals(back, texts(mine, R.id.text_item));
    }
}
