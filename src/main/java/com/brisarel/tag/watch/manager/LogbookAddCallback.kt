/*
 * Resumes a suspended logbook submission with the Boolean in the reply's "data" when "code" is
 * "OK", and with false on transport errors, other codes or any parse failure.
 */
package com.brisarel.tag.watch.manager

import app.network.callback.ResponseCallback
import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class LogbookAddCallback(
    private val cont: CancellableContinuation<Boolean>
) : ResponseCallback.StringCallback() {

    override fun onError(code: Int, errorMessage: String?) {
        if (cont.isActive) {
            cont.resume(false)
        }
    }

    override fun onSuccess(data: String?) {
        try {
            val map = GsonUtils.parseHashMap(data)
            if (map["code"] == "OK") {
                // A missing or non-Boolean "data" throws here, and the catch below turns that into
                // false.
                val dataMap = map["data"] as Boolean
                if (cont.isActive) {
                    cont.resume(dataMap)
                }
            } else {
                if (cont.isActive) {
                    cont.resume(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (cont.isActive) {
                cont.resume(false)
            }
        }
    }
}
