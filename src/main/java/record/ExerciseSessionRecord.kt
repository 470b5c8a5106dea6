/*
 * An exercise session record that holds no data. Instances compare equal to each other, and a
 * hashed collection cannot hold them because hashCode throws.
 */
package record

class ExerciseSessionRecord : HealthRecord {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ExerciseSessionRecord
    }

    // Hashing is not supported for this record.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String =
        "ExerciseSessionRecord(statTime=0, endTime=0, exerciseDuration=0, exerciseType='0', calories=0, avgHeartRate=0, maxHeartRate=0, metadata=null)"
}
