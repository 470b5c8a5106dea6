/*
 * Wraps a download reply: a status code, a current time and the list of glucose readings.
 */
package com.brisarel.tag.watch.bean

import java.io.Serializable

data class DownloadGlucoseResponseData(
    val  code: String,
    val  currentTime: Long,
    val  data: List<DownloadGlucoseBean>,
    val  detailMessage: Any,
    val  msg: Any
):Serializable
