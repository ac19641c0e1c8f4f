/*
 * Wraps a SQLite connection to calvavik.db through DatabaseHelper and reads and writes the user
 * table DdcpcUserTable, whose rows hold login tokens, profile fields and a loginststate flag. As
 * in the news class, opWriteDatabase or opReadDatabase must set mDatabase before any query, and
 * close ends the session. insert, delete, select and the four-argument Update take the table name
 * from the caller, while getUserInfo, getBaseUserData, getBaseUserpassword and the two-argument
 * Update always use DdcpcUserTable. The logged-in user is the row whose loginststate is '1'.
 */
package com.evrovio.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovio.entity.UserInfo;

/**
 * @项目名称 用户数据操作类
 */
public class DatabaseUserInfo {
	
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
	public DatabaseUserInfo(Context context) {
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
			// A failure to open is swallowed and returned as false; mDatabase keeps its old value.
			isConnect = false;
		}
		return isConnect;
	}
	
	/**
	 * 允许读数据库
	 * */
	public void opReadDatabase() {
		// Errors from this open are not caught.
		mDatabase = mDatabaseHelper.getReadableDatabase();
	}
	
	/**
	 * 创建用户数据表
	 * */
	public void createTable() {
		/*
		 * 列名：
		 * id：自增主键
		 * token_name：token_name
		 * 
		 * access_token：授权后的access token。
		 * expires_in：access_token的生命周期，单位是秒数。
		 * refresh_token：
		 * 
		 * uid：当前授权用户的UID。
		 * 
		 * username
		 * userimage
		 * province
		 * city
		 * location
		 * gender
		 * 
		 * phone
		 * email
		 * password
		 * 
		 * description
		 * loginststate
		 * */
		mDatabase.execSQL("create table DdcpcUserTable("
				+ "id integer primary key autoincrement,"
				+ "token_name varchar (40),"
				
				+ "access_token varchar(128),"
				+ "expires_in varchar(128),"
				+ "refresh_token varchar(128),"
				
				+ "uid varchar(128),"
				+ "username varchar(128),"
				+ "userimage varchar(128),"
				+ "province varchar (40),"
				+ "city varchar (40),"
				+ "location text,"
				+ "gender varchar(4),"
				
				+ "phone varchar(128),"
				+ "email varchar(128),"
				+ "password varchar(128),"
				
				+ "description text,"
				+ "loginststate varchar(4))");
	}
	
	/**
	 * 增加用户数据表中的数据
	 * */
	public void insert(String TableName,ContentValues values) {
		// The id column autoincrements, so values need not supply it.
		mDatabase.insert(TableName, null, values);
	}
	
	/**
	 * 删除用户数据表中指定uid的数据
	 * */
	public void delete(String TableName,String uid) {
		// Removes every row for the uid, whichever token_name it has.
		mDatabase.delete(TableName, "uid=?", new String[]{ uid });
	}
	
	/**
	 * 用户数据表中
	 * @更新用户登录数据
	 * @更新用户授权数据
	 * */
	public void Update(String TableName,ContentValues values, String token_name,String uid) {
		// Matches on both uid and token_name, so each sign-in source stored for one uid is updated
		// separately.
		mDatabase.update(TableName,values, "uid=? and token_name=?", new String[]{ uid,token_name });
	}

	/**
	 * 判断用户数据表中是否有该登录状态的记录
	 * */
	public boolean select(String TableName,String id) {
        // Any exception, such as a missing table, leaves the result false.
        boolean result = false;
        try {
            // Reads the loginststate of rows equal to id and returns true only if the first such
            // value is above zero: id "1" gives true, id "0" gives false even when matching rows
            // exist.
            Cursor cur = mDatabase.query(TableName, new String[] {"loginststate"}, "loginststate=?",
                    new String[] {id}, null, null, null);
            if (cur.moveToNext()) {
                int count = cur.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }cur.close();
        } catch (Exception e) {
        }
        return result;
    }
	
	/**
	 * 获得用户数据表中已登录用户的信息
	 * */
	public UserInfo getUserInfo() {
		String sql_table = "select * from DdcpcUserTable  "
                + "where loginststate='1'";
		// The state is fixed in the SQL, so no arguments are bound.
		Cursor cursor = mDatabase.rawQuery(sql_table, null);
		UserInfo userInfo = null;
	    // Each matching row overwrites userInfo, so the last one read wins; with no logged-in row
	    // the method returns null.
	    while(cursor.moveToNext()) {
	    	String token_name = cursor.getString(cursor.getColumnIndex("token_name"));
	    	
	    	String access_token = cursor.getString(cursor.getColumnIndex("access_token"));
	    	String expires_in = cursor.getString(cursor.getColumnIndex("expires_in"));
	    	String refresh_token = cursor.getString(cursor.getColumnIndex("refresh_token"));
	    	
			// String.valueOf makes a NULL username the text "null"; the other fields stay Java
			// null.
			String username = String.valueOf(cursor.getString(cursor.getColumnIndex("username")));
			String userimage = cursor.getString(cursor.getColumnIndex("userimage"));
			String province = cursor.getString(cursor.getColumnIndex("province"));
			String city = cursor.getString(cursor.getColumnIndex("city"));
			String location = cursor.getString(cursor.getColumnIndex("location"));
			String uid = cursor.getString(cursor.getColumnIndex("uid"));
			String gender = cursor.getString(cursor.getColumnIndex("gender"));
			
			String phone = cursor.getString(cursor.getColumnIndex("phone"));
			String email = cursor.getString(cursor.getColumnIndex("email"));
			String password = cursor.getString(cursor.getColumnIndex("password"));
			
			String description = cursor.getString(cursor.getColumnIndex("description"));
			String loginststate = cursor.getString(cursor.getColumnIndex("loginststate"));
			
			userInfo = new UserInfo(token_name,access_token, expires_in, refresh_token, uid,
									username, userimage, province, city, location, gender,
									phone, email, password,
									description, loginststate);
		}
		return userInfo;
	}
	/**
	 * 获得用户基本信息
	 * @param token_name
	 * @param uid
	 * @return
	 */
	public UserInfo getBaseUserData(String token_name,String uid){
		String sql_table = "select username,userimage from DdcpcUserTable  "
                + "where token_name=? and uid=?";
		// String.valueOf binds a null argument as the text "null", e.g. a null uid looks for uid =
		// 'null'.
		Cursor cursor = mDatabase.rawQuery(sql_table,
				new String[]{ String.valueOf(token_name), String.valueOf(uid) });
		// Starts from a new UserInfo, so the result is never null; with no match username and
		// userimage are simply not set.
		UserInfo userInfo= new UserInfo();
		// With several matching rows the last row's values are kept.
		while(cursor.moveToNext()){
			userInfo.setUsername(cursor.getString(cursor.getColumnIndex("username")));
			userInfo.setUserimage(cursor.getString(cursor.getColumnIndex("userimage")));
		}
		return userInfo;
	}
	
	/*获得用户密码*/
	public String getBaseUserpassword(String uid){
		String sql_table = "select password from DdcpcUserTable  "
                + "where  uid=?";
		Cursor cursor = mDatabase.rawQuery(sql_table, new String[]{ String.valueOf(uid) });
		// Returns "" when no row has this uid, and the last row's password when several do.
		String userInfo= "";
		while(cursor.moveToNext()){
			userInfo=cursor.getString(cursor.getColumnIndex("password"));
		}
		return userInfo;
	}
	
    /**
     * 判断SQLite表是否存在
     * */
    public boolean hasTable(String table_name) {
        boolean result = false;
        try {
            String sql_table = "select count(*) as c from Sqlite_master  "
                    + "where type='table' and name =?";
            // The name is trimmed before the lookup; any exception makes the result false.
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
    
    /**
     * 数据库关闭操作
     * */
    public void close() {
    	// Closes the connection and then the helper; an open method must run again before reuse.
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
	 * 更新用户信息
	 * @param cv
	 * @param uid
	 */
	public void Update(ContentValues cv,String uid) {
		
		// Unlike the four-argument Update, this matches on uid alone and so changes every
		// token_name row of that user.
		mDatabase.update("DdcpcUserTable",cv ,"uid=?",new String[]{ uid });
	}
}
