/*
 * Turns a string-response callback into the API token for a waiting caller. Transport errors and
 * parse failures reach the caller as exceptions rather than as a null result. Parsing runs on the
 * thread that delivers the response.
 */
package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.utils.GsonUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import app.network.callback.ResponseCallback

/**
 * 挂起版本：获取 API Token（失败/异常通过 continuation.resumeWithException 返回）。
 */
class GetApiTokenCallback(
    private val continuation: CancellableContinuation<String?>
) : ResponseCallback.StringCallback() {

    override fun onError(i: Int, s: String?) {
        if (continuation.isActive) continuation.resumeWithException(Exception(s))
    }

    override fun onSuccess(result: String?) {
        val json = result as String
        try {
            val data = GsonUtils.parseHashMap(json)
            // The token is the top-level "data" entry. If that entry is missing the caller
            // receives null, and a non-string value fails the cast and is passed on as an
            // exception.
            val apiToken = data["data"] as String?
            if (continuation.isActive) continuation.resume(apiToken)
        } catch (e: Exception) {
            e.printStackTrace()
            if (continuation.isActive) continuation.resumeWithException(Exception(e))
        }
    }
}
