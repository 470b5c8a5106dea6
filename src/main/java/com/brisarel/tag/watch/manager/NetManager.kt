package com.brisarel.tag.watch.manager

import app.network.callback.HttpClient
import app.network.callback.ResponseCallback
import app.text.StringUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brisarel.tag.watch.StatisticInfo
import com.brisarel.tag.watch.bean.InsulinBean
import com.brisarel.tag.watch.bean.InsulinResponseBean
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.utils.GsonUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Wraps callback-based HttpClient posts as suspend functions. Each call settles on a fallback
 * (false, null or an empty list) on failure instead of throwing.
 */
class NetManager {

    /**
     * Resolves true only when the server answers code "OK" with data true. Anything else resolves
     * false. With no bound device, deviceId is sent as a JSON null.
     */
    private suspend fun updateCGMConnectionState(bindType: Int): Boolean = coroutineScope {
        suspendCancellableCoroutine { continuation ->
            val implKey = JsonObject()
            implKey.addProperty("deviceId", DeviceManager.getInstance().bindDevice?.id)
            implKey.addProperty("bindType", bindType)
            implKey.addProperty("mqttType", 1)
            //上传连接状态

            HttpClient.post(
                StringUtils.appendTagged(StringBuilder(),
                    "/cgm/app/server/device/updateWatchState"),
                StringUtils.toJson(implKey),
                buildCommonHeaders(),
                CheckInValueCallBack(continuation)
            )
        }
    }

    private suspend fun updateChannel(channelType: Int): Boolean = coroutineScope {
        suspendCancellableCoroutine { continuation ->
            val implKey = JsonObject()
            implKey.addProperty("channelType", channelType)
            implKey.addProperty("mqttType", 1)

            HttpClient.post(
                StringUtils.appendTagged(StringBuilder(),
                    "/cgm/app/server/device/channel/addChannel"),
                StringUtils.toJson(implKey),
                buildCommonHeaders(),
                UpdateChannelCallback(continuation)
            )
        }
    }




    //连接状态回调
    class CheckInValueCallBack(private val continuation: CancellableContinuation<Boolean>) : ResponseCallback.StringCallback() {

        override fun onError(errorCode: Int, errorMessage: String) {
            // The isActive guard keeps a late or repeated callback from resuming the continuation
            // twice, which would throw.
            if (continuation.isActive) continuation.resume(false)
        }

        override fun onResponse(response: String) {
            try {
                val responseMap = GsonUtils.parseHashMap(response)
                if ("OK" == responseMap["code"]) {
                    // A missing or non-Boolean data value makes this cast throw. The catch below
                    // then resolves false.
                    val `object` = responseMap["data"] as Boolean
                    if (`object`) {
                        if (continuation.isActive)
                            continuation.resume(true)
                    } else {
                        if (continuation.isActive) continuation.resume(false)
                    }
                } else {
                    if (continuation.isActive) continuation.resume(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (continuation.isActive)
                    continuation.resume(false)
            }
        }
    }

    //添加通道回调，只看返回码
    class UpdateChannelCallback(private val continuation: CancellableContinuation<Boolean>) : ResponseCallback.StringCallback() {

        override fun onError(errorCode: Int, errorMessage: String) {
            if (continuation.isActive) continuation.resume(false)
        }

        override fun onResponse(response: String) {
            try {
                // Only the response code matters here; the data field is ignored.
                if ("OK" == GsonUtils.parseHashMap(response)["code"]) {
                    if (continuation.isActive) continuation.resume(true)
                } else {
                    if (continuation.isActive) continuation.resume(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (continuation.isActive) continuation.resume(false)
            }
        }
    }
    /**
     * Fresh per call, so every request carries its own nonce and millisecond timestamp. The nonce
     * lies between 100000 and 999999, so it is always six digits.
     */
    private fun buildSignedHeaders(glucoseUnit : String): Map<String, String> {
        val timestamp = System.currentTimeMillis()
        val nonce = StringUtils.randomRangeIntInRange(
            100000,
            999999
        ).toString()
        return HashMap(
            mapOf(
                "userId" to "${UserManager.getInstance().userId}",
                "token" to "${UserManager.getInstance().token}",
                "Content-Type" to "application/json",
                "nonce" to nonce,
                "timestamp" to "$timestamp",
                "glucoseUnit" to glucoseUnit
            )
        )
    }
    // 查询每日统计信息
    suspend fun queryDayFactor(date: String): StatisticInfo? = coroutineScope {
        suspendCancellableCoroutine { continuation ->
            val implKey = JsonObject()
            implKey.addProperty("date",date)
            // Read once so the body's unit and the glucoseUnit header always agree.
            val unit = UserManager.getInstance().glucoseUnit
            implKey.addProperty("unit", unit)
            HttpClient.post(
                StringUtils.appendTagged(StringBuilder(),
                    "/cgm/app/server/search/statistic/queryDayFactor"),
                StringUtils.toJson(implKey),
                buildSignedHeaders(unit),
                QueryDayFactorCallback(continuation,this)
            )
        }
    }

    // 胰岛素
    suspend fun queryInsulinRecord(
        startTime: Long,
        timeZone: String,
        endTime: Long
    ): List<InsulinBean> = coroutineScope {
        suspendCancellableCoroutine { continuation ->
            val implKey = CgmApiReqParamImplKey()

            implKey.put("startTime", startTime)
            implKey.put("endTime", endTime)
            implKey.put("timeZone", timeZone)

            // Logs the request body before it is sent, so the event fires even if the request
            // later fails.
            AppEventUtils.sendNetCommonEvent("queryInsulinRecord",  implKey.toJson() )

            HttpClient.post(
                StringUtils.appendTagged(StringBuilder(),
                    BaseUrls.CGM_QUERY_INSULIN_RECORD.url),
                implKey.toJson().toString(),
                buildCommonHeaders(),
                QueryInsulinRecordCallback(continuation)
            )



        }
    }

    //上传用户健康数据
    suspend fun updateWatchInfo(models: List<BaseHealthModel>): Boolean = coroutineScope {
        suspendCancellableCoroutine { continuation ->
            val implKey = CgmApiReqParamImplKey()

            // The whole model list is nested under the single "data" key.
            implKey.put("data", toJson(models))

            AppEventUtils.sendNetCommonEvent("updateWatchInfo", implKey.toJson())

            HttpClient.post(
                StringUtils.appendTagged(StringBuilder(),
                    BaseUrls.CGM_UPLOAD_INSULIN.url),
                implKey.toJson().toString(),
                buildCommonHeaders(),
                UpdateWatchInfoCallback(continuation)
            )
        }
    }


    // 查询每日统计信息
    class QueryDayFactorCallback(private val continuation: CancellableContinuation<StatisticInfo?>,private val scope: CoroutineScope) : ResponseCallback.StringCallback() {


        override fun onError(errorCode: Int, errorMessage: String) {
            if (continuation.isActive)  continuation.resume(null)

        }

        override fun onResponse(response: String) {
            // Parsing moves off the HttpClient callback thread onto IO.
            scope.launch(Dispatchers.IO) {

                val responseMap = GsonUtils.parseHashMap(response)

                try {
                    if (responseMap["code"] == "OK") {
                        val objectMap = responseMap["data"]
                        if (objectMap != null) {
                            // data must be a JSON object. Any other shape throws and resolves
                            // null.
                            val dataMap = objectMap as Map<*, *>
                            // 序列化失败时按空字符串处理
                            val json = try {
                                GsonUtils.toJson(dataMap)
                            } catch (e: Exception) {
                                null
                            }
                            val bean = GsonUtils.fromJson(
                                StatisticInfo::class.java,
                                json
                            )
                            // If parsing yields no bean, this throws and the catch resolves null.
                            // The cached statisticInfo is then left unchanged. On success the
                            // cache is written before the caller resumes, so it is already set
                            // when queryDayFactor returns.
                            UserManager.getInstance().statisticInfo = bean!!
                            if (continuation.isActive) continuation.resume(bean)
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

    // 胰岛素
    class QueryInsulinRecordCallback(private val continuation: CancellableContinuation<List<InsulinBean>>) : ResponseCallback.StringCallback() {

        override fun onError(errorCode: Int, errorMessage: String) {
            // On every failure path the result is an empty list, so callers cannot tell "no
            // records" from "request failed".
            AppEventUtils.sendNetFailureEventByCode("queryInsulinRecord" , errorCode ,errorMessage)
            if (continuation.isActive) continuation.resume(ArrayList())

        }

        override fun onResponse(response: String) {
            try {

                // The success event fires for any HTTP response, including non-OK codes and bodies
                // that fail to parse below.
                AppEventUtils.sendNetSuccessEvent("queryInsulinRecord" ,hashMapOf("response" to response.toString()) )
                 val responseBean = GsonUtils.fromJson(
                     InsulinResponseBean::class.java,
                     response
                 )
                responseBean.code
                responseBean.data.toString()
                if ("OK" == responseBean.code) {
                    if (responseBean.data.isEmpty().not()) {
                        val list: ArrayList<InsulinBean> = arrayListOf()
                        // Each record's attendanceDetail is itself a JSON string that is decoded
                        // separately. One malformed entry throws, and the whole result becomes an
                        // empty list.
                        responseBean.data.forEach {
                            list.add(
                                Gson().fromJson(it.attendanceDetail, InsulinBean::class.java)
                            )
                        }
                        if (continuation.isActive) {
                            continuation.resume(list)
                        }
                    } else {
                        if (continuation.isActive) {
                            continuation.resume(ArrayList())
                        }
                    }
                } else {
                    if (continuation.isActive) {
                        continuation.resume(ArrayList())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // -1 marks a local parse or cast failure, as opposed to an error code from the
                // HTTP layer.
                AppEventUtils.sendNetFailureEventByCode("queryInsulinRecord" , -1 ,e.toString())
                if (continuation.isActive) continuation.resume(ArrayList())
            }
        }
    }

    //上传用户健康数据
    class UpdateWatchInfoCallback(private val continuation: CancellableContinuation<Boolean>) : ResponseCallback.StringCallback() {

        override fun onError(errorCode: Int, errorMessage: String) {
            AppEventUtils.sendNetFailureEventByCode("updateWatchInfo" , errorCode ,errorMessage)
            if (continuation.isActive) {
                continuation.resume(false)
            }

        }

        override fun onResponse(response: String) {
            try {
                AppEventUtils.sendNetSuccessEvent("updateWatchInfo" ,hashMapOf("response" to response.toString()) )

                val responseMap = GsonUtils.parseHashMap(response)
                if ("OK" == responseMap["code"]) {
                    val any = responseMap["data"]
                    // As in CheckInValueCallBack, a non-Boolean or missing data value throws and
                    // resolves false.
                    if (any as Boolean) {
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }

                    } else {
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    }
                } else {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppEventUtils.sendNetFailureEventByCode("updateWatchInfo" , -1 ,e.toString())

                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
        }
    }

}
