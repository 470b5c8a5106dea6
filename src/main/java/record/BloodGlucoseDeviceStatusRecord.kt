/*
 * Holds a glucose device status with a checked timestamp and two flags, connected and expired.
 * Equality covers all four properties, while the hash leaves out metadata.
 */
package record

import kotlin.reflect.AppHelpers
import app.metadata.Metadata

data class BloodGlucoseDeviceStatusRecord(
    val timestamp: Int,
    val connected: Boolean,
    val expired: Boolean,
    val metadata: Metadata = Metadata.EMPTY
) : HealthRecord {
    init {
        AppHelpers.checkTimestamp(timestamp)
    }

    // metadata takes part in equals but not in the hash
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + connected.hashCode()
        result = 31 * result + expired.hashCode()
        return result
    }
}
