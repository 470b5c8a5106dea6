/*
 * Holds process-wide mutable prefix, tag and lastValue, plus a 180000 ms (three-minute) timeout
 * that SessionHolder mirrors under the same name.
 */
package com.brisarel.tag.watch

interface AppConfig {
    companion object {
        const val TIMEOUT_MS = 3L * 60L * 1000L
        var prefix = ""
        var tag : String? = null
        var lastValue : Int? = null
    }
    object SessionHolder {
        const val TIMEOUT_MS = AppConfig.TIMEOUT_MS
    }
}
