/*
 * Immutable record of one attendance entry: a type code, a time and detail text.
 */
package com.brisarel.tag.watch.bean

data class DataBean(
    val attendanceType:Int,
    val attendanceTime:Long,
    val attendanceDetail:String
)
