package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.cgm.ble.data.BleDevice

/** A screen's side of a scan: the scan has started (or could not), and each new device seen. */
interface ScanUiListener {
    fun startScan()

    fun onScanning(bleDevice: BleDevice)
}
