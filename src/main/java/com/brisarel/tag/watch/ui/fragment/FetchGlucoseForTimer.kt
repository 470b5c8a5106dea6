/*
 * Downloads glucose for a timer tick over a window ending now, sized by getPoint12DataStatus()
 * instead of fragment state, with the same synced-clock reading as the other loaders.
 */
package com.brisarel.tag.watch.ui.fragment

import android.os.SystemClock
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.ClockUtils

suspend fun fetchGlucoseForTimer() {
    val netManager = NetManager.getInstance()
    // True gives a 20-hour window and false a 5-hour one, both in milliseconds.
    val startTime = currentTimeMillis() - ((if (UserManager.getInstance().getPoint12DataStatus()) 20 * 60 else 5 * 60) * 60 * 1000)
    val endTime = currentTimeMillis()
    netManager.downloadGlucose(startTime, endTime)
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
