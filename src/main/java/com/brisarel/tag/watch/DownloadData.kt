/*
 * Groups a status code, a timestamp and a list of DownloadGlucose readings into one serializable
 * object.
 */
package com.brisarel.tag.watch

import androidx.annotation.Keep
import java.io.Serializable

@Keep //防止混淆
data class DownloadData(
    val code: String,
    val currentTime: Long,
    val data: List<DownloadGlucose>,
    val detailMessage: Any,
    val msg: Any
) : Serializable {
    companion object {
        /**
         * Kept fixed so serialized copies stay readable across builds.
         */
        private const val serialVersionUID: Long = 5649417045500090548
    }
}
