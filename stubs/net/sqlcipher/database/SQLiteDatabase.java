package net.sqlcipher.database;

import android.content.Context;

/**
 * Stand-in for SQLCipher's SQLiteDatabase, of which the app calls only loadLibs. The real library
 * loads native code that cannot load in this host (a JVM), so loadLibs does nothing; the app's
 * databases are the platform's SQLite.
 */
public class SQLiteDatabase {

    public static void loadLibs(Context context) {
    }
}
