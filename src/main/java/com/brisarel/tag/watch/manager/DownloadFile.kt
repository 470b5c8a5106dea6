/*
 * Downloads an OTA package into globalCachePath, named after the OTA version plus ".gbl", with no
 * query parameters or headers. It suspends until FileDownloadCallback returns the saved file's
 * absolute path or null.
 */
package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.cgm.bean.DeviceOtaInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.callback.HttpClient

suspend fun NetManager.downloadFile(deviceOtaInfo: DeviceOtaInfo): String? {
    return suspendCancellableCoroutine { continuation ->
        val fileName = deviceOtaInfo.getOtaVersion() + ".gbl"
        val url: String = deviceOtaInfo.getDownloadUrl()
        val path = globalCachePath
        HttpClient.get(url, null, null, FileDownloadCallback(fileName, continuation, path))
    }
}
