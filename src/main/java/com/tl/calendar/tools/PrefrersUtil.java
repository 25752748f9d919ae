package com.tl.calendar.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.tl.calendar.MApplication;
import com.tl.calendar.retrofit.gson.GsonUtil;

/**
 * The app's settings in one SharedPreferences file, reached through MApplication.getInstance().
 * Each key keeps one type: "userPrivacy" is a boolean; "theme", "homeSetting1" and
 * "calendarSetting1" are ints; "userInfo", "phone" and "pas" are Strings.
 */
public class PrefrersUtil {
    private static final String FILE_NAME = "calendar_settings";
    private static PrefrersUtil instance;
    private final SharedPreferences preferences;

    private PrefrersUtil(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Needs MApplication.onCreate to have run.
     */
    public static synchronized PrefrersUtil getInstance() {
        if (instance == null) {
            instance = new PrefrersUtil(MApplication.getInstance());
        }
        return instance;
    }

    public boolean getValue(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public int getValue(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void saveValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void saveValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void saveValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Stores the object as its JSON String, so the same key can also be cleared with
     * saveValue(key, "").
     */
    public void saveClass(String key, Object value) {
        saveValue(key, GsonUtil.gson().toJson(value));
    }

    /**
     * Null when the key is absent, holds "" or does not parse as cls.
     */
    public <T> T getClass(String key, Class<T> cls) {
        String json = preferences.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonUtil.gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
