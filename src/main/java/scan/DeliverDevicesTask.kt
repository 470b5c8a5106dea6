package scan

import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import scanlistener.LegacyScanListener

/** Hands the first device found to a scan-and-connect listener. */
class DeliverDevicesTask(
    private val devices: ArrayList<BleDevice?>,
    private val listener: LegacyScanListener?
) : Runnable {
    override fun run() {
        listener?.onDeviceSelected(devices.firstOrNull())
    }
}
