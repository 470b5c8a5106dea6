/*
 * Serializable record of one attendance entry: its id, numeric type, timestamp and a free-form
 * detail string.
 */
package com.brisarel.tag.watch

import java.io.Serializable

data class AttendanceModel(
    //考勤ID
    val id: Int,
    // 考勤类型
    val attendanceType: Int,
    //考勤时间
    val attendanceTime: Long,
    val attendanceDetail: String,
) : Serializable {
    companion object {
        private const val serialVersionUID = 5649417045500090552L
    }
}
