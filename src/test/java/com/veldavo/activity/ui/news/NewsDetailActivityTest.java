/*
 * Stores the largest font size, then opens one article from the home list. It checks the HTML
 * handed to the WebView, the text zoom, and the collect and share buttons. It also checks that a
 * picture tap reported by the page script opens the picture viewer at the tapped picture. The like
 * record is deleted in a finally block so it does not outlive the test.
 */
package com.veldavo.activity.ui.news;

import static com.veldavo.activity.ui.news.NewsScreens.click;
import static com.veldavo.activity.ui.news.NewsScreens.next;
import static com.veldavo.activity.ui.news.NewsScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.veldavo.activity.R;
import com.veldavo.activity.model.db.RealmHelper;
import com.veldavo.activity.ui.main.MainActivity;
import com.veldavo.activity.utils.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An article opened from version 3's home list: its page, collect, share, pictures, font size. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsDetailActivityTest {

    /**
     * The article address; the share check expects it with &share=1 appended.
     */
    private static final String URL = "http://www.news-portal.example/index.php?m=content&c=index&a=show&catid=6&id=127";

    @Test
    public void anArticleShowsItsPageInTheChosenSizeAndIsCollectedAndShared() throws Exception {
        // the font page's largest size, as it stores it
        PreUtils.putInt(RuntimeEnvironment.getApplication(), "1000", 1003);
        MainActivity main = NewsScreens.main();
        String title = "消费者协会发布一季度投诉分析报告";
        NewsDetailActivity article = NewsScreens.openFromHome(main, title, NewsDetailActivity.class);
        final WebView web = (WebView) article.findViewById(R.id.ddgz);
        // The page is handed to the WebView through loadDataWithBaseURL once the article arrives,
        // so the test waits for that call to be recorded.
        waitUntil("the article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(title));
        // pictures wait for the lazy loader: the address moves to data-original, the scripts come from the assets
        assertTrue(html.contains("data-original=\"http://www.news-portal.example/uploadfile/content/127_1.png\""));
        assertTrue(html.contains("file:///android_asset/js/jquery.lazyload.min.js"));
        // The stored value 1003 must appear as a text zoom of 200 percent.
        assertEquals(200, web.getSettings().getTextZoom());

        RealmHelper likes = new RealmHelper();
        try {
            click(article, R.id.collectionbutton);
            assertTrue(likes.queryLikeId("127"));
            assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

            click(article, R.id.sharebutton);
            ShadowDialog.getLatestDialog().findViewById(R.id.wechat_on).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The share record must hold the platform tag, a space, then the article address with
            // &share=1 appended.
            assertTrue(ShareAction.getShared().contains("WEIXIN " + URL + "&share=1"));
            assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        } finally {
            likes.deleteLikeBean("127");
        }

        // a tapped picture: the page's script hands over all pictures and the tapped one
        ((NewsDetailActivity.JavascriptInterface) shadowOf(web).getJavascriptInterface("imageListener"))
                .openImage("http://a.example/1.png,http://a.example/2.png,", "http://a.example/2.png");
        // The list ends in a comma yet counts as two pictures, and the tapped picture is the
        // second, hence 2/2.
        ShowWebImageActivity pictures = next(article, ShowWebImageActivity.class);
        assertEquals("2/2", ((TextView) pictures.findViewById(R.id.imgTotal)).getText().toString());
    }
}
