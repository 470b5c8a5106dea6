/*
 * Posts the low and high glucose thresholds for the given unit to the server with signed headers,
 * suspending until GlucoseThresholdCallback resumes the coroutine.
 */
package com.brisarel.tag.watch.manager

import com.google.gson.JsonObject
import app.network.callback.HttpClient
import app.text.StringUtils
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun NetManager.glucoseThresholdRequest(unit: String): Boolean = suspendCancellableCoroutine { cont ->
    val param = JsonObject()
    // Any unit other than "mmol_L" sends the integers 70 and 140 instead of the floats.
    param.addProperty("lowGlucoseThreshold", if ("mmol_L" == unit) 3.9f else 70)
    param.addProperty("highGlucoseThreshold", if ("mmol_L" == unit) 7.8f else 140)

    HttpClient.post(
        StringUtils.appendTagged(StringBuilder(), "/cgm/app/server/user/glucoseThreshold/v2"),
        StringUtils.toJson(param),
        NetManager.buildSignedHeaders(this, unit),
        GlucoseThresholdCallback(cont)
    )
}
