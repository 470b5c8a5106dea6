/*
 * A serializable alert rule holding its detail list, weekdays and daily start and end times as
 * strings.
 */
package com.brisarel.tag.watch.bean

import java.io.Serializable

data class Alert(
    val alertDetailV3List: List<AlertDetailV3>,
    val alertId: Int,
    val alertName: String,
    val createSetTime: Long,
    val dayEndTime: String,
    val dayFlag: Int,
    val dayStartTime: String,
    val userId: Int,
    val weekList: List<String>
): Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps Java serialization stable across class edits.
         */
        private const val serialVersionUID = 6649417045500090550L
    }
}
