package com.brisarel.tag.watch.utils;

import java.util.HashMap;
import java.util.List;

import jsonwriter.JsonElementWriter;
import typetoken.TypeCapture;

public final class GsonUtils {
    public static final com.google.gson.g_2 gson = new com.google.gson.g_2();

    /**
     * Any parse failure returns null, so callers cannot tell bad input from an empty result.
     */
    public static Object fromJson(Class<?> cls, String str) {
        try {
            return gson.b(cls, str);
        } catch (Exception e) {
            return null;
        }
    }

    public static HashMap<String, Object> parseHashMap(String str) {
        try {
            return (HashMap) gson.c(str, new TypeCapture<HashMap<String, Object>>() {
            }.type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An empty list gives an empty array, and a null list throws NullPointerException.
     */
    public static <T> com.google.gson.i_2 toJsonArray(List<T> list) {
        com.google.gson.i_2 jsonArray = new com.google.gson.i_2();
        for (T t : list) {
            com.google.gson.k_2 element;
            // Null items are added as l_2.a and never reach the writer.
            if (t == null) {
                element = com.google.gson.l_2.a;
            } else {
                JsonElementWriter writer = new JsonElementWriter();
                // Each item is written using its runtime class, not T.
                gson.j(t, t.getClass(), writer);
                element = writer.getElement();
            }
            jsonArray.b(element);
        }
        return jsonArray;
    }
}
