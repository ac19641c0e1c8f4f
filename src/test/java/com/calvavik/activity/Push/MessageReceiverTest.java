/*
 * Sends one push broadcast to the application and follows it to the end. The message must be saved
 * once, shown as one notification with the pushed title, and its content intent must start the
 * article screen with a NewsModel built from the custom content. Afterwards no notification may
 * remain. The looper is idled after the broadcast and after the tap, since in paused mode that
 * work runs only then.
 */
package com.calvavik.activity.Push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calvavik.activity.Activity.Other.NewsWebViewAct;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.Other.PushMessage;
import com.calvavik.activity.manager.DatabaseHelper;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** A pushed article: kept, shown as a notification, and opened by a tap on it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageReceiverTest {

    @Test
    public void aPushedArticleIsStoredAndItsNotificationOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A time-based id below 100000000 (1700000012345 ms gives 12345), so the count of rows
        // with this id and content is not raised by rows from earlier runs.
        long msgId = System.currentTimeMillis() % 100000000L;
        String url = "http://www.news-portal.example/index.php?m=content&c=index&a=show&catid=6&id=1001";
        // The article is nested as a JSON string under key1, so the custom content is JSON holding
        // encoded JSON. Its oldid and url, plus the message content, become the opened NewsModel's
        // id, url and title.
        JSONObject item = new JSONObject().put("oldid", 1001).put("thumb", "").put("inputtime", 1500000000L).put("url", url);
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .putExtra(XGPushBaseReceiver.EXTRA_MESSAGE_TYPE, 1)
                .putExtra(XGPushBaseReceiver.EXTRA_MSG_ID, msgId)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "示例新闻")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "推送的文章标题")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, new JSONObject().put("key1", item.toString()).toString()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, DatabaseHelper.getInstance().getDb().selector(PushMessage.class)
                .where("msg_id", "=", msgId).and("content", "=", "推送的文章标题").count());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("示例新闻", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        // Sending the content intent stands for the user's tap, and the idle that follows lets the
        // started activity be recorded.
        shown.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsWebViewAct.class.getName(), opened.getComponent().getClassName());
        NewsModel news = (NewsModel) opened.getSerializableExtra("data");
        assertEquals(1001, news.id);
        assertEquals(url, news.url);
        assertEquals("推送的文章标题", news.title);
        // Opening the notification must also clear it.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
