/*
 * A record with no fields, where all instances are equal. Hashing an instance throws, so
 * hash-based collections cannot hold it.
 */
package record

class DailyActivityRecord : HealthRecord {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DailyActivityRecord
    }

    // Hashing is not supported for this record.
    override fun hashCode(): Int = throw NullPointerException()

    /**
     * The text names many activity fields that the class does not declare, and each is shown as
     * zero or null.
     */
    override fun toString(): String =
        "DailyActivityRecord(date='0', steps=0, activeCalories=0, workoutTime=0, activitySessions=0, climbHeight=0, distance=0, metadata=null, climbFloors=0, restingCalories=0, stepsGoal=0, caloriesGoal=0, workoutTimeGoal=0, activitySessionsGoal=0)"
}
