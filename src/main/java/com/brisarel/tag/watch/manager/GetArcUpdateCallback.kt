/*
 * Follows the same flow as the app update check. The response is parsed into UpdateAppResponseBean
 * on the delivering thread. The caller waiting on UpdateAppBean? is resumed with the data on an
 * "OK" code, and with null on a transport error, any other code or an exception.
 */
package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.bean.UpdateAppBean
import com.brisarel.tag.watch.bean.UpdateAppResponseBean
import com.brisarel.tag.watch.utils.GsonUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.network.callback.ResponseCallback

/**
 * 挂起版本：检查应用新版本（失败/无更新返回 null）。
 */
class GetArcUpdateCallback(
    private val continuation: CancellableContinuation<UpdateAppBean?>
) : ResponseCallback.StringCallback() {

    /**
     * The error details are ignored, so null is the only failure signal the caller receives.
     */
    override fun onError(i: Int, s: String?) {
        if (continuation.isActive) continuation.resume(null)
    }

    override fun onSuccess(result: String?) {
        val json = result as String
        try {
            val updateAppResponseBean = GsonUtils.fromJson(UpdateAppResponseBean::class.java, json)
            val code = updateAppResponseBean.code
            // The code comparison is exact and case-sensitive, so any other value, including a
            // null code, goes to the null branch.
            if ("OK" == code) {
                val updateAppBean = updateAppResponseBean.data
                if (continuation.isActive) continuation.resume(updateAppBean)
            } else if (continuation.isActive) {
                continuation.resume(null)
            }
        } catch (e: Exception) {
            // Any exception during parsing is printed and turned into null, so the caller is still
            // resumed.
            e.printStackTrace()
            if (continuation.isActive) continuation.resume(null)
        }
    }
}
