/*
 * Applies a user-info response to both UserManager's in-memory fields and shared preferences. It
 * then resumes the caller with true, or with false for a non-OK code, a network error or a parse
 * failure. Each of the three fields is written only when present and non-null. A partial response
 * therefore updates just those fields and leaves earlier values in place.
 */
package com.brisarel.tag.watch.manager

import com.google.gson.internal.LinkedTreeMap
import com.brisarel.tag.watch.utils.GsonUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.SpUtils
import kotlinx.coroutines.CancellableContinuation
import app.network.callback.ResponseCallback.StringCallback
import kotlin.coroutines.resume

internal class UserInfoCallback(
    private val continuation: CancellableContinuation<Boolean>
) : StringCallback() {

    override fun onSuccess(response: String?) {
        try {
            val map = GsonUtils.parseHashMap(response)
            // Comparing without a cast means a missing or non-string code takes the false branch
            // instead of throwing.
            if (map["code"] == "OK") {
                // A null data still counts as success: the call resumes with true and nothing is
                // updated.
                val data = map["data"] as LinkedTreeMap<*, *>?
                if (data != null) {
                    LogUtils.debugInfo(null, "获取个人信息${data.keys}")
                    if (data.containsKey("nickName") && data["nickName"] != null) {
                        val nickname = data["nickName"] as String
                        UserManager.instance.nickname = nickname
                        SpUtils.getInstance(UserManager.context).putString2(
                            "user_nickname", nickname
                        )
                    }
                    if (data.containsKey("urlWithToken") && data["urlWithToken"] != null) {
                        val avatarUrl = data["urlWithToken"] as String
                        UserManager.instance.cachedStatus = avatarUrl
                        SpUtils.getInstance(UserManager.context).putString2(
                            "user_avatar", avatarUrl
                        )
                    }
                    if (data.containsKey("sex") && data["sex"] != null) {
                        // sex arrives as a Double, so 1.0 becomes 1. A non-numeric value throws
                        // and the call resumes with false, though nickname and avatar may already
                        // have been saved.
                        val sex = (data["sex"] as Double).toInt()
                        UserManager.instance.cachedAlertIndex = sex
                        // putInt2 takes the value first and the key second, the reverse of
                        // putString2's argument order.
                        SpUtils.getInstance(UserManager.context).putInt2(
                            sex, "user_sex"
                        )
                    }
                }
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
