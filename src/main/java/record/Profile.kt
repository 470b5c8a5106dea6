/*
 * A profile record with no fields. Instances are equal to each other, and hashing one throws. It
 * prints gender as FEMALE and every other field as zero.
 */
package record

class Profile : HealthRecord {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Profile
    }

    // Hashing is not supported for this record.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String =
        "Profile(gender=FEMALE, age=0, heightCm=0.0, weightKg=0.0, metadata=null)"
}
