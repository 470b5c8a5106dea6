/*
 * Resolves a suspended invite update to true only when the reply's "code" is "OK" and its "data"
 * equals the invite id given at construction; transport errors, parse or cast failures and every
 * other reply give false.
 */
package com.brisarel.tag.watch.manager

import app.network.callback.ResponseCallback
import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FriendInviteCallback(
    private val cont: CancellableContinuation<Boolean>,
    private val inviteId: String
) : ResponseCallback.StringCallback() {

    override fun onError(code: Int, message: String?) {
        if (cont.isActive) {
            cont.resume(false)
        }
    }

    override fun onSuccess(data: String?) {
        try {
            val map = GsonUtils.parseHashMap(data)
            val code = map["code"] as String
            if ("OK" == code) {
                val dataMap = map["data"] as String
                if (dataMap == inviteId) {
                    if (cont.isActive) {
                        cont.resume(true)
                    }
                }
            }
            // After resume(true) the continuation is no longer active, so this fallback resumes
            // with false only when no match was found above.
            if (cont.isActive) {
                cont.resume(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (cont.isActive) {
                cont.resume(false)
            }
        }
    }
}
