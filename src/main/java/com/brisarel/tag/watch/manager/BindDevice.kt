/*
 * Binds a device on the server as a suspending call. The device's MAC, version, activation time
 * and type are packed into a JSON body and posted with the common headers. DeviceBindCallback then
 * resumes the caller with the bound device or null.
 */
package com.brisarel.tag.watch.manager

import com.google.gson.JsonObject
import com.brisarel.tag.watch.CgmDeviceRespVO
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.callback.HttpClient
import app.text.StringUtils

suspend fun NetManager.bindDeviceRequest(
    deviceMac: String,
    deviceVersion: String,
    activeTime: Long,
    deviceType: String,
): CgmDeviceRespVO? {
    return suspendCancellableCoroutine { continuation ->
        val builder = JsonObject()
        builder.addProperty("mac", deviceMac)
        builder.addProperty("deviceVersion", deviceVersion)
        // activeTime is sent as a string, not as a JSON number.
        builder.addProperty("activeTime", activeTime.toString())
        builder.addProperty("deviceType", deviceType)
        val buildJson: String = StringUtils.toJson(builder)

        HttpClient.postJson(
            StringUtils.appendTagged(StringBuilder(), "/cgm/app/server/deviceBind/composite/bind"),
            buildJson,
            buildCommonHeaders(),
            DeviceBindCallback(continuation)
        )
    }

}
