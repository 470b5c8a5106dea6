/*
 * Requests a login SMS code as a suspending call that resolves to a nullable String. It computes a
 * millisecond timestamp, builds a JSON body with the phone, the API token and fixed country and
 * SMS-type values, and signs it with an MD5 over a concatenated string. It then posts the body
 * with timestamp headers. The same time value must go into both the signature and the headers.
 * PostSmsCodeCallback receives the continuation and is the only code that resumes it.
 */
package com.brisarel.tag.watch.manager

import android.os.SystemClock
import app.text.StringUtils
import com.google.gson.JsonObject
import com.brisarel.tag.watch.utils.AppUtils
import com.brisarel.tag.watch.utils.ClockUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.callback.HttpClient

/**
 * 协程版本的发送登录短信
 */
class PostSmsCodeCoroutine(
    private val phone: String,
    private val apiToken: String,
    private val manager: NetManager
) {

    suspend fun execute() = suspendCancellableCoroutine<String?> { continuation ->
        val time = if (ClockUtils.useElapsedClock) {
            val e = SystemClock.elapsedRealtime()
            // If elapsed time is below the stored base, the offset would be negative, so the wall
            // clock is used instead.
            if (e < ClockUtils.baseElapsedTime) {
                System.currentTimeMillis()
            } else {
                // This shifts the base wall time by the elapsed time since the base. For example,
                // base elapsed 1000, base wall 5000 and elapsed 1500 give 5500.
                e - ClockUtils.baseElapsedTime + ClockUtils.baseWallTime
            }
        } else {
            System.currentTimeMillis()
        }

        val dto = JsonObject()
        dto.addProperty("phoneCode", "86")
        dto.addProperty("phone", phone)
        dto.addProperty("apiToken", apiToken)
        dto.addProperty("smsType", 1)
        // The order of the signed parts is fixed: app name, device tag, time, phone, token, then
        // the manager's secret key.
        val sign =
            kotlin.reflect.AppHelpers.md5("acme-watch" + "acme-watch:a:${AppUtils.getDeviceId()}" + time + phone + apiToken + manager.secretKey)
        dto.addProperty("signature", sign)

        HttpClient.post(
            StringUtils.appendTagged(StringBuilder(), "/cgm/app/server/user/smsCode"),
            StringUtils.toJson(dto),
            manager.buildTimestampHeaders(time),
            PostSmsCodeCallback(continuation)
        )
    }
}
