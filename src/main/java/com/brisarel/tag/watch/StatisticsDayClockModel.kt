/*
 * Holds one day's statistic totals and attendance records; toWeight overwrites weight from the
 * latest type-13 attendance, or leaves it unchanged when there is none.
 */
package com.brisarel.tag.watch

import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

data class StatisticsDayClockModel(
    val carbohydrateTotal: Double,
    val insulinUnitsTotal: Double,
    val medicineTotal: Int,
    val exerciseMinuteTotal: Int,
    var weight: Double,
    val attendanceList: List<AttendanceModel>,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 5649417045500090551L
    }

    @Throws(JSONException::class)
    fun toWeight() {
        val weightList = attendanceList.filter { it.attendanceType == 13 } // 体重
        val weightAttendance = weightList.maxByOrNull { it.attendanceTime }
        weightAttendance?.let { attendance ->
            val jsonObject = JSONObject(attendance.attendanceDetail)
            // optLong gives 0 for a missing key, so weight becomes 0.0; a stored 65500 becomes
            // 65.5.
            val weight = jsonObject.optLong("weight") / 1000.0
            this.weight = weight
        }
    }
}
