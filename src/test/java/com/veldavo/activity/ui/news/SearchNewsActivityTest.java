/*
 * Opens the search page from the search button of the fragment tagged tab0 and checks three cases.
 * A blank keyword gives a prompt toast, and one keyword fills the list with its first page and
 * then its next page. A new keyword then replaces the list with its own first page. The expected
 * rows come from fetching the same search addresses directly.
 */
package com.veldavo.activity.ui.news;

import static com.veldavo.activity.ui.news.NewsScreens.click;
import static com.veldavo.activity.ui.news.NewsScreens.texts;
import static com.veldavo.activity.ui.news.NewsScreens.titles;
import static com.veldavo.activity.ui.news.NewsScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.aspsine.irecyclerview.IRecyclerView;
import com.google.gson.JsonArray;
import com.veldavo.activity.R;
import com.veldavo.activity.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;

/** The search page opened from the News tab: matches page by page, and each keyword from its first page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchNewsActivityTest {

    /**
     * Ends at start_index=, so appending an offset and &keyword= completes the address. With
     * num=10, offset 0 is page one and offset 10 is page two.
     */
    private static final String SEARCH = "http://www.newsportal.example/index.php?m=phone&a=search&siteid=8&sourcesiteid=1&search_type=1&num=10&start_index=";

    @Test
    public void searchListsMatchesLoadsMoreAndANewKeywordStartsAgain() throws Exception {
        MainActivity main = NewsScreens.main();
        main.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.search_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchNewsActivity search = NewsScreens.next(main, SearchNewsActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.search_edit);
        final IRecyclerView irc = (IRecyclerView) search.findViewById(R.id.irc);

        // A keyword made only of spaces must be refused with the toast.
        keyword.setText("  ");
        click(search, R.id.searchclick);
        assertEquals("请输入搜索词!", ShadowToast.getTextOfLatestToast());

        JsonArray first = NewsScreens.data(SEARCH + "0&keyword=" + URLEncoder.encode("市", "UTF-8"));
        JsonArray more = NewsScreens.data(SEARCH + "10&keyword=" + URLEncoder.encode("市", "UTF-8"));
        keyword.setText("市");
        click(search, R.id.searchclick);
        // The adapter counts three items beyond the fetched rows, so a first page of 10 rows means
        // waiting for 13.
        waitUntil("the first page", () -> irc.getAdapter().getItemCount() == first.size() + 3);
        List<String> shown = texts(irc, R.id.ddgz_item_title);
        // Only rows shown on screen are collected, so they must equal the same-length prefix of
        // the first page's titles.
        assertEquals(titles(first, "title").subList(0, shown.size()), shown);
        // Scrolling far past the end brings the bottom of the list into view. The wait then
        // expects the rows from offset 10 to be added.
        irc.scrollBy(0, 100000);
        waitUntil("the next page", () -> irc.getAdapter().getItemCount() == first.size() + more.size() + 3);

        JsonArray other = NewsScreens.data(SEARCH + "0&keyword=" + URLEncoder.encode("地铁", "UTF-8"));
        keyword.setText("地铁");
        click(search, R.id.searchclick);
        // Returns to the top so the new rows are laid out and shown for the title comparison.
        irc.scrollToPosition(0);
        waitUntil("the other keyword's first page", () -> irc.getAdapter().getItemCount() == other.size() + 3
                && texts(irc, R.id.ddgz_item_title).equals(titles(other, "title")));
    }
}
