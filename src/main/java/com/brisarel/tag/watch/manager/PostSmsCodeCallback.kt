/*
 * Resumes a suspended SMS-code request with the reply's "data" string, which may be null, without
 * checking "code". Transport errors and parse failures are thrown from the suspension point
 * instead of yielding a default value.
 */
package com.brisarel.tag.watch.manager

import app.network.callback.ResponseCallback
import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PostSmsCodeCallback(
    private val cont: CancellableContinuation<String?>
) : ResponseCallback.StringCallback() {

    override fun onError(code: Int, message: String?) {
        if (cont.isActive) {
            cont.resumeWithException(Exception(message))
        }
    }

    override fun onSuccess(data: String?) {
        try {
            val map = GsonUtils.parseHashMap(data)
            val dataMap = map["data"] as String?
            if (cont.isActive) {
                cont.resume(dataMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (cont.isActive) {
                // The caught exception is kept as the cause of the new one.
                cont.resumeWithException(Exception(e))
            }
        }
    }
}
