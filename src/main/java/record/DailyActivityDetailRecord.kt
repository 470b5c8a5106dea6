/*
 * A record with no fields: any two instances are equal and print the same fixed text. Its hashCode
 * throws, so an instance cannot be placed in a hash set or used as a map key.
 */
package record

class DailyActivityDetailRecord : HealthRecord {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DailyActivityDetailRecord
    }

    // Hashing is not supported for this record.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String =
        "DailyActivityDetailRecord(timestamp=0, steps=0, calories=0, climbHeight=0, distance=0, metadata=null)"
}
