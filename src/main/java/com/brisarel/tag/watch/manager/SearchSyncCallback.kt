/*
 * Resolves a suspended caller with the boolean data of a search-sync response. A non-OK code, a
 * network error, an unparsable body and non-boolean data all resume with false instead of an
 * exception.
 */
package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import app.network.callback.ResponseCallback.StringCallback
import kotlin.coroutines.resume

internal class SearchSyncCallback(
    private val continuation: CancellableContinuation<Boolean>
) : StringCallback() {

    override fun onSuccess(response: String?) {
        try {
            val map = GsonUtils.parseHashMap(response)
            val code = map["code"] as String

            if ("OK" == code) {
                // A null or non-boolean data value makes this cast throw, which lands in the catch
                // and resumes with false.
                val data = map["data"] as Boolean
                if (continuation.isActive) continuation.resume(data)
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
