package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Stand-in for Tencent XG push's receiver base class (SDK 3.x). The real SDK cannot be had here
 * and its push service cannot run in this host, so this class also does the service's part for a
 * message it is sent: the app registers its subclass for {@link #ACTION_PUSH_MESSAGE} and
 * {@link #ACTION_FEEDBACK} in the manifest, as with the real SDK.
 * <ul>
 * <li>{@link #ACTION_PUSH_MESSAGE} with {@link #EXTRA_MESSAGE_TYPE} 1: a notification. It is shown
 * (tapping it sends the app's receivers {@link #ACTION_FEEDBACK} with the same extras, as the push
 * service does; where several receivers show the same message, the notification stays one), then
 * {@link #onNotifactionShowedResult} is called.</li>
 * <li>{@link #ACTION_PUSH_MESSAGE} otherwise: a pass-through message, {@link #onTextMessage}.</li>
 * <li>{@link #ACTION_FEEDBACK}: the notification was clicked (action type 0),
 * {@link #onNotifactionClickedResult}.</li>
 * </ul>
 * Extras: {@link #EXTRA_MSG_ID} (long), {@link #EXTRA_TITLE}, {@link #EXTRA_CONTENT},
 * {@link #EXTRA_CUSTOM_CONTENT} (a JSON object as text), {@link #EXTRA_ACTIVITY}.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public static final String EXTRA_MESSAGE_TYPE = "message_type";
    public static final String EXTRA_MSG_ID = "msg_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_ACTIVITY = "activity";

    private static final String CHANNEL_ID = "xg_push";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (ACTION_FEEDBACK.equals(intent.getAction())) {
            onNotifactionClickedResult(context, new XGPushClickedResult(0L, title, content, customContent));
        } else if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            if (intent.getIntExtra(EXTRA_MESSAGE_TYPE, 2) == 1) {
                long msgId = intent.getLongExtra(EXTRA_MSG_ID, System.currentTimeMillis());
                notify(context, intent, msgId, title, content);
                onNotifactionShowedResult(context, new XGPushShowedResult(msgId, title, content, customContent,
                        intent.getStringExtra(EXTRA_ACTIVITY)));
            } else {
                onTextMessage(context, new XGPushTextMessage(title, content, customContent));
            }
        }
    }

    /**
     * Shows the notification as the push service would; a tap sends the same extras back as
     * ACTION_FEEDBACK to every receiver of the app that listens for it.
     */
    private void notify(Context context, Intent message, long msgId, String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent click = new Intent(message).setAction(ACTION_FEEDBACK).setComponent(null).setPackage(context.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent tap = PendingIntent.getBroadcast(context, (int) msgId, click, flags);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(tap)
                .setAutoCancel(true);
        manager.notify((int) msgId, builder.build());
    }

    /**
     * This stub never calls this or the three results below; the XG SDK reports registration,
     * unregistration and tag changes to them.
     */
    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}
