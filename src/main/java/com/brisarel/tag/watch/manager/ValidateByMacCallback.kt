/*
 * Bridges a callback-style string request to a suspended coroutine. Whichever of onError or
 * onSuccess runs resumes the continuation once. The isActive checks skip the resume when the
 * waiting coroutine is already cancelled or resumed.
 */
package com.brisarel.tag.watch.manager

import app.network.callback.ResponseCallback
import com.brisarel.tag.watch.utils.GsonUtils
import com.brisarel.tag.watch.utils.LogUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 校验设备MAC：code 为 "OK" 时有效；data 为 false、其它返回码或请求失败都视为无效。
 */
class ValidateByMacCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val manager: NetManager,
    private val mac: String
) : ResponseCallback.StringCallback() {

    override fun onError(code: Int, message: String?) {
        LogUtils.error("BINDING", "validate_mac_error:$mac $message")
        if (continuation.isActive) continuation.resume(false)
    }

    override fun onSuccess(response: String?) {
        val valid = try {
            // A missing or null "data" field still passes, because only a Boolean false fails the
            // second test. A body that does not parse lands in the catch and counts as invalid.
            val map = GsonUtils.parseHashMap(response)
            "OK" == map["code"] && map["data"] != false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (valid) LogUtils.info("BINDING", "validate_mac_success") else LogUtils.error("BINDING", "validate_mac_error:$mac $response")
        if (continuation.isActive) continuation.resume(valid)
    }
}
