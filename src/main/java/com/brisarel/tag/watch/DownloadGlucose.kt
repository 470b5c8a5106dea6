/*
 * One downloaded glucose reading with device identity, run data, temperature and times, made
 * Serializable so it can sit inside a serialized DownloadData.
 */
package com.brisarel.tag.watch

import androidx.annotation.Keep
import java.io.Serializable

@Keep //防止混淆
data class DownloadGlucose(
    val createTime: String,
    val current: Int,
    val dataType: Int,
    val deviceId: Int,
    val frontIdx: Int,
    val glucose: Double,
    val glucoseStatus: Int,
    val mac: String,
    val runSec: Int,
    val softVersion: String,
    val temperature: Double,
    val time: Long
) : Serializable {
    companion object {
        /**
         * Ends in 9, while DownloadData ends in 8, so each class keeps its own value.
         */
        private const val serialVersionUID: Long = 5649417045500090549
    }
}
