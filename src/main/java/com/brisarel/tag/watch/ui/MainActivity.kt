/*
 * Main watch screen: it hosts a paged view with a five-dot indicator and drives much of the app's
 * startup and teardown. onCreate logs the launch, resets BLE state, registers the
 * health-permission launcher and asks for runtime permissions, then starts a self-rescheduling
 * timer. initData, run through the base activity, attaches the MQTT message callback, registers
 * network and Bluetooth listeners, uploads a user profile, swaps background services and posts
 * delayed startup runnables on MainHandler. onResume refreshes server data and reconnects MQTT
 * when needed, and onDestroy undoes the registrations and cancels every posted runnable.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.BuildConfig
import android.app.AlarmManager
import android.app.HSystemAssistManager
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.callback.ResultCallback
import com.google.gson.JsonObject
import com.heytap.wearable.melrilix.api.permission.RequestPermissionContract
import com.heytap.wearable.healthkit.api.unit.BloodGlucose
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.adapter.ViewPagerAdapter
import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.databinding.ActivityMainBinding
import com.brisarel.tag.watch.manager.MqttManager
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.PortraitUpdateCallback
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.service.BleService
import com.brisarel.tag.watch.service.BrisarelForegroundService
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.AppUtils
import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.utils.DeviceValidator
import com.brisarel.tag.watch.utils.HealthRecordUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.MainHandler
import com.brisarel.tag.watch.utils.MiscUtils
import com.brisarel.tag.watch.utils.PermissionResultCallback
import com.brisarel.tag.watch.utils.ToastRunnable
import com.brisarel.tag.watch.utils.WatchUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.brisarel.tag.watch.utils.event.PushStateEvent
import com.brisarel.tag.watch.utils.event.WatchStateEvent
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import melrilix.MelriLixFactory
import record.BloodGlucoseConfigRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.callback.HttpClient
import permission.PermissionUtils
import app.text.StringUtils

/**
 * The binding comes from createBinding; the header shows a right icon, and the screen's work is
 * split across onCreate, initData, onResume and onDestroy.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    /** 窗口获得焦点后为 true，此时按键将应用退到后台 */
    var keyExitEnabled: Boolean = false

    /**
     * Resolved lazily on first use; initData registers the network callback through it and
     * onDestroy unregisters through it.
     */
    private val connectivityManager by lazy { getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager }
    val requestCodeLow = 10101
    private val requestCodeHigh = 10102

    override fun createBinding(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun getHeaderFlags(): Int = FLAG_RIGHT_ICON or FLAG_UNUSED

    override fun initViews() {
        // The binding is cast to the concrete type so the pager and indicator views can be
        // reached.
        val mainBinding = binding as ActivityMainBinding
        val adapter = ViewPagerAdapter(this)
        mainBinding.viewPager.adapter = adapter
        // Keeps one page on each side of the current one alive, so nearby pages are not rebuilt on
        // every swipe.
        mainBinding.viewPager.offscreenPageLimit = 1
        // The indicator count is fixed at 5 here and does not change if the adapter's page count
        // changes.
        mainBinding.indicatorView.setIndicatorItemCount(5)
        mainBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Reads currentItem rather than the callback's position; both hold the selected
                // page once onPageSelected fires.
                mainBinding.indicatorView.setCurrentSelectedPosition(mainBinding.viewPager.currentItem)
                mainBinding.indicatorView.postInvalidate()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Recorded before super.onCreate, so the event is logged even if base-class setup fails.
        AppEventUtils.saveEvent("MainActivity_onCreate",DeviceValidator.getDeviceInfo())
        super.onCreate(savedInstanceState)
        resources.configuration.isScreenRound

        // The vendor service is looked up by its string name with a safe cast, so a missing
        // service leaves sdkVersion at its initial value and the event is still sent.
        if (BuildConfig.FLAVOR == "ARC") {
            var sdkVersion = ""
            try {
                if (BuildConfig.FLAVOR == "ARC") {
                    val hSystemAssistManager =
                        MyApp.appContext.getSystemService("hsystemassist") as? HSystemAssistManager
                    if (hSystemAssistManager != null) {
                        sdkVersion = hSystemAssistManager.getSDKVersioncode()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppEventUtils.sendContentEvent("ou_arc", "WatchVersion", sdkVersion)
        }
        //清理蓝牙状态
        CgmWorkManager.getInstance().clearBleState()
        if (BuildConfig.FLAVOR == "OPPO") {
            // registerForActivityResult must be called before the activity reaches STARTED, which
            // is why it is done in onCreate. When permission is denied, the second callback turns
            // off the oppoSyncDial flag that onResume reads.
            HealthRecordUtils.permissionLauncher = registerForActivityResult(
                RequestPermissionContract(),
                PermissionResultCallback(this, {}, {
                    MMKV.defaultMMKV().putBoolean("oppoSyncDial", false)
                })
            )
        }
        // Both outcomes continue to checkHealthPermissions, so the health-data check runs whether
        // or not every runtime permission was granted. On rejection a toast listing the refused
        // permissions is posted to the main looper.
        PermissionUtils.request(this@MainActivity, object : ResultCallback {
            override fun onResult(isAllGranted: Boolean, rejectedPermissions: ArrayList<*>) {
                if (isAllGranted) {
                    checkHealthPermissions()
                } else {
                    LogUtils.debug("WORK", "onResult: $rejectedPermissions")
                    val message = "您拒绝了如下权限：$rejectedPermissions"
                    Handler(Looper.getMainLooper()).post(ToastRunnable(this@MainActivity, message))
                    checkHealthPermissions()
                }
            }
        })
        try {
            // First run of periodicCheckTask, 180000 ms (3 minutes) after creation. After that the
            // task reschedules itself.
            MainHandler.postDelayed(180000, periodicCheckTask)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检查健康数据权限，未全部授权时重新申请
     */
    private fun checkHealthPermissions() {
        // This check only applies to one build flavor; in all other flavors the method does
        // nothing.
        if (BuildConfig.FLAVOR == "OPPO") {
            val context = applicationContext
            val permissions = HealthRecordUtils.requiredPermissions
            try {
                MelriLixFactory.isAvailable(context)
                if (MelriLixFactory.isAvailable(context)) {
                    val granted = MelriLixFactory.client(context).checkPermissions(permissions)
                    for (permission in granted) {
                        permission.toString()
                    }
                    // Compares the counts of granted and required permissions. If any permission
                    // is missing, the whole required list is launched again. The launcher is
                    // null-safe because it is only registered in this same flavor.
                    if (granted.size != permissions.size) {
                        HealthRecordUtils.permissionLauncher?.launch(permissions)
                    }
                }
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the foreground service that initData starts when it is not already running.
        stopService(Intent(this, BrisarelForegroundService::class.java))
        // The callback and the receiver are registered in initData. Unregistering something that
        // was never registered throws IllegalArgumentException, so this teardown assumes initData
        // has run.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        unregisterReceiver(bluetoothStateReceiver)
        // Detaches the handler that initData attached, so the MQTT singleton stops delivering
        // messages to a destroyed activity.
        MqttManager.HOLDER.getInstance().messageCallback = null
        // Cancels all four runnables this activity posts on MainHandler; otherwise they could
        // still fire after destruction.
        MainHandler.cancelTask(windowFocusTask)
        MainHandler.cancelTask(delayedInitTask)
        MainHandler.cancelTask(purgeTask)
        MainHandler.cancelTask(periodicCheckTask)
        AppEventUtils.sendSimpleEvent("activity_life_cycle","MainActivity_onDestroy")
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        event.toString()
        // Only reacts when keyExitEnabled is set and the event is a key-up. In that state it
        // returns true for every key, so every key is consumed, while only the two matched codes
        // send the task to the background.
        if (keyExitEnabled && event != null && event.action == KeyEvent.ACTION_UP) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    moveTaskToBack(true)
                }
                139 -> {
                    moveTaskToBack(true)
                }
            }
            return true
        }
        // When exit handling is off, normal key handling, including back, is left to the
        // superclass.
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen resumes, on the IO dispatcher. Alert and channel data are
        // refreshed first. The MQTT steps are skipped when the client is already connected, and
        // also when no config comes back. Exceptions are only printed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                NetManager.instance.getAlert()
                NetManager.instance.getChannelType()
                if (MqttManager.HOLDER.getInstance().client?.isConnected == true) {
                    return@launch
                }
                val mqttConfig = NetManager.instance.getMqttConfig()
                if (mqttConfig==null) {
                    return@launch
                }
                MqttManager.HOLDER.getInstance().applyConfig(mqttConfig)
                MqttManager.HOLDER.getInstance().connect(this@MainActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (BuildConfig.FLAVOR == "OPPO") {
            // The flag defaults to false and is turned off by the permission-denied callback
            // registered in onCreate under the same key.
            val syncDial = storage.getBoolean("oppoSyncDial", false)
            if (syncDial) {
                val context = applicationContext
                try {
                    if (MelriLixFactory.isAvailable(context)) {
                        val dataClient = MelriLixFactory.client(context)
                        val activeTime = DeviceManager.getInstance().bindDevice?.activeTime ?: 0L
                        // Converts the bind device's activation time from milliseconds to whole
                        // seconds. A missing device gives 0.
                        val activeSeconds = (activeTime / 1000).toInt()
                        // Glucose range limits come from the device info and fall back to 3.9 and
                        // 10.0 when the info or the field is null.
                        val rangeLow = UserManager.instance.getDeviceInfo()?.glucoseRangeLow ?: 3.9f
                        val rangeHigh = UserManager.instance.getDeviceInfo()?.glucoseRangeHight ?: 10.0f
                        // Divided by 86,400,000 ms per day below: for example, 1,209,600,000 gives
                        // 14.0. Zero or a missing device falls back to 14 days.
                        val activeExpireTime = DeviceManager.getInstance().bindDevice?.activeExpireTime ?: 0L
                        // 传感器有效天数，未知时按14天计算
                        val validDays = if (activeExpireTime > 0L) activeExpireTime / 8.64E7f else 14.0f
                        val record = BloodGlucoseConfigRecord(
                            BloodGlucose(rangeLow),
                            BloodGlucose(rangeHigh),
                            activeSeconds,
                            validDays
                        )
                        // Writes the range and sensor timing to the health store as one config
                        // record. Failures are swallowed in the catch below.
                        dataClient.insertRecords(record)
                        record.toString()
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The startup runnable is posted 300 ms after focus is gained. Losing focus clears
        // keyExitEnabled at once, so hardware keys stop moving the app to the background.
        if (hasFocus) {
            MainHandler.postDelayed(300, windowFocusTask)
        } else {
            keyExitEnabled = false
        }
    }

    /**
     * Fetches update info on IO. With updateType 2, a version equal to the stored updateCode
     * (default -1) is skipped. Otherwise AppUpdateActivity opens only when the server version is
     * higher than the installed one and forceUpgrade is positive.
     */
    fun checkAppUpdate(updateType: Long) {
        lifecycleScope.launch(Dispatchers.IO) {
            val updateAppBean = NetManager.instance.getAppUpdate()
            updateAppBean?.let { bean->
                bean.toString()
                if (updateType == 2L) {
                    if (storage.getLong("updateCode", -1) == bean.versionCode) return@launch
                }
                if (bean.versionCode > MiscUtils.getVersionCode(packageManager,packageName)) {
                    if (bean.forceUpgrade > 0) {
                        val intent = Intent(this@MainActivity, AppUpdateActivity::class.java)
                        intent.putExtra("updateInfo", bean)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    suspend fun deleteLocalRunnable() {
        // Locks on the BloodSugarDBManager object, so this purge is serialized with any other code
        // that synchronizes on it. The block contains no suspension points.
        synchronized(BloodSugarDBManager) {
            try {
                // 计算一个月前的毫秒时间戳
                val oneMonthAgo = ClockUtils.currentTimeMillis - 30L * 24 * 60 * 60 * 1000
                val list = BloodSugarDBManager.getDao().findCreatedBefore(oneMonthAgo)
                // The purge event is only sent when at least one record is older than the cutoff.
                if (list.isNotEmpty()) {
                    BloodSugarDBManager.getDao().deleteAll(list)
                    AppEventUtils.sendContentEvent("data", "delete","DeleteDataOlderThanOneMonth")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun loadBindDevice() {
        NetManager.instance.getBindDevice()
    }

    private fun pushConnectStatus() {
        // Waits 5 seconds on IO and then posts a refresh-watch-connect-state push through the
        // PushStateEvent bus.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(5 * 1000)
            StringUtils.postPushState(
                PushStateEnum.REFRESH_WATCH_CONNECT_STATE,
                "",
                0,
                LiveEventBus.get(PushStateEvent::class.java)
            )
        }
    }

    /**
     * 网络连接监听
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Fires for the default network, which initData registers. Subscribers to the NetworkState
        // channel get true here and false in onLost.
        override fun onAvailable(network: Network) {
            AppEventUtils.sendContentEvent("network", "state", "当前网络可用")
            LiveEventBus.get<Boolean>("NetworkState").post(true)
        }

        override fun onLost(network: Network) {
            AppEventUtils.sendContentEvent("network", "state", "当前网络丢失")
            LiveEventBus.get<Boolean>("NetworkState").post(false)
        }
    }

    /**
     * 蓝牙状态监听
     */
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing state extra falls back to Int.MIN_VALUE, which matches neither branch, so
            // the broadcast is ignored.
            if (intent == null) return
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)) {
                    // When Bluetooth turns on, the new state is broadcast, a watch heartbeat is
                    // sent on IO, and a BLE connection to the stored device MAC is started on the
                    // main thread.
                    BluetoothAdapter.STATE_ON -> {
                        LiveEventBus.get<Int>("BluetoothState").post(BluetoothAdapter.STATE_ON)
                        lifecycleScope.launch(Dispatchers.IO) {
                            WatchUtils.sendWatchHeartbeat()
                        }
                        lifecycleScope.launch(Dispatchers.Main) {
                            CgmWorkManager.getInstance().startBleConnect(DeviceManager.getInstance().getMac())
                        }
                        AppEventUtils.sendPairEvent("ble", "state", "蓝牙状态" to "开")
                    }
                    // When Bluetooth turns off, the state and a heartbeat are sent the same way,
                    // and the BLE state is cleared instead of reconnecting.
                    BluetoothAdapter.STATE_OFF -> {
                        LiveEventBus.get<Int>("BluetoothState").post(BluetoothAdapter.STATE_OFF)
                        lifecycleScope.launch(Dispatchers.IO) {
                            WatchUtils.sendWatchHeartbeat()
                        }
                        CgmWorkManager.getInstance().clearBleState()
                        AppEventUtils.sendPairEvent("ble", "state", "蓝牙状态" to "关")
                    }
                }
            }
        }
    }

    /**
     * 延迟执行的初始化任务: type 1 runs the update and battery checks, type 2 the 30-day purge
     */
    private val delayedInitTask: Runnable = MainStartupRunnable(this, 1)
    /**
     * Posted alongside delayedInitTask, 3000 ms after initData.
     */
    private val purgeTask: Runnable = MainStartupRunnable(this, 2)

    /**
     * activity窗口获取焦点
     */
    private val windowFocusTask: Runnable = MainStartupRunnable(this, 0)

    override fun initData() {
        // Pushes from the broker reach this screen through the handler's push-message branch.
        MqttManager.HOLDER.getInstance().messageCallback = ActivityResultHandler(this, -1)
        CrashReport.setUserId(UserManager.instance.getUserId())

        // 网络监听
        connectivityManager.registerDefaultNetworkCallback(networkCallback)

        // 注册蓝牙开关监听
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothStateReceiver, filter)
        val netManager = NetManager.instance
        // The profile is uploaded only for a logged-in user. currentTime is used both as
        // appCreateTime in the body and for the timestamp headers, so the two always match.
        if (UserManager.instance.isLoggedIn()) {
            val currentTime = ClockUtils.currentTimeMillis
            val jsonObject = JsonObject().apply {
                addProperty("userId", UserManager.instance.getUserId())
                addProperty("userName", UserManager.instance.getNickname())
                addProperty("appName", "demo-watch")
                addProperty("appVersion", AppUtils.getVersionName(MyApp.appContext))
                addProperty("deviceBrand", Build.BRAND)
                addProperty("deviceModel", Build.MODEL)
                addProperty("devicePlatform", "Android")
                addProperty("deviceVersion", Build.VERSION.RELEASE)
                addProperty("isPhysicalDevice", 1)
                addProperty("appCreateTime", currentTime)
                addProperty("deviceId", "demo-watch:a:" + AppUtils.getDeviceId())
                addProperty("deviceIdType", "")
                addProperty("deviceNfcSupport", "true")
                addProperty("deviceLanguage", "zh")
                addProperty("userNetwork", "")
                addProperty("latitude", "")
                addProperty("longitude", "")
                addProperty("clientIP", "")
                addProperty("deviceCpu", "")
                addProperty("board", Build.BOARD)
            }
            HttpClient.post(
                "https://tracking.app.example" + "/ab-event/data/collect/userPortrait/storeUserPortrait",
                StringUtils.toJson(jsonObject),
                netManager.buildTimestampHeaders(currentTime),
                PortraitUpdateCallback()
            )
        }

        // In this flavor, a granted ReadPhoneStatePermission signal or any watch state event
        // schedules pushConnectStatus, which posts after 5 seconds.
        if (BuildConfig.FLAVOR == "ARC") {
            LiveEventBus.get<Boolean>("ReadPhoneStatePermission")
                .observe(this@MainActivity) { b: Boolean ->
                    if (b) {
                        pushConnectStatus()
                    }
                }
            LiveEventBus.get(WatchStateEvent::class.java)
                .observe(this@MainActivity) { _ ->
                    pushConnectStatus()
                }
        }

        if (BuildConfig.FLAVOR != "Mi") {
            //检查精确定时器权限
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // canScheduleExactAlarms only exists from API 31 (S). When exact alarms are not
            // allowed, the system settings screen is opened for the user. This is skipped in one
            // flavor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!alarmManager.canScheduleExactAlarms()) {
                    val intent = Intent().apply {
                        this.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                    }
                    startActivity(intent)
                }
            }
        }

        // Stops BleService if it is running and starts the foreground service if it is not, so
        // after this step only the foreground service is left running.
        lifecycleScope.launch(Dispatchers.IO) {
            if (AppUtils.isServiceRunning(this@MainActivity, BleService::class.java)) {
                stopService(Intent(this@MainActivity, BleService::class.java))
            }
            if (!AppUtils.isServiceRunning(this@MainActivity, BrisarelForegroundService::class.java)) {
                startForegroundService(Intent(this@MainActivity, BrisarelForegroundService::class.java))
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            NetManager.instance.getUser()
        }
        // Both startup runnables run 3000 ms after initData, which keeps their work off the first
        // frames of the screen.
        MainHandler.postDelayed(3000, delayedInitTask)
        MainHandler.postDelayed(3000, purgeTask)
    }

    /**
     * Reposts itself every 180000 ms while the activity lives. onCreate starts the cycle and
     * onDestroy's cancelTask ends it.
     */
    private val periodicCheckTask: Runnable = Runnable {

        try {
            MainHandler.postDelayed(180000, periodicCheckTask)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            requestCodeHigh -> {
            }

            requestCodeLow -> {
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
