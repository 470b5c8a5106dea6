/*
 * Logs in with a phone number and SMS code as a suspending call that returns true or false. It
 * uses the same clock logic, country code and MD5 signing scheme as the code request, with
 * requestId and the code added to the signed string. Because execute is an extension on
 * CoroutineScope, that scope goes to PostSmsLoginCallback, which launches its parsing there.
 */
package com.brisarel.tag.watch.manager

import android.os.SystemClock
import app.text.StringUtils
import com.google.gson.JsonObject
import com.brisarel.tag.watch.utils.AppUtils
import com.brisarel.tag.watch.utils.ClockUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.callback.HttpClient

/**
 * 协程版本的短信登录
 */
class PostSmsLoginCoroutine(
    private val phone: String,
    private val code: String,
    private val requestId: String,
    private val manager: NetManager
) {

    suspend fun CoroutineScope.execute() = suspendCancellableCoroutine<Boolean> { continuation ->
        val time = if (ClockUtils.useElapsedClock) {
            val e = SystemClock.elapsedRealtime()
            // A negative offset from the elapsed base is avoided by falling back to the wall
            // clock.
            if (e < ClockUtils.baseElapsedTime) {
                System.currentTimeMillis()
            } else {
                e - ClockUtils.baseElapsedTime + ClockUtils.baseWallTime
            }
        } else {
            System.currentTimeMillis()
        }

        val dto = JsonObject()
        dto.addProperty("phoneCode", "86")
        dto.addProperty("phone", phone)
        dto.addProperty("validCode", code)
        dto.addProperty("requestId", requestId)

        // The signed fields are in this order: time, requestId, phone, code, secret key. The
        // server check depends on this exact sequence.
        val sign =
            kotlin.reflect.AppHelpers.md5("acme-watch" + "acme-watch:a:${AppUtils.getDeviceId()}" + time + requestId + phone + code + manager.secretKey)
        dto.addProperty("signature", sign)

        HttpClient.post(
            StringUtils.appendTagged(StringBuilder(), "/cgm/app/server/user/smsLogin"),
            StringUtils.toJson(dto),
            manager.buildTimestampHeaders(time),
            PostSmsLoginCallback(continuation, this)
        )
    }
}
