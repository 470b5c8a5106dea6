/*
 * Updates and reports the user's VIP status for a suspended caller. On an "OK" response, the
 * vipType from the data object is stored in UserManager and in shared preferences, and the caller
 * receives UserManager's isVip. On an HTTP error, a non-OK code or a parse failure, nothing is
 * stored and the caller receives the isVip value already held.
 */
package com.brisarel.tag.watch.manager

import com.google.gson.internal.LinkedTreeMap
import com.brisarel.tag.watch.utils.GsonUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.SpUtils
import kotlinx.coroutines.CancellableContinuation
import app.network.callback.ResponseCallback
import kotlin.Result

/**
 * VIP状态检查回调类
 * 处理VIP会员状态查询请求的响应结果，继承自ResponseCallback.StringCallback
 */
class VipCheckCallback(
    private val continuation: CancellableContinuation<Boolean>
) : ResponseCallback.StringCallback() {

    override fun onError(code: Int, errStr: String?) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(UserManager.getInstance().isVip))
        }
    }

    override fun onSuccess(result: String?) {
        LogUtils.debug(null, "getChannelType---------$result")
        try {
            val map = GsonUtils.parseHashMap(result)
            val code: String = map["code"] as String
            if ("OK" == code) {
                val data = map["data"]
                // Only a Double vipType is read and truncated to Int, so 2.0 becomes 2; a missing
                // or non-Double vipType becomes 0.
                val vipType: Int = (data as LinkedTreeMap<*, *>)
                    .get("vipType")
                    ?.let { (it as? Double)?.toInt() }
                    ?: 0

                UserManager.getInstance().setVipType(vipType)
                SpUtils.getInstance(UserManager.getContext()).putInt("vipType", vipType)
                // isVip is read after setVipType, so the result reflects the type just stored.
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(UserManager.getInstance().isVip))
                }
            } else {
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(UserManager.getInstance().isVip))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (continuation.isActive) {
                continuation.resumeWith(Result.success(UserManager.getInstance().isVip))
            }
        }
    }
}
