/*
 * Stores favourite news rows in the News table of calvavik.db. A caller first opens the database
 * with opWriteDatabase or opReadDatabase, because every other method works on mDatabase, which
 * stays null until then. createTable fails when the table already exists, and close ends the
 * session.
 */
package com.evrovio.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovio.entity.News;

import java.util.ArrayList;

/**
 * @项目名称 收藏新闻数据操作类 (table "News")
 */
public class DatabaseUtils {

	private SQLiteDatabase mDatabase = null;
	private DatabaseHelper mDatabaseHelper = null;

	public DatabaseUtils(Context context) {
		mDatabaseHelper = new DatabaseHelper(context, "calvavik.db", 1);
	}

	/**
	 * 允许写数据库
	 * */
	public boolean opWriteDatabase() {
		try {
			// A failure here is reported as false and leaves mDatabase as it was.
			mDatabase = mDatabaseHelper.getWritableDatabase();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 允许读数据库
	 * */
	public void opReadDatabase() {
		mDatabase = mDatabaseHelper.getReadableDatabase();
	}

	/**
	 * 创建收藏表
	 * */
	public void createTable() {
		// A plain create table raises an error when News already exists.
		mDatabase.execSQL("create table News("
				+ "_id integer primary key autoincrement,"
				+ "id varchar(20),"
				+ "title text,"
				+ "thumb text,"
				+ "url text,"
				+ "pageurl text,"
				+ "modelid varchar(8),"
				+ "likes varchar(20))");
	}

	public void insert(String TableName, ContentValues values) {
		mDatabase.insert(TableName, null, values);
	}

	public void delete(String TableName, String id) {
		// Matches the news id column, not _id, so every row stored with that id is removed.
		mDatabase.delete(TableName, "id=?", new String[] { id });
	}

	/**
	 * 判断该新闻是否已收藏; false also when the table does not exist yet
	 * */
	public boolean select(String TableName, String id) {
		boolean result = false;
		try {
			Cursor cur = mDatabase.query(TableName, new String[] { "id" }, "id=?",
					new String[] { id }, null, null, null);
			// One matching row is enough; any error, for example a missing table, leaves the
			// result false.
			result = cur.moveToNext();
			cur.close();
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 分页读取收藏, newest first: count rows after the first offset rows
	 * */
	public ArrayList<News> getScrollData(int offset, int count) {
		ArrayList<News> list = new ArrayList<News>();
		// Newest first by _id: offset 10 with count 10 returns the 11th to 20th most recent
		// favourites.
		Cursor cursor = mDatabase.rawQuery("select * from News order by _id desc limit ? offset ?",
				new String[] { String.valueOf(count), String.valueOf(offset) });
		while (cursor.moveToNext()) {
			list.add(new News(cursor.getString(cursor.getColumnIndex("id")),
					cursor.getString(cursor.getColumnIndex("title")),
					cursor.getString(cursor.getColumnIndex("thumb")),
					cursor.getString(cursor.getColumnIndex("url")),
					cursor.getString(cursor.getColumnIndex("pageurl")),
					cursor.getString(cursor.getColumnIndex("modelid")),
					cursor.getString(cursor.getColumnIndex("likes"))));
		}
		cursor.close();
		return list;
	}

	/**
	 * 判断SQLite表是否存在
	 * */
	public boolean hasTable(String table_name) {
		boolean result = false;
		try {
			Cursor cur = mDatabase.rawQuery("select count(*) as c from Sqlite_master "
					+ "where type='table' and name =?", new String[] { table_name.trim() });
			if (cur.moveToNext()) {
				result = cur.getInt(0) > 0;
			}
			cur.close();
		} catch (Exception e) {
		}
		return result;
	}

	public void close() {
		// The helper is closed too, so opWriteDatabase or opReadDatabase must run again before
		// further use.
		mDatabase.close();
		mDatabaseHelper.close();
	}
}
