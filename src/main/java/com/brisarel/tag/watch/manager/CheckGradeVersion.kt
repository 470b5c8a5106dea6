/*
 * Asks the server whether an OTA upgrade applies to a device, sending its MAC, version and type as
 * GET parameters with the common headers. GradeVersionCallback resumes the caller with the upgrade
 * info or null.
 */
package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.cgm.bean.DeviceOtaInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.callback.HttpClient
import app.text.StringUtils

suspend fun NetManager.checkGradeVersionRequest(
    mac: String,
    deviceVersion: String,
    deviceType: String
): DeviceOtaInfo? {
    return suspendCancellableCoroutine { continuation ->
        val map: MutableMap<String, String?> = HashMap()
        map.put("mac", mac)
        map.put("deviceVersion", deviceVersion)
        map.put("deviceType", deviceType)
        HttpClient.get(StringUtils.appendTagged(StringBuilder(), "/cgm/app/server/ota/upgradeVersion/judge"), map, buildCommonHeaders(), GradeVersionCallback(continuation))
    }
}
