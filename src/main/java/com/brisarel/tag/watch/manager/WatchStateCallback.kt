/*
 * Resolves a suspended caller with the integer data of a watch-state response. A non-OK code, a
 * network error and any parse or cast failure all resume with -1, so these cases cannot be told
 * apart from a server value of -1.
 */
package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import app.network.callback.ResponseCallback.StringCallback
import kotlin.coroutines.resume

class WatchStateCallback(private val continuation: CancellableContinuation<Int>) : StringCallback() {

    override fun onSuccess(response: String?) {
        try {
            val map = GsonUtils.parseHashMap(response)
            val code = map["code"] as String
            if ("OK" == code) {
                // toInt truncates toward zero: 3.0 gives 3, and a fractional 2.7 would give 2.
                val data = map["data"] as Double
                if (continuation.isActive) continuation.resume(data.toInt())
            } else if (continuation.isActive) {
                continuation.resume(-1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (continuation.isActive) continuation.resume(-1)
        }
    }

    override fun onError(code: Int, msg: String?) {
        if (continuation.isActive) continuation.resume(-1)
    }
}
