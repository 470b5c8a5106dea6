/*
 * Holds a timestamped glucose reading with a trend and required metadata. Equals, hashCode and
 * toString are written by hand so that they include the constant status field.
 */
package record

import com.heytap.wearable.healthkit.api.unit.BloodGlucose
import kotlin.reflect.AppHelpers
import app.metadata.Metadata

data class BloodGlucoseRecord(
    val timestamp: Int,
    val value: BloodGlucose,
    val trend: Int,
    val metadata: Metadata
) : HealthRecord {
    /**
     * This property is declared in the body, so it is not a component and copy() cannot set it. It
     * is 3 on every instance, which means it never tells two readings apart.
     */
    val status: Int = 3

    init {
        AppHelpers.checkTimestamp(timestamp)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BloodGlucoseRecord) return false
        if (timestamp != other.timestamp) return false
        if (value != other.value) return false
        if (status != other.status) return false
        if (trend != other.trend) return false
        if (metadata != other.metadata) return false
        return true
    }

    // metadata takes part in equals but not in the hash
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + value.hashCode()
        // Adding an Int directly gives the same result as adding its hashCode. For example, trend
        // 2 adds 2 after the running value is multiplied by 31.
        result = 31 * result + status
        result = 31 * result + trend
        return result
    }

    override fun toString(): String =
        "BloodGlucoseRecord(timestamp=$timestamp, value=$value, status=$status, trend=$trend, metadata=$metadata)"
}
