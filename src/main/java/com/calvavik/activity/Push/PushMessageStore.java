/*
 * Writes push notification records into the database that DatabaseHelper owns, through one lazily
 * created shared instance.
 */
package com.calvavik.activity.Push;

import android.content.Context;

import com.calvavik.activity.Other.PushMessage;
import com.calvavik.activity.manager.DatabaseHelper;

import org.xutils.ex.DbException;

/**
 * Keeps every push notification shown in the app's database (table of PushMessage).
 */
public class PushMessageStore {

	private static PushMessageStore instance;

	private PushMessageStore() {
	}

	public static synchronized PushMessageStore getInstance(Context context) {
		if (instance == null) {
			instance = new PushMessageStore();
		}
		return instance;
	}

	public void save(PushMessage message) {
		try {
			DatabaseHelper.getInstance().getDb().save(message);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
