/*
 * Keeps each store in a SharedPreferences file instead of MMKV's memory-mapped native storage.
 * initialize() only records the application context, whereas MMKV's own initialize also loads its
 * native library, and the directory path it returns is never created or used here.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's MMKV key-value store (its AAR holds only native libraries, which do not
 * load on the JVM): each store is a SharedPreferences file "mmkv_<id>", with the members the app
 * calls. Like MMKV, values are untyped numbers on reading, so an int can be read back as a long.
 */
public final class MMKV {
    private static Context context;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String id) {
        if (context == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(context.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    private Object value(String key) {
        return prefs.getAll().get(key);
    }

    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defValue) {
        Object v = value(key);
        return v instanceof String ? (String) v : defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object v = value(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    public long getLong(String key, long defValue) {
        Object v = value(key);
        return v instanceof Number ? ((Number) v).longValue() : defValue;
    }

    public int decodeInt(String key, int defValue) {
        Object v = value(key);
        return v instanceof Number ? ((Number) v).intValue() : defValue;
    }

    public MMKV putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return this;
    }

    public MMKV putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return this;
    }

    public boolean encode(String key, boolean value) {
        putBoolean(key, value);
        return true;
    }

    public MMKV remove(String key) {
        prefs.edit().remove(key).apply();
        return this;
    }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) editor.remove(key);
        editor.apply();
    }

    public String[] allKeys() {
        return prefs.getAll().keySet().toArray(new String[0]);
    }
}
