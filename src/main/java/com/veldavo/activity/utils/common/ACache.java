/*
 * Stores Serializable objects as one file each in an "ACache" folder under the app's cache
 * directory, and reads them back with Java serialization. get builds a new instance on every call
 * and creates the folder. put, getAsObject and clear all work on that folder, and read and write
 * errors are swallowed.
 */
package com.veldavo.activity.utils.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 磁盘缓存：对象按 key 序列化保存在应用缓存目录下
 */
public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /**
     * The file name is the key's hash code in decimal, e.g. "a" gives the file "97", so the key
     * text itself is never saved.
     */
    private File file(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file(key)));
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 没有保存或读取失败时为 null
     */
    public Object getAsObject(String key) {
        // This runs outside the try, so a null key throws here instead of returning null.
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(f));
            return in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void clear() {
        // listFiles gives null when the folder is missing or unreadable, and only its direct
        // entries are deleted.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
