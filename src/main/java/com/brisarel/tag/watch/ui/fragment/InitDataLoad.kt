/*
 * Performs the initial glucose download over a window ending now, then posts to the
 * ReadPhoneStatePermission LiveEventBus channel.
 */
package com.brisarel.tag.watch.ui.fragment

import android.os.SystemClock
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.ClockUtils

suspend fun initDataLoad() {
    val netManager = NetManager.getInstance()
    // 20 hours when getPoint12DataStatus() is true, else 5 hours, converted to milliseconds.
    val startTime = currentTimeMillis() - ((if (UserManager.getInstance().getPoint12DataStatus()) 20 * 60 else 5 * 60) * 60 * 1000)
    val endTime = currentTimeMillis()
    netManager.downloadGlucose(startTime, endTime)
    // The post happens only after downloadGlucose returns, so observers of this channel run after
    // the initial download.
    LiveEventBus.get<Any>("ReadPhoneStatePermission").post("")
}

// 已校时则按开机时长推算当前时间，否则使用系统时间
private fun currentTimeMillis(): Long =
    if (!ClockUtils.isTimeSynced) {
        System.currentTimeMillis()
    } else {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val syncElapsedRealtime = ClockUtils.syncElapsedRealtime
        if (elapsedRealtime < syncElapsedRealtime) System.currentTimeMillis()
        else elapsedRealtime - syncElapsedRealtime + ClockUtils.syncTimeMillis
    }
