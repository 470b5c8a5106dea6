/*
 * Starts a BLE connection through CgmWorkManager to the MAC address held by DeviceManager.
 */
package com.brisarel.tag.watch.ui.fragment

import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import com.brisarel.tag.watch.cgm.manager.DeviceManager

suspend fun startCgmConnect() {
    val cgmWorkManager = CgmWorkManager.getInstance()
    val mac = DeviceManager.getInstance().getMac()
    cgmWorkManager.startBleConnect(mac)
}
