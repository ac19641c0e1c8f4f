package com.evrovio.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database; the tables are created on demand by the callers (hasTable and
 * createTable), so there is nothing to do on create or upgrade.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * No cursor factory, so default cursors are used. Raising the version calls onUpgrade, which
	 * changes nothing.
	 */
	public DatabaseHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
