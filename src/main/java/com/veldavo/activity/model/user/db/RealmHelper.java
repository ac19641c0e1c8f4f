/*
 * Keeps UserInfo records in a named local Realm database and implements the DBHelper list, insert
 * and delete-by-uid operations. Every call uses the one Realm instance opened in the constructor.
 * Each write is wrapped in its own transaction, and reads hand back detached copies.
 */
package com.veldavo.activity.model.user.db;

import android.content.Context;

import com.veldavo.activity.entity.user.UserInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.List;

public class RealmHelper implements DBHelper{

    private final static String DB_NAME = "ddgzapk.db";
    Context mContext;
    private Realm mRealm ;

    public RealmHelper() {
        // A schema change wipes the stored data instead of migrating it.
        mRealm = Realm.getInstance(new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .name(DB_NAME)
                .build());
    }

    @Override
    public List<UserInfo> getUserList() {
        RealmResults<UserInfo> results=mRealm.where(UserInfo.class).findAll();
        // Detached copies can still be read after later writes change or remove the managed
        // objects.
        return mRealm.copyFromRealm(results);
    }

    @Override
    public void insertUserBean(UserInfo userInfo) {
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(userInfo);
        mRealm.commitTransaction();
    }

    @Override
    public void deleteUserBean(String id) {
        UserInfo data = mRealm.where(UserInfo.class).equalTo("uid", id).findFirst();
        // The transaction is opened even when no record matches the uid, and it is then committed
        // with no change.
        mRealm.beginTransaction();
        if (data != null) {
            data.deleteFromRealm();
        }
        mRealm.commitTransaction();
    }


}
