/*
 * Scans for nearby Bluetooth LE devices once runtime permissions are granted. The filter built at
 * construction is stored in the shared BluetoothHolder in initData, and scan reads it back from
 * there. If anything replaces the holder's settings in between, that changes what is scanned. scan
 * hands control to a BleScanCallback when Bluetooth is off or the shared scanner is busy.
 * Otherwise it starts a filtered LE scan while holding the scanner's lock.
 */
package com.brisarel.tag.watch.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.callback.ResultCallback
import app.permission.PermissionUtils
import com.brisarel.tag.watch.BleScanResult
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.cgm.ble.data.BleScanState
import com.brisarel.tag.watch.databinding.ActivityBleScanBinding
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.ToastRunnable
import bluetooth.BluetoothHolder
import scanner.BleScanSettings
import scan.BleScanner
import java.util.UUID

@SuppressLint("MissingPermission")
class BleScanActivity : BaseActivity<ActivityBleScanBinding>() {

    private val TAG = "BleScanActivity"
    var scanning = false
    lateinit var hintDialog: AlertDialog
    val bondedDevices = mutableMapOf<String, Int>()
    val scanResults = mutableMapOf<String, BleDevice>()
    val publishDevices = mutableListOf<BleScanResult>()
    val characteristicCache = mutableMapOf<String, Int>()
    val scanDeviceList = mutableListOf<BleDevice>()

    private val scanSettings: BleScanSettings

    /**
     * Filters on one service UUID with no name or address filter, drops duplicate reports and sets
     * a 10000 ms timeout.
     */
    init {
        val serviceUuids = arrayOf(UUID.fromString("0000181f-0000-1000-8000-00805f9b34fb"))
        scanSettings = BleScanSettings().apply {
            this.serviceUuids = serviceUuids
            this.deviceNames = null
            filterEnabled = false
            this.address = null
            allowDuplicates = false
            timeoutMillis = 10000L
        }
    }

    override fun createBinding(): ActivityBleScanBinding {
        return ActivityBleScanBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // This must run before the permission request, because scan takes its filters from the
        // holder rather than from this field.
        BluetoothHolder.getInstance().scanSettings = scanSettings
        PermissionUtils.request(
            this@BleScanActivity, object : ResultCallback {
                override fun onResult(
                    isAllGranted: Boolean, deniedList: ArrayList<*>
                ) {
                    // scan starts only when every requested permission is granted. Otherwise a
                    // toast listing the denied ones is posted through a main-looper Handler, so it
                    // is shown on the UI thread.
                    if (isAllGranted) {
                        this@BleScanActivity.scan()
                    } else {
                        Handler(Looper.getMainLooper()).post(
                            ToastRunnable(
                                this@BleScanActivity, "您拒绝了如下权限：${deniedList.toString()}"
                            )
                        )
                    }
                }
            }
        )
    }

    @SuppressLint("MissingPermission")
    private fun scan() {
        // When the scanning flag is set, the running scan is stopped before another is started.
        if (scanning) {
            BleScanner.BleScannerHolder.INSTANCE.stopScan()
        }
        val bluetoothStatus = BluetoothHolder.getInstance()
        // -70 is the signal strength threshold handed to the scan callback
        val callback = BleScanCallback(this@BleScanActivity, -70)
        // With Bluetooth off, control passes to the callback's startScan and no LE scan is
        // attempted here.
        if (!bluetoothStatus.isEnabled()) {
            callback.startScan()
            return
        }
        val scanSettings: BleScanSettings = bluetoothStatus.scanSettings
        val filterServiceUuids = scanSettings.serviceUuids
        val filterNames = scanSettings.deviceNames
        val filterAddress = scanSettings.address
        val allowDuplicates = scanSettings.allowDuplicates
        val timeoutMillis = scanSettings.timeoutMillis
        val scanner = BleScanner.BleScannerHolder.INSTANCE
        // Locking the shared scanner makes the idle check and the state update one step, so two
        // callers that both lock it cannot both pass the idle check.
        synchronized(scanner) {
            if (scanner.scanState != BleScanState.STATE_IDLE) {
                callback.startScan()
                return
            }
            // The name, address, duplicate and timeout rules go to the scanner's callback, while
            // only the service UUIDs go to the adapter.
            scanner.callback.configure(
                filterNames,
                filterAddress,
                allowDuplicates,
                timeoutMillis,
                callback
            )
            val scanningStarted =
                bluetoothStatus.bluetoothAdapter.startLeScan(filterServiceUuids, scanner.callback)
            // A failed start leaves the state at IDLE, so a later call can try again.
            scanner.scanState =
                if (scanningStarted) BleScanState.STATE_SCANNING else BleScanState.STATE_IDLE
            scanner.callback.setScanInfo(scanningStarted)
        }
    }

    /**
     * Bitwise OR combines both header flags into one value.
     */
    override fun getHeaderFlags(): Int {
        return FLAG_LEFT_ICON or FLAG_RIGHT_ICON
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
