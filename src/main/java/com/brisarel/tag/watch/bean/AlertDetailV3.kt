/*
 * A serializable detail for one alert: its glucose threshold, unit, type, delay, and sound and
 * vibration settings, nested in Alert.
 */
package com.brisarel.tag.watch.bean

import java.io.Serializable

data class AlertDetailV3(
    val alertDetailId: Int,
    val alertGlucose: Double,
    val alertInterval: Int = 5,
    val alertType: Int,
    val alertUnit: String,
    val delayInterval: Int,
    val isDelayAlert: Boolean,
    val reminderType: String,
    val soundNameA: Any,
    val soundNameI: Any,
    val state: Int,
    val voice: String,
    val vibrateFlag: String,
    val soundFlag: String,
    val repeatNum: Int = 0
): Serializable {
    companion object {
        private const val serialVersionUID = 6649417045500090551L
    }
}
