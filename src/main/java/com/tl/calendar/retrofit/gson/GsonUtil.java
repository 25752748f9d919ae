package com.tl.calendar.retrofit.gson;

import com.google.gson.Gson;

/**
 * The one Gson of the app, for server responses and for the JSON in assets and settings. Plain
 * Gson: JSON keys are the Java field names, and no type adapter is registered.
 */
public class GsonUtil {
    public static Gson gson = new Gson();

    public static Gson gson() {
        return gson;
    }
}
