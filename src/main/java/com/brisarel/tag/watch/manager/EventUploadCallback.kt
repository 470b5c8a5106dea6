/*
 * Handles the result of uploading collected event data. An "OK" code clears the locally held
 * events, and any failure is reported through AppEventUtils with the current time and a code that
 * tells the cases apart.
 */
package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.utils.GsonUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import app.network.callback.ResponseCallback

class EventUploadCallback : ResponseCallback.StringCallback() {


    override fun onError(code: Int, errStr: String?) {
        AppEventUtils.sendNetFailureEventByCode("埋点上传失败", code, errStr, Pair("Time", ClockUtils.getStandardCurrentTime().toString()))
    }

    override fun onSuccess(result: String?) {
        try {
            val map: HashMap<String, Any?> = GsonUtils.parseHashMap(result)
            // A missing or non-string code makes this cast throw, which lands in the catch and is
            // reported with code -1; a non-OK code is reported with 0.
            val code: String = map["code"] as String
            if ("OK" == code) {
                AppEventUtils.clearData()
            } else {
                AppEventUtils.sendNetFailureEventByCode("埋点上传失败", 0, "code not OK", Pair("Time", ClockUtils.getStandardCurrentTime().toString()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            //解析错误 包括 类型严重错误
            AppEventUtils.sendNetFailureEventByCode("埋点上传失败", -1, "catch - Exception", "Exception" to e.toString())
        }
    }
}
