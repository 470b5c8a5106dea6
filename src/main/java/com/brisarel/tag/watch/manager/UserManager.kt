/*
 * Holds the user's session, device, statistics and alert settings in one lazily created instance,
 * backed by SharedPreferences through SpUtils. Most getters load a field from prefs on first read,
 * and setters write both the field and prefs. clearCache resets the fields and, by default, wipes
 * prefs. Alert lookups pick today's plan with getTodayAlertIndex and then search that plan's
 * alertDetailV3List by alertType. The glucose freshness checks compare the device's newest reading
 * time with the current clock.
 */
package com.brisarel.tag.watch.manager

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.brisarel.tag.watch.DeviceInfo
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.NewestGlucose
import com.brisarel.tag.watch.StatisticInfo
import com.brisarel.tag.watch.StatisticsDayClockModel
import com.brisarel.tag.watch.bean.Alert
import com.brisarel.tag.watch.bean.AlertData
import com.brisarel.tag.watch.bean.AlertDetailV3
import com.brisarel.tag.watch.bean.AlertGlucose
import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.SpUtils
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import java.util.concurrent.TimeUnit

class UserManager {
    /**
     * The getter is renamed because a getter called getDeviceInfo would clash on the JVM with the
     * getDeviceInfo() method. Assigning this field directly does not write prefs.
     */
    @get:JvmName("deviceInfoValue")
    var deviceInfo: DeviceInfo? = null
    /**
     * Both accessors are renamed to avoid JVM clashes with getStatisticInfo() and
     * setStatisticInfo().
     */
    @get:JvmName("statisticInfoValue") @set:JvmName("statisticInfoValue")
    var statisticInfo: StatisticInfo? = null
    private var statisticsDayClock: StatisticsDayClockModel? = null
    /**
     * An empty value means not loaded yet, so getNickname keeps reading prefs while it is empty.
     */
    @get:JvmName("nicknameValue")
    var nickname: String = ""
    private var unit: String? = null
    var cachedStatus: String = ""
    /**
     * -1 is the reset value that clearCache restores, and cacheDayIndex reads and writes this same
     * field.
     */
    var cachedDayIndex: Int = -1
    var cachedAlertIndex: Int = -1
    /**
     * -1 means not loaded from prefs yet. isVip treats both 0 and -1 as not VIP.
     */
    private var vipType: Int = -1
    private var statusFlag: Boolean = false
    private var changeType: Int = -1
    /**
     * null means not read from prefs yet, which keeps it apart from a stored false. The same holds
     * for the field below.
     */
    private var pointStatusCache: Boolean? = null
    private var point12DataStatusCache: Boolean? = null
    var synced: Boolean = false
    private var alertData: AlertData? = null

    /**
     * Every read of alertTypeStates clears this single map and returns it. A later read therefore
     * changes a map that earlier callers still hold.
     */
    private val typeStateMap: HashMap<Int, Int> = HashMap<Int, Int>()

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var userManager: UserManager? = null

        // Resolved once on first use, so MyApp.appContext must be ready before any member that
        // touches prefs runs.
        @get:JvmName("appContext")
        val context: Context by lazy { MyApp.appContext }

        fun getContext(): Context = context

        // Renamed because a getter called getInstance would clash with the getInstance() function.
        @get:JvmName("instanceValue")
        val instance: UserManager get() = getInstance()
        // These four aliases all return the companion itself. Holder's getter is renamed because
        // both it and holder would otherwise compile to getHolder.
        val INSTANCE: Companion get() = this
        val HOLDER: Companion get() = this
        val holder: Companion get() = this
        @get:JvmName("holderValue")
        val Holder: Companion get() = this
        fun get(): UserManager = getInstance()
        fun getUserManager(): UserManager = getInstance()
        // Drops the in-memory fields only; prefs (the session among them) stay, so the next reads
        // come from them.
        fun clearCache(): UserManager = getInstance().apply { clearCache(wipePrefs = false) }

        // The first null check avoids the lock after creation. The second, inside the lock, stops
        // two racing threads from each creating an instance.
        fun getInstance(): UserManager {
            if (userManager == null) {
                synchronized(this) {
                    if (userManager == null) {
                        userManager = UserManager()
                    }
                }
            }
            return userManager!!
        }

        /**
         * 保存血糖密钥
         */
        fun saveGlucoseSecretKey(glucoseSecretKey: String?) {
            SpUtils.getInstance(context).putString2("USER_GLUCOSESECRETKEY_TEXT", glucoseSecretKey)
        }

        fun isLoggedIn(): Boolean {
            // A missing or empty token means logged out. logout stores an empty token, so this
            // returns false afterwards.
            val userToken = SpUtils.getInstance(context).getString("user_token")
            return !TextUtils.isEmpty(userToken)
        }

        fun saveUserSession(userId: String, userToken: String?) {
            SpUtils.getInstance(context).putString2("user_id", userId)
            SpUtils.getInstance(context).putString2("user_token", userToken)
        }

        /**
         * 保存记录
         */
        fun saveAlertRecord(recordType: Long, recordTime: Long) {
            // Type and time are written in two separate asynchronous edits. getLastAlertRecord
            // returns -1 for whichever one is missing.
            SpUtils.getInstance(context).prefs.edit().putLong("alert_record_type", recordType).apply()
            SpUtils.getInstance(context).prefs.edit().putLong("alert_record_time", recordTime).apply()
        }

        fun getUserId(): String {
            return SpUtils.getInstance(context).getString("user_id")
        }

        // 预先读取缓存，之后的调用直接使用内存中的值
        fun loadLoginState() {
            getInstance().getChangeType()
        }

        fun loadUser() {
            // Of these three reads, only the unit and the nickname are kept in fields.
            // getDeviceInfo returns the prefs copy without storing it.
            getInstance().apply { getDeviceInfo(); getGlucoseUnit(); getNickname() }
        }
    }

    /**
     * These instance members forward to the companion versions, so both paths read and write the
     * same prefs.
     */
    fun getContext(): Context = context

    fun isLoggedIn(): Boolean = Companion.isLoggedIn()

    fun saveUserSession(userId: String, userToken: String?) = Companion.saveUserSession(userId, userToken)

    fun saveGlucoseSecretKey(glucoseSecretKey: String?) = Companion.saveGlucoseSecretKey(glucoseSecretKey)

    /**
     * The Int record type is widened to Long because the companion stores it with putLong.
     */
    fun saveAlertRecord(recordType: Int, recordTime: Long) = Companion.saveAlertRecord(recordType.toLong(), recordTime)

    fun getUserId(): String = Companion.getUserId()

    val id: String get() = getUserId()

    /**
     * Reads the same key that saveGlucoseSecretKey writes.
     */
    fun getSecretKey(): String = getData("USER_GLUCOSESECRETKEY_TEXT")

    fun getData(key: String): String = SpUtils.getInstance(context).getString(key)

    fun putDataToSP(key: String, value: String?) {
        SpUtils.getInstance(context).putString2(key, value)
    }

    fun setVipType(vipType: Int) {
        this.vipType = vipType
        SpUtils.getInstance(context).prefs.edit().putInt("vipType", vipType).apply()
    }

    /**
     * Each of these properties renames its getter, because the JVM name would equal the name of
     * the same-named method it calls.
     */
    @get:JvmName("isVipValue")
    val isVip: Boolean get() = isVip()

    fun getLoginState(): Int = getChangeType()

    @get:JvmName("isLoggedInValue")
    val isLoggedIn: Boolean get() = isLoggedIn()

    @get:JvmName("isInWarmupValue")
    val isInWarmup: Boolean get() = isInWarmup()

    @get:JvmName("isNotWearingValue")
    val isNotWearing: Boolean get() = isNotWearing()

    @get:JvmName("isGlucoseRecentValue")
    val isGlucoseRecent: Boolean get() = isGlucoseRecent()

    @get:JvmName("isGlucoseExpiredValue")
    val isGlucoseExpired: Boolean get() = isGlucoseExpired()

    @get:JvmName("isNoRecentGlucoseValue")
    val isNoRecentGlucose: Boolean get() = isNoRecentGlucose()

    /**
     * Both accessors are renamed to avoid clashes with getPointStatus() and setPointStatus().
     */
    @get:JvmName("pointStatusValue") @set:JvmName("pointStatusValue")
    var pointStatus: Boolean
        get() = getPointStatus()
        set(value) = setPointStatus(value)

    @get:JvmName("point12DataStatusValue")
    val point12DataStatus: Boolean get() = getPoint12DataStatus()

    // 提醒设置：今天适用方案中各提醒类型的配置；bgDataNo 为最近一次提醒的数据编号
    var bgDataNo: Int = -1

    /**
     * Returns the same shared map as alertTypeStates, rebuilt on each call.
     */
    fun getAlertSwitchMap(): HashMap<Int, Int>? = alertTypeStates

    /**
     * Returns (type, time). If nothing was ever saved, the result is (-1, -1).
     */
    fun getLastAlertRecord(): Pair<Long, Long> {
        val prefs = SpUtils.getInstance(context).prefs
        return prefs.getLong("alert_record_type", -1) to prefs.getLong("alert_record_time", -1)
    }

    /**
     * Takes today's plan, then the first detail whose alertType matches. A missing plan, a missing
     * type or any exception on the way gives null.
     */
    private fun getAlertDetail(type: Int): AlertDetailV3? = try {
        getAlertList()?.get(getTodayAlertIndex())?.alertDetailV3List?.firstOrNull { it.alertType == type }
    } catch (e: Exception) {
        null
    }

    /**
     * Falls back to 30 when today's plan has no detail for the type.
     */
    fun getAlertInterval(type: Int): Int = getAlertDetail(type)?.alertInterval ?: 30

    fun isSilentMode(): Boolean = isNoDisturbActive()

    /**
     * Only the exact flag "1" enables vibration. A missing detail gives false.
     */
    fun isVibrateEnabled(type: Int): Boolean = getAlertDetail(type)?.vibrateFlag == "1"

    // [声音编号（-1 不响）, 重复次数]
    fun getSoundConfig(type: Int): IntArray {
        val detail = getAlertDetail(type) ?: return intArrayOf(-1, 0)
        val sound = if (detail.soundFlag == "1") detail.soundNameA.toString().toDoubleOrNull()?.toInt() ?: 0 else -1
        return intArrayOf(sound, detail.repeatNum)
    }

    fun logout() {
        // Inside the class this call resolves to the member with wipePrefs true, so every pref is
        // cleared. The session is then written back as empty strings.
        clearCache()
        saveUserSession("", "")
    }

    var cacheDayIndex: Int
        get() = cachedDayIndex
        set(value) {
            cachedDayIndex = value
        }

    /**
     * Returns the display form, such as "mmol/L". getGlucoseUnit() returns the stored value, such
     * as "mmol_L". The getter is renamed to avoid that clash.
     */
    @get:JvmName("glucoseUnitValue")
    val glucoseUnit: String get() = getUnitDisplayName()

    @get:JvmName("unitDisplayNameValue")
    val unitDisplayName: String get() = getUnitDisplayName()

    @get:JvmName("isUnitMmolLValue")
    val isUnitMmolL: Boolean get() = isUnitMmolL()

    /**
     * Gives the same result as isUnitMmolL.
     */
    fun isUserFlagEnabled(): Boolean = isUnitMmolL()

    /**
     * Gives a new empty DeviceInfo instead of null when none is stored.
     */
    val info: DeviceInfo get() = getDeviceInfo() ?: DeviceInfo()

    val showPoint: Boolean get() = getPointStatus()

    /**
     * This property and isPublicReportSupported both read the same stored point-12 flag.
     */
    val pointData10MinuteStatus: Boolean get() = getPoint12DataStatus()

    val isPublicReportSupported: Boolean get() = getPoint12DataStatus()

    /**
     * Returns only the field. This class never reads the stored copy back, so the value is null
     * until setStatisticsDayClock runs in this process.
     */
    val statisticsDayLogBook: StatisticsDayClockModel? get() = statisticsDayClock

    suspend fun refreshDeviceInfo(): Boolean = NetManager.getInstance().getBindDevice()

    suspend fun requestConnectState(): Double =
        NetManager.getInstance().getDeviceConnState(DeviceManager.getInstance().getBindDevice()?.mac ?: "")

    fun isVip(): Boolean {
        // A stored value of, say, 2 makes the user VIP. While prefs hold nothing, vipType stays -1
        // and prefs are read again on each call.
        if (-1 == vipType) vipType = SpUtils.getInstance(context).prefs.getInt("vipType", -1)
        return !(0 == vipType || -1 == vipType)
    }

    fun setAlertData(alertData: AlertData?) {
        LogUtils.debug("watch", "setAlertInfo: $alertData")
        this.alertData = alertData
        SpUtils.getInstance(context).putObject(alertData, "alert_data")
    }

    fun setStatisticInfo(statisticInfo: StatisticInfo?) {
        LogUtils.debug("watch", "statisticInfo: $statisticInfo")
        this.statisticInfo = statisticInfo
        SpUtils.getInstance(context).putObject(statisticInfo, "statistic_data_info")
    }

    fun setStatisticsDayClock(statisticsDayClock: StatisticsDayClockModel?) {
        LogUtils.debug("watch", "statisticsDayClock: $statisticsDayClock")
        this.statisticsDayClock = statisticsDayClock
        SpUtils.getInstance(context).putObject(statisticsDayClock, "today_logbook_info")
    }

    // 返回今天适用的提醒方案下标
    fun getTodayAlertIndex(): Int {
        val alertList = getAlertList()
        if (alertList == null) {
            LogUtils.debug(null, "获取的alertList为空")
            return 0
        }
        if (alertList.size < 2) {
            LogUtils.debug(null, "获取的alertList小于2")
            return 0
        }
        val model = alertList.last()
        if (model.dayFlag != 1) return 0
        val dayStartTime = ClockUtils.Time.parseTimeToMillis(model.dayStartTime)
        val dayEndTime = ClockUtils.Time.parseTimeToMillis(model.dayEndTime)
        val nowTime = ClockUtils.Time.now()
        if (dayStartTime > nowTime || nowTime > dayEndTime) return 0
        // A fixed English locale with SHORT style gives names like "Mon", so the match does not
        // depend on the device language.
        val dayOfWeek = LocalDate.now().dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)

        return if (model.weekList.contains(dayOfWeek)) 1 else 0
    }


    fun setChangeType(changeType: Int) {
        this.changeType = changeType
        SpUtils.getInstance(context).putInt2(changeType, "ChangeType")
    }

    fun setUnit(unitP: String) {
        unit = unitP
        SpUtils.getInstance(context).putString2(
            "setting_unit",
            unit ?: ""
        )
    }

    fun clearDeviceInfo() {
        LogUtils.debug("watch", "setDeviceInfo: $deviceInfo")
        deviceInfo = null
        SpUtils.getInstance(context).remove("device_data_info")
    }

    /**
     * statisticsDayClock, bgDataNo, synced and typeStateMap are not reset here. With wipePrefs
     * true, the whole prefs file is cleared, including the session.
     */
    fun clearCache(wipePrefs: Boolean = true) {
        LogUtils.debug(null, "清理缓存")
        deviceInfo = null
        statisticInfo = null
        alertData = null
        cachedAlertIndex = -1
        cachedDayIndex = -1
        nickname = ""
        cachedStatus = ""
        vipType = -1
        changeType = -1
        unit = null
        pointStatusCache = null
        point12DataStatusCache = null
        if (wipePrefs) SpUtils.getInstance(context).prefs.edit().clear().apply()
    }

    fun getAlertData(): AlertData? {
        // Loaded from prefs on first use. After that the field is returned even if prefs change,
        // until setAlertData or clearCache runs.
        if (alertData == null) {
            alertData =
                SpUtils.getInstance(context).getObject("alert_data") as AlertData?
        }
        LogUtils.debug(null, "dataAlert=$alertData")
        return alertData
    }

    fun getAlertList(): List<Alert>? {
        val data = getAlertData() ?: return null
        return data.alertList
    }

    /**
     * Slots 0 to 2 are required; a missing plan or fewer entries gives null. Slots 4 and 5 are read only when the plan has at
     * least six entries; otherwise they stay -1.0.
     */
    fun getAlertGlucose2(): AlertGlucose? {
        val todayAlertIndex = getTodayAlertIndex()
        val alertList = getAlertList() ?: return null
        // getOrNull keeps an index past the end of the list from throwing. Index 3 is never read:
        // with six entries, values come from indexes 0, 1, 2, 4 and 5.
        val alertDetailV3List = alertList.getOrNull(todayAlertIndex)?.alertDetailV3List?.takeIf { it.size >= 3 } ?: return null
        var timeGlucose4 = -1.0
        var timeGlucose5 = -1.0
        if (alertDetailV3List.size >= 6) {
            val alertDetailV3Forenoon: AlertDetailV3 = alertDetailV3List[4]
            val alertDetailV3Afternoon: AlertDetailV3 = alertDetailV3List[5]
            timeGlucose4 = alertDetailV3Forenoon.alertGlucose
            timeGlucose5 = alertDetailV3Afternoon.alertGlucose
        }
        val alertDetailV3Morning: AlertDetailV3 = alertDetailV3List[0]
        val alertDetailV3Lunch: AlertDetailV3 = alertDetailV3List[1]
        val alertDetailV3Dinner: AlertDetailV3 = alertDetailV3List[2]
        return AlertGlucose(
            alertDetailV3Morning.alertGlucose,
            alertDetailV3Lunch.alertGlucose,
            alertDetailV3Dinner.alertGlucose,
            timeGlucose4,
            timeGlucose5
        )
    }

    fun getDeviceInfo(): DeviceInfo? {
        // A value read from prefs is not stored in the field, so prefs are read again on every
        // call while the field is null.
        if (deviceInfo != null) return deviceInfo
        return SpUtils.getInstance(context).getObject("device_data_info") as DeviceInfo?
    }

    fun isNoDisturbActive(): Boolean {
        val alertData = getAlertData()
        if (alertData == null || alertData.noDisturbFlag != 1) return false
        val startTime: Long = alertData.startTime
        val endTime: Long = alertData.endTime
        val nowTime: Long = System.currentTimeMillis()
        // Both bounds are inclusive and compared with epoch milliseconds. For example, with flag
        // 1, start 1000, end 2000 and now 1500, the result is true.
        return startTime <= nowTime && nowTime <= endTime
    }

    fun getAlertTypeStates(): HashMap<Int, Int>? = alertTypeStates

    /**
     * Maps each alertType in today's plan to its state, and a repeated alertType keeps the later
     * state. It returns null for a missing plan, an empty detail list or any exception. The getter
     * is renamed to avoid a clash with getAlertTypeStates().
     */
    @get:JvmName("alertTypeStatesValue")
    val alertTypeStates: HashMap<Int, Int>?
        get() {
            typeStateMap.clear()
            try {
                val todayAlertIndex: Int = getTodayAlertIndex()
                val alertList = getAlertList() ?: return null
                val alertDetailV3List: List<AlertDetailV3> =
                    alertList[todayAlertIndex].alertDetailV3List
                LogUtils.debug(null, "获取的提醒类型对象数组长度是" + alertDetailV3List.size)
                alertDetailV3List.takeIf { it.isNotEmpty() }?.apply {
                    for (alertDetailV3 in this) {
                        val state: Int = alertDetailV3.state
                        typeStateMap[alertDetailV3.alertType] = state
                    }
                } ?: return null

            } catch (e: Exception) {
                return null
            }
            return typeStateMap
        }

    fun getGlucoseUnit(): String {
        if (unit == null) {
            unit =
                SpUtils.getInstance(context).prefs.getString("setting_unit", "mmol_L")
        }
        return unit!!
    }

    fun getStatisticInfo(): StatisticInfo? {
        if (statisticInfo != null) return statisticInfo
        return SpUtils.getInstance(context).getObject("statistic_data_info") as StatisticInfo?
    }

    fun getChangeType(): Int {
        if (changeType != -1) return changeType
        // The stored value is returned without being kept in changeType, so only setChangeType
        // fills the field.
        return SpUtils.getInstance(context).prefs.getInt("ChangeType", -1)
    }

    fun getNickname(): String {
        if (TextUtils.isEmpty(nickname)) {
            nickname = SpUtils.getInstance(context)
                .getString("user_nickname")
        }
        return nickname
    }

    fun getUnitDisplayName(): String {
        // Only the two known values are converted. Any other stored unit is returned unchanged.
        return when (getGlucoseUnit()) {
            "mmol_L" -> "mmol/L"
            "mg_dL" -> "mg/dL"
            else -> getGlucoseUnit()
        }
    }

    fun isNoRecentGlucose(): Boolean {
        val newestGlucose: NewestGlucose? = getDeviceInfo()?.newestGlucose
        newestGlucose?.let { glucose ->
            val difference = System.currentTimeMillis() - glucose.monitorTime
            // toMinutes truncates, so a reading 9 min 59 s old counts as 9 minutes and gives
            // false. With no reading, the result is true.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(difference)
            return minutes >= 10
        }
        return true
    }

    fun isGlucoseExpired(): Boolean {
        val newestGlucose: NewestGlucose? = getDeviceInfo()?.newestGlucose
        newestGlucose?.let { glucose: NewestGlucose? ->
            glucose?.let {
                val difference = System.currentTimeMillis() - it.monitorTime
                // toHours truncates, so only readings at least 9 hours old give true. With no
                // reading, the result is false.
                val hours = TimeUnit.MILLISECONDS.toHours(difference)
                return hours > 8
            }
        }
        return false
    }

    fun isGlucoseNotFresh(): Boolean {
        val newestGlucose: NewestGlucose? = getDeviceInfo()?.newestGlucose
        newestGlucose?.let { glucose ->
            val difference = System.currentTimeMillis() - glucose.monitorTime
            val minutes = TimeUnit.MILLISECONDS.toMinutes(difference)
            // Readings 6 minutes old or older give true, as does having no reading.
            return minutes >= 6
        }
        return true
    }

    fun isGlucoseRecent(): Boolean {
        val newestGlucose: NewestGlucose? = getDeviceInfo()?.newestGlucose
        newestGlucose?.let { glucose ->
            val difference = System.currentTimeMillis() - glucose.monitorTime
            val minutes = TimeUnit.MILLISECONDS.toMinutes(difference)
            // Covers ages from 6 minutes to just under 8 hours. A reading aged from 8 to just
            // under 9 hours is neither recent here nor expired in isGlucoseExpired.
            return minutes in 6..479
        }
        return false
    }

    fun setPointStatus(status: Boolean) {
        this.pointStatusCache = status
        SpUtils.getInstance(context).prefs.edit().putBoolean("user_point_status", status)
            .apply()
    }

    fun getPointStatus(): Boolean {
        if (pointStatusCache == null) {
            pointStatusCache = SpUtils.getInstance(context).prefs.getBoolean("user_point_status", false)
        }
        return pointStatusCache ?: false
    }

    fun isInWarmup(): Boolean {
        // Gives false when no device info is stored.
        return getDeviceInfo()?.isInWarmup ?: false
    }

    fun isUnitMmolL(): Boolean {
        // Compares the display form, so a stored "mmol_L" matches.
        return getUnitDisplayName() == "mmol/L"
    }

    fun isNotWearing(): Boolean {
        // Gives true when no device info is stored or when isWear is false or null.
        return getDeviceInfo()?.isWear != true
    }

    fun setPoint12DataStatus(status: Boolean) {
        this.point12DataStatusCache = status
        SpUtils.getInstance(context).prefs.edit().putBoolean("user_point_12_data", status)
            .apply()
    }

    fun getPoint12DataStatus(): Boolean {
        if (point12DataStatusCache == null) {
            point12DataStatusCache = SpUtils.getInstance(context).prefs.getBoolean("user_point_12_data", false)
        }
        return point12DataStatusCache ?: false
    }
}
