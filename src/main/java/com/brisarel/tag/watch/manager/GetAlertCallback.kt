/*
 * Turns a string-response callback into an AlertData? result for a waiting caller. It resolves to
 * null on a transport error, a non-OK code, missing data or any exception. On success the parsed
 * data is first stored in UserManager and then returned. Parsing runs on Dispatchers.Default in
 * the given scope, and every resume checks isActive first.
 */
package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.bean.AlertBean
import com.brisarel.tag.watch.bean.AlertData
import com.brisarel.tag.watch.utils.GsonUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.callback.ResponseCallback

/**
 * 挂起版本：获取用户预警参数（失败/异常通过 continuation.resume(null) 返回）。
 */
class GetAlertCallback(
    private val continuation: CancellableContinuation<AlertData?>,
    private val scope: CoroutineScope
) : ResponseCallback.StringCallback() {

    /**
     * The error code and message are dropped, so the caller only sees null.
     */
    override fun onError(code: Int, msg: String?) {
        if (continuation.isActive) continuation.resume(null)
    }

    override fun onSuccess(result: String?) {
        val json = result as String
        scope.launch(Dispatchers.Default) {
            try {
                val userAlertBean = GsonUtils.fromJson(AlertBean::class.java, json)
                val resp = userAlertBean.code
                if ("OK" == resp) {
                    val dateBean = userAlertBean.data
                    if (null != dateBean) {
                        // The data is cached before resuming, so code that runs once the caller
                        // resumes already finds the new alert data in UserManager.
                        UserManager.getInstance().setAlertData(dateBean)
                        if (continuation.isActive) continuation.resume(dateBean)
                    } else {
                        if (continuation.isActive) continuation.resume(null)
                    }
                } else {
                    if (continuation.isActive) continuation.resume(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (continuation.isActive) continuation.resume(null)
            }
        }
    }
}
