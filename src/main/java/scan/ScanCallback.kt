package scan

import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.ui.ScanUiListener
import scanlistener.DeviceListener

/**
 * A screen's scan callback: every sighting arrives in onLeScan, the devices found in
 * onScanFinished when the scan ends.
 */
abstract class ScanCallback : DeviceListener, ScanUiListener {
    abstract fun onScanFinished(scanResultList: ArrayList<*>)

    open fun onLeScan(bleDevice: BleDevice) {}

    override fun onScanning(bleDevice: BleDevice) {}

    override fun onDeviceFound(bleDevice: BleDevice?) {
        bleDevice?.let { onLeScan(it) }
    }

    override fun onBatchResult(list: ArrayList<BleDevice?>?) {
        onScanFinished(list ?: ArrayList<BleDevice>())
    }
}
