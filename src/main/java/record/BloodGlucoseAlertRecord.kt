/*
 * Holds a blood glucose alert: a checked timestamp, the measured value, the threshold and a type.
 */
package record

import com.heytap.wearable.healthkit.api.unit.BloodGlucose
import kotlin.reflect.AppHelpers
import app.metadata.Metadata

data class BloodGlucoseAlertRecord(
    val timestamp: Int,
    val value: BloodGlucose,
    val threshold: BloodGlucose,
    val type: Int,
    val metadata: Metadata = Metadata.EMPTY,
) : HealthRecord {
    init {
        AppHelpers.checkTimestamp(timestamp)
    }

    // metadata takes part in equals but not in the hash
    override fun hashCode(): Int {
        // This is the usual fold with 31, so records that differ only in metadata get the same
        // hash, which still agrees with equals.
        var result = timestamp.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + threshold.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
