/*
 * A heart rate record with no stored fields. Every instance is equal to every other one, and
 * asking for its hash throws.
 */
package record

class HeartRateRecord : HealthRecord {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is HeartRateRecord
    }

    // Hashing is not supported for this record.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = "HeartRateRecord(timestamp=0, value=0, metadata=null)"
}
