/*
 * Bridges a string HTTP callback to a coroutine suspended on an Int. An "OK" reply first writes a
 * new change type into UserManager and then resumes the coroutine with it. Any other outcome
 * resumes the coroutine without writing anything.
 */
package com.brisarel.tag.watch.manager

import app.network.callback.ResponseCallback
import com.google.gson.internal.LinkedTreeMap
import com.brisarel.tag.watch.utils.GsonUtils
import com.brisarel.tag.watch.utils.LogUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Every path resumes with UserManager.getInstance().getChangeType(), so an error or a non-"OK" code
 * hands back the stored value unchanged.
 */
class ChannelTypeCallback(private val cont: CancellableContinuation<Int>) : ResponseCallback.StringCallback() {
    override fun onError(code: Int, msg: String?) {
        if (cont.isActive) {
            // A transport error leaves the stored change type untouched.
            cont.resume(UserManager.getInstance().getChangeType())
        }
    }

    override fun onSuccess(result: String?) {
        LogUtils.debug(null, "getChannelType---------$result")
        try {
            val map = GsonUtils.parseHashMap(result)
            // A missing or non-string "code" makes this cast throw, which the catch below turns
            // into the stored value.
            val code = map["code"] as String
            if ("OK" == code) {
                val data =
                    map["data"] as LinkedTreeMap<Any, Any>
                // Gson parses JSON numbers in untyped maps as Double, so a server value of 1
                // arrives as 1.0.
                val channelType = data["channelType"] as Double
                // For example, channelType 1 stores 3, while 0, 2 or any other number stores 1.
                if (channelType == 1.0) {
                    UserManager.getInstance().setChangeType(3)
                } else {
                    UserManager.getInstance().setChangeType(1)
                }
                // This guard stops a cancelled or already resumed continuation from being resumed
                // again.
                if (cont.isActive) {
                    cont.resume(UserManager.getInstance().getChangeType())
                }
            } else {
                if (cont.isActive) {
                    cont.resume(UserManager.getInstance().getChangeType())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (cont.isActive) {
                cont.resume(UserManager.getInstance().getChangeType())
            }
        }
    }

}
