package health.permission

import kotlin.reflect.KClass
import record.HealthRecord
import recordtypes.RecordTypes

data class HealthPermission(val recordType: KClass<out HealthRecord>, val accessType: Int) {
    /**
     * Shows the record type by its RecordTypes name rather than the class name.
     */
    override fun toString(): String =
        "HealthPermission(recordType=${RecordTypes.nameOf(recordType)}, accessType=$accessType)"
}
