/*
 * Replaces AppUpdateActivity.onResume so that the activity finishes as soon as it resumes, and
 * none of the original onResume body runs.
 */
package patches

import android.app.Activity
import android.util.Log
import com.brisarel.tag.watch.ui.AppUpdateActivity
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import com.mirimex.ReplaceMethod
import com.mirimex.ThisObject

@PatchClass(clazz = AppUpdateActivity::class)
object BrisarelDisableUpdateActivityPatch {
    private const val TAG = "BrisarelUpdatePatch"

    @PatchMethod(args = [], name = "onResume")
    @ReplaceMethod
    @JvmStatic
    fun closeUpdateActivity(
        @ThisObject activityObject: Any?
    ) {
        // The receiver arrives untyped. If it is not an Activity, only a warning is logged and the
        // screen stays open.
        val activity = activityObject as? Activity
        if (activity == null) {
            Log.w(TAG, "close update activity skipped: not an Activity (${activityObject?.javaClass?.name})")
            return
        }
        Log.i(TAG, "close AppUpdateActivity immediately onResume")
        // finish is called from the replaced onResume on the same activity instance passed as the
        // receiver.
        activity.finish()
    }
}
