/*
 * Runs a one-time handshake with an external MelriLix content provider when the system creates
 * this provider, and serves no data of its own. onCreate reads ProviderInfo.state first. Then, if
 * it has a context and runs on API 30 or higher, it probes a fixed authority with CHECK_AVAILABLE.
 * Only when that probe succeeds does it send a new Binder under EXTRA_DATA through
 * SET_CLIENT_BINDER and log the returned EXTRA_RESULT flag. The probe has to come first because an
 * absent authority would make the second call fail as well.
 */
package com.heytap.wearable.melrilix

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.BaseBundle
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.util.Log
import melrilix.ProviderInfo

class MelriLixProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // Reading the field makes sure ProviderInfo is initialized.
        ProviderInfo.state
        val ctx = context
        if (ctx != null) {
            val isAvailable: Boolean
            // Below API 30 MelriLix counts as unavailable and the provider is never probed.
            if (Build.VERSION.SDK_INT < 30) {
                Log.i("MelriLix", "[isAvailable] sdk version is not sufficient")
                isAvailable = false
            } else {
                // An authority that is not installed surfaces as an IllegalArgumentException from
                // call, which becomes false here; any other exception is not caught and escapes
                // onCreate.
                isAvailable = try {
                    ctx.applicationContext.contentResolver
                        .call(Uri.parse("content://com.heytap.wearable.melrilix.provider"), "CHECK_AVAILABLE", null, null)
                    Log.i("MelriLix", "[isMelriLixProviderSupported] MelriLix Provider is supported")
                    true
                } catch (e: IllegalArgumentException) {
                    Log.i("MelriLix", "[isMelriLixProviderSupported] MelriLix Provider is not supported")
                    false
                }
            }
            if (!isAvailable) {
                Log.i("MelriLix", "[setClientBinder] OMelriLix is not available")
            } else {
                val binder = Binder()
                val bundle = Bundle()
                bundle.putBinder("EXTRA_DATA", binder)
                // This call has no try block, so an exception here escapes onCreate; a null bundle
                // or a missing EXTRA_RESULT key is logged as false.
                val result: BaseBundle? = ctx.applicationContext.contentResolver
                    .call(Uri.parse("content://com.heytap.wearable.melrilix.provider"), "SET_CLIENT_BINDER", null, bundle)
                Log.d("MelriLix", "[setClientBinder] ${result?.getBoolean("EXTRA_RESULT") ?: false}")
            }
        }
        // Always true, so this provider loads even when the context is null or MelriLix is
        // unavailable.
        return true
    }

    /**
     * This and the other data methods below are stubs that return null or 0, so the provider
     * exposes no rows and accepts no writes.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
