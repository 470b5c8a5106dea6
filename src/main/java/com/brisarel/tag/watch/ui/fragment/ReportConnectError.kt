/*
 * Handles a connection-error push: it re-downloads recent glucose, refills the page and logs a BLE
 * pairing error with the link label.
 */
package com.brisarel.tag.watch.ui.fragment

import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.PushStateEvent

suspend fun FirstFragment.reportConnectError(event: PushStateEvent) {
    // The window reaches 5 hours back before data has loaded (300 × 60 × 1000 = 18,000,000 ms) and
    // 20 hours back after.
    NetManager.getInstance().downloadGlucose(
        ClockUtils.currentTimeMillis() - (if (!this.isDataLoaded) 60 * 5L else 60 * 20L) * 60 * 1000,
        ClockUtils.currentTimeMillis()
    )
    fillPageData()
    val channelType = NetManager.getInstance().getChannelType()
    // Channel types 1 to 3 get labels, and any other value is logged as "else".
    var linkType = when (channelType) {
        1 -> "手机连接"
        2 -> "基站连接"
        3 -> "手表连接"
        else -> "else"
    }
    AppEventUtils.sendPairEvent(
        "ble",
        "error",
        "error" to event.msg,
        "连接状态" to linkType
    )
}
