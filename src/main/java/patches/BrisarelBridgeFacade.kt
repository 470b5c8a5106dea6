/*
 * Entry points that route hook and receiver events into context caching, record normalization,
 * broadcasting and watchdog scheduling. Each entity handler returns early with only a log when
 * resolveContext yields null. startupSynced lets only one startup per process get past the
 * installed-target check.
 */
package patches

import android.content.Context
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

object BrisarelBridgeFacade {

    private val startupSynced = AtomicBoolean(false)

    fun onAppStartup(context: Context) {
        BrisarelContextSupport.cacheContext(context)
        // Runs before the target check, so the watchdog is set up even when the target package is
        // missing.
        BrisarelWatchdogSupport.ensureBleWatchdog(context.applicationContext)
        Log.i(BRISAREL_BRIDGE_TAG, "onAppStartup start")
        Log.d(BRISAREL_PATCH_TAG, "[bridge.onAppStartup] start pkg=" + context.packageName)
        if (!BrisarelContextSupport.isTargetInstalled(context)) {
            Log.w(BRISAREL_BRIDGE_TAG, "target app missing: " + BRISAREL_TARGET_PACKAGE)
            Log.d(BRISAREL_PATCH_TAG, "[bridge.onAppStartup] target missing")
            return
        }
        // The flag is set only after the target check passes, so a startup that found the target
        // missing does not block a later one.
        if (!startupSynced.compareAndSet(false, true)) {
            Log.d(BRISAREL_BRIDGE_TAG, "onAppStartup already handled, skip full sync")
            Log.d(BRISAREL_PATCH_TAG, "[bridge.onAppStartup] already synced")
            return
        }
        Log.d(BRISAREL_BRIDGE_TAG, "onAppStartup sync path disabled to avoid extra worker thread")
        Log.d(BRISAREL_PATCH_TAG, "[bridge.onAppStartup] skip startup-full-sync no-worker")
        // No sync runs here; the only remaining effect is scheduling the watchdog with the startup
        // reason.
        BrisarelWatchdogSupport.scheduleBleWatchdog(context.applicationContext, "startup-full-sync")
    }

    fun onEntitiesSaved(entities: List<*>) {
        Log.i(BRISAREL_BRIDGE_TAG, "onEntitiesSaved start, size=" + entities.size)
        Log.d(BRISAREL_PATCH_TAG, "[bridge.onEntitiesSaved] size=" + entities.size)
        val context = BrisarelContextSupport.resolveContext()
        if (context == null) {
            Log.w(BRISAREL_BRIDGE_TAG, "onEntitiesSaved skip: context unavailable")
            Log.d(BRISAREL_PATCH_TAG, "[bridge.onEntitiesSaved] context unavailable")
            return
        }
        // Failures are caught and logged so they never propagate back into the hooked caller.
        try {
            var records = BrisarelRecordSupport.normalizeRecords(entities)
            // Example: three saved entities of an unrecognized class normalize to nothing, so the
            // last 8 stored records are sent instead; an empty input list skips this fallback.
            if (records.isEmpty() && entities.isNotEmpty()) {
                Log.w(
                    BRISAREL_BRIDGE_TAG,
                    "onEntitiesSaved normalized empty, fallback loadAllRecords, firstClass=" + (entities.firstOrNull()?.javaClass?.name)
                )
                records = BrisarelRecordSupport.loadAllRecords().takeLast(8)
            }
            BrisarelBroadcastSupport.broadcastRecords(context, records, "db-insert")
            // lastOrNull passes null when no records remain.
            BrisarelWatchdogSupport.scheduleBleWatchdog(context, "db-insert", records.lastOrNull())
        } catch (error: Throwable) {
            Log.w(BRISAREL_BRIDGE_TAG, "db insert broadcast failed", error)
        }
    }

    fun onParsedEntity(entity: Any) {
        Log.i(BRISAREL_BRIDGE_TAG, "onParsedEntity start, class=" + entity.javaClass.name)
        Log.d(BRISAREL_PATCH_TAG, "[bridge.onParsedEntity] class=" + entity.javaClass.name)
        val context = BrisarelContextSupport.resolveContext()
        if (context == null) {
            Log.w(BRISAREL_BRIDGE_TAG, "onParsedEntity skip: context unavailable")
            Log.d(BRISAREL_PATCH_TAG, "[bridge.onParsedEntity] context unavailable")
            return
        }
        try {
            // A single entity gets no fallback, so an unrecognized class leads to an empty list
            // being passed on.
            val records = BrisarelRecordSupport.normalizeRecords(listOf(entity))
            BrisarelBroadcastSupport.broadcastRecords(context, records, "parse")
            BrisarelWatchdogSupport.scheduleBleWatchdog(context, "parse", records.lastOrNull())
        } catch (error: Throwable) {
            Log.w(BRISAREL_BRIDGE_TAG, "parsed broadcast failed", error)
        }
    }

    fun handleWatchdogBroadcast(
        context: Context,
        action: String?,
        onDone: (() -> Unit)? = null
    ) {
        BrisarelWatchdogSupport.handleWatchdogBroadcast(context, action, onDone)
    }

    fun watchdogAction(): String {
        return BrisarelWatchdogSupport.watchdogAction()
    }
}
