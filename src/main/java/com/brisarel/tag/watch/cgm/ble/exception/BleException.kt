package com.brisarel.tag.watch.cgm.ble.exception

/** A failed BLE operation: what kind of failure (code) and what happened (description). */
class BleException(val code: Int, val description: String) {

    override fun toString(): String = "BleException(code=$code, description=$description)"

    companion object {
        const val ERROR_CODE_TIMEOUT = 100
        const val ERROR_CODE_GATT = 101
        const val ERROR_CODE_OTHER = 102
    }
}
