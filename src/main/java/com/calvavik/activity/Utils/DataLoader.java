package com.calvavik.activity.Utils;

import android.os.Environment;

import com.calvavik.activity.manager.DatabaseHelper;

import java.io.File;

public class DataLoader {

    /**
     * The app's folder on external storage, ending with a separator ("/sdcard/ddgz/" on a device).
     */
    public static String getSaveDir() {
        // Ends with a separator, so callers can append a file name directly.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "ddgz" + File.separator;
    }

    /**
     * Opens the local database off the main thread, so the first screen that reads it does not
     * wait for it.
     */
    public static void preload() {
        // Called only to open the database; the returned handle is not used.
        DatabaseHelper.getInstance().getDb();
    }
}
