package permission

import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import androidx.fragment.app.FragmentActivity
import app.callback.ResultCallback
import com.permissionx.guolindev.PermissionX

/**
 * Asks, through PermissionX, for the runtime (dangerous) permissions that the manifest declares,
 * and reports whether all were granted and which were refused.
 */
object PermissionUtils {
    fun request(activity: FragmentActivity, callback: ResultCallback) {
        val pm = activity.packageManager
        val declared = pm.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions ?: emptyArray()
        val runtime = declared.filter {
            runCatching { pm.getPermissionInfo(it, 0).protection == PermissionInfo.PROTECTION_DANGEROUS }
                .getOrDefault(false)
        }
        PermissionX.init(activity).permissions(runtime)
            .request { allGranted, _, deniedList -> callback.onResult(allGranted, ArrayList(deniedList)) }
    }
}
