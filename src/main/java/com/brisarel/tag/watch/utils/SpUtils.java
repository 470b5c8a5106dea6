/*
 * Singleton over one private preferences file, storing strings, ints, longs and whole
 * Java-serialisable objects. An object is written with ObjectOutputStream, Base64-encoded and
 * stored as a string; getObject decodes and deserialises it back. Every write uses apply(). Errors
 * in object reads and writes are logged and swallowed, so a failed read gives null and a failed
 * write stores nothing.
 */
package com.brisarel.tag.watch.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class SpUtils {
    /**
     * volatile lets the double-checked creation below publish a fully built instance to other
     * threads.
     */
    public static volatile SpUtils instance;
    public SharedPreferences prefs;

    public static SpUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null)
                    instance = new SpUtils(context.getApplicationContext());
            }
        }

        return instance;
    }

    /**
     * All methods use this prefs, the one file of the app's settings.
     */
    public SpUtils(Context context) {
        prefs = context.getSharedPreferences("SpDataConfig_huawei_watch", Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "", which getObject treats as nothing stored.
     */
    public String getString(String str) {
        return prefs.getString(str, "");
    }

    /**
     * Takes value before key, the reverse of putString2; putInt below takes key first and swaps
     * the order.
     */
    public void putInt2(int value, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value).apply();
    }

    public void putString2(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value).apply();
    }

    public Object getObject(String key) {
        String catStr;
        try {
            catStr = getString(key);
            // TextUtils.isEmpty is true for both null and "".
            if (TextUtils.isEmpty(catStr)) {
                return null;
            }
            // Base64.DEFAULT is flag 0, the same flag putObject encodes with, so the stored text
            // decodes back to the written bytes.
            byte[] decode = Base64.decode(catStr, Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decode);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The caller casts the result. Corrupt text, or a class that changed since it was
            // written, throws here and ends as null.
            return objectInputStream.readObject();
        } catch (Exception e) {
            LogUtils.error("test", "readObject error" + e);
            return null;
        }
    }

    public void remove2(String str) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(str).apply();
    }

    public void putObject(Object obj, String key) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // obj must be Serializable; otherwise the exception is logged and the key keeps its
            // old value.
            objectOutputStream.writeObject(obj);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            SharedPreferences.Editor editor = prefs.edit();
            // Base64 output is ASCII, so building the String with the default charset does not
            // change it.
            String catStr = new String(Base64.encode(byteArray, 0));
            editor.putString(key, catStr).apply();
        } catch (Exception e) {
            LogUtils.error("test", "test = saveObject error" + e);
        }
    }

    /** The forms that the callers use beside the numbered ones above. */
    public void putString(String key, String value) {
        putString2(key, value);
    }

    public void remove(String key) {
        remove2(key);
    }

    public void putInt(String key, int value) {
        putInt2(value, key);
    }

    /**
     * defValue is returned only when the key is absent; a value of another type stored under the
     * key makes SharedPreferences throw ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }
}
