package com.brisarel.tag.watch.manager

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import bluetooth.BluetoothHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.StatisticInfo
import com.brisarel.tag.watch.StatisticsDayClockModel
import com.brisarel.tag.watch.bean.AlertData
import com.brisarel.tag.watch.bean.FriendBean
import com.brisarel.tag.watch.bean.InsulinBean
import com.brisarel.tag.watch.bean.MqttConfig
import com.brisarel.tag.watch.bean.UpdateAppBean
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.utils.AppStateEnum
import com.brisarel.tag.watch.utils.AppUtils
import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.utils.GsonUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.MD5Utils
import com.brisarel.tag.watch.utils.NetworkUtils
import com.brisarel.tag.watch.utils.SpUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.tencent.mmkv.MMKV
import glucose.GlucoseRecord
import app.network.callback.ApiConfig
import app.network.callback.HttpClient
import java.security.MessageDigest
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import patches.BrisarelHttpConnectionPatch
import patches.BrisarelTrackingHookPatch

class NetManager {

    private val secretKey = "YOUR_SIGN_SECRET"

    private val userAgent = when ("TTQ") {
        "ARC" -> "Android_Watch_Acme_Arc"
        "OPPO" -> "Android_Watch_OPPO"
        "Mi" -> "Android_Watch_MI"
        else -> "Android_Watch_Other"
    }

    private val globalCachePath = "${MyApp.getAppContext().cacheDir?.absolutePath}/acme_watch/gbl/"
    private val logTag = "NetManager"
    private var restFlag: String = "0"
    private val mutex = Mutex()

    companion object {
        @Volatile
        private var instance: NetManager? = null

        fun getInstance(): NetManager {
            return instance ?: synchronized(this) {
                instance ?: NetManager().also { instance = it }
            }
        }

        /**
         * 通用请求头
         */
        fun buildCommonHeaders(manager: NetManager): Map<String, String> {
            val timestamp = ClockUtils.getCurrentTimeMillis()
            val headers = manager.buildTimestampHeaders(timestamp)
            BrisarelHttpConnectionPatch.afterBuildCommonHeaders(headers)
            return headers
        }

        /**
         * 指定血糖单位的请求头
         */
        fun buildSignedHeaders(manager: NetManager, unit: String): Map<String, String> {
            val timestamp = ClockUtils.getCurrentTimeMillis()
            val headers = manager.buildTimestampSignedHeaders(timestamp, unit)
            BrisarelHttpConnectionPatch.afterBuildSignedHeaders(headers)
            return headers
        }
    }

    /**
     * 账号登录
     */
    suspend fun gotoSelfLogin(loginId: String, watchSerialNo: String): AppStateEnum =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                val timestamp = ClockUtils.getCurrentTimeMillis()
                val signature = MD5Utils.MD5(
                    "acme-watch" + "acme-watch:a:${AppUtils.getDeviceId()}" + userAgent + loginId +
                            watchSerialNo + timestamp + secretKey
                )
                val json = JsonObject().apply {
                    addProperty("loginId", loginId)
                    addProperty("watchSerialNo", watchSerialNo)
                    addProperty("signature", signature)

                }
                HttpClient.post(
                    ApiConfig.baseUrl() + "/cgm/app/server/user/watch/selfLogin",
                    json.toString(),
                    buildTimestampHeaders(timestamp),
                    SelfLoginCallback(continuation)
                )
            }
        }

    suspend fun logbookAdd(logbookType: Int, logDetail: String): Boolean =
        withContext(Dispatchers.IO) {
            logbookAddRequest(logbookType, logDetail, this@NetManager)
        }

    suspend fun postLoginOut(): Boolean = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val timestamp = ClockUtils.getCurrentTimeMillis()
            HttpClient.postForm(
                ApiConfig.baseUrl() + "/cgm/app/server/user/logout",
                emptyMap(),
                buildTimestampHeaders(timestamp),
                LoginOutCallback(continuation, this@withContext)
            )
        }
    }

    /**
     * 获取短信验证码
     */
    suspend fun postSmsCode(mobile: String, type: String): String = withContext(Dispatchers.IO) {
        postSmsCodeRequest(type, mobile, this@NetManager)
    }

    /**
     * 登录验证
     *
     * @param mobile 电话号码
     * @param mobileApiToken api token
     * @param mobileSmsCode 短信验证码
     */
    suspend fun postSmsLogin(mobile: String, mobileApiToken: String, mobileSmsCode: String): Boolean = withContext(Dispatchers.IO) {
        postSmsLoginRequest(mobile, mobileApiToken, mobileSmsCode, this@NetManager)
    }

    /**
     * 获取打卡日数据
     */
    suspend fun queryDayClock(time: String): StatisticsDayClockModel? = withContext(Dispatchers.IO) {
        queryDayClockRequest(time, this@NetManager)
    }

    /**
     * 获取打卡日对应的curve数据
     *
     * @param time 日期
     */
    suspend fun queryDayFactor(time: String): StatisticInfo? = withContext(Dispatchers.IO) {
        queryDayFactorRequest(time, this@NetManager)
    }

    suspend fun queryInsulinRecord():List<InsulinBean>?  = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine {continuation ->
            val gson = JsonObject().apply {
                addProperty("attendanceType","2")
            }

            HttpClient.post(
                ApiConfig.baseUrl() + "/cgm/app/server/user/attendance/queryMedicineRecord",
                gson.toString(),
                buildCommonHeaders(this@NetManager),
                QueryInsulinRecordCallback(continuation)
            )
        }
    }

    /**
     * 更新CGM连接状态
     */
    suspend fun updateCGMConnectionState(): Boolean = withContext(Dispatchers.IO) {
        updateCGMConnectionStateRequest(1, this@NetManager)
    }

    /**
     * 更新cgm通道类型
     */
    suspend fun updateChannel(type: Int): Boolean = withContext(Dispatchers.IO) {
        updateChannelRequest(type, this@NetManager)
    }


    suspend fun updateWatchInfo(): Boolean = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val gson = JsonObject().apply {
                val imei =  try {
                    val telephonyManager = MyApp.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    telephonyManager.deviceId!!
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                addProperty("watchSerialNo", imei) //手表机身码
                val batteryStatus: Intent? = IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { ifilter ->
                    MyApp.getAppContext().registerReceiver(null, ifilter)

                }
                val level: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) ?: 0
                val scale: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
                val batteryPct: Float = level / scale.toFloat()
                val batteryLevel = (batteryPct * 100).toInt()
                addProperty("electric", batteryLevel)
                //卡信号
                val telephonyManager = MyApp.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val signal = if (telephonyManager.simState != TelephonyManager.SIM_STATE_ABSENT) 4 else 0
                addProperty("watchSignal", signal)
                //wifi信号
                val wifiSignal = if (NetworkUtils.getNetworkType(MyApp.getAppContext()) == "Wi-Fi") 4 else 0
                addProperty("wireless", wifiSignal)
                addProperty("bluetoothFlag", if (BluetoothHolder.getInstance().isEnabled()) 1 else 2) // 1:开启 2:关闭

            }
            HttpClient.post(
                ApiConfig.baseUrl() + "/cgm/app/server/watch/updateWatchArc",
                gson.toString(),
                buildCommonHeaders(this@NetManager),
                UpdateWatchInfoCallback(continuation)
            )
        }
    }

    /**
     * 上传血糖数据
     */
    suspend fun uploadGlucose(channelType: Int, newGlucose: List<GlucoseRecord>): Boolean = withContext(Dispatchers.IO) {
        uploadGlucoseRequest(newGlucose, channelType, this@NetManager)
    }

    /**
     * 校验设备
     *
     */
    suspend fun validateByMac(mac: String): Boolean = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            LogUtils.info("BINDING", "validate_mac_start")
            val timestamp = ClockUtils.getCurrentTimeMillis()
            val deviceId = "acme-watch:a:${AppUtils.getDeviceId()}"
            val str = "acme-watch$deviceId$timestamp$mac"
            LogUtils.debug(logTag, "getSignature: $str")
            val text = str.getSignature()
            HttpClient.postForm(
                ApiConfig.baseUrl() + "/cgm/app/server/device/validateDeviceByMacV2",
                mapOf("mac" to mac, "signature" to text),
                buildTimestampHeaders(timestamp),
                ValidateByMacCallback(continuation, this@NetManager, mac)
            )
        }
    }

    /**
     * 绑定设备
     */
    suspend fun bindDevice(newSerialNo: String, oldSerialNo: String, gradeId: Long): Boolean = withContext(Dispatchers.IO) {
        bindDeviceRequest(newSerialNo, oldSerialNo, gradeId, "cgm", this@NetManager)
    }

    /**
     * 版本对比
     */
    suspend fun checkGradeVersion(grade: String, version: String): Boolean = withContext(Dispatchers.IO) {
        checkGradeVersionRequest(grade, version, "cgm", this@NetManager)
    }

    /**
     * 检查VIP
     */
    suspend fun checkVIP(): Boolean = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            HttpClient.postForm(
                ApiConfig.baseUrl() + "/cgm/app/server/coupon/user/checkVIP",
                emptyMap(),
                buildCommonHeaders(this@NetManager),
                VipCheckCallback(continuation)
            )
        }

    }

    /**
     * 下载血糖
     *
     * @param startTime 开始时间戳
     * @param endTime 结束时间戳
     */
    suspend fun downloadGlucose(startTime: Long, endTime: Long): Boolean = withContext(Dispatchers.IO) {
        mutex.withLock {
            val existPointTimes = BloodSugarDBManager.getExistPointTimes(startTime, endTime)
            suspendCancellableCoroutine { continuation ->
                val gson = JsonObject()
                gson.addProperty("startTime", startTime.toString())
                gson.addProperty("endTime", endTime.toString())
                val toJsonArray = GsonUtils.toJsonArray(existPointTimes)

                gson.add("timePoints", toJsonArray)

                HttpClient.post(
                    ApiConfig.baseUrl() + "/cgm/app/server/search/downloadGlucose",
                    Gson().toJson(gson).toString(),
                    buildCommonHeaders(this@NetManager),
                    DownloadGlucoseCallback(continuation, this@withContext, startTime, endTime, existPointTimes)
                )
            }
        }
    }


    suspend fun getARCUpdate(): UpdateAppBean? = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val timestamp = ClockUtils.getCurrentTimeMillis()
            val url = ApiConfig.baseUrl() + "/cgm/app/server/app/latestOpenOfficial"
            val deviceId = "acme-watch:a:${AppUtils.getDeviceId()}"
            val str = "acme-watch" + timestamp + userAgent + deviceId + secretKey
            val strSignature = MD5Utils.MD5(str)
            HttpClient.postForm(
                url,
                mapOf<String, String>(
                    Pair("signature", strSignature)
                ),
                buildTimestampHeaders(timestamp),
                GetArcUpdateCallback(continuation)
            )
        }
    }

    suspend fun getAlert(): AlertData? = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            HttpClient.postForm(
                ApiConfig.baseUrl() + "/cgm/app/server/alert/v3/queryByUserId",
                emptyMap(),
                buildCommonHeaders(this@NetManager),
                GetAlertCallback(continuation, this@withContext)
            )
        }
    }

    /**
     * 获取ApiToken
     */
    suspend fun getApiToken(): String = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val timestamp = ClockUtils.getCurrentTimeMillis()
            val deviceId = "acme-watch:a:${AppUtils.getDeviceId()}"
            val str = "acme-watch$deviceId$timestamp$secretKey"
            LogUtils.debug(logTag, "getSignature: acme-watch$deviceId$timestamp")
            val strSignature = MD5Utils.MD5(str)
            LogUtils.debug(logTag, "getApiToken: signature==$strSignature")
            HttpClient.postForm(
                ApiConfig.baseUrl() + "/cgm/app/server/user/apiToken",
                mapOf<String, String>(
                    Pair("signature", strSignature)
                ),
                buildTimestampHeaders(timestamp),
                GetApiTokenCallback(continuation)
            )
        }
    }

    /**
     * 获取版本信息
     */
    suspend fun getAppUpdate(): UpdateAppBean? = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            HttpClient.postForm(
                ApiConfig.baseUrl() + "/cgm/app/server/app/latestAppOfficial",
                emptyMap(),
                buildCommonHeaders(this@NetManager),
                GetAppUpdateCallback(continuation)
            )
        }
    }


    suspend fun getBindDevice(): Boolean = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            HttpClient.postForm(
                ApiConfig.baseUrl() + "/cgm/app/server/deviceBind/getBindDevice",
                emptyMap(),
                buildCommonHeaders(this@NetManager),
                GetBindDeviceCallback(continuation)
            )
        }
    }

    /**
     * 获取cgm通道类型
     */
    suspend fun getChannelType(): Int = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            HttpClient.postForm(
                ApiConfig.baseUrl() + "/cgm/app/server/device/channel/getChannelType",
                emptyMap(),
                buildCommonHeaders(this@NetManager),
                GetChannelTypeCallback(continuation)
            )
        }
    }

    /**
     * 获取邀请亲友的列表(查询朋友)
     */
    suspend fun getFriendsList(): List<FriendBean>? = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val mapOf = JsonObject().apply {
                addProperty("fromUserId",UserManager.getInstance().getUserId())
                addProperty("isDocLnk", 0)
            }
            HttpClient.post(
                ApiConfig.baseUrl() + "/cgm/app/server/link/query/tagInvite",
                mapOf.toString(),
                buildCommonHeaders(this@NetManager),
                GetFriendsListCallback(continuation)
            )
        }
    }

    /**
     * 获取血糖阈值
     */
    suspend fun getGlucoseThreshold(): Boolean = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            HttpClient.postForm(
                ApiConfig.baseUrl() + "/cgm/app/server/user/glucoseThreshold/v2/latest",
                emptyMap(),
                buildCommonHeaders(this@NetManager),
                GetGlucoseThresholdCallback(continuation, this@withContext)
            )
        }
    }

    suspend fun getHistoryDevices(): List<String>? = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            HttpClient.postForm(
                ApiConfig.baseUrl() + "/cgm/app/server/deviceBind/list",
                mapOf(
                    "pageSize" to "80",
                    "pageNumber" to "1"
                ),
                buildCommonHeaders(this@NetManager),
                GetHistoryDevicesCallback(continuation, this@withContext)
            )
        }
    }

    suspend fun getMqttConfig(): MqttConfig? = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val timestamp = ClockUtils.getCurrentTimeMillis()
            HttpClient.postForm(
                ApiConfig.baseUrl() + "/cgm/app/server/notice/mqtt/initConfig/volcano",
                mapOf<String, String>(
                    Pair("isRest", restFlag),
                    Pair("isSignVersion", "1"),
                    Pair("channelType", "1"),
                ),
                buildTimestampHeaders(timestamp),
                GetMqttConfigCallback(continuation, this@NetManager)
            )
        }
    }

    suspend fun getQRCode(userId: String): String = withContext(Dispatchers.IO) {
        getQRCodeRequest(userId, this@NetManager)
    }

    suspend fun getQRCodeLoginStatus(qrcode: String): Double = withContext(Dispatchers.IO) {
        getQRCodeLoginStatusRequest(qrcode, this@NetManager)
    }

    /**
     * 请求，同步数据云手机->本地
     */
    suspend fun getSearchSyncData(days: Int): Boolean = withContext(Dispatchers.IO) {
        getSearchSyncDataRequest(days, this@NetManager)
    }

    /**
     * 获取用户信息
     */
    suspend fun getUser(): Boolean = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val userManager = UserManager.getInstance()
            if (userManager.isLoggedIn()) {
                HttpClient.postForm(
                    ApiConfig.baseUrl() + "/cgm/app/server/user/getUser",
                    emptyMap(),
                    buildCommonHeaders(this@NetManager),
                    UserInfoCallback(continuation)
                )
            } else {
                // 未登录时直接返回，避免协程一直挂起
                continuation.resume(false)
            }
        }
    }

    suspend fun getWatchState(): Int = withContext(Dispatchers.IO) {
        val userId = MMKV.defaultMMKV().getString("LoginId", "")
        if (userId.isNullOrBlank()) {
            -1
        } else {
            suspendCancellableCoroutine { continuation ->
                val timestamp = ClockUtils.getCurrentTimeMillis()
                val imei = try {
                    val telephonyManager = MyApp.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    telephonyManager.deviceId!!
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val url = ApiConfig.baseUrl() + "/cgm/app/server/watch/getWatchState"
                val signature = MD5Utils.MD5(
                    "acme-watch" + "acme-watch:a:${AppUtils.getDeviceId()}" + userAgent + imei +
                            timestamp + secretKey
                )
                HttpClient.postForm(
                    url,
                    mapOf(
                        "watchSerialNo" to imei,
                        "signature" to signature,
                        "userId" to userId
                    ),
                    buildTimestampHeaders(timestamp),
                    WatchStateCallback(continuation)
                )
            }
        }
    }

    suspend fun glucoseThreshold(glucoseThreshold: String): Boolean =
        withContext(Dispatchers.IO) {
            glucoseThresholdRequest(glucoseThreshold, this@NetManager)
        }

    /**
     * 邀请亲友
     */
    suspend fun goFriendInvite(
        inviteUserId: String, remark: String
    ): Boolean = withContext(Dispatchers.IO) {
        goFriendInviteRequest(inviteUserId, remark, this@NetManager)
    }

    /* ========== 埋点数据上报 ========== */

    /**
     * 上传本地埋点数据
     */
    fun uploadTrackingEvents() {
        BrisarelTrackingHookPatch.beforeTrackingUpload()
        synchronized(this) {
            val jsonArray = AppEventUtils.exportEvents()
            if (jsonArray.isBlank()) return
            HttpClient.post(
                "https://tracking.acme.example" + "/ab-event/data/collect/eventTracking/batchStoreEventTracking",
                jsonArray,
                buildCommonHeaders(this),
                EventUploadCallback()
            )
        }
    }

    /**
     * 签名：MD5(前缀 + 设备ID + 时间戳 + 参数 + 密钥)
     */
    fun generateSignature(timestamp: Long, imei: String, userId: String): String {
        return MD5Utils.MD5("acme-watch" + "acme-watch:a:${AppUtils.getDeviceId()}" + timestamp + imei + userId + secretKey)
    }

    /**
     * 带时间戳的通用请求头
     * @param timestamp 时间戳
     */
    fun buildTimestampHeaders(timestamp: Long): Map<String, String> {
        val headers = buildTimestampSignedHeaders(timestamp, "mmol_L")
        BrisarelHttpConnectionPatch.afterBuildTimestampHeaders(headers)
        return headers
    }

    // 带时间戳和血糖单位的请求头
    fun buildTimestampSignedHeaders(timestamp: Long, unit: String): Map<String, String> {
        val token = SpUtils.getInstance(UserManager.getInstance().getContext())
            .getString("user_token")
        return mapOf(
            "Authorization" to (token),
            "appName" to "acme-watch",
            "versionName" to AppUtils.getVersionName(MyApp.getAppContext()),
            "versionCode" to AppUtils.getVersionCode(MyApp.getAppContext()).toString(),
            "packageName" to MyApp.getAppContext().packageName,
            "ua" to userAgent,
            "timezone" to ZonedDateTime.now(ZoneId.systemDefault()).offset.totalSeconds.toString(),
            "timeZoneName" to Calendar.getInstance().timeZone.toString(),
            "language" to Locale.getDefault().language, "traceId" to "trace_testtest",
            "timestamp" to timestamp.toString(),
            "country" to "zh_CN",
            "deviceId" to "acme-watch:a:${AppUtils.getDeviceId()}",
            "deviceModel" to Build.MODEL,
            "unit" to unit,
        ).also { BrisarelHttpConnectionPatch.afterBuildTimestampSignedHeaders(it) }
    }
}

/**
 * 追加密钥后取MD5十六进制串
 */
private fun String.getSignature(): String {
    val secretKey = "YOUR_SIGN_SECRET"
    val input = StringBuilder(this).append(secretKey).toString()
    return try {

        val hash =
            MessageDigest.getInstance("MD5").digest(input.toByteArray(Charsets.UTF_8))
        val hex = StringBuffer()
        val chars = arrayOf(
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "a",
            "b",
            "c",
            "d",
            "e",
            "f"
        )
        for (b in hash) {
            var byte = b.toInt()
            if (byte < 0) byte += 256
            hex.append(chars[byte / 16] + chars[byte % 16])
        }
        hex.toString()

    } catch (e: Exception) {
        input
    }
}
