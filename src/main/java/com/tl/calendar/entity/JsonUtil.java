package com.tl.calendar.entity;

import com.tl.calendar.retrofit.gson.GsonUtil;

/**
 * JSON parsing with the app's Gson.
 */
public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> cls) {
        return GsonUtil.gson().fromJson(json, cls);
    }
}
