/*
 * Handles event-bus events with one of several handlers, chosen by the kind given at construction.
 * Kinds 0 to 4 use a BrisarelForegroundService: they broadcast glucose, enqueue an alert worker,
 * start the CGM connection, refresh the watch dial or run new-data handling. Any other kind uses a
 * BleService and pushes text to the connected watch over GATT. Each branch casts the event to its
 * expected type, so an observer given a mismatched event throws ClassCastException.
 */
package com.brisarel.tag.watch.service

import com.brisarel.tag.watch.BuildConfig
import android.app.Service
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.manager.AlertStateHolder
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.AppStateEnum
import com.brisarel.tag.watch.utils.AppUtils
import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.utils.HealthRecordUtils
import com.brisarel.tag.watch.utils.WatchUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.BroadcastGlucoseEvent
import com.brisarel.tag.watch.utils.event.DialDataRefreshEvent
import com.brisarel.tag.watch.utils.event.NewDataNotifyEvent
import com.brisarel.tag.watch.utils.event.OpenAlertActivityEvent
import com.brisarel.tag.watch.utils.event.ServiceConnectedCgm
import com.brisarel.tag.watch.utils.event.WatchSendDataEvent
import com.brisarel.tag.watch.worker.StartAlertActivityWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The kind must match the event type the observer receives, and the service must be the class that
 * branch casts to.
 */
class EventObserver(private val service: Service, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(event: Any?) {
        when (kind) {
            1 -> {
                val uploadState = (service as BrisarelForegroundService)
                event as NewDataNotifyEvent
                // Every new-data event launches its own coroutine on the main dispatcher to run
                // the service's newDataNotifyTask.
                CoroutineScope(Dispatchers.Main).launch {
                    uploadState.newDataNotifyTask(event)
                }
            }
            3 -> {
                (service as BrisarelForegroundService)
                event as ServiceConnectedCgm
                // The CGM connection is started on the IO dispatcher with the duration carried by
                // the event.
                CoroutineScope(Dispatchers.IO).launch {
                    service.startConnectedCgm(event.downloadDuration)
                }
            }
            4 -> {
                (service as BrisarelForegroundService)
                event as DialDataRefreshEvent
                val userInfo = UserManager.instance
                // The dial shows "--" for both value and time, with status 0, in these cases: the
                // reading is expired, the sensor is not worn or is warming up, the user is logged
                // out, or the device manager flag is set.
                if (userInfo.isGlucoseExpired() || userInfo.isNotWearing() || userInfo.isInWarmup() || !UserManager.isLoggedIn() || DeviceManager.getInstance().flag) {
                    WatchUtils.pushGlucoseDial("--", service.baseContext, 0, "--", event.type)
                } else {
                    val deviceInfo = service.userManager.deviceInfo
                    if (deviceInfo != null) {
                        // A missing newest reading counts as 0, which keeps the status at 0 and
                        // shows "LO" because 0 is below 2.1.
                        val glucoseValue = deviceInfo.newestGlucose?.showGlucose ?: 0f
                        var streamStatus = 0
                        if (glucoseValue != 0f && !service.userManager.isGlucoseNotFresh()) {
                            // Values outside the range from 2.1 up to just below 25 get status 0,
                            // since the dial shows LO or HI. In range, the arrow name maps to
                            // codes 1 to 7, and unknown or missing arrows give 0.
                            if (glucoseValue < 2.1f || glucoseValue >= 25f) {
                                streamStatus = 0
                            } else {
                                streamStatus = when (deviceInfo.newestArrow ?: "") {
                                    "doubleBottom" -> 1
                                    "doubleTop" -> 2
                                    "bottom" -> 3
                                    "top" -> 4
                                    "bottomRight" -> 5
                                    "topRight" -> 6
                                    "right" -> 7
                                    else -> 0
                                }
                            }
                        }
                        val newestArrow = deviceInfo.newestArrow
                        val monitorTime = deviceInfo.newestGlucose?.monitorTime
                        // Below 2.1 shows "LO" and 25 or above shows "HI". Otherwise the value is
                        // formatted as stored for mmol/L users, or multiplied by 18 and rounded,
                        // so 5.55 becomes 99.9 and then "100".
                        val showGlucose = when {
                            glucoseValue < 2.1f -> "LO"
                            glucoseValue >= 25f -> "HI"
                            userInfo.isUnitMmolL() -> AppUtils.formatFixedDecimal(glucoseValue)
                            else -> (glucoseValue * 18).roundToInt().toString()
                        }
                        // The reading time is shown as hours and minutes in the default time zone,
                        // and a missing time falls back to epoch 0.
                        var updateTime =
                            SimpleDateFormat("HH:mm").format(Date(deviceInfo.newestGlucose?.monitorTime ?: 0L))
                        WatchUtils.pushGlucoseDial(
                            showGlucose,
                            service.baseContext,
                            streamStatus,
                            updateTime,
                            event.type
                        )
                    }
                }
            }

            0 -> {
                // 发送广播
                val uploadState = (service as BrisarelForegroundService)
                event as BroadcastGlucoseEvent
                val userInfo = uploadState.userManager
                val deviceInfo = userInfo.deviceInfo
                if (deviceInfo != null) {
                    val newestGlucose = deviceInfo.newestGlucose
                    // Only readings whose dataNo is a multiple of five are broadcast, so 10 is
                    // sent and 12 is skipped.
                    if (newestGlucose != null && newestGlucose.dataNo % 5 == 0) {  //每五条数据发送一次
                        if (BuildConfig.FLAVOR == "TTQ") {
                            val monitorTime = deviceInfo.newestGlucose?.monitorTime ?: 0L
                            // TTQ builds send only readings within 7.5 minutes (450000 ms) of the
                            // current clock, in either direction since the difference is absolute.
                            // Older readings are logged as filtered history instead.
                            val isRecentData = abs(ClockUtils.currentTimeMillis() - monitorTime) < 1000 * 60 * 7.5
                            if (isRecentData){
                                // The value is showGlucose times 18 turned into float text, so 5.5
                                // is sent as "99.0".
                                uploadState.sendGlucoseBroadcast(
                                    deviceInfo.newestGlucose?.let { it.showGlucose * 18 }.toString(),
                                    deviceInfo.newestArrow,
                                    deviceInfo.newestGlucose?.monitorTime)
                            } else {
                                AppEventUtils.sendContentEvent("GlucoseBroadcast",
                                    "AAPS", "判定为历史数据，过滤不发送 monitorTime = $monitorTime")
                            }
                        } else {
                            uploadState.sendGlucoseBroadcast(
                                deviceInfo.newestGlucose?.let { it.showGlucose * 18 }.toString(),
                                deviceInfo.newestArrow,
                                deviceInfo.newestGlucose?.monitorTime)
                        }

                        // OPPO builds also write a health record when the "oppoSyncDial" setting
                        // is on, which it is not by default. The record gets the unconverted
                        // showGlucose and an empty arrow when none is known.
                        if (BuildConfig.FLAVOR == "OPPO" && uploadState.mmkv.getBoolean("oppoSyncDial", false)) {
                            deviceInfo.newestGlucose?.let {
                                HealthRecordUtils.writeMelriLixRecord(
                                    MyApp.application,
                                    it.showGlucose.toDouble(),
                                    deviceInfo.newestArrow ?: "",
                                    it.monitorTime
                                )
                            }
                        }
                    }
                }
            }
            2 -> {
                (service as BrisarelForegroundService)
                event as OpenAlertActivityEvent
                // The alert is scheduled only while the holder is enabled. Its time, value,
                // sequence and count fields reach StartAlertActivityWorker as the input keys
                // monitorTime, showGlucose, dataNo and type.
                AlertStateHolder.instance.run {
                    if (enabled) {
                        val data = Data.Builder()
                            .putLong("monitorTime", timeMillis)
                            .putDouble("showGlucose", weight)
                            .putInt("dataNo", sequence)
                            .putInt("type", count)
                            .build()
                        val startAlertActivityWorker = OneTimeWorkRequestBuilder<StartAlertActivityWorker>().setInputData(data).build()
                        WorkManager.getInstance(service.applicationContext).enqueue(startAlertActivityWorker)
                    }
                }
            }
            else -> {
                val bleService = service as BleService
                event as WatchSendDataEvent
                when (event.type) {
                    AppStateEnum.BLE_WRITE -> {
                        val result = event.data
                        // Nothing is sent until a watch is connected and the notify descriptor is
                        // known, because the notification needs both.
                        if (bleService.connectedDevice == null || bleService.notifyDescriptor == null) {
                            return
                        }
                        // Text that is empty after trimming characters up to space is dropped.
                        if (TextUtils.isEmpty(result.trim { it <= ' ' })) {
                            return
                        }
                        val app2watch = bleService.notifyDescriptor!!
                        // The text is stored as UTF-8 bytes in the notify descriptor's
                        // characteristic. The GATT server then notifies the connected device with
                        // confirm false, which sends a notification rather than an indication.
                        app2watch.characteristic.value = result.toByteArray(charset("UTF-8"))
                        bleService.gattServer?.notifyCharacteristicChanged(bleService.connectedDevice, app2watch.characteristic, false)
                    }
                    else -> {

                    }
                }
            }
        }

    }
}
