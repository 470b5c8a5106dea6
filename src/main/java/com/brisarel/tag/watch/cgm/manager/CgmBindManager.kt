/*
 * Runs the flow that binds a CGM device over BLE. active starts an IO coroutine that checks the
 * MAC, resets DeviceManager, validates the MAC through NetManager, stores it, and connects on the
 * main thread. BleConnectCallback receives the connection result and, on success, runs
 * onConnectSuccessFlow. That flow reads a version characteristic by suspending on
 * ReadVersionCallback, then authenticates through BleAuth, reads the activation command, checks
 * for a required upgrade, and activates and binds through OperationalControlManager. Each failed
 * step posts a push state and ends the flow, and a disconnect wipes the download cache directory.
 */
package com.brisarel.tag.watch.cgm.manager

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.text.TextUtils
import android.util.Base64
import bluetooth.BluetoothHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.cgm.ble.callback.BleCharacterCallback
import com.brisarel.tag.watch.cgm.ble.callback.BleGattCallback
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.cgm.ble.exception.BleException
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.SpUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.brisarel.tag.watch.utils.event.PushStateEvent
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.resume

class CgmBindManager {

    /**
     * Set to false once a connection succeeds.
     */
    private var binding = false

    companion object {
        @Volatile
        private var instance: CgmBindManager? = null

        /**
         * The first read of the volatile field skips locking after creation, and the second check
         * inside synchronized keeps two racing threads from each creating an instance.
         */
        fun getInstance(): CgmBindManager {
            return instance ?: synchronized(this) {
                instance ?: CgmBindManager().also { instance = it }
            }
        }
    }

    /**
     * Returns at once, and the work runs in a new IO scope tied to no lifecycle, so callers learn
     * the outcome only through posted push states and events.
     */
    fun active(mac: String) {
        CoroutineScope(Dispatchers.IO).launch {
            LogUtils.info("BINDING", "binding_flow_start")
            //检测mac是否合法并进行连接
            checkMacAndConnect(mac)
        }
    }


    private suspend fun runDelayTimeProgress(total: Int) {
        repeat(total) {
            delay(1000)
            // Integer division: with total 3 the ticks post 33, 66 and 100. With total 0, repeat
            // runs nothing and nothing is posted.
            val curProgress = (1 + it) * 100 / total
            println("当前进度!$curProgress")
            LiveEventBus.get(PushStateEvent::class.java)
                .post(PushStateEvent(PushStateEnum.DEVICE_INIT_PROGRESS, "", curProgress))
            //秒数为total时进度为100
            if (it == total - 1) {
                postPushState(PushStateEnum.OTA_SUCCESS)
            }
        }
    }

    private suspend fun checkMacAndConnect(mac: String) {
        if (TextUtils.isEmpty(mac)) {
            LogUtils.debug("BINDING", "mac地址为空")
            postPushState(PushStateEnum.FLOW_BIND_ERROR, "mac地址为空")
            AppEventUtils.sendEventPairs("ble", "error", "error" to "mac地址为空")
            return
        }
        // Device state from any earlier bind is dropped before the new MAC is validated or stored.
        DeviceManager.getInstance().authKeys=null
        DeviceManager.getInstance().clear()
        OperationalControlManager.getInstance()
        NetManager.getInstance().let {
            val verifyResult = it.validateByMac(mac)
            // A failed validation ends the flow here without this class posting any state.
            if (!verifyResult) {
                return
            }
            //验证通过
            postPushState(PushStateEnum.FLOW_BIND_VERIFY_MAC_SUCCESS)
            DeviceManager.getInstance().deviceMac = mac
            SpUtils.getInstance(DeviceManager.getContext()).putString2("device_mac", mac)
            // Only the connect call runs on the main thread; its outcome arrives later through the
            // callback, not as the result of this block.
            withContext(Dispatchers.Main) {
                //尝试连接设备
                //有些蓝牙mac地址是直接获取到的没有添加冒号，执行连接时需要添加上，否则报错
                val bleClient = BluetoothHolder.getInstance()
                var macFormat = ""
                try {
                    if ("" != mac) {
                        // "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF:" after the regex, and
                        // substring(0, 17) drops the trailing colon. Input shorter than twelve
                        // characters makes substring throw, which is caught and leaves macFormat
                        // empty.
                        macFormat = if (mac.contains(':')) mac else mac.replace("(.{2})".toRegex(), "$1:").substring(0, 17)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The callback keeps the unformatted mac, which is used in logs and passed on to
                // the post-connect flow.
                val callback = BleConnectCallback(this@CgmBindManager, mac)
                bleClient.connect(
                    BleDevice(
                        bleClient.bluetoothAdapter.getRemoteDevice(
                            macFormat
                        ),0,null,0L
                    ),
                    callback
                )
            }
        }
    }

    /**
     * A nested, not inner, class, so it holds the manager explicitly to reach its private members.
     */
    class BleConnectCallback(private val manager: CgmBindManager, private val mac: String) : BleGattCallback() {
        override fun onStartConnect() {
            LogUtils.debug("BINDING","开始连接：" + mac)
        }

        /**
         * Only reports the failure; this callback makes no retry.
         */
        override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
            LogUtils.error("BINDING", "${mac}连接失败:${exception}")
            postPushState(PushStateEnum.FLOW_BIND_ERROR, "连接失败")
            AppEventUtils.sendEventPairs("ble", "error", "error" to "连接失败")
        }

        override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
            LogUtils.info("BINDING", "${mac}连接成功")
            manager.binding = false
            // The device must be stored before the flow starts, because startReadVersionProfile
            // reads it back from DeviceManager.
            DeviceManager.getInstance().bleDevice = bleDevice
            CoroutineScope(Dispatchers.IO).launch {
                manager.onConnectSuccessFlow(mac)
            }
        }

        /**
         * Runs on both active and passive disconnects.
         */
        override fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice, gatt: BluetoothGatt, status: Int) {
            LogUtils.error("BINDING", "${mac}断开连接:${status}")
            CoroutineScope(Dispatchers.IO).launch {
                manager.clearDownloadCache()
            }
        }
    }

    /**
     * Steps run strictly in order, and each failing step returns early, so later steps never run
     * on a device that failed an earlier one.
     */
    private suspend fun onConnectSuccessFlow(mac: String) {
        //读取匹配文件版本
        if (!startReadVersionProfile()) {
            postPushState(PushStateEnum.FLOW_BIND_ERROR, "匹配文件失败")
            AppEventUtils.sendEventPairs("ble", "error", "error" to "匹配文件失败")
            return
        }
        //开始鉴权
        LogUtils.info("BINDING","auth_start")
        LogUtils.debug(null,"开始鉴权")
        // BleAuth reads the MAC from this shared field, so it has to be set before startAuthV2.
        BleAuth.mac = mac
        val startAuth = BleAuth.startAuthV2()
        if (!startAuth) {
            //鉴权有问题就直接返回了
            LogUtils.error("BINDING","auth_error:auth_error")
            postPushState(PushStateEnum.FLOW_BIND_ERROR, "鉴权失败")
            // Unlike the other failures, an auth failure hands the device to CgmWorkManager to
            // reconnect.
            CgmWorkManager.getInstance().reconnect(mac,"鉴权失败")
            return
        }
        //读取激活指令
        val readCmd = CgmActivate.getInstance().readCmd()
        // A null command ends the flow with only a log entry and no posted state.
        if (readCmd==null) {
            LogUtils.error("BINDING","activate_error:cmd is null")
            return
        }
        OperationalControlManager.getInstance()
        //获取设备版本信息
        val deviceVersion = DeviceManager.getDeviceVersion()
        //检查固件是否需要升级
        val deviceOtaInfo = NetManager.getInstance().checkGradeVersion(mac, deviceVersion)
        // All four conditions must hold. For example, a required and allowed upgrade with readCmd
        // 3 skips the upgrade and goes on to activation.
        if (deviceOtaInfo != null && deviceOtaInfo.requiredUpgrade && deviceOtaInfo.allowUpgrade && readCmd < 3) {
            //需要升级
            LogUtils.info("BINDING","ota_check_need")
            postPushState(PushStateEnum.FLOW_NEED_OTA)
            return
        }

        //发送激活流程
        LiveEventBus.get(PushStateEvent::class.java).post(PushStateEvent(PushStateEnum.FLOW_START_ACTIVATE, "flow start activate", 0))
        //设备激活
        val activateDeviceSuccess = OperationalControlManager.getInstance().activateDevice(readCmd)
        if (!activateDeviceSuccess) {
            //激活失败
            postPushState(PushStateEnum.FLOW_BIND_ERROR, "write command error")
            AppEventUtils.sendEventPairs("ble", "error", "error" to "激活设备失败")
            return
        }
        //以下流程在OperationalControlManager内
        //绑定设备
        OperationalControlManager.getInstance().bindDevice()
    }

    /**
     * 匹配文件读取
     * @return 是否读取成功
     */
    private suspend fun startReadVersionProfile(): Boolean {
        LogUtils.info("BINDING", "read_soft_version_start")
        // Both identifiers are Base64-decoded at call time and passed as text to read.
        val readServiceId = String(Base64.decode("MDAwMDE4MGEtMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi".toByteArray(), Base64.DEFAULT))
        val readCharacteristicId = String(Base64.decode("MDAwMDJhMjgtMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi".toByteArray(), Base64.DEFAULT))
        // Suspends until ReadVersionCallback resumes it. There is no timeout, so if neither
        // callback fires, this waits until the coroutine is cancelled.
        val softVersion = suspendCancellableCoroutine<String?> {
            BluetoothHolder.getInstance().read(
                DeviceManager.getInstance().bleDevice,
                readServiceId,
                readCharacteristicId,
                ReadVersionCallback(it)
            )
        }
        return if (softVersion == null) {
            LogUtils.error("BINDING", "read_soft_version_error:softVersion is null")
            return false
        } else {
            LogUtils.info("BINDING", "read_soft_version_success:$softVersion")
            // The version is parsed into DeviceManager before returning true, so it is in place
            // before authentication and the later getDeviceVersion call.
            DeviceManager.getInstance().parseDeviceVersion(softVersion)
            true
        }
    }

    /**
     * Turns the callback-style read into a single suspend result. A read failure and a null value
     * both resume with null, which the caller treats as failure.
     */
    class ReadVersionCallback(private val cont: CancellableContinuation<String?>): BleCharacterCallback() {
        override fun onSuccess(data: BluetoothGattCharacteristic) {
            // Reads the characteristic value as a UTF-8 string starting at offset 0.
            val fileName = data.getStringValue(0)
            if (fileName == null) {
                LogUtils.error("BINDING","匹配文件名:fileName is null")
                cont.resume(null)
                return
            }
            LogUtils.info("BINDING","匹配文件名:$fileName")
            cont.resume(fileName)
        }

        override fun onFailure(exception: BleException) {
            LogUtils.error("BINDING","获取芯片内的匹配文件名称失败")
            cont.resume(null)
        }

    }

    private fun clearDownloadCache() {
        val downloadDir = File(NetManager.getInstance().globalCachePath)
        downloadDir.run {
            if (exists() && isDirectory) {
                // Bottom-up order visits children before their parent, so each directory is
                // already empty when it is deleted. The cache root itself is deleted last, and
                // failed deletes are ignored.
                walkBottomUp().forEach {
                    it.delete()
                }
            }
        }
    }
}
