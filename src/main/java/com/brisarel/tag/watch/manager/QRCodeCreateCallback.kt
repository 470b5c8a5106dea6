/*
 * Resumes a suspended caller with the QR code image string from a login-QR creation response.
 * Before resuming, it stores the returned access token in shared preferences under
 * "qrcode_access_token", where the status request later reads it. Each path resumes only while the
 * continuation is still active. A non-OK code with a string msg resumes with an exception, while
 * parse or cast failures resume with an empty string.
 */
package com.brisarel.tag.watch.manager

import com.google.gson.internal.LinkedTreeMap
import com.brisarel.tag.watch.utils.GsonUtils
import com.brisarel.tag.watch.utils.SpUtils
import kotlinx.coroutines.CancellableContinuation
import app.network.callback.ResponseCallback.StringCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class QRCodeCreateCallback(
    private val continuation: CancellableContinuation<String>
) : StringCallback() {

    override fun onSuccess(response: String?) {
        try {
            val map = GsonUtils.parseHashMap(response)
            val code = map["code"] as String

            // The token is saved before the image is returned, so by the time the caller shows the
            // image, a status check can already read the token.
            if ("OK" == code) {
                val data = map["data"] as LinkedTreeMap<*, *>
                val accessToken = data["accessToken"] as String
                UserManager.instance
                SpUtils.getInstance(UserManager.context).putString2(
                    "qrcode_access_token",
                    accessToken
                )
                val qrcodeImage = data["qrcodeImage"] as String
                if (continuation.isActive) continuation.resume(qrcodeImage)

            } else {
                // A non-OK code with a missing or non-string msg makes this cast throw, so the
                // inner catch resumes with "" instead of an exception.
                try {
                    val msg = map["msg"] as String
                    if (continuation.isActive) continuation.resumeWithException(Exception(msg))
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (continuation.isActive) continuation.resume("")
                }

            }
        } catch (e: Exception) {
            // Reached for a null or malformed body or any failed cast, such as a missing data,
            // accessToken or qrcodeImage field.
            e.printStackTrace()
            if (continuation.isActive) continuation.resume("")
        }
    }

    /**
     * Transport failures reach the caller as an exception carrying the client's message, unlike
     * the parse failures above.
     */
    override fun onError(code: Int, msg: String?) {
        if (continuation.isActive) continuation.resumeWithException(Exception(msg))
    }
}
