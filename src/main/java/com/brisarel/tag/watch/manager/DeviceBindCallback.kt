/*
 * Turns the bind response into a CgmDeviceRespVO for the suspended bindDeviceRequest caller. When
 * the body has code "OK" and data, the data is parsed into the device and saved to DeviceManager
 * along with its algorithm values and warmup duration. The duration is also persisted to shared
 * preferences, and the user's DeviceInfo is updated. An "OK" body without data clears local device
 * state instead. Every resume in this class passes Result.success, so failure reaches the caller
 * as null rather than as an exception.
 */
package com.brisarel.tag.watch.manager

import android.content.SharedPreferences
import com.brisarel.tag.watch.CgmDeviceRespVO
import com.brisarel.tag.watch.DeviceInfo
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.utils.GsonUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.SpUtils
import app.network.callback.ResponseCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result

/**
 * 设备绑定回调类
 * 处理设备绑定请求的响应结果，继承自ResponseCallback.StringCallback
 */
class DeviceBindCallback(
    private val continuation: CancellableContinuation<CgmDeviceRespVO?>
) : ResponseCallback.StringCallback() {

    override fun onError(code: Int, errStr: String?) {
        // An HTTP error leaves local device state untouched and returns null.
        continuation.resumeWith(Result.success(null))
    }

    override fun onSuccess(result: String?) {
        val map = GsonUtils.parseHashMap(result)
        if ("OK" == map["code"]) {
            val data = map["data"]
            if (data != null) {
                // 获取到设备信息，进行绑定
                val data1: Map<*, *> = data as Map<*, *>

                // The data map is serialized back to JSON so it can be parsed as a typed
                // CgmDeviceRespVO; if serialization fails, null is passed on to fromJson.
                val s: String? = try {
                    GsonUtils.gson.toJson(data1)
                } catch (e: Exception) {
                    null
                }
                val bindDevice: CgmDeviceRespVO? =
                    com.brisarel.tag.watch.utils.GsonUtils.fromJson(
                        CgmDeviceRespVO::class.java,
                        s
                    )
                //保存本地
                DeviceManager.getInstance().saveBindDevice(bindDevice!!)
                // 缓存算法值
                DeviceManager.getInstance().storeGlucoseAlgorithm(bindDevice)
                // 更新数据
                val preheatPeriodTime = bindDevice.preheatPeriodTime
                // A missing or zero preheat period falls back to one hour, 60*60*1000 = 3,600,000;
                // any nonzero server value is used unchanged.
                val temp = if (preheatPeriodTime == null || preheatPeriodTime == 0L) {
                    //1小时
                    (60 * 60 * 1000).toLong()
                } else {
                    preheatPeriodTime
                }
                // The duration is set before getWarmupDuration is read below, so the sum passed to
                // DeviceInfo.parse includes this value.
                DeviceManager.getInstance().setWarmupDuration(temp)
                val sp: SharedPreferences = SpUtils.getInstance(DeviceManager.getContext()).prefs
                val editor = sp.edit()
                // The same duration is persisted under device_manage_warmup_duration.
                editor.putLong("device_manage_warmup_duration", temp)
                editor.apply()

                LogUtils.debug(
                    null,
                    " UserManager.getInstance().getDeviceInfo()==" + UserManager.getInstance().getDeviceInfo() +
                        "---1111111111bindDevice=" + bindDevice
                )
                // 更新用户设备信息
                (UserManager.getInstance().getDeviceInfo() ?: DeviceInfo()).parse(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    (bindDevice.activeTime ?: 0L) + DeviceManager.getInstance()
                        .getWarmupDuration(),
                    true,
                    null,
                    null,
                    null
                )
                // Checking isActive avoids resuming a continuation that was cancelled or already
                // resumed, which would throw.
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(bindDevice))
                }
            } else {
                // 无设备信息，清除本地数据
                DeviceManager.getInstance().clear()
                (UserManager.getInstance().getDeviceInfo() ?: DeviceInfo())
                    .parse(null, null, null, null, null, null, null, null, null, false, null,null,null)
                LogUtils.debug(null, "用户还没有绑定设备")
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(null))
                }
            }
        } else if (continuation.isActive) {
            continuation.resumeWith(Result.success(null))
        }
    }
}
