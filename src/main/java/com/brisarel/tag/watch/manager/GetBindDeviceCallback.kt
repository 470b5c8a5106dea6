/*
 * Turns the bound-device query into a Boolean for a waiting caller. The result is true whenever
 * the response code is "OK", and false on a transport error, another code or an exception. When a
 * "data" map is present, it is re-serialized and parsed as CgmDeviceRespVO. If its MAC differs
 * from the stored bound device, the stored device state, align records, BLE state, device info,
 * cached day index and a saved alert entry are cleared, and MacRenewTask is posted to the main
 * looper. The new device is then saved with its algorithm, align records, warm-up duration and
 * coefficient, and the device info is marked as worn with a warm-up end time. Without data, device
 * state is cleared and the device info is marked as not worn.
 */
package com.brisarel.tag.watch.manager

import android.os.Handler
import android.os.Looper
import com.brisarel.tag.watch.CgmDeviceRespVO
import com.brisarel.tag.watch.DeviceInfo
import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.utils.GsonUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.SpUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.network.callback.ResponseCallback

/**
 * 挂起版本：查询绑定设备（失败/异常通过 continuation.resume(false) 返回）。
 */
class GetBindDeviceCallback(
    private val continuation: CancellableContinuation<Boolean>
) : ResponseCallback.StringCallback() {

    override fun onError(i: Int, s: String?) {
        if (continuation.isActive) continuation.resume(false)
    }

    override fun onSuccess(result: String?) {
        val json = result as String
        try {
            LogUtils.LogD(null, "getBindDevice---response==$json")
            val data = GsonUtils.parseHashMap(json)
            // as? leaves code null for a non-string value, which then takes the false branch
            // instead of throwing.
            val code = data["code"] as? String
            if ("OK" == code) {
                val deviceManager = DeviceManager.getInstance()
                val userManager = UserManager.getInstance()
                val map = data["data"] as Map<*, *>?
                if (map != null) {
                    // The data map is turned back into JSON so that it can be parsed into the
                    // typed CgmDeviceRespVO, and a serialization failure leaves mapStr null.
                    val mapStr = try {
                        GsonUtils.gson.toJson(map)
                    } catch (_: Exception) {
                        null
                    }
                    val bindDevice = GsonUtils.fromJson(CgmDeviceRespVO::class.java, mapStr)
                    val oldDevice = deviceManager.getBindDevice()
                    val oldDeviceMac = oldDevice?.mac
                    val newDeviceMac = bindDevice?.mac
                    // Cleanup runs only when both the stored and the new MAC are known and differ.
                    // A first binding with no stored device, or a query that returns the same
                    // device, skips it.
                    if (newDeviceMac != null && oldDeviceMac != null && oldDeviceMac != bindDevice.mac) {
                        deviceManager.clear()
                        DeviceManager.clearAlignRecords(oldDeviceMac)
                        CgmWorkManager.getInstance().clearBleState()
                        userManager.clearDeviceInfo()
                        userManager.cachedDayIndex = -1
                        SpUtils.getInstance(UserManager.getContext()).remove2("user_alert_datano")
                        AppEventUtils.sendEventPairs(
                            "custom",  "device_mac_renew",
                            "oldMac" to oldDeviceMac,
                            "newMac" to bindDevice.mac.toString()
                        )
                        // MacRenewTask runs on the main thread one second later, after this method
                        // has already resumed the caller.
                        Handler(Looper.getMainLooper()).postDelayed(MacRenewTask, 1000L)
                    }
                    // Auth keys are reset on every successful query that returns a device, not
                    // only when the MAC changes.
                    deviceManager.setAuthKeys(null)
                    deviceManager.saveBindDevice(bindDevice!!)
                    deviceManager.storeGlucoseAlgorithm(bindDevice)
                    deviceManager.saveAlignRecords(bindDevice)

                    // Falls back to one hour when the warm-up period is missing or zero
                    var warmupDuration = bindDevice.preheatPeriodTime ?: 3600000L
                    if (warmupDuration == 0L) {
                        warmupDuration = 3600000L
                    }
                    // The chosen duration is set in memory and also persisted under
                    // device_manage_warmup_duration, and the in-memory value is read back below
                    // for the warm-up end time.
                    deviceManager.setWarmupDuration(warmupDuration)
                    SpUtils.getInstance(DeviceManager.getContext()).putLong(
                        "device_manage_warmup_duration",
                        warmupDuration
                    )
                    // The coefficient is reset to 1.0 on each such query. The warm-up end time
                    // given to the device info is activeTime plus the stored duration. For
                    // example, activeTime 1000000 with no preheat period gives 4600000, and a
                    // missing activeTime gives just the duration.
                    deviceManager.setCoefficient(1.0)
                    LogUtils.LogD(null, " userManager.getDeviceInfo()==" + userManager.getDeviceInfo() + "---1111111111bindDevice=" + bindDevice)
                    (userManager.getDeviceInfo() ?: DeviceInfo()).parse(
                        isWear = true,
                        warmupEndTime = (bindDevice.activeTime ?: 0L) + deviceManager.getWarmupDuration()
                    )
                } else {
                    // With no bound device, the stored device data and device info are cleared,
                    // and align records are cleared with an empty MAC, before the device info is
                    // marked as not worn.
                    deviceManager.clear()
                    userManager.clearDeviceInfo()
                    DeviceManager.clearAlignRecords("")
                    (userManager.getDeviceInfo() ?: DeviceInfo()).parse(isWear = false)
                    LogUtils.LogD(null, "用户还没有绑定设备")
                }
                // true here means the query succeeded, whether or not a device is bound.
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
