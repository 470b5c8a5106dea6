package melrilix

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import api.HealthKitApi

/**
 * Tells whether the host health app's provider answers, and hands out the one MelriLixClient.
 */
object MelriLixFactory {
    private var client: MelriLixClient? = null

    fun isAvailable(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < 30) {
            Log.i("MelriLix", "[isAvailable] sdk version is not sufficient")
            return false
        }
        // Only a missing provider ("Unknown authority") makes the call throw.
        return try {
            context.applicationContext.contentResolver
                .call(Uri.parse("content://com.heytap.wearable.melrilix.provider"), "CHECK_AVAILABLE", null, null)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    @Synchronized
    fun client(context: Context): HealthKitApi =
        client ?: MelriLixClient(context.applicationContext).also { client = it }
}
