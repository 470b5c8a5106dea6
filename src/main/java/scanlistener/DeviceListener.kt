package scanlistener

import com.brisarel.tag.watch.cgm.ble.data.BleDevice

/** Told of each sighting during a scan, and of the devices found when it ends. */
interface DeviceListener {
    fun onDeviceFound(bleDevice: BleDevice?)

    fun onBatchResult(list: ArrayList<BleDevice?>?)
}
