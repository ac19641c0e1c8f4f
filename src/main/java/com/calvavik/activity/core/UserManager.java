/*
 * Keeps the login in ConfigManager under fixed SDK_LOGIN_ keys. saveLoginInfo writes them from the
 * server reply, logout removes them and posts 2002 on MessageBus, and isLogin tests for a
 * non-empty uid. User holds no copy of the data; each getter reads the store at the moment of the
 * call.
 */
package com.calvavik.activity.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user, kept in ConfigManager's store so the login survives restarts. The avatar is
 * the store's SDK_LOGIN_AVATAR, which the profile screen also writes after an upload.
 */
public class UserManager {

    private static final String KEY_UID = "SDK_LOGIN_UID";
    private static final String KEY_NAME = "SDK_LOGIN_NAME";
    private static final String KEY_AVATAR = "SDK_LOGIN_AVATAR";
    private static final String KEY_PHONE = "SDK_LOGIN_PHONE";
    private static final String KEY_EMAIL = "SDK_LOGIN_EMAIL";
    private static final String KEY_CITY = "SDK_LOGIN_CITY";
    private static final String KEY_DESCRIPTION = "SDK_LOGIN_DESCRIPTION";
    private static final String KEY_PLATFORM = "SDK_LOGIN_PLATFORM";

    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Saves the login from the server's reply: data.uid, data.username, data.userimage, data.email,
     * data.city, data.description. platform: 0 phone, 1 QQ, 2 WeChat, 3 Weibo.
     */
    public void saveLoginInfo(String responseJson, String phone, String password, int platform) {
        try {
            // A reply without a "data" object saves nothing, so any earlier login stays in place.
            JSONObject data = new JSONObject(responseJson).optJSONObject("data");
            if (data == null) {
                return;
            }
            ConfigManager store = ConfigManager.getInstance().getUserConfig();
            // Missing or null fields are stored as "", so a reply with no uid leaves isLogin
            // false.
            store.put(KEY_UID, text(data, "uid"));
            store.put(KEY_NAME, text(data, "username"));
            store.put(KEY_AVATAR, text(data, "userimage"));
            store.put(KEY_PHONE, phone);
            store.put(KEY_EMAIL, text(data, "email"));
            store.put(KEY_CITY, text(data, "city"));
            store.put(KEY_DESCRIPTION, text(data, "description"));
            // Stored as an int, since put keeps Integers typed.
            store.put(KEY_PLATFORM, platform);
        } catch (JSONException e) {
            // Only the parse of the reply can throw, and it does so before any key is written, so
            // nothing changes.
            e.printStackTrace();
        }
    }

    public void saveLogin(String responseJson, String phone, String password, int platform) {
        saveLoginInfo(responseJson, phone, password, platform);
    }

    public boolean isLogin() {
        // getString returns "" for an absent key, so after logout this is false.
        return ConfigManager.getInstance().getUserConfig().getString(KEY_UID).length() > 0;
    }

    /**
     * The current user; its fields are empty when nobody is logged in.
     */
    public User getUser() {
        // Returns a new User on each call, but every User reads the same store, so the values stay
        // current.
        return new User();
    }

    /**
     * Clears the login and posts 2002.
     */
    public void logout() {
        ConfigManager store = ConfigManager.getInstance().getUserConfig();
        // put with null removes the key, which getString then reads as "".
        store.put(KEY_UID, null);
        store.put(KEY_NAME, null);
        store.put(KEY_AVATAR, null);
        store.put(KEY_PHONE, null);
        store.put(KEY_EMAIL, null);
        store.put(KEY_CITY, null);
        store.put(KEY_DESCRIPTION, null);
        store.put(KEY_PLATFORM, null);
        // Posted after the keys are removed, so a receiver that calls isLogin sees false.
        MessageBus.getInstance().post(2002);
    }

    private static String text(JSONObject data, String name) {
        return data.isNull(name) ? "" : data.optString(name, "");
    }

    public static class User {

        private ConfigManager store = ConfigManager.getInstance().getUserConfig();

        public String getUserId() {
            return store.getString(KEY_UID);
        }

        public String getName() {
            return store.getString(KEY_NAME);
        }

        public String getAvatar() {
            return store.getString(KEY_AVATAR);
        }

        /**
         * Writes the same key that saveLoginInfo fills, so the new avatar survives a restart until
         * the next login or logout.
         */
        public void setAvatar(String avatar) {
            store.put(KEY_AVATAR, avatar);
        }

        public String getPhone() {
            return store.getString(KEY_PHONE);
        }

        public String getEmail() {
            return store.getString(KEY_EMAIL);
        }

        public String getCity() {
            return store.getString(KEY_CITY);
        }

        public String getDescription() {
            return store.getString(KEY_DESCRIPTION);
        }
    }
}
