package com.veldavo.activity.ui.news;

import static com.veldavo.activity.ui.news.NewsScreens.texts;
import static com.veldavo.activity.ui.news.NewsScreens.titles;
import static com.veldavo.activity.ui.news.NewsScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldavo.activity.R;
import com.veldavo.activity.ui.main.MainActivity;
import com.veldavo.activity.ui.news.special.SpecialActivity;
import com.veldavo.activity.ui.news.special.fresh.SpecialColumnTActivity;
import com.veldavo.activity.ui.news.special.fresh.SpecialIndexNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** Special topics opened from version 3's home list, in the old and the new layout: header, sections, one section in full. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "h2000dp")
public class SpecialActivityTest {

    private static final String TOPIC = "http://www.news-portal.example/index.php?m=special&c=index&a=special_json&specialid=";

    /** Waits for the header (description) and its section tiles, opens the first section's "more". */
    private static SpecialColumnTActivity sections(Activity page, String description, List<String> names) throws Exception {
        final View list = page.findViewById(R.id.irc);
        final List<String> head = new ArrayList<>();
        head.add(description);
        head.addAll(names);
        waitUntil("the topic", () -> {
            List<String> shown = texts(list, R.id.ddgz_item_title);
            // Expected order is the description, one tile per section, then the first section's
            // heading repeating its name. Sections [A, B] give [description, A, B, A, …]. The
            // class's tall screen lets all of these be laid out at once.
            return shown.size() > names.size() + 1 && shown.subList(0, names.size() + 1).equals(head)
                    && shown.get(names.size() + 1).equals(names.get(0));
        });
        // `findViewById` returns the first "more" in tree order, which belongs to the first
        // section.
        list.findViewById(R.id.ddgz_item_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return NewsScreens.next(page, SpecialColumnTActivity.class);
    }

    @Test
    public void anOldStyleSpecialShowsItsSectionsAndASectionOpensItsArticles() throws Exception {
        MainActivity main = NewsScreens.main();
        SpecialActivity special = NewsScreens.openFromHome(main, "专题：乡村振兴看今朝", SpecialActivity.class);
        JsonObject topic = new JsonParser().parse(NewsScreens.get(TOPIC + 2)).getAsJsonObject().getAsJsonObject("data");
        JsonArray types = topic.getAsJsonArray("type_list");
        SpecialColumnTActivity section = sections(special, topic.get("description").getAsString(), titles(types, "name"));
        List<String> articles = titles(types.get(0).getAsJsonObject().getAsJsonArray("content_list"), "title");
        View list = section.findViewById(R.id.irc);
        // The section page lists all of the first section's articles, in server order.
        assertEquals(articles, texts(list, R.id.ddgz_item_title));

        NewsScreens.tap(list, articles.get(1));
        // An article opened from a section reaches the same detail screen as one opened from the
        // home list.
        NewsDetailActivity article = NewsScreens.next(section, NewsDetailActivity.class);
        waitUntil("the article", () -> shadowOf((android.webkit.WebView) article.findViewById(R.id.ddgz)).getLastLoadDataWithBaseURL() != null);
    }

    @Test
    public void aNewStyleSpecialShowsItsSectionsAndASectionInFull() throws Exception {
        MainActivity main = NewsScreens.main();
        SpecialIndexNewActivity special = NewsScreens.openFromHome(main, "专题：春季安全生产在行动", SpecialIndexNewActivity.class);
        JsonArray data = NewsScreens.data(TOPIC + 1);
        // In the new layout the first entry holds the description and the groups follow it. Four
        // entries give three groups.
        List<String> groups = titles(data, "SPECIALGROUPNAME").subList(1, data.size());
        SpecialColumnTActivity section = sections(special, data.get(0).getAsJsonObject().get("description").getAsString(), groups);
        // `sections` opened the first group's "more", which is entry 1 of `data`.
        assertEquals(titles(data.get(1).getAsJsonObject().getAsJsonArray("GroupNews"), "DOCTITLE"),
                texts(section.findViewById(R.id.irc), R.id.ddgz_item_title));
    }
}
