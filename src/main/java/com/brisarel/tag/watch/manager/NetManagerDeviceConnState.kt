package com.brisarel.tag.watch.manager

import app.network.callback.HttpClient
import app.text.StringUtils
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks the server for the connection state of the device with [mac]. */
suspend fun NetManager.getDeviceConnState(mac: String): Double =
    suspendCancellableCoroutine { cont ->
        HttpClient.request(
            StringUtils.appendTagged(
                StringBuilder(),
                "/cgm/app/server/device/getDeviceConnStateV2"
            ),
            mapOf("mac" to mac),
            buildCommonHeaders(),
            DeviceConnStateCallback(cont),
        )
    }
