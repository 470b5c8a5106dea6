package standin.sensor

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import java.util.UUID

/**
 * Stand-in for the glucose sensor (a device, not rebuilt), a BLE peer. It advertises the scan
 * service 0x181F with its MAC and RSSI, accepts a GATT connection and serves the Device Information
 * service's software revision (0x180A / 0x2A28), the one sensor characteristic the code names in
 * plain text, and notifies records. The sensor's other services are named only in hidden strings
 * and are not served. The host's Bluetooth stack (under Robolectric, its shadows) hands it the
 * running scans, each connection attempt and the link its records go to.
 */
class StandInSensor(val mac: String, private val rssi: Int, softwareRevision: String = "V1.7.0") {
    val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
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

    /**
     * The characteristic its records change. The app names it only in hidden strings (and takes any
     * change as a record), so the stand-in's has no name: the nil UUID.
     */
    private val records = BluetoothGattCharacteristic(UUID(0, 0), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)

    /** One advertisement to each running legacy LE scan: AD structure "complete list of 16-bit service UUIDs" = 0x181F. */
    fun advertise(scans: Iterable<BluetoothAdapter.LeScanCallback>) {
        val record = byteArrayOf(3, 0x03, 0x1F, 0x18)
        scans.forEach { it.onLeScan(device, rssi, record) }
    }

    /** Answers a connection attempt: offers each of its services to [serve], then reports the link up by [connected]. */
    fun accept(serve: (BluetoothGattService) -> Unit, connected: () -> Unit) {
        services.forEach(serve)
        Handler(Looper.getMainLooper()).post(connected)
    }

    /** Notifies [record] on the link [gatt], whose callback is [callback]. */
    fun notify(gatt: BluetoothGatt, callback: BluetoothGattCallback, record: ByteArray) =
        callback.onCharacteristicChanged(gatt, records.apply { @Suppress("DEPRECATION") setValue(record) }, record)

    companion object {
        fun uuid(short: String): UUID = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")
    }
}
