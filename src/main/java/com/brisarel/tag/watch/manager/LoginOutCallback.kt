/*
 * Converts the reply of a logout request into a Boolean for a suspended coroutine: true when
 * "code" is "OK", false otherwise. Transport errors resume at once on the calling thread, while a
 * successful reply is parsed in a coroutine launched in the supplied scope on the IO dispatcher.
 */
package com.brisarel.tag.watch.manager

import app.network.callback.ResponseCallback
import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

class LoginOutCallback(
    private val cont: CancellableContinuation<Boolean>,
    private val scope: CoroutineScope
) : ResponseCallback.StringCallback() {

    override fun onError(code: Int, message: String?) {
        if (cont.isActive) {
            cont.resume(false)
        }
    }

    override fun onSuccess(response: String?) {
        // The continuation resumes only if this launched job runs, so the scope must still be
        // active when the reply arrives.
        scope.launch(Dispatchers.IO) { // 异步调用
            try {
                val map = GsonUtils.parseHashMap(response)
                val code = map["code"] as String
                if ("OK" == code) {
                    if (cont.isActive) {
                        cont.resume(true)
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
}
