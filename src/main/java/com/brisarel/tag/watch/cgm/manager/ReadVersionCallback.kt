/*
 * Connects a callback-based BLE read of the device's software version to a suspended caller. On
 * success it resumes the continuation with the decoded string, and on error it resumes it with
 * null. Before resuming, a successful read also passes the string to
 * DeviceManager.parseDeviceVersion.
 */
package com.brisarel.tag.watch.cgm.manager

import callback.ReadCallback
import com.brisarel.tag.watch.cgm.ble.exception.BleException
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ReadVersionCallback(private val continuation: CancellableContinuation<String?>) :
        ReadCallback() {


    override fun onError(e: BleException) {
        LogUtils.error("CGM", "read_soft_version_error:${e.description}")
        AppEventUtils.sendContentEvent("cgm", "authentication", "read_soft_version_error:${e.description}")
        // The isActive check skips resuming a continuation that was already cancelled or resumed.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onSuccess(data: ByteArray?) {
        // A null payload skips everything below, including resuming the continuation.
        data?.let {
            LogUtils.debug(cmd = "读取设备版本号data=${it.contentToString()}")
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            val string = String(it)
            LogUtils.info("CGM", "read_soft_version:${string}")
            DeviceManager.getInstance().parseDeviceVersion(string)
            if (continuation.isActive) {
                continuation.resume(string)
            }
        }
    }
}
