/*
 * Adapts the activity-result API to a health permission request. createIntent encodes the
 * requested HealthPermission set into raw bytes inside an explicit intent for the health package.
 * parseResult decodes the returned bytes back into the set that is handed to the caller.
 */
package com.heytap.wearable.melrilix.api.permission

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import health.permission.HealthPermission

class RequestPermissionContract :
    ActivityResultContract<@JvmSuppressWildcards Set<HealthPermission>, @JvmSuppressWildcards Set<HealthPermission>>() {
    override fun createIntent(context: Context, input: @JvmSuppressWildcards Set<HealthPermission>): Intent {
        // An empty request is rejected before any intent is built.
        if (input.isEmpty()) throw IllegalArgumentException(
            "At least one permission is required!"
        )
        Log.d("MelriLix", "[createIntent] requesting ${input.size} permissions.")
        return Intent("heytap.wearable.intent.action.health.ACTION_REQUEST_PERMISSIONS").apply {
            putExtra("EXTRA_DATA", HealthPermission.saveToRawData(input))
            setPackage("com.heytap.wearable.health")
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): @JvmSuppressWildcards Set<HealthPermission> {
        // resultCode is ignored; a null intent or a missing extra yields an empty set.
        return intent?.getByteArrayExtra("EXTRA_DATA")?.let { HealthPermission.loadFromRawData(it) } ?: setOf()
    }
}
