package scan

import com.brisarel.tag.watch.cgm.ble.data.BleDevice

/** Hands the devices a scan found to its callback once the scan has stopped. */
class StopScanTask(private val callback: BaseScanCallback) : Runnable {
    override fun run() {
        callback.onBatchResult(ArrayList<BleDevice?>(callback.devices))
    }
}
