/*
 * Resolves the suspended checkGradeVersionRequest call from the OTA check response. The body is
 * parsed into DeviceOtaInfoResult. Only a code of "OK" yields its data, which may itself be null.
 * A non-OK code, a parse exception or an HTTP error all yield null. Each resume is guarded by
 * isActive, so a cancelled or already-resumed continuation is left alone.
 */
package com.brisarel.tag.watch.manager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.cgm.bean.DeviceOtaInfo
import com.brisarel.tag.watch.cgm.bean.DeviceOtaInfoResult
import com.brisarel.tag.watch.utils.GsonUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.brisarel.tag.watch.utils.event.PushStateEvent
import kotlinx.coroutines.CancellableContinuation
import app.network.callback.ResponseCallback
import app.text.StringUtils
import kotlin.Result

class GradeVersionCallback(
    private val continuation: CancellableContinuation<DeviceOtaInfo?>
) : ResponseCallback.StringCallback() {
    override fun onError(code: Int, errStr: String?) {
        LogUtils.error("OTA", "ota_check_error:$errStr")
        // An HTTP error is also broadcast on the LiveEventBus channel for PushStateEvent, carrying
        // the AUTH_FAILED_TOKEN_INVALID state, a message and 0.
        StringUtils.postPushState(
            PushStateEnum.AUTH_FAILED_TOKEN_INVALID,
            "服务器错误",
            0,
            LiveEventBus.get(PushStateEvent::class.java)
        )
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(null))
        }
    }

    override fun onSuccess(result: String?) {
        try {
            val r = GsonUtils
                .fromJson(DeviceOtaInfoResult::class.java, result)
            if ("OK" == r.getCode()) {
                LogUtils.info("OTA", "ota_check_success")
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(r.getData()))
                }
            } else {
                LogUtils.error("OTA", "ota_check_error:$result")
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(null))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (continuation.isActive) {
                continuation.resumeWith(Result.success(null))
            }
        }
    }
}
