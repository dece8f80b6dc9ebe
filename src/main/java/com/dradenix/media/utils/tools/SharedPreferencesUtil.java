/*
 * Lazily creates one shared wrapper around the private xg_config preferences file. It offers typed
 * get and put helpers, and user, identifier and share-content accessors built on getString and
 * putString. Every write goes through apply, so it returns before the data reaches disk. The user
 * object is stored as JSON text through Gson.
 */
package com.dradenix.media.utils.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dradenix.media.application.XGApplication;
import com.dradenix.media.net.bean.UserInfo;

/**
 * App settings in one preferences file; the logged-in user is kept as JSON under "userInfonew".
 */
public class SharedPreferencesUtil {
    public static final String KEY_Agree_Privacy_Policy = "KEY_Agree_Privacy_Policy";
    public static final String KEY_History_play_local_video = "KEY_History_play_local_video";
    private static final String KEY_USER_INFO = "userInfonew";
    private static final String KEY_IDENTIFIER_CODE = "KEY_Identifier_Code";

    /**
     * Created on the first getInstance call; it reads the application context, so the application
     * must exist by then.
     */
    private static SharedPreferencesUtil instance;
    private final SharedPreferences prefs;

    private SharedPreferencesUtil() {
        prefs = XGApplication.getContext().getSharedPreferences("xg_config", Context.MODE_PRIVATE);
    }

    /**
     * synchronized ensures that concurrent first calls still create only one instance.
     */
    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply commits asynchronously, yet a read through this same instance sees the new value
        // immediately.
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * Null when no user is stored.
     */
    public UserInfo getUserInfo() {
        String json = prefs.getString(KEY_USER_INFO, null);
        // A missing or empty string yields null without calling Gson; what malformed JSON yields
        // depends on GsonUtil.toClass.
        return TextUtils.isEmpty(json) ? null : GsonUtil.toClass(json, UserInfo.class);
    }

    /**
     * Null removes the stored user.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            // Removing the key makes a later getUserInfo return null.
            remove(KEY_USER_INFO);
        } else {
            putString(KEY_USER_INFO, GsonUtil.toJson(userInfo));
        }
    }

    public String getIdentifierCode() {
        // Defaults to an empty string when never set.
        return prefs.getString(KEY_IDENTIFIER_CODE, "");
    }

    public void setIdentifierCode(String code) {
        putString(KEY_IDENTIFIER_CODE, code);
    }

    /**
     * Share content and share domain are both stored under keys the caller gives, so a value from
     * setShareDomain can be read back through getShareContent with the same key.
     */
    public String getShareContent(String key) {
        return prefs.getString(key, "");
    }

    public void setShareContent(String key, String content) {
        putString(key, content);
    }

    public void setShareDomain(String key, String domain) {
        putString(key, domain);
    }
}
