/*
 * One glucose record as flat fields: the shown value, its number and type, device, user and two
 * times.
 */
package com.brisarel.tag.watch

import androidx.annotation.Keep
import java.io.Serializable

@Keep //防止混淆
data class GlucoseRecord(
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
        /**
         * Held constant so stored records keep deserializing.
         */
        private const val serialVersionUID: Long = 5649417045500190544
    }
}
