package com.heytap.wearable.melrilix.api.permission

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import kotlin.reflect.p_2

class RequestPermissionContract :
    ActivityResultContract<@JvmSuppressWildcards Set<String>, @JvmSuppressWildcards Set<String>>() {
    override fun createIntent(context: Context, input: @JvmSuppressWildcards Set<String>): Intent {
        // An empty set is rejected before any intent is built.
        if (input.isEmpty()) throw IllegalArgumentException(
            "At least one permission is required!"
        )
        Log.d("MelriLix", "[createIntent] requesting ${input.size} permissions.")
        return Intent("heytap.wearable.intent.action.health.ACTION_REQUEST_PERMISSIONS").apply {
            putExtra("EXTRA_DATA", p_2.U0(input))
            // Setting the package means only that app can resolve this action.
            setPackage("com.heytap.wearable.health")
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): @JvmSuppressWildcards Set<String> {
        // A null intent or missing EXTRA_DATA gives an empty set, never null.
        return intent?.getByteArrayExtra("EXTRA_DATA")?.let { p_2.T0(it) } ?: setOf()
    }
}
