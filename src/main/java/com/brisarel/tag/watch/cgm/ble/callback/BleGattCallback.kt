package com.brisarel.tag.watch.cgm.ble.callback

import android.bluetooth.BluetoothGatt
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.cgm.ble.exception.BleException

/** What happens to one connection; called on the main thread. */
abstract class BleGattCallback {
    abstract fun onStartConnect()

    abstract fun onConnectFail(bleDevice: BleDevice, exception: BleException)

    abstract fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int)

    /** isActiveDisConnected is true only when the app asked for the disconnect. */
    abstract fun onDisConnected(
        isActiveDisConnected: Boolean,
        device: BleDevice,
        gatt: BluetoothGatt,
        status: Int
    )
}
