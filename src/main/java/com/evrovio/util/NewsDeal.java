/*
 * Static helpers that each create a DatabaseNewsInfo, open it for writing, run one read or write
 * on DdcpcNewsTable when the open succeeds, and close it before returning. Reading and deleting
 * first create the table when hasTable finds it missing, so they also work on a fresh database.
 */
package com.evrovio.util;

import android.content.ContentValues;
import android.content.Context;

import com.evrovio.entity.News;

import java.util.ArrayList;

public class NewsDeal {
	/**
	 * 获得数据库中新闻信息
	 * 
	 * @param context
	 * @param Catid
	 * @param offset
	 * @param maxResult
	 * @return
	 */
	public static ArrayList<News> getNewsinfo(Context context, String Catid,int offset,int maxResult) {
		// Stays empty when the database cannot be opened or no row matches.
		ArrayList<News> newsinfo = new ArrayList<News>();
		DatabaseNewsInfo mDatabaseUtils = new DatabaseNewsInfo(context);
		boolean opState = mDatabaseUtils.opWriteDatabase();
		if (opState) {
			// On a fresh database the table is created here and the read then yields no rows.
			if (!mDatabaseUtils.hasTable("DdcpcNewsTable")) {
				mDatabaseUtils.createTable();
			}
			newsinfo = mDatabaseUtils.getNewsInfo(offset,maxResult,Catid);
		}
		mDatabaseUtils.close();
		return newsinfo;
	}

	/**
	 * 将新闻数据按catid存入数据库
	 * 
	 * @param newsinfo
	 * @param context
	 * @param Catid
	 */
	public static void insertNewsinfo(ArrayList<News> newsinfo, Context context, String Catid) {
		DatabaseNewsInfo mDatabaseUtils = new DatabaseNewsInfo(context);
		boolean opState = mDatabaseUtils.opWriteDatabase();
		if (opState) {
			// Each News becomes its own insert, so storing the same list twice doubles its rows.
			for (int i = 0; i < newsinfo.size(); i++) {
				ContentValues mValues = new ContentValues();
				mValues.put("id", newsinfo.get(i).getId());
				// The category comes from the argument, not from the News object, so rows are
				// filed under the list they were fetched for.
				mValues.put("catid", Catid);
				mValues.put("inputtime", newsinfo.get(i).getInputtime());
				// Every stored article starts as unread; updateNewsinfo later sets islook to "1".
				mValues.put("islook", "0");
				mValues.put("likes", newsinfo.get(i).getLikes());

				mValues.put("listorder", newsinfo.get(i).getListorder());
				mValues.put("modelid", newsinfo.get(i).getModelid());
				mValues.put("pageurl", newsinfo.get(i).getPageurl());
				mValues.put("specialid", newsinfo.get(i).getSpecialid());
				mValues.put("thumb", newsinfo.get(i).getThumb());
				mValues.put("title", newsinfo.get(i).getTitle());
				mValues.put("typeid", newsinfo.get(i).getTypeid());
				mValues.put("typename", newsinfo.get(i).getTypename());
				mValues.put("url", newsinfo.get(i).getUrl());
				mValues.put("video_length", newsinfo.get(i).getVideo_length());
				mValues.put("views", newsinfo.get(i).getViews());
				mDatabaseUtils.insert(mValues);
			}
		}
		mDatabaseUtils.close();
	}

	/**
	 * 删除数据库中指定catid的新闻数据
	 * 
	 * @param context
	 * @param Catid
	 */
	public static void deleteNewsinfo(Context context, String Catid) {
		DatabaseNewsInfo mDatabaseUtils = new DatabaseNewsInfo(context);
		boolean opState = mDatabaseUtils.opWriteDatabase();
		if (opState) {
			if (!mDatabaseUtils.hasTable("DdcpcNewsTable")) {
				mDatabaseUtils.createTable();
			}
			mDatabaseUtils.delete(Catid);
		}
		mDatabaseUtils.close();
	}

	/**
	 * 更新文章的查看标记
	 * 
	 * @param context
	 * @param newsid
	 */
	public static void updateNewsinfo(Context context, String newsid) {
		DatabaseNewsInfo mDatabaseUtils = new DatabaseNewsInfo(context);
		boolean opState = mDatabaseUtils.opWriteDatabase();
		if (opState) {
			ContentValues mValues = new ContentValues();
			// Matched on id only, so the flag is set in every category that holds the article.
			mValues.put("islook", "1");
			mDatabaseUtils.Update(mValues, newsid);
		}
		mDatabaseUtils.close();
	}

}
