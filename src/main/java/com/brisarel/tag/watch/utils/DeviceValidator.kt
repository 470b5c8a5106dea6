package com.brisarel.tag.watch.utils

import android.os.Build

object DeviceValidator {
    /** The watch's build fields, as the event log records them at start. */
    fun getDeviceInfo(): Map<String, String> = mapOf(
        "manufacturer" to Build.MANUFACTURER,
        "model" to Build.MODEL,
        "android" to Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")",
    )
}
