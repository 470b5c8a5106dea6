package com.heytap.wearable.healthkit.api.unit

/**
 * A blood glucose value in mmol/L, as the host health app stores it.
 */
data class BloodGlucose(val mmolL: Float) {
    fun floatValue(): Float = mmolL
}
