package com.brisarel.tag.watch.cgm.ble.data

import android.bluetooth.BluetoothDevice

/**
 * A sensor as the BLE layer knows it: the Bluetooth device, the signal strength and advertisement
 * it was last seen with, and when (elapsed-realtime nanoseconds; 0 when not from a scan).
 */
class BleDevice(
    val device: BluetoothDevice,
    var rssi: Int,
    var scanRecord: ByteArray?,
    var timestampNanos: Long
) {
    val mac: String
        get() = device.address

    override fun toString(): String = "BleDevice(mac=$mac, rssi=$rssi)"
}
