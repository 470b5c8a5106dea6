/*
 * Write callback that only logs. The constructor payload lets a failure log show the intended
 * bytes, while a success log shows the bytes the stack reports as written.
 */
package com.brisarel.tag.watch.cgm.manager

import callback.WriteCallback
import com.brisarel.tag.watch.cgm.ble.exception.BleException
import com.brisarel.tag.watch.utils.LogUtils

/**
 * Opt-in is needed because ByteArray.toHexString is an experimental stdlib API.
 */
@OptIn(ExperimentalStdlibApi::class)
class WriteCountCallback(private val payload: ByteArray) : WriteCallback() {
    override fun onError(e: BleException) {
        LogUtils.error("CGM", "write_request_by_count_result_error${e.description}--${payload.toHexString()}")
    }

    override fun onSuccess(current: Int, total: Int, justWrite: ByteArray) {
        LogUtils.info("CGM", "write_request_by_count_result:success--${justWrite.toHexString()}")
    }
}
