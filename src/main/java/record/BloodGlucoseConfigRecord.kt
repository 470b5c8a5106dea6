/*
 * Holds a target glucose range with a start time and a validity duration, both checked when the
 * record is built. Equality is written out by hand and covers all five fields. The hash folds only
 * the first four, so two records that are equal always hash alike.
 */
package record

import com.heytap.wearable.healthkit.api.unit.BloodGlucose
import kotlin.reflect.AppHelpers
import app.metadata.Metadata

data class BloodGlucoseConfigRecord(
    val minBloodGlucose: BloodGlucose,
    val maxBloodGlucose: BloodGlucose,
    val startTime: Int,
    val validDuration: Float,
    val metadata: Metadata = Metadata.EMPTY,
) : HealthRecord {
    init {
        AppHelpers.checkTimestamp(startTime)
        // These checks run in the init block, after the properties are assigned, so they see the
        // values passed to the constructor.
        AppHelpers.checkNonNegative(validDuration, "validDuration")
    }

    // validDuration is compared as a plain float value
    override fun equals(other: Any?): Boolean {
        // Returning early on the same reference makes an instance equal to itself even when the
        // float comparison below would fail, as it does for NaN.
        if (this === other) return true
        if (other !is BloodGlucoseConfigRecord) return false
        if (minBloodGlucose != other.minBloodGlucose) return false
        if (maxBloodGlucose != other.maxBloodGlucose) return false
        if (startTime != other.startTime) return false
        if (validDuration != other.validDuration) return false
        if (metadata != other.metadata) return false
        return true
    }

    // metadata takes part in equals but not in the hash
    override fun hashCode(): Int {
        var result = minBloodGlucose.hashCode()
        result = 31 * result + maxBloodGlucose.hashCode()
        result = 31 * result + startTime.hashCode()
        // Float.hashCode works on the bit pattern of the float, not on its rounded value.
        result = 31 * result + validDuration.hashCode()
        return result
    }
}
