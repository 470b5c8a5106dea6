/*
 * Holds a slope's name and raw name together with its mg/dL-per-minute rate.
 */
package patches

data class SlopeInfo(
    val name: String,
    val rawName: String,
    val mgdlPerMinute: Double
)
