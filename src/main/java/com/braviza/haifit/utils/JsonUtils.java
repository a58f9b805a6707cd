package com.braviza.haifit.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * JSON bodies for the REST calls and stored objects.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String mapToJson(Map<String, Object> map) {
        return GSON.toJson(map);
    }

    public static String classToJson(Object object) {
        return GSON.toJson(object);
    }
}
