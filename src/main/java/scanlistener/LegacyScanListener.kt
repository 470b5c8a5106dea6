package scanlistener

import com.brisarel.tag.watch.cgm.ble.data.BleDevice

/** A scan-and-connect listener: told when the scan ends, then handed the first device found. */
interface LegacyScanListener {
    fun onScanFinished()

    fun onDeviceSelected(bleDevice: BleDevice?)
}
