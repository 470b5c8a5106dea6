/*
 * A heart rate statistics record with no data. Any two instances are equal, toString returns a
 * fixed text, and hashCode throws instead of returning a value.
 */
package record

class HeartRateStatsRecord : HealthRecord {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is HeartRateStatsRecord
    }

    // Hashing is not supported for this record.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String =
        "HeartRateStatsRecord(timestamp=0, restingHearRate=0, walkingHeartRate=0, sleepBenchmarkHeartRate=0, metadata=null)"
}
