/*
 * A temperature session record with no fields. All instances are equal, all hash to 0, and all
 * print one text.
 */
package record

class TemperatureSessionRecord : HealthRecord {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is TemperatureSessionRecord
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "TemperatureSessionRecord(timestamp=0, temperature=0.0, metadata=null)"
}
