/*
 * Turns the smsLogin HTTP response into a Boolean resumption. An HTTP error, a non-OK code, or any
 * parse or cast failure resumes false. An OK response stores the session in UserManager and
 * resumes true. Parsing runs on the IO dispatcher inside the scope passed in by
 * PostSmsLoginCoroutine. Every resume is guarded by isActive, so a cancelled or already-resumed
 * continuation is left alone.
 */
package com.brisarel.tag.watch.manager

import com.google.gson.internal.LinkedTreeMap
import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.callback.ResponseCallback

internal class PostSmsLoginCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val scope: CoroutineScope
) : ResponseCallback.StringCallback() {
    override fun onError(code: Int, message: String?) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(false))
        }
    }

    override fun onSuccess(response: String?) {
        scope.launch(Dispatchers.IO) {
            try {
                val responseMap = GsonUtils.parseHashMap(response)

                // A missing or non-string code makes this cast throw, which lands in the catch
                // block and resumes false.
                if ("OK" == responseMap["code"] as String) {

                    val userManager = UserManager.getInstance()
                    //先清理缓存
                    userManager.clearCache()

                    val lt = responseMap["data"] as LinkedTreeMap<*, *>
                    // Gson reads untyped JSON numbers as Double, so 12345 arrives as 12345.0. The
                    // toInt().toString() below turns that into "12345".
                    val userId = lt["userId"] as Double

                    val accessToken = lt["accessToken"] as String
                    UserManager.getInstance().saveUserSession(
                        userId.toInt().toString(),
                        accessToken
                    )
                    val secretKey = lt["glucoseSecretKey"] as String
                    UserManager.getInstance().saveGlucoseSecretKey(secretKey)

                    val unit = lt["unit"] as String
                    UserManager.getInstance().setUnit(unit)

                    // A missing or non-boolean isNewUser throws here, after the session, key and
                    // unit were already saved.
                    val isNewUser = lt["isNewUser"] as Boolean
                    UserManager.getInstance().synced = isNewUser

                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(true))
                    }
                } else {
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(false))
                    }
                }
            } catch (e: Exception) {
                // Every exception, including ClassCastException from the casts above, ends up
                // reported as false rather than rethrown.
                e.printStackTrace()
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(false))
                }
            }
        }
    }
}
