package com.pelnodor.languagelib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The language module's own SharedPreferences file.
 */
public class CommSharedUtil {

    private static final String FILE_NAME = "language_setting";
    private static CommSharedUtil instance;

    private final Context context;
    private final SharedPreferences preferences;

    private CommSharedUtil(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per Application instance (each Robolectric test makes a new one).
     */
    public static synchronized CommSharedUtil getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new CommSharedUtil(app);
        }
        return instance;
    }

    /**
     * Returns defValue when the key has never been written.
     */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /**
     * apply() updates the in-memory map at once, so a getInt right after sees the value; the file
     * is written in the background.
     */
    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
