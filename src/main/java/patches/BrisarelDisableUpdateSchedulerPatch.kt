/*
 * Replaces MainHandler.a(delay, runnable) with its own scheduling. A MainStartupRunnable of type 1
 * is dropped. Every other runnable is posted to the main looper with the same delay.
 */
package patches

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.brisarel.tag.watch.ui.MainStartupRunnable
import com.brisarel.tag.watch.utils.MainHandler
import com.mirimex.MethodArg
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import com.mirimex.ReplaceMethod

@PatchClass(clazz = MainHandler::class)
object BrisarelDisableUpdateSchedulerPatch {
    private const val TAG = "BrisarelUpdatePatch"

    @PatchMethod(args = [Long::class, Runnable::class], name = "a")
    @ReplaceMethod
    @JvmStatic
    fun scheduleWithoutAutoUpdate(
        @MethodArg(index = 0) delayMillis: Long,
        @MethodArg(index = 1) runnable: Runnable?
    ) {
        // Type 1 of the startup runnable is the automatic update check.
        if (runnable is MainStartupRunnable && runnable.type == 1) {
            Log.i(TAG, "skip auto update runnable schedule delay=$delayMillis")
            return
        }
        // A null runnable throws IllegalArgumentException with the message "runnable" instead of
        // being posted.
        requireNotNull(runnable) { "runnable" }
        // A new Handler on the main looper is made for each call, so callbacks run on the main
        // thread after delayMillis.
        Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis)
    }
}
