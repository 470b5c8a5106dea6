/*
 * Keeps one BleBluetooth per MAC. obtain creates or reuses the entry, and each connection removes
 * itself when it fails, drops or is released. Every map access is synchronized.
 */
package com.brisarel.tag.watch.cgm.ble.bluetooth

import com.brisarel.tag.watch.cgm.ble.data.BleDevice

/** The open connections, one BleBluetooth per MAC. */
class BluetoothController {
    private val connections = HashMap<String, BleBluetooth>()

    @Synchronized
    fun obtain(bleDevice: BleDevice): BleBluetooth =
        connections.getOrPut(bleDevice.mac) { BleBluetooth(bleDevice, this) }

    @Synchronized
    fun get(mac: String?): BleBluetooth? = connections[mac]

    @Synchronized
    fun remove(bleBluetooth: BleBluetooth) {
        // The identity check stops a stale connection from evicting a newer one for the same MAC.
        if (connections[bleBluetooth.bleDevice.mac] === bleBluetooth) {
            connections.remove(bleBluetooth.bleDevice.mac)
        }
    }

    @Synchronized
    fun isConnected(mac: String): Boolean = connections[mac]?.isConnected == true

    /** Releases every connection. */
    fun releaseAll() {
        // Copied under the lock, then released, because each release() removes its own entry from
        // the map.
        synchronized(this) { connections.values.toList() }.forEach { it.release() }
    }
}
