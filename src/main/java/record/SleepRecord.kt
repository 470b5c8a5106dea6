/*
 * A sleep record with no data. All instances compare equal, hashCode throws, and toString lists
 * every sleep field as zero or null.
 */
package record

class SleepRecord : HealthRecord {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SleepRecord
    }

    // Hashing is not supported for this record.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String =
        "SleepRecord(timestamp=0, totalDuration=0, heartRateRange=null, heartRateBenchmark=0, breathRange=null, breathBenchmark=0.0, spo2Avg=0, sleepScore=0, osaRisk=0, sessions=null, metadata=null)"
}
