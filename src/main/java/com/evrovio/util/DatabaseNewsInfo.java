/*
 * Wraps a SQLite connection to calvavik.db, version 1, through DatabaseHelper and runs the queries
 * on the news table DdcpcNewsTable. A caller opens the connection with opWriteDatabase or
 * opReadDatabase, which set mDatabase, then calls the table methods, then close; the other methods
 * dereference mDatabase and so need one of the open calls first. The table has only text columns
 * and no key, so rows are found and changed by id or catid and nothing prevents duplicates.
 */
package com.evrovio.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovio.entity.News;

import java.util.ArrayList;

/**
 * @项目名称 城事新闻数据操作类
 */
public class DatabaseNewsInfo {
	
	private Cursor queryCursor = null;
	/**
	 * Holds the result of the last opWriteDatabase call.
	 */
	private Boolean isConnect = false;
	private SQLiteDatabase mDatabase = null;
	private DatabaseHelper mDatabaseHelper = null;
	
	/**
	 * 构造
	 * 
	 * "calvavik.db"	-- 数据库名称
	 * 1					-- 数据库版本号
	 * 
	 * @param context
	 * */
	public DatabaseNewsInfo(Context context) {
		// Only the helper is created here; the database is opened later by the op methods.
		mDatabaseHelper = new DatabaseHelper(context, "calvavik.db", 1);
	}
	
	/**
	 * 允许写数据库
	 * */
	public boolean opWriteDatabase() {
		try {
			mDatabase = mDatabaseHelper.getWritableDatabase();
			isConnect = true;
		} catch (Exception e) {
			// Any failure is swallowed and reported as false, leaving mDatabase as it was, which
			// is null on a fresh instance.
			isConnect = false;
		}
		return isConnect;
	}
	
	/**
	 * 允许读数据库
	 * */
	public void opReadDatabase() {
		// Unlike opWriteDatabase, failures here are not caught and nothing is returned.
		mDatabase = mDatabaseHelper.getReadableDatabase();
	}
	
	/**
	 * 创建城事新闻数据表
	 * */
	public void createTable() {
		/*
		 * 列名：
		 * id：标签编号
		 * catid：标签所属分类ID
		 * inputtime：标签文章发布时间
		 * islook：是否已查看
		 * likes：点赞量
		 * listorder：列标
		 * modelid：模型编号
		 * pageurl：页面地址
		 * specialid：专题编号
		 * thumb：缩略图
		 * title：标题
		 * typeid：TypeId
		 * typename：TypeName
		 * url：文章地址
		 * video_length：视频时长
		 * views：浏览量
		 * */
		mDatabase.execSQL("create table DdcpcNewsTable("
				+ "id varchar (20),"
				+ "catid varchar (20),"
				+ "inputtime varchar (30),"
				+ "islook varchar(10),"
				+ "likes varchar(40),"
				+ "listorder varchar(30),"
				+ "modelid varchar(30),"
				+ "pageurl varchar(128),"
				+ "specialid varchar(40),"
				+ "thumb varchar(128),"
				+ "title varchar(128),"
				+ "typeid varchar(40),"
				+ "typename varchar(40),"
				+ "url varchar(128),"
				+ "video_length varchar(128),"
				+ "views varchar(128))");
	}
	
	/**
	 * 增加城事新闻数据表中的数据
	 * */
	public void insert(ContentValues values) {
		// Inserting the same id twice adds a second row, since no column is unique.
		mDatabase.insert("DdcpcNewsTable", null, values);
	}
	
	/**
	 * 删除城事新闻数据表中指定catid的数据
	 * */
	public void delete(String catid) {
		// Removes every row of one category, e.g. all rows with catid "12".
		mDatabase.delete("DdcpcNewsTable", "catid=?", new String[]{ catid });
	}
	
	/**
	 * 更新城事新闻数据表中指定id的数据
	 * */
	public void Update(ContentValues values, String id) {
		// Changes every row carrying this id, whatever its catid.
		mDatabase.update("DdcpcNewsTable", values, "id=?", new String[]{ id });
	}
	
	/**
	 * 获得城事新闻数据表中的信息
	 * */
	public ArrayList<News> getNewsInfo(int offset, int maxResult, String catidString) {
		ArrayList<News> news = new ArrayList<News>();
		// SQLite takes "limit offset,count". For example, offset 20 with maxResult 10 returns rows
		// 21 to 30 in table order. The cursor is closed after the rows are read.
		Cursor cursor = mDatabase.rawQuery("select * from DdcpcNewsTable where catid=? limit ?,?", 
				new String[]{ catidString, String.valueOf(offset),String.valueOf(maxResult) });
		while(cursor.moveToNext()) {
			// String.valueOf turns a NULL id, catid, modelid or specialid into the text "null",
			// while the other columns stay Java null.
			String id = String.valueOf(cursor.getString(cursor.getColumnIndex("id")));
			String catid = String.valueOf(cursor.getString(cursor.getColumnIndex("catid")));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String url = cursor.getString(cursor.getColumnIndex("url"));
			String thumb = cursor.getString(cursor.getColumnIndex("thumb"));
			String pageurl = cursor.getString(cursor.getColumnIndex("pageurl"));
			String modelid = String.valueOf(cursor.getString(cursor.getColumnIndex("modelid")));
			String likes = cursor.getString(cursor.getColumnIndex("likes"));
			String inputtime = cursor.getString(cursor.getColumnIndex("inputtime"));
			String islook = cursor.getString(cursor.getColumnIndex("islook"));
			String listorder = cursor.getString(cursor.getColumnIndex("listorder"));
			String specialid = String.valueOf(cursor.getString(cursor.getColumnIndex("specialid")));
			String typeid = cursor.getString(cursor.getColumnIndex("typeid"));
			String typename = cursor.getString(cursor.getColumnIndex("typename"));
			String video_length = cursor.getString(cursor.getColumnIndex("video_length"));
			String views = cursor.getString(cursor.getColumnIndex("views"));
			news.add(new News(id, title, thumb,
					url, pageurl, modelid, likes, catid, inputtime, islook,
					listorder, specialid, typeid, typename, video_length, views));
		}
		cursor.close();
		return news;
	}
	
	/**
	 * 清空城事新闻数据表中的数据
	 * */
	public void cleanNewsTable() {
		// Removes all rows but keeps the table, so hasTable still reports it.
		mDatabase.execSQL("delete from DdcpcNewsTable");
	}
	
    /**
     * 数据库关闭操作
     * */
    public void close() {
    	// The connection is closed before the helper; an instance must be opened again before
    	// further use.
    	mDatabase.close();
    	mDatabaseHelper.close();
    }

    /**
     * 获取数据库连接对象
     * 
     * @return SQLiteDatabase
     * */
    public SQLiteDatabase getSqliteDB() {
        return mDatabase;
    }
    
    /**
     * 判断SQLite表是否存在
     * */
    public boolean hasTable(String table_name) {
        // Stays false on any exception, including a connection that was never opened.
        boolean result = false;
        try {
            // Counts schema entries of type table with the given name, which is trimmed first, so
            // " DdcpcNewsTable " also matches.
            String sql_table = "select count(*) as c from Sqlite_master  "
                    + "where type='table' and name =?";
            Cursor cur = mDatabase.rawQuery(sql_table, new String[]{ table_name.trim() });
            if (cur.moveToNext()) {
                int count = cur.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
            cur.close();
        } catch (Exception e) {
        }
        return result;
    }
}
