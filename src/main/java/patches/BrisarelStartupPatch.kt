/*
 * After the application's onCreate, caches its context and runs the startup guard. Only when the
 * guard allows it does it hand off to the bridge facade's startup, so nothing starts when the
 * check fails.
 */
package patches

import android.content.Context
import android.util.Log
import com.brisarel.tag.watch.MyApp
import com.mirimex.AfterMethod
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import com.mirimex.ThisObject
import kotlin.jvm.JvmStatic

@PatchClass(clazz = MyApp::class)
object BrisarelStartupPatch {
    private const val TAG = "BrisarelBridge"

    @JvmStatic
    @PatchMethod(args = [], name = "onCreate")
    @AfterMethod
    fun afterOnCreate(@ThisObject appObject: Any?) {
        // The hook receiver arrives untyped; anything that isn't a Context is logged and skipped.
        val context = appObject as? Context ?: run {
            Log.w(TAG, "afterOnCreate skipped: appObject is not Context (${appObject?.javaClass?.name})")
            return
        }
        // Caching happens before the guard runs, so it takes place whatever the guard decides.
        BrisarelContextSupport.cacheContext(context)
        if (!BrisarelStartupGuardSupport.ensureAllowedOrExit(context, appObject)) {
            Log.w(TAG, "afterOnCreate blocked by startup guard")
            return
        }
        Log.i(TAG, "afterOnCreate hook hit, process=${context.packageName}")
        Log.d("OTT_PATCH", "[bridge.appOnCreate] hit process=${context.packageName}")
        BrisarelBridgeFacade.onAppStartup(context)
    }
}
