/*
 * Keeps received push notifications in a local SQLite table, one row per save. getInstance returns
 * a new helper on each call. save copies the notification's fields into columns, inserts the row
 * and closes the helper again. onCreate builds the table the first time the database is opened.
 */
package com.veldavo.activity.utils.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veldavo.activity.entity.xg.XGNotification;

/**
 * 本地保存收到的推送通知（数据库 xgnotification.db，表 notification）
 */
public class NotificationService extends SQLiteOpenHelper {
    private NotificationService(Context context) {
        super(context.getApplicationContext(), "xgnotification.db", null, 1);
    }

    public static NotificationService getInstance(Context context) {
        return new NotificationService(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notification (id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER, title TEXT,"
                + " content TEXT, activity TEXT, notificationActionType INTEGER, update_time TEXT)");
    }

    /**
     * The schema is at version 1, and an upgrade changes nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(XGNotification notification) {
        ContentValues values = new ContentValues();
        values.put("msg_id", notification.getMsg_id());
        values.put("title", notification.getTitle());
        values.put("content", notification.getContent());
        values.put("activity", notification.getActivity());
        values.put("notificationActionType", notification.getNotificationActionType());
        values.put("update_time", notification.getUpdate_time());
        // id comes from AUTOINCREMENT. The row id that insert returns, -1 on failure, is not
        // checked, and close() releases the database that getWritableDatabase opened.
        getWritableDatabase().insert("notification", null, values);
        close();
    }
}
