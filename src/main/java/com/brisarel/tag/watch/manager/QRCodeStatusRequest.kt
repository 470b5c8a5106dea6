/*
 * Sends the signed POST that checks whether a displayed login QR code has been acted on,
 * suspending until QRCodeStatusCallback resumes with the status number. It relies on
 * QRCodeCreateCallback having stored "qrcode_access_token" earlier. That token goes into the
 * request body and into the signature alongside apiToken. The timestamp follows the same
 * calibrated-clock rule as the create request.
 */
package com.brisarel.tag.watch.manager

import android.os.SystemClock
import com.google.gson.JsonObject
import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.utils.SpUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.callback.HttpClient
import app.text.StringUtils

internal suspend fun NetManager.getQRCodeLoginStatusRequest(apiToken: String): Double =
    suspendCancellableCoroutine { continuation ->
        // Server-adjusted time when a clock calibration is available
        val timestamp = if (!ClockUtils.isCalibrated) {
            System.currentTimeMillis()
        } else {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val calibrationElapsed = ClockUtils.calibrationElapsedRealtime
            // A calibration point ahead of the current elapsed time cannot belong to this boot, so
            // the wall clock is used instead.
            if (elapsedRealtime < calibrationElapsed) {
                System.currentTimeMillis()
            } else {
                // Server time is the calibration's server time plus the time elapsed since
                // calibration; for example, 3,000 ms after calibration gives the calibration's
                // server time + 3,000.
                elapsedRealtime - calibrationElapsed + ClockUtils.calibrationServerTime
            }
        }
        val bodyMap = JsonObject()
        UserManager.instance
        // The token is read on each call, so repeated polling uses whatever token the most recent
        // create response saved.
        val accessToken = SpUtils.getInstance(UserManager.context).getString("qrcode_access_token")
        bodyMap.addProperty("accessToken", accessToken)
        bodyMap.addProperty("apiToken", apiToken)
        bodyMap.addProperty("signature", generateSignature(timestamp, apiToken, accessToken))
        val url = StringUtils.appendTagged(StringBuilder(), "/cgm/app/server/user/login/qrcode/check")
        val jsonBody = StringUtils.toJson(bodyMap)
        val headers = buildTimestampHeaders(timestamp)
        HttpClient.postJson(url, jsonBody, headers, QRCodeStatusCallback(continuation))
    }
