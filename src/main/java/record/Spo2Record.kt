/*
 * A blood-oxygen record with no stored fields. Its instances compare equal to one another, and
 * hashing any of them throws.
 */
package record

class Spo2Record : HealthRecord {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Spo2Record
    }

    // Hashing is not supported for this record.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = "Spo2Record(timestamp=0, type=0, value=0, metadata=null)"
}
