package com.solvibex.client.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson 的 JSON ↔ 对象转换。
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * JSON 转对象；空串、非法 JSON 或类型不符时返回 null。
     */
    public static <T> T getBean(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            Logs.i("GsonUtil.getBean error: " + e.getMessage());
            return null;
        }
    }

    public static String toJsonString(Object obj) {
        return gson.toJson(obj);
    }
}
