package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for PictureSelector 2.0.x's file helper (see com.luck.picture.lib.PictureSelector).
 * Only the members the app calls.
 */
public class PictureFileUtils {

    /**
     * Where the cropped and compressed images are written.
     */
    public static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_selector");
    }

    /**
     * Deletes the images written to the cache folder.
     */
    public static void deleteCacheDirFile(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
