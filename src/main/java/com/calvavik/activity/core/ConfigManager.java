/*
 * A lazily created singleton around one private SharedPreferences file. Reads go straight to that
 * file, and writes go through put or putInt, which apply asynchronously. The getters that return
 * this are aliases for the same instance.
 */
package com.calvavik.activity.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvavik.activity.DdgzApplication;

import java.util.Map;

/**
 * Persistent settings (SharedPreferences). Every accessor reaches the same store, so a value put
 * through one name is read back through any other.
 */
public class ConfigManager {

    private static final String PREFS_NAME = "ddgz_config";

    /**
     * Created on the first getInstance call with DdgzApplication's context.
     */
    private static ConfigManager instance;

    private final SharedPreferences prefs;

    private ConfigManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that threads racing on the first call still share one instance.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager(DdgzApplication.getContext());
        }
        return instance;
    }

    /**
     * Returns this instance, and so do the other getters below that return this; none of them
     * changes anything.
     */
    public ConfigManager getSettings() {
        return this;
    }

    public ConfigManager getConfig() {
        return this;
    }

    public ConfigManager getPrefs() {
        return this;
    }

    public ConfigManager getPreferences() {
        return this;
    }

    public ConfigManager getStore() {
        return this;
    }

    public ConfigManager getStorage() {
        return this;
    }

    public ConfigManager getAppConfig() {
        return this;
    }

    public ConfigManager getUserConfig() {
        return this;
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    /**
     * Returns the stored value, or def when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        // Reads every entry, so a value of any stored type is found; def is returned only when the
        // key has no entry.
        Map<String, ?> all = prefs.getAll();
        Object value = all.get(key);
        return value != null ? (T) value : def;
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    /**
     * Booleans and Integers keep their type, null deletes the key, and anything else is stored as
     * its toString text. A Long 5 becomes the string "5", so it reads back through getString and
     * not through getInt.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
