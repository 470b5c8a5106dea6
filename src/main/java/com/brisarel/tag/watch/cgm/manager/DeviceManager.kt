/*
 * Keeps the bound sensor's record as a process-wide singleton, mirroring most fields in
 * SharedPreferences through SpUtils so that they survive restarts. saveBindDevice writes the
 * device, its MAC and its parsed version string to memory and preferences, and clear removes those
 * keys again. Getters such as bindDevice, getMac and getWarmupDuration fall back to preferences
 * while their field is empty. Expiry, the Bluetooth handle and the auth key list are all derived
 * from the stored device. Both authKeys and buildSignature join a secret, a time suffix and a MAC
 * suffix into a key for AppHelpers.decryptAes.
 */
package com.brisarel.tag.watch.cgm.manager

import android.app.Application
import android.text.TextUtils
import bluetooth.BluetoothHolder
import app.constants.AppConstants
import app.database.entity.AlignEntity
import com.brisarel.tag.watch.CgmDeviceRespVO
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.database.manager.AlignDaoManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.SpUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Obtained through getInstance; the companion holds the single instance and the application
 * context used by every preference access.
 */
class DeviceManager {

    var bindDevice: CgmDeviceRespVO? = null
        // Until saveBindDevice runs in this process, the bound device is read from preferences.
        get() = field ?: SpUtils.getInstance(context).getObject("bind_device_object") as CgmDeviceRespVO?
        private set

    /**
     * Empty means not loaded; getMac then reloads it from "device_mac", and clear resets it to
     * empty.
     */
    var deviceMac = ""

    /**
     * Read by the home page: readings 5 dataNo apart (true) or 1 apart join into one line. The
     * default coefficient shows the 5-minute nodes (getShowPointData), any other every reading.
     */
    val isFiveMinuteData: Boolean get() = isDefaultCoefficient()
    /** Cleared by the home page when warm-up starts. */
    var todayAfterCalibration = false
    /**
     * Read by the home page's arrow: while adjusting, the previous reading is the one before. The
     * shown readings are then the 5-minute nodes, so the one before is 5 dataNo back.
     */
    val adjustingState: Boolean get() = isFiveMinuteData

    var deviceName: String? = null

    /**
     * Null until getWarmupDuration reads preferences or setWarmupDuration assigns it; after that
     * it stays cached for the process.
     */
    private var warmupDuration: Long? = null

    /**
     * Not persisted; it is only compared with 1.0 in isDefaultCoefficient.
     */
    private var coefficient = 1.0

    var flag = false

    /** The sensor connected during binding (CgmBindManager); getBleDevice() builds one from the stored MAC. */
    @get:JvmName("getConnectedBleDevice")
    @set:JvmName("setConnectedBleDevice")
    var bleDevice: BleDevice? = null

    /**
     * Each record is tagged with getMac(), so the MAC must already be stored. A null or empty list
     * does nothing. The insert runs in a new IO coroutine, so this method returns before the rows
     * are written.
     */
    fun saveAlignRecords(device: CgmDeviceRespVO) {
        device.alignRecordList?.takeIf { it.isNotEmpty() }?.run {
            val entityList = arrayListOf<AlignEntity>()
            forEach { respVO ->
                entityList.add(
                    AlignEntity(
                        id = 0,
                        alignId = respVO.alignId,
                        alignTime = respVO.alignTime,
                        alignMethod = respVO.alignMethod,
                        alignCoefficient = respVO.alignCoefficient,
                        deviceMac = getMac()
                    )
                )
            }
            if (entityList.isNotEmpty()) {
                CoroutineScope(context = Dispatchers.IO).launch {
                    AlignDaoManager.insert(list = entityList)
                }
            }
        }
    }

    /**
     * The in-memory field is set first, so the bindDevice getter stops reading preferences. A null
     * mac or deviceVersion leaves the earlier stored values in place.
     */
    fun saveBindDevice(device: CgmDeviceRespVO) {
        this.bindDevice = device
        device.mac?.run {
            deviceMac = this
            SpUtils.getInstance(context).putString("device_mac", deviceMac)
        }
        device.deviceVersion?.run {
            parseDeviceVersion(deviceStr = this)
        }
        SpUtils.getInstance(context).putObject(device, "bind_device_object")
    }

    /**
     * Warmup duration, coefficient, authKeys and align records are not touched here; align records
     * are removed with clearAlignRecords.
     */
    fun clear() {
        bindDevice = null
        SpUtils.getInstance(context).remove("bind_device_object")
        SpUtils.getInstance(context).remove("device_version")
        SpUtils.getInstance(context).remove("hardwareType")
        deviceMac = ""
        SpUtils.getInstance(context).remove("device_mac")
    }

    fun isExpired(): Boolean {
        getBindDevice()?.run {
            if (activeExpireTime == null || activeTime == null) {
                return false
            } else {
                // Example: activeTime 1,000,000, activeExpireTime 500,000 and preheatPeriodTime
                // 3,600,000 outside warmup give 5,100,000. During warmup, or with a null or zero
                // preheat, the sum is 1,500,000.
                val expireTime = activeExpireTime!! + activeTime!! + (if (preheatPeriodTime != null && preheatPeriodTime != 0L && !UserManager.getInstance()
                        .isInWarmup()
                ) preheatPeriodTime!! else 0L)
                val currentTimeStamp = ClockUtils.Time.now()

                return currentTimeStamp > expireTime
            }
        }

        return false
    }

    fun getWarmupDuration(): Long {
        if (warmupDuration == null) {
            val sp = SpUtils.getInstance(context)
            // If the key is absent, the default is 60*60*1000 = 3,600,000.
            warmupDuration = sp.getLong("device_manage_warmup_duration", 60 * 60 * 1000)
        }
        return warmupDuration!!
    }

    fun getMac(): String {
        if (TextUtils.isEmpty(deviceMac)) {
            val sp = SpUtils.getInstance(context)
            deviceMac = sp.getString("device_mac")
        }

        return deviceMac
    }

    fun getBleDevice(): BleDevice? {
        if (TextUtils.isEmpty(getMac())) {
            return null
        }

        val adapter = BluetoothHolder.getInstance().bluetoothAdapter
        var macStr = getMac()
        try {
            macStr = if ("" != macStr) {
                if (macStr.indexOf(':') < 0) {
                    // Example: "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF:" after a colon is added
                    // behind each pair, and substring(0, 17) drops the trailing colon.
                    Regex("(.{2})").replace(macStr, "$1:").substring(0, 17)
                } else {
                    macStr
                }
            } else ""
        } catch (e: Exception) {
            macStr = ""
            e.printStackTrace()
        }
        val device = adapter.getRemoteDevice(macStr)
        return BleDevice(device, 0, null, 0)
    }

    /**
     * This function has the same JVM name as the bindDevice property getter, so Java callers see
     * it as loadBindDevice.
     */
    @JvmName("loadBindDevice")
    fun getBindDevice(): CgmDeviceRespVO? = bindDevice

    fun setWarmupDuration(duration: Long) {
        warmupDuration = duration
    }

    fun setCoefficient(value: Double) {
        coefficient = value
    }

    /**
     * This function has the same JVM name as the authKeys setter; assigning a list here bypasses
     * the lazy computation in the getter.
     */
    @JvmName("assignAuthKeys")
    fun setAuthKeys(keys: List<String>?) {
        authKeys = keys
    }

    /**
     * Exact comparison: any value passed to setCoefficient other than exactly 1.0 counts as
     * non-default.
     */
    fun isDefaultCoefficient(): Boolean {
        return coefficient == 1.0
    }

    // 设备版本号  CGM03,Droidlink3
    fun parseDeviceVersion(deviceStr: String) {
        // 通过逗号分割字符串，取后面的string
        var hardwareTest = ""
        var subStr = if (deviceStr.indexOf(',') == -1){
            deviceStr
        } else {
            deviceStr.substring(deviceStr.indexOf(',') + 1, deviceStr.length)
        }
        // Without a comma, subStr equals deviceStr, so hardwareType is stored as "" and
        // device_version gets the whole string. With several commas, hardwareType keeps everything
        // after the first comma.
        if (deviceStr != subStr) {
            hardwareTest = subStr
        }

        val pre = SpUtils.getInstance(context)
        pre.putString("device_version", deviceStr.substringBefore(","))
        pre.putString("hardwareType", hardwareTest)

    }

    // 存储血糖解析算法
    fun storeGlucoseAlgorithm(device: CgmDeviceRespVO) {
        LogUtils.debug("存储血糖解析算法-开始")

        // 存储解析算法
        val parseMethod = buildSignature(
            device.method, device.methodUpdateTime.toString(),
            device.mac
        )
        UserManager.getInstance().putDataToSP(key = "user_method_text", value = parseMethod)
        AppConstants.METHOD_DEFAULT = parseMethod

        // 存储系数
        val parseCoefficient = buildSignature(
            device.coefficient, device.coeffUpdateTime.toString(),
            device.mac
        )
        UserManager.getInstance().putDataToSP(key = "user_coefficient_text", value = parseCoefficient)
        AppConstants.COEFFICIENT_DEFAULT = parseCoefficient

        LogUtils.debug("存储血糖解析算法-结束   ")
    }

    var authKeys: List<String>? = null
        get() {
        // The key list is built only while the field is null. A result that is not exactly 192
        // characters leaves the field null, so the next read tries again.
        if (field == null) {
            val bindDevice = getInstance().getBindDevice()
            if (bindDevice?.produceTime != null && bindDevice.mac != null) {
                val secretKey = UserManager.getInstance().getSecretKey()
                val produceTime = bindDevice.produceTime.toString()
                val mac = bindDevice.mac
                // The key is the secret key, then the last 10 characters of produceTime, then the
                // last 6 characters of the MAC.
                val authKey = secretKey + produceTime.takeLast(10) + mac!!.takeLast(6)
                LogUtils.debug("authKey length=${authKey.length}")
                val aesDecrypt = AppHelpers.decryptAes(bindDevice.keyA, authKey)
                LogUtils.debug("aesDecrypt length=${aesDecrypt.length}")
                if (aesDecrypt.length == 32 * 6) {
                    val list = arrayListOf<String>()
                    // i runs 0, 32, …, 160, giving six 32-character strings.
                    for (i in (0..(aesDecrypt.length - 1)).step(32)) {
                        list.add(aesDecrypt.substring(i, i + 32))
                    }
                    field = list
                }
            }
            // Sent on every attempt. Six keys give "11600"; a failed attempt concatenates a null
            // size, giving "11null00".
            AppEventUtils.sendContentEvent("cgm", "authentication","11"+ field?.size+"00")
        }

        return field
    }

    companion object {

        @Volatile
        private var instance: DeviceManager? = null

        fun getInstance(): DeviceManager {
            // Double-checked locking: @Volatile makes the assigned instance visible to other
            // threads, and the second null check inside the lock stops two threads from each
            // creating one.
            instance ?: synchronized(this) {
                instance ?: DeviceManager().also { instance = it }
            }
            return instance!!
        }

        /**
         * Resolved from MyApp.appContext on first use, so MyApp must have set it before any
         * preference access.
         */
        private val context: Application by lazy {
            MyApp.appContext
        }

        @JvmName("applicationContext")
        fun getContext(): Application = context

        fun clearAlignRecords(deviceMac: String) {
            // A blank MAC returns immediately; otherwise deletion runs in a new IO coroutine and
            // the call returns at once.
            if (deviceMac.isBlank()) return
            CoroutineScope(context = Dispatchers.IO).launch {
                if (deviceMac.isNotBlank()) {
                    AlignDaoManager.deleteByDeviceMac(deviceMac = deviceMac)
                } else {
                    AlignDaoManager.deleteAll()
                }
            }
        }

        fun getDeviceVersion(): String {
            val sp = SpUtils.getInstance(context)
            return sp.getString("device_version")
        }

        // 用户密钥拼接 edition 与 serial 得到密钥，再据此处理 name；任一为空则返回空串
        fun buildSignature(name: String?, edition: String?, serial: String?): String {
            val info = UserManager.getInstance().getData("USER_GLUCOSESECRETKEY_TEXT")
            if (info.isBlank() || serial.isNullOrBlank() || edition.isNullOrBlank() || name.isNullOrBlank()) {
                return ""
            }
            // Example: an edition of "1700000000123" contributes "0000000123", and a serial of
            // "AABBCCDDEEFF" contributes "DDEEFF".
            val key = info + edition.takeLast(10) + serial.takeLast(6)
            val secretKey = AppHelpers.decryptAes(name, key)
            return secretKey
        }
    }
}
