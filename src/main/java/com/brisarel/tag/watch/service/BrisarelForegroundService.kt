/*
 * Runs a foreground service that checks the CGM link every three minutes, downloads recent glucose
 * history and turns new readings into vibration, sound and alert-page prompts. onCreate posts the
 * persistent notification and registers the screen-state receiver. onStartCommand schedules
 * startScheduler on a one-thread executor and attaches the LiveEventBus observers; it is written
 * so that repeated starts leave one schedule and one registration. handleNewData decides whether a
 * reading alerts, using user and device state, freshness, a per-device sequence number and a
 * per-type repeat interval, and stores that decision through UserManager and SpUtils. On API 30+
 * the alert details go through the shared AlertStateHolder, which openAlertUI reads; older
 * versions open AlertActivity directly.
 */
package com.brisarel.tag.watch.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import bluetooth.BluetoothHolder
import com.google.gson.Gson
import com.heytap.wearable.healthkit.api.unit.BloodGlucose
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.BuildConfig
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.cgm.manager.CgmMonitor
import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.receiver.ScreenStateReceiver
import com.brisarel.tag.watch.manager.AlertStateHolder
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.AlertActivity
import com.brisarel.tag.watch.ui.SplashActivity
import com.brisarel.tag.watch.utils.AlertFeedback
import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.utils.GlucoseBroadcaster
import com.brisarel.tag.watch.utils.HealthRecordUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.SpUtils
import com.brisarel.tag.watch.utils.WatchUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.BroadcastGlucoseEvent
import com.brisarel.tag.watch.utils.event.DialDataRefreshEvent
import com.brisarel.tag.watch.utils.event.NewDataNotifyEvent
import com.brisarel.tag.watch.utils.event.OpenAlertActivityEvent
import com.brisarel.tag.watch.utils.event.ServiceConnectedCgm
import com.tencent.mmkv.MMKV
import app.database.entity.BloodSugarEntity
import melrilix.MelriLixFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import record.BloodGlucoseAlertRecord
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * One instance owns the schedule, wake lock, receiver and observer registrations held in its
 * fields, and onDestroy tears them down.
 */
class BrisarelForegroundService : Service() {

    /**
     * SupervisorJob stops one failed child, such as a heartbeat call, from cancelling the other
     * coroutines launched in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val mmkv = MMKV.defaultMMKV()
    /**
     * The task is scheduled with fixed delay, so this is the gap between the end of one
     * startScheduler run and the start of the next, not a fixed rate.
     */
    private val intervalMinutes = 3L
    /**
     * A single thread means two scheduler runs never overlap.
     */
    private val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    /**
     * Kept so that a repeated onStartCommand can cancel the previous periodic run before
     * scheduling a new one.
     */
    private var scheduledTask: ScheduledFuture<*>? = null
    private var powerManager: PowerManager? = null
    /**
     * Partial wake lock, used in one flavour only and acquired with no timeout, so it is held
     * until onDestroy releases it.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    // EventObserver kinds 0-4, each on the event it reads (kind 4 only on the ARC flavour).
    private val eventObservers = listOf(
        BroadcastGlucoseEvent::class.java, NewDataNotifyEvent::class.java, OpenAlertActivityEvent::class.java,
        ServiceConnectedCgm::class.java, DialDataRefreshEvent::class.java,
    ).mapIndexed { kind, type -> type.name to EventObserver(this, kind) }
        .filterIndexed { kind, _ -> kind != 4 || BuildConfig.FLAVOR == "ARC" }
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregisterReceiver throws for a receiver that is not registered.
     */
    private val screenStateReceiver = ScreenStateReceiver()

    /**
     * Both singletons are fetched on first access and cached for the life of the service.
     */
    private val userManagerLazy by lazy { UserManager.getInstance() }
    private val deviceManagerLazy by lazy { DeviceManager.getInstance() }
    private fun getUserManager(): UserManager = userManagerLazy
    val userManager: UserManager @JvmName("userManagerValue") get() = userManagerLazy
    private fun getDeviceManager(): DeviceManager = deviceManagerLazy

    // 定时任务：上报、同步数据并检查CGM连接
    private fun startScheduler() {
        // Runs on the executor thread. If a run throws, ScheduledExecutorService suppresses all
        // later runs, so an exception escaping any call here ends the periodic work until
        // onStartCommand schedules it again.
        NetManager.getInstance().uploadTrackingEvents()

        // Returns at once, because the connection check runs in its own coroutine and catches its
        // own exceptions.
        startConnectedCgm()
        scope.launch {
            WatchUtils.sendWatchHeartbeat()
        }
        // Only in one flavour and only when the "oppoSyncDial" switch is on: writes a timed record
        // stating whether recent glucose exists and whether the device has expired.
        if (BuildConfig.FLAVOR == "OPPO") {
            if (mmkv.getBoolean("oppoSyncDial", false)) {
                UserManager.getInstance().isNoRecentGlucose()
                HealthRecordUtils.writeTimedRecord(
                    MyApp.appContext,
                    System.currentTimeMillis(),
                    !UserManager.getInstance().isNoRecentGlucose(),
                    DeviceManager.getInstance().isExpired(),
                )
            }
        }
    }

    /**
     * Sends up to two independent entry broadcasts of the newest reading. Each needs its own MMKV
     * switch plus a non-blank value and arrow, so a null or blank arrow suppresses both. A null
     * time becomes the current clock time, and the second target is tried in one flavour only.
     */
    fun sendGlucoseBroadcast(newestGlucose: String, newestArrow: String?, time: Long?) {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv.getBoolean("apsChecked", false) && !newestGlucose.isBlank() && !newestArrow.isNullOrBlank()) {
            GlucoseBroadcaster.sendEntryBroadcast(
                this,
                newestGlucose,
                newestArrow,
                time ?: ClockUtils.Time.now(),
                "cn.diyaps.sharing.OT_APP",
                "info.nightscout.androidaps",
                "AAPS",
            )
        }
        if (BuildConfig.FLAVOR == "TTQ") {
            if (mmkv.getBoolean("switchSyncDial", false) && !newestGlucose.isNullOrBlank() && !newestArrow.isNullOrBlank()) {
                GlucoseBroadcaster.sendEntryBroadcast(
                    this,
                    newestGlucose,
                    newestArrow,
                    time ?: ClockUtils.Time.now(),
                    "diy.aaps.watchlauncher.hsc.action.BRISAREL_APP",
                    "diy.aaps.watchlauncher.hsc",
                    "TTQWatchLauncher",
                )
            }
        }
    }

    /**
     * Started-only service: binding returns null, so clients can only start it.
     */
    override fun onBind(intent: Intent): IBinder? = null

    @SuppressLint("UnspecifiedImmutableFlag")
    override fun onCreate() {
        super.onCreate()
        val intent = Intent(this, SplashActivity::class.java)
        // From API 31 every PendingIntent must declare its mutability; below that, FLAG_ONE_SHOT
        // lets the notification's tap intent be used only once.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }

        val pendingIntent = PendingIntent.getActivity(this, 0, intent, flag)
        val name = "BrisarelService"
        // The channel id must match the one passed to Notification.Builder below; creating a
        // channel that already exists does not duplicate it.
        val attr = NotificationChannel("BrisarelServiceId", name, NotificationManager.IMPORTANCE_HIGH)

        attr.enableLights(true)

        attr.lightColor = Color.RED
        attr.setShowBadge(true)

        attr.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val builder = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).run {
            createNotificationChannel(attr)
            Notification.Builder(this@BrisarelForegroundService, "BrisarelServiceId")
                .setTicker(getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .setContentText(getString(R.string.app_name))
        }
        val notification = builder.build().apply {
            // FLAG_NO_CLEAR keeps the ongoing notification from being removed by a clear-all.
            flags = flags or Notification.FLAG_NO_CLEAR
        }
        // startForeground needs a non-zero id, and it must be called soon after the service is
        // started as a foreground service.
        startForeground(1, notification)
        // SCREEN_ON/OFF reach only receivers registered at run time.
        registerReceiver(screenStateReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets a run already in progress finish and starts no new ones; it does not wait.
        executor.shutdown()
        //注销
        eventObservers.forEach { (key, observer) -> LiveEventBus.get<Any?>(key).removeObserver(observer) }
        unregisterReceiver(screenStateReceiver)
        if (BuildConfig.FLAVOR == "TTQ") {
            // Release happens only while the lock is held, because releasing an unheld
            // reference-counted wake lock throws.
            wakeLock?.let { lock -> if (lock.isHeld) wakeLock?.release() }
        }
    }

    /**
     * Can run many times on one instance: once per start request, and again after the system
     * recreates the sticky service with a null intent, which is never read here.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // cancel(false) does not interrupt a run in progress, and the new schedule has zero
        // initial delay, so each start triggers one immediate startScheduler run.
        scheduledTask?.cancel(false) // 避免重复调度
        scheduledTask = executor.scheduleWithFixedDelay({ startScheduler() }, 0L, intervalMinutes, TimeUnit.MINUTES)

        // Removing before adding keeps exactly one registration per observer, even when
        // onStartCommand repeats.
        eventObservers.forEach { (key, observer) -> LiveEventBus.get<Any?>(key).removeObserver(observer) }
        eventObservers.forEach { (key, observer) -> LiveEventBus.get<Any?>(key).observeForever(observer) }

        if (BuildConfig.FLAVOR == "TTQ") {
            powerManager = getSystemService(PowerManager::class.java)
            // The lock is not acquired again while it is still held, so repeated starts hold only
            // one.
            if (wakeLock?.isHeld != true) {
                wakeLock = powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "brisarelService:wakelock")
                wakeLock?.acquire()
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, which re-enters
        // onStartCommand.
        return START_STICKY
    }

    /**
     * downloadDuration is in minutes, and -1 means choose automatically. The download and
     * Bluetooth check run only when the user is logged in, out of warmup, wearing a device and not
     * expired. The status pairs are reported in every case, but any exception ends the coroutine
     * before the report is sent.
     */
    fun startConnectedCgm(downloadDuration:Long=-1) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val eventList = mutableListOf<Pair<String, String>>()
                if (getUserManager().isLoggedIn() && !getUserManager().isInWarmup() && !getUserManager().isNotWearing() && !getDeviceManager().isExpired()) {
                    if (getUserManager().getChangeType() != 3) {
                        // 定期下载历史数据
                        val duration = if (downloadDuration == -1L){
                            // getPoint12DataStatus true selects a 1200-minute window; otherwise
                            // the window is 300 minutes.
                            if (getUserManager().getPoint12DataStatus()) 1200L else 300L
                        }else{
                            downloadDuration
                        }
                        // For 300 minutes the window starts 300 × 60 × 1000 = 18,000,000 ms before
                        // now; for 1200 minutes it starts 72,000,000 ms before now.
                        val timestamp = ClockUtils.Time.now() - (duration * 60 * 1000)
                        NetManager.getInstance().downloadGlucose(timestamp, ClockUtils.Time.now())

                        delay(500)
                        eventList.add("下载多久数据" to "$duration 分钟")
                    }
                    val mac = getDeviceManager().getMac()
                    // 未带冒号的mac每两位补一个冒号
                    val bound = try {
                        // Inserts a colon after every two characters and trims to 17:
                        // "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF:", then "AA:BB:CC:DD:EE:FF".
                        // An input shorter than 12 characters makes substring throw, and the
                        // address becomes "".
                        mac.takeIf(String::isNotEmpty)?.let { if (it.contains(':')) it else it.replace(Regex("(.{2})"), "$1:").substring(0, 17) } ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }

                    val bleStatus = BluetoothHolder.getInstance()
                    // The link is checked with the colon-formatted address, while startBleConnect
                    // below receives the raw getMac() value.
                    val isBound = bleStatus.isBound(bound)

                    // 如果蓝牙不在连接中，则主动开启连接
                    if (!isBound) {
                        withContext(Dispatchers.Main) {
                            CgmWorkManager.getInstance().startBleConnect(getDeviceManager().getMac())
                        }
                    } else {
                        // getRemoteDevice throws on a malformed address; the outer catch handles
                        // that, and the status report is skipped.
                        val bluetoothDevice = bleStatus.bluetoothAdapter.getRemoteDevice(bound)
                        val bleDevice = BleDevice(bluetoothDevice, 0, null, 0L)
                        CgmMonitor.getInstance().readGlucoseValue(bleDevice)
                    }
                    eventList.add("蓝牙是否与设备在连接" to "$isBound")
                }
                // These pairs are added whether or not the checks above ran, so the report also
                // shows why no connection was attempted.
                eventList.add("设备的mac" to getDeviceManager().getMac())
                if (getUserManager().isNotWearing()) {
                    eventList.add("当前未绑定设备" to getUserManager().isNotWearing().toString())
                }
                if (getUserManager().isInWarmup()) {
                    eventList.add("设备正在预热期内" to getUserManager().isInWarmup().toString())
                }
                if (getDeviceManager().isExpired()) {
                    eventList.add("设备已到期" to getDeviceManager().isExpired().toString())
                }
                eventList.addAll(AppEventUtils.collectNetworkInfo())
                AppEventUtils.sendEventList("watch_State", "BrisarelForegroundService", eventList)
                Gson().toJson(eventList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    suspend fun newDataNotifyTask(event: NewDataNotifyEvent) = handleNewData(event.newBean)

    /**
     * Returns early, with the event list sent, when the user is logged out, in warmup or not
     * wearing a device, or when the reading is stale. Once settings load, success records the
     * alert type, time and data number so later readings can be compared against them.
     */
    private suspend fun handleNewData(bleGlucoseEntity: BloodSugarEntity) {
        val eventList = mutableListOf<Pair<String, String>>()
        eventList.add("收到血糖提醒Observer" to "新数据提醒编号 = ${bleGlucoseEntity.dataNo}")
        if (!getUserManager().isLoggedIn() || getUserManager().isInWarmup() || getUserManager().isNotWearing()) {
            eventList.add("return@Observer" to "用户没有登录,或者在预热期，或者没有佩戴")
            AppEventUtils.sendEventList("alert", "info", eventList)
            return
        }
        // Called before the freshness check, so it runs even for readings that are rejected just
        // below.
        NetManager.getInstance().getAlert()
        // Because of abs, readings more than 300,000 ms (five minutes) from now are rejected in
        // either direction; a reading six minutes old and one six minutes ahead both stop here.
        if (abs(ClockUtils.Time.now() - bleGlucoseEntity.monitorTime) > 300000L) {
            eventList.add("return@Observer" to "CurrentTime - this.time > 5minute")
            AppEventUtils.sendEventList("alert", "info", eventList)
            return
        }

        // With no alert settings, nothing is evaluated and only the event list is sent.
        val alert = getUserManager().getAlertGlucose2()
        if (alert != null) {
            try {
                // -1 means the number has not yet been loaded into memory, so the persisted
                // "user_alert_datano" is read; it stays -1 if nothing was saved.
                if (-1 == getUserManager().bgDataNo) {
                    getUserManager().bgDataNo =
                        SpUtils.getInstance(UserManager.context).getInt("user_alert_datano", -1)
                }
                var oldDataNo = getUserManager().bgDataNo
                val newDataNo = bleGlucoseEntity.dataNo
                eventList.add("记录的提醒编号" to oldDataNo.toString())
                val oldMac = MMKV.defaultMMKV().getString("AlertMac", "")
                val newMac = bleGlucoseEntity.mac
                // A reading from a different device address resets tracking: the stored number is
                // dropped, the new address saved and oldDataNo set to 0, so any positive dataNo
                // from the new device can alert.
                if (oldMac != newMac) {
                    getUserManager().bgDataNo = -1
                    SpUtils.getInstance(UserManager.context).remove("user_alert_datano")
                    MMKV.defaultMMKV().putString("AlertMac", bleGlucoseEntity.mac)
                    eventList.add("alertMac != this.mac" to "alertMac = $oldMac  this.mac = $newMac")
                    oldDataNo = 0
                }
                // Only a dataNo strictly above the last alerted one can alert; repeats and lower
                // numbers only send the event list.
                if (newDataNo > oldDataNo) {
                    // This return leaves the whole function, so no event list is sent when the
                    // switch map is null.
                    val switchMap = getUserManager().getAlertSwitchMap() ?: return
                    val switchStates = ArrayList<String>()
                    // Switch positions are 0 urgent low, 1 low, 2 high, 3 signal loss, 4 fast fall
                    // and 5 fast rise; the log lists them in a different order.
                    switchStates.add("紧急低血糖=" + if (switchMap[0] == 1) "开" else "关")
                    switchStates.add("低血糖=" + if (switchMap[1] == 1) "开" else "关")
                    switchStates.add("高血糖=" + if (switchMap[2] == 1) "开" else "关")
                    switchStates.add("快降血糖=" + if (switchMap[4] == 1) "开" else "关")
                    switchStates.add("快升血糖=" + if (switchMap[5] == 1) "开" else "关")
                    switchStates.add("信号丢失=" + if (switchMap[3] == 1) "开" else "关")
                    eventList.add("提醒是否开启" to switchStates.toString())
                    val bundle = Bundle()
                    val type: Int
                    // The first matching check wins. With an urgent-low threshold of 3.1 and a low
                    // threshold of 3.9, a value of 3.0 gives type 0 when switch 0 is on, and type
                    // 1 when only switch 1 is on.
                    if (bleGlucoseEntity.showGlucose < alert.emergencyHypoglycemia && switchMap[0] == 1) {
                        type = 0
                    } else if (bleGlucoseEntity.showGlucose < alert.alertGlucoseLow && switchMap[1] == 1) {
                        type = 1
                    } else if (bleGlucoseEntity.showGlucose > alert.alertGlucoseHeight && switchMap[2] == 1) {
                        type = 2
                    } else {
                        // Trend alerts depend on the device's newest arrow, so without device info
                        // nothing alerts.
                        val deviceInfo = getUserManager().getDeviceInfo()
                        if (deviceInfo == null) {
                            eventList.add("return@launch" to "type != 012 && deviceInfo == null")
                            AppEventUtils.sendEventList("alert", "info", eventList)
                            return
                        }
                        val newestArrow = deviceInfo.newestArrow
                        bundle.putLong("monitorTime", bleGlucoseEntity.monitorTime)
                        // A fast rise needs "doubleTop" and a value above the rise threshold; a
                        // fast fall needs "doubleBottom" and a value below the fall threshold.
                        // Type 3 is never chosen in this method.
                        if ("doubleTop" == newestArrow && bleGlucoseEntity.showGlucose > alert.alertGlucoseQuicklyAscend && switchMap[5] == 1) {
                            type = 5
                        } else if ("doubleBottom" == newestArrow && bleGlucoseEntity.showGlucose < alert.alertGlucoseQuicklyDescend && switchMap[4] == 1) {
                            type = 4
                        } else {
                            eventList.add("return@launch" to "type != 01245")
                            AppEventUtils.sendEventList("alert", "info", eventList)
                            return
                        }
                    }

                    val record = getUserManager().getLastAlertRecord()
                    eventList.add("上次提醒的类型和时间" to "${record.first}::${record.second}")
                    eventList.add("时间差" to (ClockUtils.Time.now() - record.second).toString())
                    eventList.add("type(0紧急低,1低,2高,3信号丢失,4快降,5快升)" to type.toString())
                    // Types 0–2 use the user's interval for that type in minutes; trend types use
                    // a fixed 30 minutes.
                    val alertInterval = if (type == 0 || type == 1 || type == 2) {
                        getUserManager().getAlertInterval(type)
                    } else {
                        30
                    }
                    eventList.add("当前类型的提醒间隔" to alertInterval.toString())
                    // 同类型提醒在间隔内不重复提醒，允许45秒误差
                    if (record.first == type.toLong() && bleGlucoseEntity.monitorTime - record.second < alertInterval * 60 * 1000 - 45000) {
                        eventList.add("提醒时间间隔未到" to "不提醒")
                        LogUtils.instance.d(null, "提醒时间间隔未到，不提醒")
                    } else {
                        withContext(Dispatchers.IO) {
                            // Silent mode blocks only vibration; the sound below is loaded either
                            // way.
                            if (!getUserManager().isSilentMode()) {
                                if (getUserManager().isVibrateEnabled(type)) {
                                    AlertFeedback.getInstance(this@BrisarelForegroundService).vibrate()
                                }
                            }
                            val soundConfig = getUserManager().getSoundConfig(type)
                            // Values 0, 2 and any unlisted value fall back to didi, while -1 is
                            // passed to loadSound unchanged.
                            val soundRes = when (soundConfig[0]) {
                                0, 2 -> R.raw.didi
                                3 -> R.raw.beep
                                4 -> R.raw.low_alert
                                5 -> R.raw.high_alert
                                -1 -> -1
                                else -> R.raw.didi
                            }
                            eventList.add("声音和重复次数" to soundConfig.contentToString())
                            AlertFeedback.getInstance(this@BrisarelForegroundService)
                                .loadSound(this@BrisarelForegroundService, soundRes, soundConfig[1])
                            // Types 0, 1 and 4 are recorded as low with the low threshold, and
                            // types 2 and 5 as high with the high threshold, so the urgent and
                            // trend thresholds are never stored.
                            val recordType = if (type == 0 || type == 1 || type == 4) {
                                HealthRecordUtils.ALERT_TYPE_LOW
                            } else {
                                HealthRecordUtils.ALERT_TYPE_HIGH
                            }
                            val threshold = if (recordType == HealthRecordUtils.ALERT_TYPE_LOW) {
                                alert.alertGlucoseLow
                            } else {
                                alert.alertGlucoseHeight
                            }
                            writeOppoAlertRecord(bleGlucoseEntity.monitorTime, bleGlucoseEntity.showGlucose, threshold, recordType)
                        }

                        // These writes come after the feedback, so an exception there skips them
                        // and the same dataNo can still alert on a later call.
                        getUserManager().saveAlertRecord(type, bleGlucoseEntity.monitorTime)
                        getUserManager().bgDataNo = newDataNo
                        SpUtils.getInstance(UserManager.context).putInt("user_alert_datano", newDataNo)
                        // On API 30+ the alert is parked in AlertStateHolder with enabled = true.
                        // The page is opened only while the screen is interactive, through the
                        // event EventObserver (kind 2) hands to StartAlertActivityWorker. Older versions start the activity
                        // directly with the bundle.
                        if (Build.VERSION.SDK_INT >= 30) {
                            val alertState = AlertStateHolder.instance
                            alertState.timeMillis = bleGlucoseEntity.monitorTime
                            alertState.weight = bleGlucoseEntity.showGlucose
                            alertState.count = type
                            alertState.sequence = newDataNo
                            alertState.enabled = true
                            val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
                            // 亮屏时才直接打开提醒页面
                            if (powerManager.isInteractive) {
                                LiveEventBus.get(OpenAlertActivityEvent::class.java).post(OpenAlertActivityEvent())
                            }
                        } else {
                            bundle.putDouble("showGlucose", bleGlucoseEntity.showGlucose)
                            bundle.putInt("type", type)
                            bundle.putInt("dataNo", newDataNo)
                            AlertActivity.Launcher.start(this@BrisarelForegroundService, bundle, newDataNo)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        AppEventUtils.sendEventList("alert", "info", eventList)
    }

    /**
     * Acts only in one flavour and only when MelriLixFactory reports availability. Time is cut
     * from milliseconds to whole seconds as an Int (12,345,678 ms becomes 12,345), and glucose
     * values are narrowed to Float. Exceptions are caught here, so the alert flow continues.
     */
    private fun writeOppoAlertRecord(time: Long, glucose: Double, threshold: Double, type: Int) {
        if (BuildConfig.FLAVOR == "OPPO") {
            val application = MyApp.instance
            val glucoseValue = glucose.toFloat()
            val thresholdValue = threshold.toFloat()
            try {
                if (MelriLixFactory.isAvailable(application)) {
                    val client = MelriLixFactory.client(application)
                    client.insertRecords(
                        BloodGlucoseAlertRecord(
                            (time / 1000).toInt(),
                            BloodGlucose(glucoseValue),
                            BloodGlucose(thresholdValue),
                            type,
                        ),
                    )
                }
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    private fun openAlertUI() {
        // Reads the state filled in by handleNewData. enabled is not cleared here.
        val alertState = AlertStateHolder.instance
        // Uses the same keys that handleNewData puts in its bundle below API 30: count carries the
        // alert type, weight the glucose value and sequence the data number.
        val bundle = Bundle()
        bundle.putLong("monitorTime", alertState.timeMillis)
        bundle.putDouble("showGlucose", alertState.weight)
        bundle.putInt("type", alertState.count)
        bundle.putInt("dataNo", alertState.sequence)
        AlertActivity.Launcher.start(this, bundle, alertState.sequence)
    }
}
