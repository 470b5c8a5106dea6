package patches

import android.util.Log
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.mirimex.BeforeMethod
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import kotlin.jvm.JvmStatic

@PatchClass(clazz = NetManager::class)
object BrisarelTrackingHookPatch {
    private const val TAG = "BrisarelTrackingHook"

    @JvmStatic
    @PatchMethod(args = [], name = "I")
    @BeforeMethod
    fun beforeTrackingUpload() {
        // An export failure logs a warning and returns early, and the hooked method still runs
        // afterwards.
        val body = try {
            AppEventUtils.exportEvents()
        } catch (error: Throwable) {
            Log.w(TAG, "failed to read tracking body", error)
            return
        }
        Log.d(TAG, "tracking body=$body")
    }
}
