/*
 * Turns a QR login status response into a number for a suspended caller. That number is the
 * server's status value, or -1.0 for a non-OK code or any parse or cast failure; only transport
 * errors resume with an exception. When status is 2.0, it first saves the user session, glucose
 * secret key and unit through UserManager, so these are stored before the caller sees 2.0.
 */
package com.brisarel.tag.watch.manager

import com.google.gson.internal.LinkedTreeMap
import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import app.network.callback.ResponseCallback.StringCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class QRCodeStatusCallback(
    private val continuation: CancellableContinuation<Double>
) : StringCallback() {

    override fun onSuccess(response: String?) {
        try {
            val map = GsonUtils.parseHashMap(response)
            val code = map["code"] as String

            if ("OK" == code) {
                val data = map["data"] as LinkedTreeMap<*, *>
                // Gson reads JSON numbers in untyped maps as Double, hence the Double cast and the
                // comparison with 2.0.
                val status = data["status"] as Double
                // Only status 2.0 reads tokenInfo; any other status is passed back unchanged
                // without touching saved user data.
                if (status == 2.0) {
                    val tokenInfo = data["tokenInfo"] as LinkedTreeMap<*, *>
                    // userId arrives as a Double, so, for example, 12345.0 is saved as "12345" via
                    // toInt.
                    val userId = tokenInfo["userId"] as Double
                    UserManager.instance.saveUserSession(
                        userId.toInt().toString(),
                        tokenInfo["accessToken"] as String
                    )

                    // 保存 glucoseSecretKey
                    val glucoseSecretKey = tokenInfo["glucoseSecretKey"] as String
                    UserManager.instance.saveGlucoseSecretKey(glucoseSecretKey)

                    // The saves run in order, so a cast failure here leaves the session and key
                    // already stored and resumes with -1.0.
                    val unit = tokenInfo["unit"] as String
                    UserManager.instance.setUnit(unit)
                }
                if (continuation.isActive) continuation.resume(status)
            } else if (continuation.isActive) {
                continuation.resume(-1.0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (continuation.isActive) continuation.resume(-1.0)
        }
    }

    override fun onError(code: Int, msg: String?) {
        if (continuation.isActive) continuation.resumeWithException(Exception(msg))
    }
}
