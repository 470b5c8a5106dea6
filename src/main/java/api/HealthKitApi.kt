package api

import health.permission.HealthPermission
import record.HealthRecord

/**
 * The host health app's data operations, as MelriLixClient performs them.
 */
interface HealthKitApi {
    fun checkPermissions(melriLixPermissions: Set<HealthPermission>): Set<HealthPermission>

    fun insertRecords(records: HealthRecord): Boolean
}
