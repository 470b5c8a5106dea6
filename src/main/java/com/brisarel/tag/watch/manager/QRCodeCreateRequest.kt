/*
 * Builds and sends the signed POST that asks the server for a login QR code, suspending until
 * QRCodeCreateCallback resumes with the image string or an exception. The timestamp used for both
 * the signature and the headers comes from the calibrated server clock when one is available, and
 * from the wall clock otherwise.
 */
package com.brisarel.tag.watch.manager

import android.os.SystemClock
import com.google.gson.JsonObject
import com.brisarel.tag.watch.utils.ClockUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.callback.HttpClient
import app.text.StringUtils

internal suspend fun NetManager.getQRCodeRequest(apiToken: String): String =
    suspendCancellableCoroutine { continuation ->
        // Server-adjusted time when a clock calibration is available
        val timestamp = if (!ClockUtils.isCalibrated) {
            System.currentTimeMillis()
        } else {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val calibrationElapsed = ClockUtils.calibrationElapsedRealtime
            // elapsedRealtime restarts at boot, so a current value below the calibration point
            // means the calibration cannot apply to this boot, and the wall clock is used.
            if (elapsedRealtime < calibrationElapsed) {
                System.currentTimeMillis()
            } else {
                // For example, calibrated at elapsed 10,000 ms with server time S, a call at
                // elapsed 15,000 ms gives S + 5,000.
                elapsedRealtime - calibrationElapsed + ClockUtils.calibrationServerTime
            }
        }
        val bodyMap = JsonObject()
        bodyMap.addProperty("apiToken", apiToken)
        // The same timestamp goes into the signature and the headers so the two agree. The third
        // signature argument is empty here, whereas the status request passes the saved QR access
        // token there.
        bodyMap.addProperty("signature", generateSignature(timestamp, apiToken, ""))
        val url = StringUtils.appendTagged(StringBuilder(), "/cgm/app/server/user/login/qrcode/create")
        val jsonBody = StringUtils.toJson(bodyMap)
        val headers = buildTimestampHeaders(timestamp)
        HttpClient.postJson(url, jsonBody, headers, QRCodeCreateCallback(continuation))
    }
