/*
 * Application subclass that publishes itself through a companion static, then on startup
 * initializes storage, clears saved BLE state, fills the shared BluetoothHolder and sets up the
 * event bus and crash reporting. The crash-reporting channel and app ID are chosen by build
 * flavor. In the ARC flavor it also loads the user and, when nobody is logged in, restarts
 * BleService in the background before running a startup patch.
 */
package com.brisarel.tag.watch

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import bluetooth.BluetoothHolder
import blescan.ScanConfig
import com.App.sign
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.cgm.ble.bluetooth.BluetoothController
import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.service.BleService
import com.brisarel.tag.watch.utils.AppUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.WatchUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import patches.BrisarelStartupPatch

/**
 * <pre>
 *     desc   : 项目开启初始化数据
</pre> *
 */
class MyApp : sign(0) {
    companion object {
        /**
         * Renaming the getter keeps it from clashing on the JVM with the explicit getAppContext()
         * function below, since both would otherwise compile to getAppContext().
         */
        @get:JvmName("appContextValue")
        lateinit var appContext: Application

        /** The other names that callers use for the same Application. */
        fun getAppContext(): Application = appContext

        val instance: Application get() = appContext

        fun getApplication(): Application = appContext

        /**
         * The getter is renamed for the same reason: otherwise it would clash with
         * getApplication() on the JVM.
         */
        val application: Application @JvmName("applicationValue") get() = appContext
    }

    /**
     * Setting appContext in the constructor makes the companion accessors usable before onCreate
     * runs; reading them before any MyApp is built throws UninitializedPropertyAccessException.
     */
    init {
        appContext = this
    }

    override fun onCreate() {
        super.onCreate()
        // MMKV must be initialized before any MMKV instance is opened, so this comes ahead of the
        // startup steps below.
        MMKV.initialize(this)
        CgmWorkManager.getInstance().clearBleState()

        //蓝牙SDK初始化
        LogUtils.debug(null, "SDK蓝牙初始化")
        val bluetoothHolder = BluetoothHolder.getInstance()
        bluetoothHolder.application = this
        // The manager is set only on devices that report BLE support; otherwise this step leaves
        // it unset.
        if (applicationContext.packageManager.hasSystemFeature("android.hardware.bluetooth_le")) {
            bluetoothHolder.bluetoothManager =
                bluetoothHolder.application.getSystemService("bluetooth") as BluetoothManager?
        }
        // getDefaultAdapter returns null on hardware without Bluetooth, so the holder's adapter
        // can be null.
        bluetoothHolder.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        bluetoothHolder.controller = BluetoothController()
        bluetoothHolder.scanConfig = ScanConfig()
        bluetoothHolder.operateTimeout = 30000L

        //事件总线初始化
        LiveEventBus.config().enableLogger(false)

        //Bugly错误日志上报
        val strategy = CrashReport.UserStrategy(this)
        // The three build fields are joined with hyphens, e.g. "acme", "X1" and "x1a" give
        // "acme-X1-x1a".
        strategy.deviceModel = Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.PRODUCT
        if (BuildConfig.FLAVOR == "ARC") {
            // Reading deviceId throws SecurityException without phone-state permission, and the !!
            // throws on null; either way the catch falls back to an empty string.
            val deviceId = try {
                (appContext.getSystemService("phone") as TelephonyManager).deviceId!!
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // The identifier goes through AppHelpers.md5 before it is set, so the raw value is
            // never stored in the strategy.
            strategy.setDeviceID(AppHelpers.md5(deviceId))
            strategy.appChannel = "Examplecorp Arc"
            CrashReport.initCrashReport(
                this@MyApp,
                "BUGLY_APP_ID_ARC",
                false,
                strategy
            )
        }
        // The same strategy object is reused by each flavor block, so a later matching block
        // overwrites the device ID and channel set by an earlier one.
        if (BuildConfig.FLAVOR == "OPPO") {
            strategy.setDeviceID(AppHelpers.md5(WatchUtils.getDeviceId()))
            strategy.appChannel = "Examplecorp OPPO"
            CrashReport.initCrashReport(this@MyApp, "BUGLY_APP_ID_OPPO", false, strategy)
        }
        if (BuildConfig.FLAVOR == "Mi") {
            strategy.setDeviceID(AppHelpers.md5(WatchUtils.getDeviceId()))
            strategy.appChannel = "Examplecorp MI"
            CrashReport.initCrashReport(this@MyApp, "BUGLY_APP_ID_MI", false, strategy)
        }
        // This build is TTQ, so this condition always holds and crash reporting always starts
        // with the "Other" channel and app ID.
        if (AppHelpers.l0() || BuildConfig.FLAVOR == "TTQ") {
            strategy.setDeviceID(AppHelpers.md5(WatchUtils.getDeviceId()))
            strategy.appChannel = "Examplecorp Other"
            CrashReport.initCrashReport(this@MyApp, "BUGLY_APP_ID_OTHER", false, strategy)
        }

        if (BuildConfig.FLAVOR == "ARC") {
            UserManager.loadUser()
            if (!UserManager.isLoggedIn()) {
                // The coroutine is launched and not awaited, so onCreate returns before the
                // service check and restart finish.
                CoroutineScope(Dispatchers.IO).launch {
                    if (AppUtils.isServiceRunning(
                            appContext,
                            BleService::class.java
                        )
                    ) {
                        appContext.stopService(Intent(appContext, BleService::class.java))
                        // If the service was running, this 2000 ms pause comes between stopping it
                        // and starting a new one.
                        delay(2000)
                    }
                    //启动蓝牙服务
                    withContext(Dispatchers.Main) {
                        appContext.startService(Intent(appContext, BleService::class.java))
                    }
                }
            }
            // The patch runs only in the ARC flavor, and it may run before the background service
            // restart above has completed.
            BrisarelStartupPatch.afterOnCreate(this@MyApp)
        }
    }
}
