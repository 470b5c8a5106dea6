package scan

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import scanlistener.LegacyScanListener

/**
 * The adapter's legacy LE scan callback. Sightings are filtered by name and address on a worker
 * thread; each one is handed on (onDeviceFound), and each device new to this scan is kept
 * (onDeviceScanning) unless duplicates are allowed. The scan stops after its timeout.
 */
abstract class BaseScanCallback : BluetoothAdapter.LeScanCallback {
    var isRunning = false
    var handlerThread = HandlerThread("BleScan").apply { start() }
    var threadHandler = Handler(handlerThread.looper)
    val mainHandler = Handler(Looper.getMainLooper())
    var legacyMode = false
    var listener: Any? = null
    val devices: MutableList<BleDevice> = java.util.Collections.synchronizedList(ArrayList())
    private var names: Array<String>? = null
    private var address: String? = null
    private var allowDuplicates = false
    private var timeoutMillis = 0L

    fun configure(
        names: Array<String>?,
        address: String?,
        allowDuplicates: Boolean,
        timeoutMillis: Long,
        listener: Any?
    ) {
        this.names = names
        this.address = address
        this.allowDuplicates = allowDuplicates
        this.timeoutMillis = timeoutMillis
        this.listener = listener
        legacyMode = listener is LegacyScanListener
        devices.clear()
        // A stopped scan has quit its worker thread, so each scan gets a fresh one.
        handlerThread.quit()
        handlerThread = HandlerThread("BleScan").apply { start() }
        threadHandler = Handler(handlerThread.looper)
        isRunning = true
    }

    /** Reports that the scan started (or not) and, if it did, arms its timeout. */
    fun setScanInfo(started: Boolean) {
        mainHandler.post { onScanComplete(started) }
        if (started && timeoutMillis > 0) {
            mainHandler.postDelayed({ BleScanner.BleScannerHolder.INSTANCE.stopScan() }, timeoutMillis)
        }
    }

    override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
        if (device == null || !isRunning) return
        val bleDevice = BleDevice(device, rssi, scanRecord, SystemClock.elapsedRealtimeNanos())
        threadHandler.post { check(bleDevice) }
    }

    @android.annotation.SuppressLint("MissingPermission")
    private fun check(bleDevice: BleDevice) {
        val wantedNames = names
        if (!wantedNames.isNullOrEmpty() && bleDevice.device.name !in wantedNames) return
        val wantedAddress = address
        if (!wantedAddress.isNullOrEmpty() && !wantedAddress.equals(bleDevice.mac, true)) return
        mainHandler.post { onDeviceFound(bleDevice) }
        val isNew = synchronized(devices) {
            (allowDuplicates || devices.none { it.mac == bleDevice.mac }).also {
                if (it) devices.add(bleDevice)
            }
        }
        if (isNew) mainHandler.post { onDeviceScanning(bleDevice) }
    }

    abstract fun onDeviceFound(bleDevice: BleDevice?)

    abstract fun onBatchResult(list: ArrayList<BleDevice?>?)

    abstract fun onScanComplete(completed: Boolean)

    abstract fun onDeviceScanning(bleDevice: BleDevice?)
}
