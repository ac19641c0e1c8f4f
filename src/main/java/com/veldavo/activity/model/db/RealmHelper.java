/*
 * Opens one Realm file in the constructor and keeps that instance for all calls. Each write runs
 * in its own begin/commit transaction. Each lookup matches on the "id" field and only tests
 * whether a row exists.
 */
package com.veldavo.activity.model.db;

import com.veldavo.activity.model.bean.RealmLikeBean;
import com.veldavo.activity.model.bean.RealmNewsIdBean;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

/**
 * Likes (collected items) and read news ids in their own Realm, apart from the user store.
 */
public class RealmHelper implements DBHelper {

	private final static String DB_NAME = "ddgznews.db";
	private Realm mRealm;

	public RealmHelper() {
		// deleteRealmIfMigrationNeeded wipes the stored likes and read ids when the schema
		// changes, instead of migrating them.
		mRealm = Realm.getInstance(new RealmConfiguration.Builder()
				.deleteRealmIfMigrationNeeded()
				.name(DB_NAME)
				.build());
	}

	@Override
	public List<RealmLikeBean> getLikeList() {
		// copyFromRealm returns detached copies, so callers can keep them outside the Realm.
		return mRealm.copyFromRealm(mRealm.where(RealmLikeBean.class).findAll());
	}

	@Override
	public void insertLikeBean(RealmLikeBean like) {
		mRealm.beginTransaction();
		// copyToRealmOrUpdate overwrites a row with the same primary key, so inserting a duplicate
		// id updates it rather than adding another row.
		mRealm.copyToRealmOrUpdate(like);
		mRealm.commitTransaction();
	}

	@Override
	public void insertNewsId(int newsId) {
		mRealm.beginTransaction();
		mRealm.copyToRealmOrUpdate(new RealmNewsIdBean(newsId));
		mRealm.commitTransaction();
	}

	@Override
	public boolean queryLikeId(String id) {
		return mRealm.where(RealmLikeBean.class).equalTo("id", id).findFirst() != null;
	}

	@Override
	public boolean queryNewsId(int newsId) {
		return mRealm.where(RealmNewsIdBean.class).equalTo("id", newsId).findFirst() != null;
	}

	@Override
	public void deleteLikeBean(String id) {
		RealmLikeBean data = mRealm.where(RealmLikeBean.class).equalTo("id", id).findFirst();
		mRealm.beginTransaction();
		// An unknown id still commits an empty transaction, so deleting it does nothing.
		if (data != null) {
			data.deleteFromRealm();
		}
		mRealm.commitTransaction();
	}
}
