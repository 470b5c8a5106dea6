/*
 * Keeps the Bluetooth adapter, connection controller and timeouts in one eagerly created
 * singleton. connect opens a connection through the controller with a fixed timeout; read, write
 * and notify look up the existing connection by the device's MAC and pass the current operation
 * timeout. When no connection is found, each reports a "device not connected" BleException through
 * its callback instead of throwing. The two public read overloads adapt ReadCallback and
 * BleCharacterCallback onto one private read.
 */
package bluetooth

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import blescan.ScanConfig
import callback.ReadCallback
import callback.WriteCallback
import com.brisarel.tag.watch.cgm.ble.bluetooth.BluetoothController
import com.brisarel.tag.watch.cgm.ble.callback.BleCharacterCallback
import com.brisarel.tag.watch.cgm.ble.callback.BleGattCallback
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.cgm.ble.exception.BleException
import scanner.BleScanSettings

/**
 * The app's one BLE manager: the adapter, the open connections and the scan settings, set up by
 * MyApp.onCreate. Reads and writes go to the device's connection by MAC.
 */
class BluetoothHolder private constructor() {
    /**
     * lateinit: using application, bluetoothAdapter or controller before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    var bluetoothManager: BluetoothManager? = null
    lateinit var bluetoothAdapter: BluetoothAdapter
    lateinit var controller: BluetoothController
    lateinit var scanConfig: ScanConfig
    /**
     * Milliseconds, read at each call, so a change affects only operations started later.
     */
    var operateTimeout = 30000L
    var scanSettings = BleScanSettings()

    fun isEnabled(): Boolean = bluetoothAdapter.isEnabled

    /** Whether the sensor with this (colon-form) MAC is connected. */
    fun isBound(mac: String): Boolean = controller.isConnected(mac)

    fun releaseAll() {
        // The check lets this run even when setup never assigned the controller.
        if (::controller.isInitialized) controller.releaseAll()
    }

    /** The timeout of each following read and write; connecting keeps its own. */
    fun setTimeout(timeout: Long) {
        operateTimeout = timeout
    }

    fun connect(bleDevice: BleDevice, callback: BleGattCallback) {
        // Uses CONNECT_TIMEOUT, 30 s, rather than operateTimeout.
        controller.obtain(bleDevice).connect(application, callback, CONNECT_TIMEOUT)
    }

    fun read(bleDevice: BleDevice?, serviceUuid: String, characteristicUuid: String, callback: ReadCallback) {
        // ReadCallback receives only the characteristic's bytes, which may be null.
        read(bleDevice, serviceUuid, characteristicUuid) { characteristic, error ->
            if (error != null) callback.onError(error) else callback.onSuccess(characteristic?.value)
        }
    }

    fun read(
        bleDevice: BleDevice?,
        serviceUuid: String,
        characteristicUuid: String,
        callback: BleCharacterCallback
    ) {
        // BleCharacterCallback receives the characteristic itself rather than its bytes.
        read(bleDevice, serviceUuid, characteristicUuid) { characteristic, error ->
            if (error != null) callback.onFailure(error) else callback.onSuccess(characteristic!!)
        }
    }

    fun write(
        bleDevice: BleDevice?,
        serviceUuid: String,
        characteristicUuid: String,
        data: ByteArray,
        callback: WriteCallback
    ) {
        // A null device passes a null MAC to the lookup.
        val connection = controller.get(bleDevice?.mac)
        if (connection == null) {
            // The failure goes to the callback and the controller is not asked to write.
            callback.onError(notConnected())
            return
        }
        connection.write(serviceUuid, characteristicUuid, data, operateTimeout, callback)
    }

    /** Enables the characteristic's notifications; the records then go to CgmMonitor. */
    fun notify(
        bleDevice: BleDevice?,
        serviceUuid: String,
        characteristicUuid: String,
        onDone: (android.bluetooth.BluetoothGattCharacteristic?, BleException?) -> Unit
    ) {
        // With no connection, onDone is called at once with the not-connected error.
        controller.get(bleDevice?.mac)?.notify(serviceUuid, characteristicUuid, operateTimeout, onDone)
            ?: onDone(null, notConnected())
    }

    private fun read(
        bleDevice: BleDevice?,
        serviceUuid: String,
        characteristicUuid: String,
        onRead: (android.bluetooth.BluetoothGattCharacteristic?, BleException?) -> Unit
    ) {
        val connection = controller.get(bleDevice?.mac)
        if (connection == null) {
            onRead(null, notConnected())
            return
        }
        // Shared by both public reads; the timeout in force at this moment is passed on.
        connection.read(serviceUuid, characteristicUuid, operateTimeout, onRead)
    }

    /**
     * A new exception is built for each failure, with the library's generic error code.
     */
    private fun notConnected() = BleException(BleException.ERROR_CODE_OTHER, "device not connected")

    companion object {
        private const val CONNECT_TIMEOUT = 30000L
        // Created when the companion loads, so every getInstance call returns this same holder.
        private val instance = BluetoothHolder()

        @JvmStatic
        fun getInstance(): BluetoothHolder = instance
    }
}
