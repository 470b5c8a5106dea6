/*
 * Runs Bluetooth LE scans through one shared instance and routes scan events to the listener
 * stored on the callback. BleScanCallback checks its legacyMode flag to decide whether the
 * listener is a LegacyScanListener or a DeviceListener for device and batch results. Scan progress
 * and completion go to the listener as a ScanUiListener. stopScan stops the adapter scan under the
 * instance lock, then shuts down the callback's worker thread and queued work, and posts the final
 * hand-off on the main handler.
 */
package scan

import android.annotation.TargetApi
import android.os.Handler
import android.os.Looper
import bluetooth.BluetoothHolder
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.cgm.ble.data.BleScanState
import com.brisarel.tag.watch.ui.ScanUiListener
import scanlistener.DeviceListener
import scanlistener.LegacyScanListener

@TargetApi(18)
class BleScanner {
    object BleScannerHolder {
        val INSTANCE: BleScanner = BleScanner()
    }

    /**
     * stopScan resets this to STATE_IDLE.
     */
    var scanState = BleScanState.STATE_IDLE

    /**
     * stopLeScan must get the same callback instance that started the scan, so one callback is
     * kept as a field.
     */
    val callback: BleScanCallback = BleScanCallback()

    fun stopScan() {
        synchronized(this) {
            BluetoothHolder.getInstance().bluetoothAdapter.stopLeScan(this.callback)
            scanState = BleScanState.STATE_IDLE
            // Stop the worker thread and drop pending work, then hand on the found devices on the
            // main thread (the worker's looper has quit).
            callback.isRunning = false
            callback.handlerThread.quit()
            callback.threadHandler.removeCallbacksAndMessages(null)
            callback.mainHandler.removeCallbacksAndMessages(null)
            callback.mainHandler.post(StopScanTask(callback))
        }
    }

    inner class BleScanCallback : BaseScanCallback() {
        override fun onDeviceFound(bleDevice: BleDevice?) {
            // In non-legacy mode each found device goes straight to the DeviceListener, and
            // nothing happens when the listener is null.
            if (this@BleScanner.callback.legacyMode) {
                this@BleScanner.callback.listener as LegacyScanListener?
            } else {
                (this@BleScanner.callback.listener as DeviceListener?)?.onDeviceFound(bleDevice)
            }
        }

        /**
         * In legacy mode the listener hears onScanFinished first. A non-empty list is then
         * delivered 100 ms later on the main looper through DeliverDevicesTask, while a null or
         * empty list only triggers onScanFinished.
         */
        override fun onBatchResult(list: ArrayList<BleDevice?>?) {
            if (this@BleScanner.callback.legacyMode) {
                val devices = list
                val scanCallback = this@BleScanner.callback.listener as LegacyScanListener?
                if (devices != null && devices.size > 0) {
                    if (scanCallback != null) {
                        scanCallback.onScanFinished()
                    }
                    Handler(Looper.getMainLooper()).postDelayed(
                        DeliverDevicesTask(devices, scanCallback),
                        100
                    )
                } else if (scanCallback != null) {
                    scanCallback.onScanFinished()
                }
            } else {
                (this@BleScanner.callback.listener as DeviceListener?)?.onBatchResult(list)
            }
        }

        /**
         * The completed flag is not consulted: any non-null listener is cast to ScanUiListener and
         * its startScan is called.
         */
        override fun onScanComplete(completed: Boolean) {
            val scanListener = this@BleScanner.callback.listener
            if (scanListener != null) {
                (scanListener as ScanUiListener).startScan()
            }
        }

        /**
         * bleDevice is force-unwrapped, so a null device arriving while a listener is set throws
         * NullPointerException.
         */
        override fun onDeviceScanning(bleDevice: BleDevice?) {
            val scanListener = this@BleScanner.callback.listener
            if (scanListener != null) {
                (scanListener as ScanUiListener).onScanning(bleDevice!!)
            }
        }
    }
}
