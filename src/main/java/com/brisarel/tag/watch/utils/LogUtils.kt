/*
 * Sends every log level through println, which calls android.util.Log only while DEBUG is true.
 * DEBUG is a constant false field, so as written nothing reaches the system log. The short names
 * (e, logE, LogD, debugInfo, d) forward to error or debug, and the instance forms return this same
 * object.
 */
package com.brisarel.tag.watch.utils

import android.util.Log

object LogUtils {
    @JvmField
    val DEBUG: Boolean = false

    /** The instance forms that callers use: `LogUtils.instance.d`, `LogUtils.getInstance().d`. */
    @JvmField
    val instance: LogUtils = this

    @JvmStatic
    fun getInstance(): LogUtils = this

    @JvmStatic
    fun debug(str: String?, str2: String?) {
        // A null tag becomes "watch" for debug and info; error passes a null tag on unchanged.
        if (str == null) {
            println('d', "watch", str2)
        } else {
            println('d', str, str2)
        }
    }

    /** One-message form, called as `debug(msg)`, `debug(s = msg)` or `debug(cmd = msg)`. */
    @JvmStatic
    fun debug(s: Any? = null, cmd: Any? = null) = debug(null, (s ?: cmd)?.toString())

    @JvmStatic
    fun error(str: String?, str2: String?) {
        println('e', str, str2)
    }

    @JvmStatic
    fun info(str: String?, str2: String?) {
        if (str == null) {
            println('i', "watch", str2)
        } else {
            println('i', str, str2)
        }
    }

    @JvmStatic
    fun e(str: String?, str2: String?) = error(str, str2)

    @JvmStatic
    fun logE(str: String?, str2: String?) = error(str, str2)

    @JvmStatic
    fun LogD(str: String?, str2: String?) = debug(str, str2)

    @JvmStatic
    fun debugInfo(str: String?, str2: String?) = debug(str, str2)

    fun d(str: String?, str2: String?) = debug(str, str2)

    @JvmStatic
    fun println(c: Char, str: String?, str2: String?) {
        // Each matched level returns after its one Log call, and a null message is logged as an
        // empty string.
        if (DEBUG) {
            if ((c == 'e') == true) {
                Log.e(str, str2 ?: "")
                return
            }
            if ((c == 'w') == true) {
                Log.w(str, str2 ?: "")
                return
            }
            if ((c == 'd') == true) {
                Log.d(str, str2 ?: "")
                return
            }
            if ((c == 'i') == true) {
                Log.i(str, str2 ?: "")
            } else {
                Log.v(str, str2 ?: "")
            }
        }
    }
}
