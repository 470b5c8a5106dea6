/*
 * Wraps one shared Gson for converting objects to and from JSON. The two parse methods catch any
 * exception and return null, so callers must check for null on bad input.
 */
package com.brisarel.tag.watch.utils;

import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;

public final class GsonUtils {
    /**
     * Gson instances are thread-safe, so this single static one serves every call.
     */
    public static final Gson gson = new Gson();

    public static <T> T fromJson(Class<T> cls, String str) {
        try {
            return gson.fromJson(str, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static HashMap<String, Object> parseHashMap(String str) {
        try {
            // The anonymous TypeToken subclass keeps the generic type at runtime so Gson builds a
            // map; numbers inside it come back as Double by Gson's default.
            return (HashMap) gson.fromJson(str, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null list throws at the loop; null items become JsonNull.
     */
    public static <T> JsonArray toJsonArray(List<T> list) {
        JsonArray jsonArray = new JsonArray();
        for (T t : list) {
            JsonElement element;
            // Null items are added as JsonNull.
            if (t == null) {
                element = JsonNull.INSTANCE;
            } else {
                // Using the item's runtime class keeps fields that the erased type T would not
                // show.
                element = gson.toJsonTree(t, t.getClass());
            }
            jsonArray.add(element);
        }
        return jsonArray;
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
