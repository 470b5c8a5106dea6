/*
 * A record with no fields: every instance equals every other one, all of them hash to 0, and each
 * prints the same fixed text.
 */
package record

class BloodGlucoseDeviceAlertRecord : HealthRecord {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BloodGlucoseDeviceAlertRecord
    }

    override fun hashCode(): Int = 0

    override fun toString(): String =
        "BloodGlucoseDeviceAlertRecord(timestamp=0, alertType=0, metadata=null)"
}
