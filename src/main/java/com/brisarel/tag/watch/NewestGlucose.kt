/*
 * Serializable record of one glucose reading, with its data number, type, device, MAC, monitor
 * time and user.
 */
package com.brisarel.tag.watch

import java.io.Serializable

data class NewestGlucose(
    val showGlucose: Float,
    val dataNo: Int,
    val dataType: Int,
    val deviceId: Int,
    val mac: String,
    val monitorTime: Long,
    val time: Int,
    val userId: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 5649417045500190545L
    }
}
