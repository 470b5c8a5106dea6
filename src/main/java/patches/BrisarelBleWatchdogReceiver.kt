/*
 * Broadcast receiver that hands the watchdog action to the bridge facade and keeps the broadcast
 * alive with goAsync until the handler's completion callback runs.
 */
package patches

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class BrisarelBleWatchdogReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val appContext = context?.applicationContext ?: return
        // A null context returns before this call, so no pending result is ever opened without a
        // context.
        val pendingResult = goAsync()
        try {
            BrisarelBridgeFacade.handleWatchdogBroadcast(appContext, intent?.action) {
                try {
                    pendingResult.finish()
                } catch (_: Throwable) {
                }
            }
        } catch (error: Throwable) {
            Log.w("BrisarelBridge", "watchdog receiver failed action=" + intent?.action, error)
            try {
                pendingResult.finish()
            } catch (_: Throwable) {
            }
        }
    }
}
