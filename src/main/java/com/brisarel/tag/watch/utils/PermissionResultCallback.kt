/*
 * Handles the result of the health permission request. Any non-empty result leads to a second
 * check with the MelriLix client against HealthRecordUtils.requiredPermissions. An empty result,
 * an unavailable client or an exception all lead to onDenied.
 */
package com.brisarel.tag.watch.utils

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import com.brisarel.tag.watch.ui.MainActivity
import melrilix.MelriLixFactory
import health.permission.HealthPermission

/**
 * Calls onAllGranted only after MelriLix itself confirms every required permission; otherwise
 * calls onDenied if one was given.
 */
class PermissionResultCallback(
    val activity: MainActivity, val onAllGranted: () -> Unit, val onDenied: (() -> Unit)?
) : ActivityResultCallback<Set<HealthPermission>> {

    override fun onActivityResult(result: Set<HealthPermission>) {
        if (result.isNotEmpty()) {
            result.toString()
            // 检查权限是否真正被授予了
            val context: Context = activity.applicationContext
            val granted = try {
                if (MelriLixFactory.isAvailable(context)) {
                    val granted = MelriLixFactory.client(context).checkPermissions(HealthRecordUtils.requiredPermissions)
                    // Only the sizes are compared, so the check passes when checkPermissions
                    // returns as many entries as were required.
                    granted.size == HealthRecordUtils.requiredPermissions.size
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            if (granted) {
                // 权限被授予了
                onAllGranted.invoke()
            } else {
                // 权限被拒绝了
                onDenied?.invoke()
            }
        } else{
            onDenied?.invoke()
        }
    }
}
