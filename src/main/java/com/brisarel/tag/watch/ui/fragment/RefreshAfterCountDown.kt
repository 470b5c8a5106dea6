/*
 * When warm-up ends, starts the BLE connection, records the warm-up end with wearing set, and
 * shows the normal layout.
 */
package com.brisarel.tag.watch.ui.fragment

import com.brisarel.tag.watch.DeviceInfo
import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.manager.UserManager

suspend fun FirstFragment.refreshAfterCountDown() {
    //start ble connect
    CgmWorkManager.getInstance().startBleConnect(DeviceManager.getInstance().getMac())
    val info = UserManager.getInstance().deviceInfo ?: DeviceInfo()
    // With no bound device the activation time counts as 0, so the end time is just the warm-up
    // duration.
    val warmUpEnd =
        (DeviceManager.getInstance()
            .getBindDevice()?.activeTime ?: 0L) + DeviceManager.getInstance().getWarmupDuration()
    info.parse(warmupEndTime = warmUpEnd, isWear = true)
    refreshLayout(stateNormal)
}
