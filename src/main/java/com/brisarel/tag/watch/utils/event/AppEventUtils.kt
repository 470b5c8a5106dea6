/*
 * Records analytics events as JSON strings in a persistent MMKV store and hands them out in
 * batches for upload. Every public send form ends in sendEvent, which builds the JSON on an IO
 * coroutine and stores it under a unique millisecond key from nextKey. exportEvents serialises up
 * to 80 stored events into one JSON array and remembers their keys in pendingKeys. clearData later
 * deletes exactly those keys, so it only has an effect after a non-empty export. Network-failure
 * events also gather live connectivity probes, which block and therefore run on the IO dispatcher.
 */
package com.brisarel.tag.watch.utils.event

import com.brisarel.tag.watch.BuildConfig
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import bluetooth.BluetoothHolder
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.AppUtils
import com.brisarel.tag.watch.utils.NetworkUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AppEventUtils {

    /**
     * Keys are decimal millisecond strings produced by nextKey, and values are the JSON text built
     * in sendEvent.
     */
    private val eventStore: MMKV = MMKV.mmkvWithID("app_event")
    private val gson=Gson()

    /**
     * Holds the keys handed out by the most recent non-empty exportEvents call until clearData
     * deletes them; each such export replaces the list.
     */
    private val pendingKeys = ArrayList<String>()

    /**
     * The highest key issued in this process, which keeps keys strictly increasing even when the
     * clock repeats a value or goes back.
     */
    private var lastKey = 0L

    /**
     * Synchronized so that concurrent sendEvent coroutines cannot receive the same key. Example: a
     * time of 1000 with lastKey 1000 gives 1001, and if 1001 is already stored the loop moves on
     * to 1002.
     */
    @Synchronized
    private fun nextKey(time: Long): String {
        var key = maxOf(time, lastKey + 1)
        while (eventStore.containsKey(key.toString())) key++
        lastKey = key
        return key.toString()
    }

    /**
     * This build is TTQ, so this always resolves to "Android_Watch_TTQ".
     */
    private val platform: String =
        if (BuildConfig.FLAVOR == "ARC")"Android_Watch_Arc"
        else if(BuildConfig.FLAVOR == "OPPO") "Android_Watch_OPPO"
        else if(BuildConfig.FLAVOR == "Mi") "Android_Watch_MI"
        else if(BuildConfig.FLAVOR == "TTQ") "Android_Watch_TTQ"
        else "Android_Watch_Other"


    fun clearData() {
        // Nothing has been exported yet, so there is nothing to delete and no follow-up upload
        // check.
        if (pendingKeys.isEmpty()) return

        CoroutineScope(Dispatchers.IO).launch {
            eventStore.removeValuesForKeys(pendingKeys.toTypedArray())
            pendingKeys.clear()

            // 延迟500ms后检查剩余数量
            delay(500)

            val allKeys =eventStore.allKeys()
            val remainingCount = allKeys?.size?:0
            // More than one 80-event batch still remains, so another upload is requested straight
            // away.
            if (remainingCount> 80){
                NetManager.holder.getInstance().uploadTrackingEvents()
            }
        }
    }

    /**
     * 导出埋点
     */
    fun exportEvents():String{
        // A null key list from MMKV is treated like an empty store.
        val allKeys = eventStore.allKeys() ?: return ""
        if (allKeys.isEmpty()){
            return ""
        }
        // Caps a batch at 80 events, taken in whatever order MMKV returns its keys.
        val exportKeys = if (allKeys.size>80){
            allKeys.take(80)
        }else{
            allKeys.toList()
        }.toTypedArray()
        val bean=JsonArray()
        for (key in exportKeys){
            val value = eventStore.getString(key, "")
            // Gson yields null for an empty string, so missing or blank values are skipped. Their
            // keys still join pendingKeys below and are removed by the next clearData.
            val event=gson.fromJson(value,JsonObject::class.java)
            if (event!= null){
                bean.add(event)
            }
        }
        // When nothing parsed, pendingKeys is left untouched and an empty string is returned.
        return if (bean.size() > 0){
            val result = Gson().toJson(bean)
            if (!pendingKeys.isEmpty()){
                pendingKeys.clear()
            }
            pendingKeys.addAll(exportKeys)
            result
        }else{
            ""
        }
    }

    /**
     * Builds label and value pairs that describe the CGM connection mode, the Bluetooth state and
     * network health. It blocks on a ping and two HTTP reachability checks, so it is called from a
     * background coroutine, as sendNetFailureEvent does.
     */
    fun collectNetworkInfo(): ArrayList<Pair<String, String>> {
        val eventList = ArrayList<Pair<String, String>>()

        // CGM 连接方式
        val cgmMode = when (UserManager.holder.getInstance().getChangeType()) {
            // Change types other than 1, 2 and 3 are reported as the literal text else.
            1 -> "手机连接"
            2 -> "基站连接"
            3 -> "手表连接"
            else -> "else"
        }
        eventList.add(Pair("CGM连接方式", cgmMode))

        // 蓝牙开关
        val bleStatus =
            if (BluetoothHolder.getInstance().isEnabled()) "开" else "关"
        eventList.add(Pair("蓝牙开关", bleStatus))

        // 网络状态
        val networkInfo = StringBuilder().apply {
            val connectivityManager =
                MyApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = connectivityManager.activeNetwork
            // This is true only when there is an active network whose capabilities include
            // internet access; a missing network or capabilities object yields false.
            val hasInternet = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            // Example of the finished text: ConnectivityType=true, ping=false, baidu=true,
            // vendor=true.
            append("ConnectivityType=$hasInternet, ")

            // Sends one echo request and waits up to two seconds for a reply. Exit code 0 means a
            // reply came back, and any exception counts as unreachable. The process is destroyed
            // in every case.
            fun ping(host: String): Boolean {
                var process: Process? = null
                return try {
                    process = Runtime.getRuntime().exec("ping -c 1 -W 2 $host")
                    val exitCode = process.waitFor()
                    exitCode == 0
                } catch (e: Exception) {
                    false
                } finally {
                    process?.destroy()
                }
            }

            // The setting `brisarel.ping` (a system property) points the ping elsewhere; the tests
            // and the start point it at this machine.
            append("ping=${ping(System.getProperty("brisarel.ping") ?: "8.8.8.8")}, ")
            append("baidu=${NetworkUtils.isUrlReachable("https://www.baidu.com")}, ")
            append("vendor=${NetworkUtils.isUrlReachable("https://api.vendor.example")}")
        }.toString()

        eventList.add(Pair("网络状态", networkInfo))

        // 网络模式
        val networkType = NetworkUtils.getNetworkType(MyApp.appContext)
        eventList.add(Pair("网络模式", networkType))

        return eventList
    }

    /**
     * 基础事件（无携带内容）
     */
    fun sendSimpleEvent(category: String, eventName: String) {
        // An empty list leaves the stored message field as an empty string.
        sendEventList(category, eventName, arrayListOf())
    }

    /**
     * 单键值对
     */
    fun sendContentEvent(category: String, eventName: String, content: String) {
        sendEventPairs(category, eventName, Pair("content", content))
    }

    /**
     * 一对 key-value，直接发送
     */
    fun sendValueEvent(category: String, eventName: String, key: String, value: String) {
        sendEventPairs(category, eventName, Pair(key, value))
    }

    fun sendEventList(
        category: String,
        eventName: String,
        eventList: List<Pair<String, String>>
    ) {
        sendEvent(eventName, eventList)
    }

    /**
     * 通用封装：接受 vararg Pair
     */
    fun sendEventPairs(category: String, eventName: String, vararg pairs: Pair<String, String>) {
        sendEventList(category, eventName, pairs.toList())
    }

    /** The names that callers use for the forms above. */
    fun e(category: String, eventName: String, content: String) = sendContentEvent(category, eventName, content)

    fun sendPairEvent(category: String, eventName: String, vararg pairs: Pair<String, String>) =
        sendEventPairs(category, eventName, *pairs)

    fun sendParamEvent(category: String, eventName: String, vararg pairs: Pair<String, String>) =
        sendEventPairs(category, eventName, *pairs)

    fun saveEvent(eventName: String, values: Map<String, String>) = sendEvent(eventName, values.toList())

    /**
     * The category also serves as the event name here, and the map entries become pairs in the
     * map's iteration order.
     */
    fun onEvent(category: String, values: Map<String, String>) = sendEventList(category, category, values.toList())

    fun clearSentEvents() = clearData()


    /**
     * 保存事件到MMKV，key为时间戳
     */
    fun sendEvent(eventName: String, eventList: List<Pair<String, String>>) {
        // Storing runs on an IO coroutine, so the call returns before the event is written, and
        // the timestamp is taken when the coroutine runs.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val time = System.currentTimeMillis()
                val eventInfoBean=JsonObject()
                val format = AppUtils.oneDecimalFormat
                eventInfoBean.addProperty("appName", "vendor-watch")
                eventInfoBean.addProperty("appCreateTime", time)
                eventInfoBean.addProperty("userId", UserManager.holder.getInstance().id)
                eventInfoBean.addProperty("eventType", "android_watch")
                eventInfoBean.addProperty("eventName", eventName)
                eventInfoBean.addProperty("eventPlatform", platform)

                val eventInfo=JsonObject()
                // Example: version name 1.2 and version code 12 give 1.2(12)-TTQ.
                eventInfo.addProperty("verCode", AppUtils.getVersionName(MyApp.appContext) + "(" + AppUtils.getVersionCode(MyApp.appContext) + ")-TTQ")
                eventInfo.addProperty("mac", DeviceManager.getInstance().getMac())
                // Only the ARC flavour adds an imei field. A lookup failure or a null device id
                // stores an empty string instead.
                if (BuildConfig.FLAVOR == "ARC"){
                    val imei: String = try {
                        val telephonyManager: TelephonyManager =
                            MyApp.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        telephonyManager.getDeviceId()!!
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        ""
                    }
                    eventInfo.addProperty("imei", imei)
                }

                // 将额外的信息拼接成文本放入 message
                val sb = StringBuilder()
                // Example: the pairs (a,1) and (b,2) become {a:1, b:2}, because the trailing comma
                // and space are cut before the closing brace.
                if (eventList.isNotEmpty()) {
                    sb.append("{")
                    for ((k, v) in eventList) {
                        sb.append(k).append(":").append(v).append(", ")
                    }
                    // 去掉最后一个逗号和空格
                    if (sb.length > 2) {
                        sb.deleteCharAt(sb.length - 1)
                        sb.deleteCharAt(sb.length - 1)
                    }
                    sb.append("}")
                }
                eventInfo.addProperty("message", sb.toString())

                eventInfoBean.add("eventInfo",eventInfo)

                val json = gson.toJson(eventInfoBean)
                // Events saved in the same millisecond get the next free millisecond key, so none
                // replaces another.
                eventStore.putString(nextKey(time), json)
            } catch (e: Exception) {
                // Any failure while building or saving drops this event after printing the stack
                // trace.
                e.printStackTrace()
            }
        }
    }


    /**
     * Works the same as sendNetFailureEvent, with the numeric error code passed as text.
     */
    fun sendNetFailureEventByCode(
        interfaceName: String,
        errorCode: Int,
        errorMessage: String?,
        vararg extraPairs: Pair<String, String>
    ) {
        sendNetFailureEvent(interfaceName, errorCode.toString(), errorMessage, *extraPairs)
    }


    /**
     * 发送网络请求失败埋点
     *
     * @param interfaceNane 接口名称
     * @param code          错误码
     * @param errorMessage  错误信息
     */
    fun sendNetFailureEvent(
        interfaceNane: String,
        code: String,
        errorMessage: String?,
        vararg events: Pair<String, String>
    ) {
        // The network probes inside collectNetworkInfo block, hence this IO coroutine.
        // sendEventList then launches its own coroutine to store the result.
        CoroutineScope(Dispatchers.IO).launch {
            val eventList = ArrayList<Pair<String, String>>()

            eventList.add(Pair("接口名称", interfaceNane))
            eventList.add(Pair("错误码", code))

            val networkInfo = collectNetworkInfo()
            eventList.addAll(networkInfo)

            // A null message is stored as the text null. The pairs come in this order: interface
            // name, code, network details, message, then the caller's extras.
            eventList.add(Pair("errorMessage", errorMessage.toString()))

            // 添加任意数量的额外键值对
            for (pair in events) {
                eventList.add(pair)
            }


            sendEventList("network", "failure", eventList)
        }
    }

    /**
     * Lighter than the failure path: it records only the interface name and network type, with no
     * probes, followed by the caller's pairs.
     */
    fun sendNetSuccessEvent(interfaceNane: String, eventList: List<Pair<String, String>>) {
        CoroutineScope(Dispatchers.IO).launch {
            val allEvents = ArrayList<Pair<String, String>>()
            allEvents.add(Pair("接口名称", interfaceNane))
            allEvents.add(Pair("网络连接", NetworkUtils.getNetworkType(MyApp.appContext)))
            allEvents.addAll(eventList)
            sendEventList("network", "success", allEvents)
        }
    }
}
