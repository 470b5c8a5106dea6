/*
 * Lazily created singleton that runs the two device setup steps, activation and then binding, both
 * as suspend calls. activateDevice uses the send count to choose between activating the sensor,
 * confirming an earlier activation by reading its RTC, or giving up. bindDevice turns the RTC
 * running time into an activation timestamp and sends it with the MAC and version through
 * NetManager. It then stores the returned algorithm data in DeviceManager and reports the outcome
 * only through push states.
 */
package com.brisarel.tag.watch.cgm.manager

import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.event.PushStateEnum

class OperationalControlManager private constructor() {

    companion object {
        @Volatile
        private var instance: OperationalControlManager? = null
        fun getInstance(): OperationalControlManager {
            return instance ?: synchronized(this) {
                instance
                    ?: OperationalControlManager().also { instance = it }
            }
        }
    }

    /**
     * sendCount 小于 3 时激活设备，等于 3 时从设备读取时间，大于 3 时视为设备已注销
     */
    suspend fun activateDevice(sendCount: Int): Boolean {
        LogUtils.info("BINDING", "activate_start")
        val currentTime = ClockUtils.Time.now()
        if (sendCount > 3) {
            LogUtils.debug(cmd = "cmd==:$sendCount 设备已注销")
            return false
        }
        // For example, counts 0 to 2 (and any negative count) return active()'s result. A count of
        // 3 returns true only if readRTC gives a value, and 4 returns false without contacting the
        // device.
        if (sendCount < 3) {
            val result = CgmActivate.getInstance().active()
            return result
        } else {
            val activityTime = CgmActivate.getInstance().readRTC()
            if (activityTime != null) {
                val runtime = activityTime
                LogUtils.debug(cmd = "设备已被激活,运行时长(s):$runtime")
            } else {
                LogUtils.error("BINDING", "activate_error:currentTime is null")
                return false
            }
            return true
        }
    }


    suspend fun bindDevice() {
        LogUtils.info("BINDING", "bind_device_start")
        val currentTime = ClockUtils.Time.now()
        val activityTime = CgmActivate.getInstance().readRTC()
        if (activityTime != null) {
            // The RTC value is the running time in seconds, so it is scaled by 1000 before being
            // subtracted. For example, now = 5,000,000 and RTC = 3,600 gives 1,400,000, the moment
            // of activation.
            val time = currentTime - activityTime * 1000
            val macStr = DeviceManager.getInstance().getMac()
            val deviceVersion = DeviceManager.getDeviceVersion()
            val httpResult = NetManager.getInstance().bindDevice(macStr, deviceVersion, time)
            // A null HTTP result is the only failure signal here, and it posts FLOW_BIND_ERROR.
            if (httpResult != null) {
                DeviceManager.getInstance().storeGlucoseAlgorithm(httpResult)
                postPushState(PushStateEnum.FLOW_BIND_SUCCESS)
                LogUtils.info("BINDING", "bind_device_success")
            } else {
                LogUtils.error("BINDING", "bind_device_error:http result is error")
                postPushState(PushStateEnum.FLOW_BIND_ERROR, description = "绑定信息获取失败")
            }
        } else {
            // A failed RTC read returns with only a debug log and posts neither FLOW_BIND_SUCCESS
            // nor FLOW_BIND_ERROR.
            LogUtils.debug(cmd = "获取激活时间失败")
            return
        }
    }


}
