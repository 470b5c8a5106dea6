/*
 * Holds five glucose alert thresholds as one immutable value that can be passed through Java
 * serialization.
 */
package com.brisarel.tag.watch.bean

import java.io.Serializable

data class AlertGlucose(
    val emergencyHypoglycemia:Double,
    val alertGlucoseLow:Double,
    val alertGlucoseHeight:Double,
    val alertGlucoseQuicklyDescend:Double,
    val alertGlucoseQuicklyAscend:Double
):Serializable{
    companion object {
        private const val serialVersionUID: Long = 6649417045500090552L
    }
}
