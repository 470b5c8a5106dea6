package com.brisarel.tag.watch.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Stand-in for the glucose sensor (a device, not rebuilt), a BLE peer on Robolectric's Bluetooth
 * shadows. It advertises the scan service 0x181F with its MAC and RSSI to every running legacy LE
 * scan, accepts a GATT connection and serves the Device Information service's software revision
 * (0x180A / 0x2A28), the one sensor characteristic the code names in plain text. The sensor's other
 * services are named only in hidden strings and are not served.
 */
class StandInSensor(val mac: String, private val rssi: Int, softwareRevision: String = "V1.7.0") {
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    val device: BluetoothDevice = adapter.getRemoteDevice(mac)
    val services = mutableListOf(
        BluetoothGattService(uuid("180a"), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(
                BluetoothGattCharacteristic(
                    uuid("2a28"),
                    BluetoothGattCharacteristic.PROPERTY_READ,
                    BluetoothGattCharacteristic.PERMISSION_READ
                ).apply { setValue(softwareRevision) }
            )
        }
    )

    /** One advertisement: AD structure "complete list of 16-bit service UUIDs" = 0x181F. */
    fun advertise() {
        val record = byteArrayOf(3, 0x03, 0x1F, 0x18)
        shadowOf(adapter).leScanCallbacks.forEach { it.onLeScan(device, rssi, record) }
    }

    /** Answers each connection attempt: serves the services, then reports the link up. */
    fun acceptConnections() {
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            services.forEach { shadowOf(gatt).addDiscoverableService(it) }
            Handler(Looper.getMainLooper()).post { shadowOf(gatt).notifyConnection(mac) }
        }
    }

    companion object {
        fun uuid(short: String): UUID = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")
    }
}
