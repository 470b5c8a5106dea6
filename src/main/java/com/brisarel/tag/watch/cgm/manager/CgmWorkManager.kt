package com.brisarel.tag.watch.cgm.manager

import bluetooth.BluetoothHolder
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the bound sensor connected: connects (BleConnectCallback reports back), then runs the work
 * flow, auth, the records' notifications and then the history request; reconnects after a drop the
 * app did not ask for.
 */
class CgmWorkManager private constructor() {
    /** Set while a bind runs; BleConnectCallback then skips one reconnect after a drop. */
    var binding = false
    private var mac = ""

    /** True from a connect request until the link is up or the attempt has failed. */
    val connecting: Boolean
        get() = BluetoothHolder.getInstance().controller.get(colonMac(mac))?.isConnected == false

    suspend fun startBleConnect(mac: String) {
        patches.BrisarelWorkFlowAnchorPatch.afterStartBleConnect(mac)
        if (mac.isEmpty() || (mac == this.mac && connecting)) return
        this.mac = mac
        val holder = BluetoothHolder.getInstance()
        if (holder.isBound(colonMac(mac))) return
        withContext(Dispatchers.Main) {
            val device = BleDevice(holder.bluetoothAdapter.getRemoteDevice(colonMac(mac)), 0, null, 0L)
            holder.connect(device, BleConnectCallback(this@CgmWorkManager, mac))
        }
    }

    suspend fun startBleConnectOnConnectSuccess(deviceName: String) {
        val bleDevice = DeviceManager.getInstance().getBleDevice() ?: return
        runWorkFlow(deviceName, bleDevice)
    }

    suspend fun startBleConnectOnDisConnected() {
        startBleConnect(mac)
    }

    suspend fun runWorkFlow(mac: String, bleDevice: BleDevice) {
        patches.BrisarelWorkFlowAnchorPatch.afterRunWorkflow(mac)
        BleAuth.mac = mac
        if (!BleAuth.startAuthV2()) {
            LogUtils.error("WORK", "auth_error")
            clearBleState()
            return
        }
        // Records are notified on the characteristic the history requests go to, the one sensor data
        // characteristic the code names.
        BluetoothHolder.getInstance().notify(
            bleDevice,
            "MDAwMDE4MWYtMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi".decodeString(),
            "Y2NlY2IwMTUtNjc1MC00MWZkLWJhNzgtM2ZiNzdkMzUwNTc0".decodeString()
        ) { _, e -> e?.let { LogUtils.error("WORK", "notify_error:${it.description}") } }
        CgmMonitor.getInstance().readGlucoseValue(bleDevice)
    }

    fun reconnect(mac: String, reason: String) {
        patches.BrisarelWorkFlowAnchorPatch.afterReconnect(mac, reason)
        LogUtils.info("WORK", "reconnect:$reason")
        clearBleState()
        CoroutineScope(Dispatchers.IO).launch { startBleConnect(mac) }
    }

    /** Drops every sensor connection; safe before the BLE manager is set up. */
    fun clearBleState() {
        binding = false
        BluetoothHolder.getInstance().releaseAll()
        patches.BrisarelWorkFlowAnchorPatch.afterClearBleState()
    }

    fun stopCgm() {
        clearBleState()
    }

    /** A bare 12-digit MAC gets its colons, as the other callers of getRemoteDevice do. */
    private fun colonMac(mac: String): String =
        if (mac.length == 12 && !mac.contains(':')) mac.replace("(.{2})".toRegex(), "$1:").substring(0, 17) else mac

    companion object {
        private val instance = CgmWorkManager()

        @JvmStatic
        fun getInstance(): CgmWorkManager = instance
    }
}
