/*
 * Finds an application Context for code that is not handed one. resolveContext returns the cached
 * context first. Otherwise it reflects on ActivityThread.currentApplication, then on the static
 * appContext field of MyApp, caching whichever one answers. isTargetInstalled reports whether the
 * receiving package is present.
 */
package patches

import android.app.Application
import android.content.Context
import android.util.Log

object BrisarelContextSupport {
    /**
     * Volatile so that a context cached on one thread is seen by callers on other threads.
     */
    @Volatile
    private var cachedContext: Context? = null

    fun cacheContext(context: Context?) {
        // Falls back to the given context when applicationContext is null. A null argument leaves
        // the cache unchanged.
        val appContext = context?.applicationContext ?: context ?: return
        cachedContext = appContext
    }

    fun resolveContext(): Context? {
        cachedContext?.let { return it }
        currentApplicationFromActivityThread()?.let { app ->
            cacheContext(app)
            Log.d("BrisarelBridge", "resolveContext: activityThread currentApplication hit")
            Log.d("OTT_PATCH", "[bridge.resolveContext] source=activityThread")
            return app.applicationContext
        }
        currentApplicationFromMyAppField()?.let { app ->
            cacheContext(app)
            Log.d("BrisarelBridge", "resolveContext: MyApp static field hit")
            Log.d("OTT_PATCH", "[bridge.resolveContext] source=myAppStatic")
            return app.applicationContext
        }
        return null
    }

    fun isTargetInstalled(context: Context): Boolean {
        return try {
            // getPackageInfo throws when the package is absent, and any throwable here is read as
            // not installed.
            context.packageManager.getPackageInfo("com.hengyue.ytjw", 0)
            true
        } catch (_: Throwable) {
            false
        }
    }

    private fun currentApplicationFromActivityThread(): Application? {
        return try {
            val activityThread = Class.forName("android.app.ActivityThread")
            val method = activityThread.getDeclaredMethod("currentApplication")
            method.invoke(null) as? Application
        } catch (t: Throwable) {
            Log.w("BrisarelBridge", "currentApplication(ActivityThread) reflection failed", t)
            null
        }
    }

    private fun currentApplicationFromMyAppField(): Application? {
        return try {
            val myAppClass = Class.forName("com.brisarel.tag.watch.MyApp")
            // Tries the public field first, which includes inherited ones, then a declared field
            // of any visibility.
            val field = runCatching { myAppClass.getField("appContext") }
                .getOrElse { myAppClass.getDeclaredField("appContext") }
            field.isAccessible = true
            // The field is read with a null receiver as a static. A value that is not an
            // Application gives null.
            field.get(null) as? Application
        } catch (t: Throwable) {
            Log.w("BrisarelBridge", "currentApplication(MyApp.appContext) reflection failed", t)
            null
        }
    }
}
