/*
 * Opens a gallery from the home list and compares it with the picture list the server returns for
 * gallery 132. The counter must show position over total, and the caption must follow each
 * picture's alt text as the pages change. Then collect (removed afterwards), like, comments and
 * the text button are pressed in turn.
 */
package com.veldavo.activity.ui.news;

import static com.veldavo.activity.ui.news.NewsScreens.click;
import static com.veldavo.activity.ui.news.NewsScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.veldavo.activity.R;
import com.veldavo.activity.model.db.RealmHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** A gallery opened from version 3's home list: its pages with caption and counter, and its buttons. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsImageDetailActivityTest {

    @Test
    public void aGalleryPagesThroughItsPicturesAndItsButtonsAct() throws Exception {
        NewsImageDetailActivity gallery = NewsScreens.openFromHome(NewsScreens.main(), "组图：春日花海迎来赏花高峰",
                NewsImageDetailActivity.class);
        // Fetches the address the app also uses, so the expected count and captions come from the
        // same reply.
        JsonArray pics = new JsonParser().parse(NewsScreens.get("http://www.news-portal.example/index.php?m=content&c=index&a=picture&catid=574&id=132"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("picinfo");
        final TextView count = (TextView) gallery.findViewById(R.id.page_number);
        TextView caption = (TextView) gallery.findViewById(R.id.texttitle);
        // With N pictures the counter reads 1/N on the first page. The wait covers the time for
        // the reply to arrive.
        waitUntil("the pictures", () -> ("1/" + pics.size()).equals(count.getText().toString()));
        assertEquals(NewsScreens.titles(pics, "alt").get(0), caption.getText().toString());
        ((ViewPager) gallery.findViewById(R.id.read_new_scrollLayout)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/" + pics.size(), count.getText().toString());
        assertEquals(NewsScreens.titles(pics, "alt").get(1), caption.getText().toString());

        RealmHelper likes = new RealmHelper();
        try {
            click(gallery, R.id.imagecollectionbutton);
            assertTrue(likes.queryLikeId("132"));
        } finally {
            likes.deleteLikeBean("132");
        }
        click(gallery, R.id.imagezanbutton);
        // After a tap the like button stays in the selected state.
        assertTrue(gallery.findViewById(R.id.imagezanbutton).isSelected());
        assertEquals("点赞成功！", ShadowToast.getTextOfLatestToast());
        click(gallery, R.id.imagemsgbutton);
        assertEquals(CommentActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        click(gallery, R.id.imagetextbutton);
        // The text button must close the gallery.
        assertTrue(gallery.isFinishing());
    }
}
