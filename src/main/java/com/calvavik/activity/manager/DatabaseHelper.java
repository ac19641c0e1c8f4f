package com.calvavik.activity.manager;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * The app's one xUtils database. Tables are created from the @Table models on first use.
 * getDb and getDbManager return the same DbManager.
 */
public class DatabaseHelper {

    /**
     * The database file name; changing it opens a new, empty database.
     */
    private static final String DB_NAME = "ddgz.db";
    /**
     * Raising this runs xUtils' upgrade step on existing installs, and this config sets no upgrade
     * listener.
     */
    private static final int DB_VERSION = 1;

    private static DatabaseHelper instance;

    private final DbManager db;

    private DatabaseHelper() {
        DbManager.DaoConfig config = new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbVersion(DB_VERSION)
                .setAllowTransaction(true);
        db = x.getDb(config);
    }

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }

    public DbManager getDb() {
        return db;
    }

    public DbManager getDbManager() {
        return db;
    }
}
