/*
 * A record with no fields, where instances are all equal and always hash to 0.
 */
package record

class HrvRecord : HealthRecord {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is HrvRecord
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "HrvRecord(timestamp=0, value=0, metadata=null)"
}
