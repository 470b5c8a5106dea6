/*
 * Serializable summary of glucose statistics, such as average, range and percentages of readings
 * per band.
 */
package com.brisarel.tag.watch

import java.io.Serializable

data class StatisticInfo(
    val avg: Double,
    val compliancePercent: Int = -1,
    val highPercent: Int,
    val lage: Double,
    val lowPercent: Int,
    val max: Double,
    val min: Double,
    val veryHighPercent: Int,
    val veryLowPercent: Int,
    val eHbA1c: Double,
) : Serializable {
    /**
     * Every listed field must be zero; eHbA1c is ignored, and an instance that keeps
     * compliancePercent's default of -1 is never empty.
     */
    fun isEmpty(): Boolean {
        return avg == 0.0 && compliancePercent == 0 && highPercent == 0 && lage == 0.0 &&  lowPercent == 0 && max == 0.0 && min == 0.0 && veryHighPercent == 0 && veryLowPercent == 0
    }
    companion object {
        private const val serialVersionUID = 5649417045500090547L
    }
}
