/*
 * Wraps the watch app's calls to its cloud server as suspend functions, and holds the response
 * callbacks for several of them. Each public suspend method moves to Dispatchers.IO and then
 * either hands off to a private helper or helper class, or suspends in
 * suspendCancellableCoroutine. The suspended coroutine resumes only when the callback passed to
 * HttpClient gets onSuccess or onError. Every request carries headers from
 * buildTimestampSignedHeaders, reached through buildTimestampHeaders or the companion builders,
 * which add their own hook calls on the finished map. Several endpoints also sign their body with
 * an MD5 of the device id, the userAgent, the request fields, the header timestamp and secretKey.
 * The instance fields hold that shared state, and a Mutex lets only one glucose download run at a
 * time.
 */
package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.BuildConfig
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import android.bluetooth.BluetoothAdapter
import app.database.entity.BloodSugarEntity
import app.network.callback.ResponseCallback
import app.text.StringUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.CgmDeviceRespVO
import com.brisarel.tag.watch.GlucoseRecord
import com.brisarel.tag.watch.StatisticInfo
import com.brisarel.tag.watch.StatisticsDayClockModel
import com.brisarel.tag.watch.bean.AlertData
import com.brisarel.tag.watch.bean.FriendBean
import com.brisarel.tag.watch.bean.InsulinBean
import com.brisarel.tag.watch.bean.InsulinResponseBean
import com.brisarel.tag.watch.cgm.bean.DeviceOtaInfo
import com.brisarel.tag.watch.cgm.manager.DeviceManager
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
import app.network.callback.ApiConfig
import app.network.callback.HttpClient
import java.security.MessageDigest
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import patches.BrisarelHttpConnectionPatch
import patches.BrisarelTrackingHookPatch

/**
 * Reached through the companion's lazy instance; the getInstance, get and instance accessors all
 * return that same object.
 */
class NetManager {

    /**
     * Appended last to every MD5 signature built in this class, so the client and the server must
     * use the same value.
     */
    internal val secretKey = "YOUR_SIGN_SECRET"

    /**
     * Picked once from the build flavor. It goes into the "ua" header and into the signatures of
     * gotoSelfLogin, getARCUpdate and getWatchState, so changing it changes those signatures too.
     */
    private val userAgent = when (BuildConfig.FLAVOR) {
        "ARC" -> "Android_Watch_Acme_Arc"
        "OPPO" -> "Android_Watch_OPPO"
        "Mi" -> "Android_Watch_MI"
        else -> "Android_Watch_Other"
    }

    /**
     * cacheDir is read through a safe call, so when it is null the string template inserts the
     * text "null" into the path.
     */
    internal val globalCachePath = "${MyApp.appContext.cacheDir?.absolutePath}/acme_watch/gbl/"
    private val logTag = "NetManager"
    /**
     * Sent as the "isRest" form field by getMqttConfig. It is internal and mutable, so other code
     * in the module can change it between calls.
     */
    internal var restFlag: String = "0"
    /**
     * Held by downloadGlucose for the whole request, including the time it waits for the callback.
     */
    private val mutex = Mutex()

    companion object {
        // The lazy delegate builds the object once, under the default synchronized mode. JvmName
        // renames the getter for Java callers so it does not clash with the explicit
        // getInstance().
        @get:JvmName("instanceValue")
        val instance: NetManager by lazy { NetManager() }

        fun getInstance(): NetManager = instance

        fun get(): NetManager = instance

        val holder: Companion get() = this

        /**
         * 通用请求头
         */
        fun buildCommonHeaders(manager: NetManager): Map<String, String> {
            // A new timestamp is taken on every call, so each request built from these headers
            // gets its own time value.
            val timestamp = ClockUtils.getCurrentTimeMillis()
            val headers = manager.buildTimestampHeaders(timestamp)
            // The hook receives the map after buildTimestampHeaders has already run its own two
            // hooks, so on this path three hooks see the headers in turn.
            BrisarelHttpConnectionPatch.afterBuildCommonHeaders(headers)
            return headers
        }

        /**
         * 指定血糖单位的请求头
         */
        fun buildSignedHeaders(manager: NetManager, unit: String): Map<String, String> {
            // Unlike buildCommonHeaders, the caller chooses the unit, and the map skips
            // buildTimestampHeaders and its hook.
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
            // Suspends until SelfLoginCallback resumes the continuation with an AppStateEnum.
            suspendCancellableCoroutine { continuation ->
                val timestamp = ClockUtils.getCurrentTimeMillis()
                // The timestamp is read once and used both here and in the headers below, because
                // the signature has to match the header the server receives. The order of the
                // concatenated parts is part of the signature.
                val signature = MD5Utils.MD5(
                    "acme-watch" + "acme-watch:a:${AppUtils.getDeviceId()}" + userAgent + loginId +
                            watchSerialNo + timestamp + secretKey
                )
                val json = JsonObject().apply {
                    addProperty("loginId", loginId)
                    addProperty("watchSerialNo", watchSerialNo)
                    addProperty("signature", signature)

                }
                // Unlike the form-based calls, this one sends the body as a JSON string.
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
            // Only switches to the IO dispatcher; the request itself is built in
            // logbookAddRequest.
            logbookAddRequest(logbookType, logDetail)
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
    suspend fun postSmsCode(apiToken: String, mobile: String): String? = withContext(Dispatchers.IO) {
        // The helper's constructor takes the mobile number first and the token second, the
        // opposite of this method's parameter order.
        PostSmsCodeCoroutine(mobile, apiToken, this@NetManager).execute()
    }

    /**
     * 登录验证
     *
     * @param mobile 电话号码
     * @param mobileSmsCode 短信验证码
     * @param requestId 发送验证码时返回的请求ID
     */
    suspend fun postSmsLogin(mobile: String, mobileSmsCode: String, requestId: String): Boolean = withContext(Dispatchers.IO) {
        with(PostSmsLoginCoroutine(mobile, mobileSmsCode, requestId, this@NetManager)) { execute() }
    }

    /**
     * 获取打卡日数据
     */
    suspend fun queryDayClock(time: String): StatisticsDayClockModel? = withContext(Dispatchers.IO) {
        with(QueryDayClockCoroutine(time, this@NetManager)) { execute() }
    }

    /**
     * 获取打卡日对应的curve数据
     *
     * @param time 日期
     */
    suspend fun queryDayFactor(time: String): StatisticInfo? = withContext(Dispatchers.IO) {
        queryDayFactorRequest(time)
    }

    suspend fun queryInsulinRecord():List<InsulinBean>?  = withContext(Dispatchers.IO) {
        // The declared result is nullable, but QueryInsulinRecordCallback resumes with an empty
        // list in every failure branch, never null.
        suspendCancellableCoroutine {continuation ->
            val gson = JsonObject().apply {
                // Fixed filter value sent with every request; the response is parsed as insulin
                // records.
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
        // Always reports bindType 1; other values can only be sent through the private request
        // method.
        updateCGMConnectionStateRequest(1)
    }

    /**
     * 更新cgm通道类型
     */
    suspend fun updateChannel(type: Int): Boolean = withContext(Dispatchers.IO) {
        updateChannelRequest(type)
    }


    suspend fun updateWatchInfo(): Boolean = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val gson = JsonObject().apply {
                // Reading deviceId throws when the permission is missing, and the !! throws when
                // it returns null. Both are caught, and the serial number falls back to an empty
                // string.
                val imei =  try {
                    val telephonyManager = MyApp.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    telephonyManager.deviceId!!
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                addProperty("watchSerialNo", imei) //手表机身码
                // Passing a null receiver registers nothing and just returns the last sticky
                // battery broadcast, or null.
                val batteryStatus: Intent? = IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { ifilter ->
                    MyApp.appContext.registerReceiver(null, ifilter)

                }
                // If there is no broadcast, level 0 and scale 100 give 0 percent.
                val level: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) ?: 0
                val scale: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
                // Example: level 57 and scale 100 give 0.57, which becomes 57. The float division
                // keeps a level below the scale from truncating to 0.
                val batteryPct: Float = level / scale.toFloat()
                val batteryLevel = (batteryPct * 100).toInt()
                addProperty("electric", batteryLevel)
                //卡信号
                val telephonyManager = MyApp.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Reported only as 4 or 0: any SIM state other than absent, including locked or
                // unknown, counts as 4.
                val signal = if (telephonyManager.simState != TelephonyManager.SIM_STATE_ABSENT) 4 else 0
                addProperty("watchSignal", signal)
                //wifi信号
                val wifiSignal = if (NetworkUtils.getNetworkType(MyApp.appContext) == "Wi-Fi") 4 else 0
                addProperty("wireless", wifiSignal)
                // No adapter and a disabled adapter both report 2.
                addProperty("bluetoothFlag", if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) 1 else 2) // 1:开启 2:关闭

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
    suspend fun uploadGlucose(channelType: Int, newGlucose: List<BloodSugarEntity>): Boolean = withContext(Dispatchers.IO) {
        // The channel type is passed into the request's deviceId parameter, so it ends up in each
        // record's fourth field.
        uploadGlucoseRequest(newGlucose, channelType)
    }

    // 上传血糖记录，只看返回码
    private suspend fun uploadGlucoseRequest(list: List<BloodSugarEntity>, deviceId: Int): Boolean =
        suspendCancellableCoroutine { continuation ->
            val records = list.map {
                // The displayed glucose value is converted to a float; the other entity fields are
                // copied as they are.
                GlucoseRecord(it.showGlucose.toFloat(), it.dataNo, it.dataType, deviceId, it.mac, it.monitorTime, it.runtime, it.userId)
            }
            // The reply goes to UpdateChannelCallback, which checks only the response code, so the
            // call succeeds on "OK" whatever data comes back.
            HttpClient.post(
                ApiConfig.baseUrl() + "/cgm/app/server/search/uploadGlucose",
                Gson().toJson(records),
                buildCommonHeaders(),
                UpdateChannelCallback(continuation)
            )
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
            // This signature puts the device id before the timestamp and the MAC last.
            // getSignature appends the key and hashes locally instead of going through MD5Utils.
            val str = "acme-watch$deviceId$timestamp$mac"
            // Logs the string without the key appended.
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
    suspend fun bindDevice(newSerialNo: String, oldSerialNo: String, gradeId: Long): CgmDeviceRespVO? = withContext(Dispatchers.IO) {
        // Always binds under the "cgm" type.
        bindDeviceRequest(newSerialNo, oldSerialNo, gradeId, "cgm")
    }

    /**
     * 版本对比
     */
    suspend fun checkGradeVersion(grade: String, version: String): DeviceOtaInfo? = withContext(Dispatchers.IO) {
        // The version check is likewise always for the "cgm" type.
        checkGradeVersionRequest(grade, version, "cgm")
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
        // The lock is held until the callback resumes the continuation. An overlapping call
        // therefore waits, and reads the stored point times only after the earlier download has
        // finished.
        mutex.withLock {
            // Read before the request, so the body carries the times already stored for this
            // range.
            val existPointTimes = BloodSugarDBManager.getExistPointTimes(startTime, endTime)
            suspendCancellableCoroutine { continuation ->
                val gson = JsonObject()
                // Both bounds are sent as strings rather than numbers.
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
            // The order here differs from the other signatures (prefix, timestamp, userAgent,
            // device id, key), and the server checks the exact order.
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
    suspend fun getApiToken(): String? = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val timestamp = ClockUtils.getCurrentTimeMillis()
            val deviceId = "acme-watch:a:${AppUtils.getDeviceId()}"
            // Signed with the same timestamp that buildTimestampHeaders puts in the header below.
            val str = "acme-watch$deviceId$timestamp$secretKey"
            // Logs the signed input without the key.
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
        // Resumed with an Int from ChannelTypeCallback; which value stands for a failure depends
        // on that callback.
        suspendCancellableCoroutine { continuation ->
            HttpClient.postForm(
                ApiConfig.baseUrl() + "/cgm/app/server/device/channel/getChannelType",
                emptyMap(),
                buildCommonHeaders(this@NetManager),
                ChannelTypeCallback(continuation)
            )
        }
    }

    /**
     * 获取邀请亲友的列表(查询朋友)
     */
    suspend fun getFriendsList(): List<FriendBean> = withContext(Dispatchers.IO) {
        // The type argument is nullable so the callback may resume with null; the elvis at the end
        // turns that into an empty list for the caller.
        suspendCancellableCoroutine<List<FriendBean>?> { continuation ->
            val mapOf = JsonObject().apply {
                // The sender is the logged-in user; isDocLnk is fixed at 0.
                addProperty("fromUserId",UserManager.getInstance().getUserId())
                addProperty("isDocLnk", 0)
            }
            HttpClient.post(
                ApiConfig.baseUrl() + "/cgm/app/server/link/query/tagInvite",
                mapOf.toString(),
                buildCommonHeaders(this@NetManager),
                FriendsListCallback(continuation)
            )
        } ?: emptyList()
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
                HistoryDevicesCallback(continuation, this@withContext)
            )
        }
    }

    suspend fun getMqttConfig(): MqttConfig? = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val timestamp = ClockUtils.getCurrentTimeMillis()
            // Uses the timestamp headers but adds no body signature. isSignVersion and channelType
            // are fixed at "1".
            HttpClient.postForm(
                ApiConfig.baseUrl() + "/cgm/app/server/notice/mqtt/initConfig/volcano",
                mapOf<String, String>(
                    Pair("isRest", restFlag),
                    Pair("isSignVersion", "1"),
                    Pair("channelType", "1"),
                ),
                buildTimestampHeaders(timestamp),
                MqttConfigCallback(continuation, this@NetManager)
            )
        }
    }

    suspend fun getQRCode(userId: String): String = withContext(Dispatchers.IO) {
        getQRCodeRequest(userId)
    }

    suspend fun getQRCodeLoginStatus(qrcode: String): Double = withContext(Dispatchers.IO) {
        getQRCodeLoginStatusRequest(qrcode)
    }

    /**
     * 请求，同步数据云手机->本地
     */
    suspend fun getSearchSyncData(days: Int): Boolean = withContext(Dispatchers.IO) {
        getSearchSyncDataRequest(days)
    }

    /**
     * 获取用户信息
     */
    suspend fun getUser(): Boolean = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val userManager = UserManager.getInstance()
            // Without this check, the request would be sent with no valid login.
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
        // Reads the stored login id from the default MMKV instance; a missing or blank value
        // returns -1 at once, with no request.
        val userId = MMKV.defaultMMKV().getString("LoginId", "")
        if (userId.isNullOrBlank()) {
            -1
        } else {
            suspendCancellableCoroutine { continuation ->
                val timestamp = ClockUtils.getCurrentTimeMillis()
                // Same fallback as updateWatchInfo: any failure to read the device id sends an
                // empty serial number.
                val imei = try {
                    val telephonyManager = MyApp.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    telephonyManager.deviceId!!
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val url = ApiConfig.baseUrl() + "/cgm/app/server/watch/getWatchState"
                // The order is prefix, device id, userAgent, serial number, timestamp, key; userId
                // is sent in the form but not signed.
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
            // Only switches to the IO dispatcher; the body is built by glucoseThresholdRequest.
            glucoseThresholdRequest(glucoseThreshold)
        }

    /**
     * 邀请亲友
     */
    suspend fun goFriendInvite(
        inviteUserId: String, remark: String
    ): Boolean = withContext(Dispatchers.IO) {
        // Also just a move to IO before the request helper.
        goFriendInviteRequest(inviteUserId, remark)
    }

    /* ========== 埋点数据上报 ========== */

    /**
     * 上传本地埋点数据
     */
    fun uploadTrackingEvents() {
        // Not a suspend function: it runs on the caller's thread, and the hook runs before the
        // lock is taken.
        BrisarelTrackingHookPatch.beforeTrackingUpload()
        // Locks on the manager, so two callers cannot export and post the event batch at the same
        // time.
        synchronized(this) {
            val jsonArray = AppEventUtils.exportEvents()
            // Nothing is sent when the export is blank.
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
        // Field order is timestamp, serial number, userId, then the key. The caller must send the
        // same timestamp in its headers for the signature to match.
        return MD5Utils.MD5("acme-watch" + "acme-watch:a:${AppUtils.getDeviceId()}" + timestamp + imei + userId + secretKey)
    }

    private suspend fun updateCGMConnectionStateRequest(bindType: Int): Boolean = coroutineScope {
        suspendCancellableCoroutine { continuation ->
            val implKey = JsonObject()
            // The id is null when DeviceManager has no bound device.
            implKey.addProperty("deviceId", DeviceManager.getInstance().bindDevice?.id)
            implKey.addProperty("bindType", bindType)
            // Both connection-state and channel requests send mqttType 1.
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

    private suspend fun updateChannelRequest(channelType: Int): Boolean = coroutineScope {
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

        override fun onError(errorCode: Int, errorMessage: String?) {
            // The isActive check skips the resume once the continuation has already been resumed
            // or cancelled, so it never resumes twice.
            if (continuation.isActive) continuation.resume(false)
        }

        override fun onSuccess(response: String?) {
            try {
                val responseMap = GsonUtils.parseHashMap(response)
                if ("OK" == responseMap["code"]) {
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

        override fun onError(errorCode: Int, errorMessage: String?) {
            if (continuation.isActive) continuation.resume(false)
        }

        override fun onSuccess(response: String?) {
            try {
                // Any parse exception, including one from a null or malformed response, falls into
                // the catch and gives false.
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
    // 查询每日统计信息
    private suspend fun queryDayFactorRequest(date: String): StatisticInfo? = coroutineScope {
        suspendCancellableCoroutine { continuation ->
            val implKey = JsonObject()
            implKey.addProperty("date",date)
            // The same unit goes into the body and the unit header, so the statistics come back in
            // the user's chosen unit.
            val unit = UserManager.getInstance().getGlucoseUnit()
            implKey.addProperty("unit", unit)
            HttpClient.post(
                StringUtils.appendTagged(StringBuilder(),
                    "/cgm/app/server/search/statistic/queryDayFactor"),
                StringUtils.toJson(implKey),
                buildSignedHeaders(this@NetManager, unit),
                QueryDayFactorCallback(continuation,this)
            )
        }
    }

    // 查询每日统计信息
    class QueryDayFactorCallback(private val continuation: CancellableContinuation<StatisticInfo?>,private val scope: CoroutineScope) : ResponseCallback.StringCallback() {


        override fun onError(errorCode: Int, errorMessage: String?) {
            if (continuation.isActive)  continuation.resume(null)

        }

        override fun onSuccess(response: String?) {
            // Parsing runs in a new IO coroutine instead of on the HTTP callback's thread.
            scope.launch(Dispatchers.IO) {

                val responseMap = GsonUtils.parseHashMap(response)

                try {
                    if (responseMap["code"] == "OK") {
                        val objectMap = responseMap["data"]
                        if (objectMap != null) {
                            // The data map is turned back into JSON and then read as
                            // StatisticInfo, because parseHashMap returns only generic maps.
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
                            // The result is stored on UserManager before the caller resumes. If
                            // fromJson returns null, the !! throws and the catch resumes with null
                            // instead.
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

        override fun onError(errorCode: Int, errorMessage: String?) {
            // Failures are reported as an event with the HTTP code; a parsing exception is
            // reported with -1.
            AppEventUtils.sendNetFailureEventByCode("queryInsulinRecord" , errorCode ,errorMessage)
            if (continuation.isActive) continuation.resume(ArrayList())

        }

        override fun onSuccess(response: String?) {
            try {

                AppEventUtils.sendNetSuccessEvent("queryInsulinRecord" ,listOf("response" to response.toString()) )
                 val responseBean = GsonUtils.fromJson(
                     InsulinResponseBean::class.java,
                     response
                 )
                responseBean.code
                responseBean.data.toString()
                if ("OK" == responseBean.code) {
                    if (responseBean.data.isEmpty().not()) {
                        val list: ArrayList<InsulinBean> = arrayListOf()
                        // Each entry's attendanceDetail is itself a JSON string, so it is parsed
                        // separately into an InsulinBean. One bad entry throws and makes the whole
                        // result an empty list.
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
                AppEventUtils.sendNetFailureEventByCode("queryInsulinRecord" , -1 ,e.toString())
                if (continuation.isActive) continuation.resume(ArrayList())
            }
        }
    }

    //上传用户健康数据
    class UpdateWatchInfoCallback(private val continuation: CancellableContinuation<Boolean>) : ResponseCallback.StringCallback() {

        override fun onError(errorCode: Int, errorMessage: String?) {
            AppEventUtils.sendNetFailureEventByCode("updateWatchInfo" , errorCode ,errorMessage)
            if (continuation.isActive) {
                continuation.resume(false)
            }

        }

        override fun onSuccess(response: String?) {
            try {
                // The whole raw response is attached to the success event before it is parsed.
                AppEventUtils.sendNetSuccessEvent("updateWatchInfo" ,listOf("response" to response.toString()) )

                val responseMap = GsonUtils.parseHashMap(response)
                if ("OK" == responseMap["code"]) {
                    val any = responseMap["data"]
                    // A null or non-Boolean data field throws here and ends in the catch, which
                    // resumes with false.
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

    /**
     * 带时间戳的通用请求头
     * @param timestamp 时间戳
     */
    fun buildCommonHeaders(): Map<String, String> = buildCommonHeaders(this)

    fun buildTimestampHeaders(timestamp: Long): Map<String, String> {
        // Always uses the unit "mmol_L". This map's hook runs after
        // afterBuildTimestampSignedHeaders has already run on the same map.
        val headers = buildTimestampSignedHeaders(timestamp, "mmol_L")
        BrisarelHttpConnectionPatch.afterBuildTimestampHeaders(headers)
        return headers
    }

    // 带时间戳和血糖单位的请求头
    fun buildTimestampSignedHeaders(timestamp: Long, unit: String): Map<String, String> {
        // Uses an empty token when nothing is stored, and requests are then sent with that as
        // Authorization.
        val token = SpUtils.getInstance(UserManager.getInstance().getContext())
            .getString("user_token")
        // Read-only map, rebuilt on every call. The timezone is the current offset in seconds, for
        // example "28800" for UTC+8 or "-18000" for UTC-5. The country is always "zh_CN", whatever
        // the device locale.
        return mapOf(
            "Authorization" to (token),
            "appName" to "acme-watch",
            "versionName" to AppUtils.getVersionName(MyApp.appContext),
            "versionCode" to AppUtils.getVersionCode(MyApp.appContext).toString(),
            "packageName" to MyApp.appContext.packageName,
            "ua" to userAgent,
            "timezone" to ZonedDateTime.now(ZoneId.systemDefault()).offset.totalSeconds.toString(),
            "timeZoneName" to Calendar.getInstance().timeZone.id,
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
    // A separate local copy of the key; changing secretKey in the class does not change this
    // signature.
    val secretKey = "YOUR_SIGN_SECRET"
    val input = StringBuilder(this).append(secretKey).toString()
    // If MD5 is unavailable, the catch returns the unhashed input, key included.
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
        // Each byte becomes two lowercase hex digits, giving 32 characters for the 16-byte digest.
        for (b in hash) {
            var byte = b.toInt()
            // Turns a signed byte into 0–255. Example: -1 becomes 255, and 255 / 16 = 15 and 255 %
            // 16 = 15 give "ff"; 10 gives "0" and "a", so "0a".
            if (byte < 0) byte += 256
            hex.append(chars[byte / 16] + chars[byte % 16])
        }
        hex.toString()

    } catch (e: Exception) {
        input
    }
}
