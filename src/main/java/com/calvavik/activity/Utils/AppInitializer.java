package com.calvavik.activity.Utils;

import android.app.Application;

import java.io.File;

/**
 * First step of the app's start. It runs before xUtils and the database are set up, so it uses
 * neither.
 */
public class AppInitializer {

    private static AppInitializer instance;

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    /**
     * Makes the app's folder on external storage (splash picture, avatar).
     */
    public void init(Application application) {
        File dir = new File(DataLoader.getSaveDir());
        // An existing folder is left as it is. If it cannot be made, this is only logged and
        // start-up goes on.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LogUtils.error("AppInitializer", "cannot create " + dir);
        }
    }
}
