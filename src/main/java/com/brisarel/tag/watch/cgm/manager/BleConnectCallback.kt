/*
 * Turns BLE connection events for one named device into push states, log lines and analytics
 * events, and hands follow-up work to the CgmWorkManager. After a successful connect the manager
 * continues its setup. After an unexpected drop it reconnects, unless its binding flag is set, in
 * which case the flag is cleared instead. That flag is shared with the manager, so one reconnect
 * is skipped for each time the manager sets it.
 */
package com.brisarel.tag.watch.cgm.manager

import bluetooth.BluetoothHolder
import callback.ConnectCallback
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.cgm.ble.exception.BleException
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.PushStateEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BleConnectCallback(
        private val bindManager: CgmWorkManager,
        private val deviceName: String
) : ConnectCallback() {
    override fun onConnectError(e: BleException) {
        LogUtils.error("BLE", "ble_connect_error:${e.description}")
        postPushState(PushStateEnum.BLE_CONNECT_ERROR, e.description)
        AppEventUtils.sendEventPairs("ble", "error",Pair("error" ,e.description) )
    }

    override fun onConnectSuccess(bleDevice: BleDevice) {
        postPushState(PushStateEnum.BLE_CONNECT_SUCCESS)
        LogUtils.info("BLE", "ble_connect_success")
        // The work runs in a new IO scope that is not tied to any lifecycle, so this callback
        // returns at once and never waits for the manager.
        CoroutineScope(Dispatchers.IO).launch {
            bindManager.startBleConnectOnConnectSuccess(deviceName)
        }
    }

    override fun onDisconnected(isActive: Boolean, bleDevice: BleDevice) {
        postPushState(PushStateEnum.BLE_DISCONNECT)
        AppEventUtils.sendEventPairs("ble", "disconnect",Pair("是否主动断开" , isActive.toString() ))
        // Only a drop that was not asked for locally, with the Bluetooth adapter still enabled,
        // leads to a reconnect. An intentional disconnect or a disabled adapter ends after the
        // push state and the event.
        if (!isActive && BluetoothHolder.getInstance().isEnabled()) {
            // With binding true, a passive drop clears the flag and returns. The next passive drop
            // then finds it false and reconnects.
            if (bindManager.binding) {
                bindManager.binding = false
                return
            }
            CoroutineScope(Dispatchers.IO).launch {
                bindManager.startBleConnectOnDisConnected()
            }
        }
    }

    override fun onConnectStart() {
        LogUtils.info("BLE", "ble_start_connect")
        postPushState(PushStateEnum.BLE_CONNECT_START)
        // Each connection attempt also resets the shared CgmMonitor state straight to
        // DATA_SYNCHRONIZE_END, without posting it.
        CgmMonitor.getInstance().pushState = PushStateEnum.DATA_SYNCHRONIZE_END
    }
}
