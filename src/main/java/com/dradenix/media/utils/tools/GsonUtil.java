/*
 * Wraps one shared Gson instance for JSON conversion.
 */
package com.dradenix.media.utils.tools;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null for empty or malformed JSON.
     */
    public static <T> T toClass(String json, Class<T> cls) {
        // Any parse exception is logged, which happens only in debug builds, and turns into null.
        // Gson itself also returns null for null or empty input.
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            LogUtil.e("GsonUtil", e.toString());
            return null;
        }
    }

    /**
     * Use the Type overload for generic targets such as lists, whose element type a Class cannot
     * carry.
     */
    public static <T> T toClass(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            LogUtil.e("GsonUtil", e.toString());
            return null;
        }
    }
}
