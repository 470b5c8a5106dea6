/*
 * Turns a string-response network callback into a result for a suspended caller waiting on a
 * Boolean. onError and every failure path resume with false. onSuccess parses on
 * Dispatchers.Default inside the supplied scope. For an "OK" response with data, it saves the
 * readings through BloodSugarHelp, reloads the recent readings from BloodSugarDBManager, pushes
 * them into the device info and posts several LiveEventBus events before resuming with true.
 * startTime, endTime and timePoints appear only as figures in the success analytics event. Each
 * resume checks isActive, so a caller that was cancelled or already resumed is left alone.
 */
package com.brisarel.tag.watch.manager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.DeviceInfo
import com.brisarel.tag.watch.bean.DownloadGlucoseResponseData
import com.brisarel.tag.watch.database.entity.help.BloodSugarHelp
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.utils.GsonUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.BroadcastGlucoseEvent
import com.brisarel.tag.watch.utils.event.DataNotifyEvent
import com.brisarel.tag.watch.utils.event.DialDataRefreshEvent
import com.brisarel.tag.watch.utils.event.NewDataNotifyEvent
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.callback.ResponseCallback

/**
 * 挂起版本：下载血糖数据（失败/异常通过 continuation.resume(false) 返回）。
 */
class DownloadGlucoseCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val scope: CoroutineScope,
    private val startTime: Long,
    private val endTime: Long,
    private val timePoints: List<Long>
) : ResponseCallback.StringCallback() {

    /**
     * Reports the transport failure code and message, then ends the wait with false.
     */
    override fun onError(i: Int, s: String?) {
        AppEventUtils.sendNetFailureEventByCode("下载血糖数据失败", i, s)
        if (continuation.isActive) continuation.resume(false)
    }

    override fun onSuccess(result: String?) {
        val json = result as String
        // Parsing and the database writes run on Dispatchers.Default in the caller's scope rather
        // than on the thread that delivered the response.
        scope.launch(Dispatchers.Default) {
            try {
                val downloadGlucoseResponseData = GsonUtils.fromJson(DownloadGlucoseResponseData::class.java, json)
                // A null parse result is reported with code -2, which keeps it apart from the -1
                // used for thrown exceptions.
                if (null == downloadGlucoseResponseData) {
                    AppEventUtils.sendNetFailureEventByCode("下载血糖数据失败", -2, "parseJsonToBean is null")
                    if (continuation.isActive) continuation.resume(false)
                    return@launch
                }
                val code = downloadGlucoseResponseData.code
                if ("OK" == code) {
                    val dataList = downloadGlucoseResponseData.data

                    // An empty list still counts as success: nothing is saved or broadcast, only a
                    // success event noting the empty list is sent, and the caller gets true.
                    if (dataList.isEmpty()){
                        AppEventUtils.sendNetSuccessEvent(
                            "下载血糖数据成功", listOf(
                                "SuccessInfo" to "dataList.Empty"
                            )
                        )
                    }else{
                        BloodSugarHelp.saveDownloadedGlucose(dataList)
                        // The recent readings are read back after the save, so the device info and
                        // the events reflect the stored data rather than only this download.
                        val arrayListOf = BloodSugarDBManager.getRecentData()
                        (UserManager.getInstance().getDeviceInfo() ?: DeviceInfo()).parse(todayGlucoses = arrayListOf)
                        LiveEventBus.get(DataNotifyEvent::class.java).post(DataNotifyEvent())
                        LiveEventBus.get(BroadcastGlucoseEvent::class.java).post(BroadcastGlucoseEvent())
                        // NewDataNotifyEvent carries the last element of the reloaded list, and
                        // this guard keeps last() from throwing on an empty list.
                        if (arrayListOf.isNotEmpty()){
                            LiveEventBus.get(NewDataNotifyEvent::class.java).post(NewDataNotifyEvent(arrayListOf.last()))
                            LiveEventBus.get(DialDataRefreshEvent::class.java).post(DialDataRefreshEvent("下载血糖数据"))
                        }
                        //下载血糖数据
                        AppEventUtils.sendNetSuccessEvent("下载血糖数据成功", arrayListOf(
                            "startTime" to "${startTime}",
                            "endTime" to "${endTime}",
                            "timePointsSize" to "${timePoints.size}",
                            "dataListSize" to "${dataList.size}",
                        ))
                    }

                    if (continuation.isActive) continuation.resume(true)
                } else {
                    // A non-OK code is reported together with the raw JSON body, and the caller
                    // gets false.
                    AppEventUtils.sendNetFailureEvent("下载血糖数据失败", code, json)
                    if (continuation.isActive) continuation.resume(false)
                }
            } catch (e: Exception) {
                // Any exception while parsing, saving or posting events is reported with code -1
                // and turned into false, so the wait ends instead of hanging.
                e.printStackTrace()
                AppEventUtils.sendNetFailureEventByCode("下载血糖数据失败", -1, e.message)
                if (continuation.isActive) continuation.resume(false)
            }
        }
    }
}
