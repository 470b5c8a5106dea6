/*
 * A serializable container for the Alert list, plus global, interval and do-not-disturb flags and
 * start and end timestamps.
 */
package com.brisarel.tag.watch.bean

import java.io.Serializable

data class AlertData(
    val alertList: List<Alert>,
    val allFlag: Int,
    val allFlagCreateTime: Long,
    val allFlagInterval: Int,
    val noDisturbFlag: Int,
    val startTime: Long,
    val endTime: Long,
): Serializable {
    companion object {
        private const val serialVersionUID = 6649417045500090549L
    }
}
