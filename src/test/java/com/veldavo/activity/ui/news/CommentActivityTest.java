/*
 * Opens an article from the home list, goes to its comments page, writes a comment in the input
 * popup and sends it. It then looks the comment up among those StandInServer recorded. The comment
 * must be stored for article 124, and the success toast must be shown.
 */
package com.veldavo.activity.ui.news;

import static com.veldavo.activity.ui.news.NewsScreens.click;
import static com.veldavo.activity.ui.news.NewsScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.veldavo.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StandInServer;

/** An article's comments page: a comment written there reaches the server for that article. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommentActivityTest {

    @Test
    public void aCommentWrittenOnAnArticlesCommentsPageReachesTheServer() throws Exception {
        NewsDetailActivity article = NewsScreens.openFromHome(NewsScreens.main(), "非遗文化展在市博物馆开幕", NewsDetailActivity.class);
        click(article, R.id.commentbtn);
        CommentActivity comments = NewsScreens.next(article, CommentActivity.class);
        click(comments, R.id.comment_edit);
        final PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // nanoTime makes the text unique to this run, so the search below finds this comment and
        // not an older one.
        final String text = "展品很精彩 " + System.nanoTime();
        ((EditText) popup.getContentView().findViewById(R.id.msg_content)).setText(text);
        popup.getContentView().findViewById(R.id.msg_btu_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup closes once sending is done, so its dismissal marks the end of the request.
        waitUntil("the comment on the server", () -> !popup.isShowing());
        Map<String, Object> sent = null;
        // A later match overwrites an earlier one. If nothing matches, sent stays null and the
        // first assertion throws NullPointerException.
        for (Map<String, Object> c : StandInServer.start().state().comments()) {
            if (text.equals(c.get("content"))) {
                sent = c;
            }
        }
        assertEquals("124", sent.get("newsid"));
        // The comment id must end with the article id 124 followed by -1.
        assertTrue(sent.get("commentid").toString().endsWith("-124-1"));
        assertEquals("评论成功,请等待小编审核。谢谢您的参与", ShadowToast.getTextOfLatestToast());
    }
}
