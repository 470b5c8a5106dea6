package com.brisarel.tag.watch.utils;

import android.util.Log;

public final class LogUtils {
    /**
     * With DEBUG false, println drops every message, so none of these helpers log anything.
     */
    public static final Boolean DEBUG = false;

    public static final class Holder {
        public static final LogUtils instance = new LogUtils();
    }

    /**
     * A null tag falls back to "watch". error() passes its tag through unchanged.
     */
    public static void debug(String str, String str2) {
        if (str == null) {
            println('d', "watch", str2);
        } else {
            println('d', str, str2);
        }
    }

    public static void error(String str, String str2) {
        println('e', str, str2);
    }

    public static void info(String str, String str2) {
        if (str == null) {
            println('i', "watch", str2);
        } else {
            println('i', str, str2);
        }
    }

    /**
     * 'e', 'w', 'd' and 'i' map to their own Log levels, and any other char logs at verbose.
     */
    public static void println(char c, String str, String str2) {
        if (DEBUG.booleanValue()) {
            if ((c == 'e') == true) {
                Log.e(str, str2);
                return;
            }
            if ((c == 'w') == true) {
                Log.w(str, str2);
                return;
            }
            if ((c == 'd') == true) {
                Log.d(str, str2);
                return;
            }
            if ((c == 'i') == true) {
                Log.i(str, str2);
            } else {
                Log.v(str, str2);
            }
        }
    }
}
