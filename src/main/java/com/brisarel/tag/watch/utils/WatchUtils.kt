/*
 * Pushes glucose data to a watch face and works with the device's system service, acting only on
 * builds whose BUILD_SDK_NAME is "ARC". pushGlucoseDial normalises a reading and hands it to
 * pushDialData, which sends a sequence of broadcasts from a main-thread coroutine and adds time
 * and unit fields only when getSdkVersionTime reports a build time past a fixed threshold. The
 * other methods report a heartbeat, post the watch state, trigger a factory reset and derive a
 * device id, each independently.
 */
package com.brisarel.tag.watch.utils

import android.app.HSystemAssistManager
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.WatchStateEvent
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object WatchUtils {

    /**
     * An empty reading shows "--" for both value and time; "LO" and "HI" are replaced by the
     * formatted fixed values 2.0 and 25.0. All three cases send trend icon 0, while other readings
     * pass through unchanged.
     */
    fun pushGlucoseDial(
        glucose: String,
        context: Context,
        iconIndex: Int,
        timeStr: String,
        type:String
    ) {

        when {
            glucose == "" -> {
                pushDialData("--", context, 0, "--", type)
            }

            "LO" == glucose -> {
                pushDialData(MiscUtils.formatGlucose(2.0), context, 0, timeStr, type)
            }

            "HI" == glucose -> {
                pushDialData(MiscUtils.formatGlucose(25.0), context, 0, timeStr, type)
            }

            else -> pushDialData(glucose, context, iconIndex, timeStr, type)
        }
    }

    /**
     * On other builds this does nothing; otherwise it suspends on updateWatchInfo and then logs
     * the current network info.
     */
    suspend fun sendWatchHeartbeat() {
        if (BUILD_SDK_NAME == "ARC") {
            val netManager = NetManager.get()
            netManager.updateWatchInfo()
            AppEventUtils.sendEventList("watch_State", "updateWatchHeartbeat",AppEventUtils.collectNetworkInfo())
        }
    }

    suspend fun updateWatchState() {
        val netManager = NetManager.get()
        val watchState = netManager.getWatchState()
        // Only states 0 and 2 are posted to LiveEventBus subscribers; any other value is dropped.
        if (watchState == 0 || watchState == 2) {
            LiveEventBus.get(WatchStateEvent::class.java).post(WatchStateEvent(watchState))
        }
    }


    fun pushDialData(
        glucose: String,
        context: Context,
        iconIndex: Int,
        timeStr: String,
        type: String,
    ) {
        if (BUILD_SDK_NAME == "ARC") {
            //统一发送血糖值
            CoroutineScope(Dispatchers.Main).launch {
                // Every message uses the same intent action; extra "action" 10010 carries a string
                // and 10020 an int, while "id" 101 to 104 tags value, trend, time and unit.
                var intent = Intent("android.hsc.iotservices")
                intent.putExtra("action", 10010)
                intent.putExtra("data", glucose)
                intent.putExtra("id", 101)
                context.sendBroadcast(intent)
                delay(50)

                //发送趋势
                intent = Intent("android.hsc.iotservices")
                intent.putExtra("action", 10020)
                intent.putExtra("data", iconIndex)
                intent.putExtra("id", 102)
                context.sendBroadcast(intent)

                //固件版本适配
                if ((getSdkVersionTime() != -1L && getSdkVersionTime() > 1729353600000)) {
                    delay(50)

                    //发送时间显示
                    intent = Intent("android.hsc.iotservices")
                    intent.putExtra("action", 10010)
                    intent.putExtra("data", timeStr)
                    intent.putExtra("id", 103)
                    context.sendBroadcast(intent)

                    delay(50)
                    //发送血糖单位
                    intent = Intent("android.hsc.iotservices")
                    intent.putExtra("action", 10020)
                    intent.putExtra(
                        "data",
                        if (UserManager.get().isUnitMmolL()) 0 else 1
                    )
                    intent.putExtra("id", 104)
                    context.sendBroadcast(intent)
                }

                AppEventUtils.sendValueEvent(
                    "ou_arc",
                    "watch",
                    "发送表盘数据",
                    "glucose = $glucose   iconIndex = $iconIndex  timeStr = $timeStr unit = ${
                        UserManager.get().getUnitDisplayName()
                    } type = $type"
                )
            }

        }
    }

    /**
     * Reads the SDK version string from the "hsystemassist" service and parses it as "yyyy-MM-dd
     * HH:mm:ss" in the default time zone, returning epoch milliseconds. It returns -1 on other
     * builds, when the service is absent, when parsing yields null or throws, or on any other
     * exception; the inner return -1 exits the whole method.
     */
    private fun getSdkVersionTime(): Long {
        var buildTime: Long = -1
        try {
            if (BUILD_SDK_NAME == "ARC") {
                val hSystemAssistManager =
                    MyApp.appContext
                        .getSystemService("hsystemassist") as? HSystemAssistManager
                if (hSystemAssistManager != null) {
                    val buildTimeStr = hSystemAssistManager.getSDKVersioncode()
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    buildTime = try {
                        // 解析字符串为 Date 对象
                        val date = dateFormat.parse(buildTimeStr)
                        // 获取毫秒数时间戳
                        if (date != null) {
                            date.time
                        } else {
                            return -1
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return -1
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return buildTime

    }

    /**
     * Only acts on ARC builds with the service present; exceptions are printed and swallowed, so
     * the caller cannot tell whether the reset ran.
     */
    fun resetFactory() {
        try {
            if (BUILD_SDK_NAME == "ARC") {
                val hSystemAssistManager =
                    MyApp.appContext
                        .getSystemService("hsystemassist") as? HSystemAssistManager
                if (hSystemAssistManager != null) {
                    hSystemAssistManager.resetFactory()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Falls back in order: ANDROID_ID if not blank, then the Wi-Fi MAC address, then a
     * 15-character id built from AppUtils.getDeviceId.
     */
    fun getDeviceId(): String {
        val deviceId = Settings.Secure.getString(
            MyApp.appContext.contentResolver, Settings.Secure.ANDROID_ID
        )
        if (!deviceId.isNullOrBlank()) {
            return deviceId.toString()
        } else {
            val wifi = MyApp.appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifi.connectionInfo
            val macAddress = wifiInfo.macAddress
            if (macAddress.isNotBlank()) {
                return macAddress
            } else {
                var uniqueId = ""
                try {
                    // Hyphens and zeros are removed, then the id is cut to 15 characters or
                    // left-padded with zeros: "ab-c0d" becomes "abcd" and then "00000000000abcd".
                    uniqueId = AppUtils.getDeviceId().replace("-", "").replace("0", "")
                    if (uniqueId.length > 15) {
                        uniqueId = uniqueId.substring(0, 15)
                    } else if (uniqueId.length < 15) {
                        val repeatCount = 15 - uniqueId.length
                        uniqueId = StringBuilder().apply { repeat(repeatCount) { this.append("0") } }
                            .append(uniqueId).toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    uniqueId = ""
                }
                // After padding the id always has 15 characters, so an empty string comes back
                // only when the catch block ran.
                if (uniqueId.isNotBlank()) {
                    return uniqueId
                }
                return ""
            }
        }
    }
}
