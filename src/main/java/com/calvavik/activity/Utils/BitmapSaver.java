/*
 * Picture and storage helpers. save writes a Bitmap to the public Pictures folder on a background
 * thread and reports the result through SaveCallback, while getDirSize walks a folder recursively
 * and returns a readable total.
 */
package com.calvavik.activity.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class BitmapSaver {

    /**
     * Result of save; called on the saving thread, not the UI thread.
     */
    public interface SaveCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Returns false for null and for a directory, so a folder path never counts as an existing
     * file.
     */
    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /**
     * Saves the picture as a JPEG under Pictures/ddgz and adds it to the gallery.
     */
    public static void save(final Context context, final Bitmap bitmap, final SaveCallback callback) {
        new Thread() {
            @Override
            public void run() {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ddgz");
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                FileOutputStream out = null;
                try {
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    out = new FileOutputStream(file);
                    // Quality 100 keeps the most detail, and a false result from compress becomes
                    // an IOException so it takes the failure path.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        throw new IOException("cannot encode " + file);
                    }
                    // Closed before the media scan so the gallery reads a complete file, then
                    // nulled so the finally block does not close it a second time.
                    out.close();
                    out = null;
                    // Registers the new file with the media store, which makes it visible to
                    // gallery apps.
                    MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getPath()}, null, null);
                    // Reached only after encoding and closing succeed; an IOException at any
                    // earlier step calls onFailure instead.
                    callback.onSuccess();
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFailure();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Total size of the files under dirPath, e.g. "0B", "35.20KB", "1.05MB".
     */
    public static String getDirSize(String dirPath) {
        long size = sizeOf(new File(dirPath));
        DecimalFormat format = new DecimalFormat("0.00");
        // The thresholds are powers of 1024, so 36045 bytes gives 36045/1024 = 35.20KB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    private static long sizeOf(File file) {
        // A file counts its own length and a directory sums its children recursively; a missing or
        // unreadable path, where listFiles returns null, adds 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
