/*
 * Hooks SplashActivity.onCreate with a handler that runs only when the activity object is a
 * Context. It caches that context, runs the startup guard and, only if the guard allows it, passes
 * the context to BrisarelBridgeFacade.onAppStartup. The context is cached before the guard check,
 * so it is stored even when startup is blocked.
 */
package patches

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.brisarel.tag.watch.ui.SplashActivity
import com.mirimex.BeforeMethod
import com.mirimex.MethodArg
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import com.mirimex.ThisObject

@PatchClass(clazz = SplashActivity::class)
object BrisarelSplashStartupPatch {
    private const val TAG = "BrisarelBridge"

    @BeforeMethod
    @PatchMethod(
        args = [Bundle::class],
        name = "onCreate"
    )
    @JvmStatic
    fun beforeSplashOnCreate(
        @ThisObject activityObject: Any?,
        @MethodArg(index = 0) savedInstanceState: Bundle?
    ) {
        val context = activityObject as? Context ?: run {
            Log.w(TAG, "beforeSplashOnCreate skipped: this is not Context (${activityObject?.javaClass?.name})")
            return
        }
        BrisarelContextSupport.cacheContext(context)
        // A false result from ensureAllowedOrExit means startup must stop; the negation turns that
        // into exiting, and the bridge startup below is then skipped.
        val exiting = !BrisarelStartupGuardSupport.ensureAllowedOrExit(context, activityObject)
        if (exiting) {
            Log.w(TAG, "beforeSplashOnCreate blocked by startup guard")
            return
        }
        Log.i(TAG, "beforeSplashOnCreate hook hit, process=${context.packageName}")
        // savedInstanceState is used only here, to record whether the activity was created with
        // saved state.
        android.util.Log.d("OTT_PATCH", "[bridge.splashOnCreate] hit hasBundle=${savedInstanceState != null}")
        BrisarelBridgeFacade.onAppStartup(context)
    }
}
