/*
 * Reports to a suspended caller, as a Boolean, whether a server request succeeded. Only a reply
 * whose "code" is "OK" gives true. A transport error, another code, a missing or non-string code,
 * or unparseable JSON all give false.
 */
package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import app.network.callback.ResponseCallback.StringCallback
import kotlin.coroutines.resume

internal class GlucoseThresholdCallback(
    private val continuation: CancellableContinuation<Boolean>
) : StringCallback() {

    override fun onSuccess(response: String?) {
        try {
            val map = GsonUtils.parseHashMap(response)
            // A missing "code" throws on this cast and ends up as false in the catch.
            val code = map["code"] as String

            if ("OK" == code) {
                if (continuation.isActive) continuation.resume(true)
            } else if (continuation.isActive) {
                continuation.resume(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (continuation.isActive) continuation.resume(false)
        }
    }

    override fun onError(code: Int, msg: String?) {
        if (continuation.isActive) continuation.resume(false)
    }
}
