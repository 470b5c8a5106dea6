/*
 * Serializable pairing of a device MAC string with its RSSI reading.
 */
package com.brisarel.tag.watch

import java.io.Serializable

data class BleScanResult(
    val mac: String,
    val rssi: Int,
) : Serializable {
    companion object {
        private const val serialVersionUID = 5649417045500090550L
    }
}
