/*
 * Parses a JSON string into an instance of the given class, using one shared Gson for all calls.
 */
package com.lanlatro.epark.http;

import com.google.gson.Gson;

/**
 * json 解析
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
