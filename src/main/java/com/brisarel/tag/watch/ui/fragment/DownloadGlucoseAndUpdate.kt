/*
 * Downloads recent glucose data, then on the main thread picks the page state: warmup shows the
 * countdown and preheat layout, a logged-in, worn, unexpired device shows the normal layout with
 * page data, and any other case shows the no-wear layout.
 */
package com.brisarel.tag.watch.ui.fragment

import android.os.SystemClock
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.ClockUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FirstFragment.downloadGlucoseAndUpdate() {
    val netManager = NetManager.getInstance()
    // The window is 20 hours (72,000,000 ms) once isDataLoaded is true, otherwise 5 hours
    // (18,000,000 ms), ending at the current time.
    val startTime = currentTimeMillis() - ((if (isDataLoaded) 20 * 60 else 5 * 60) * 60 * 1000)
    val endTime = currentTimeMillis()
    netManager.downloadGlucose(startTime, endTime)

    withContext(Dispatchers.Main) {
        if (UserManager.getInstance().isInWarmup()) {
            startCountDown()
            refreshLayout(statePreheat)
        } else {
            val isLoggedIn = UserManager.getInstance().isLoggedIn()
            if (isLoggedIn && !UserManager.getInstance().isNotWearing() && DeviceManager.getInstance().isExpired().not()) {
                refreshLayout(stateNormal)
                fillPageData()
            } else {
                refreshLayout(stateNoWear)
            }
        }
    }
}

// 已校时则按开机时长推算当前时间，否则使用系统时间
private fun currentTimeMillis(): Long =
    if (!ClockUtils.isTimeSynced) {
        System.currentTimeMillis()
    } else {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val syncElapsedRealtime = ClockUtils.syncElapsedRealtime
        // If the boot clock is behind the recorded sync point, system time is used; otherwise, for
        // example, 60,000 ms elapsed since sync is added to syncTimeMillis.
        if (elapsedRealtime < syncElapsedRealtime) System.currentTimeMillis()
        else elapsedRealtime - syncElapsedRealtime + ClockUtils.syncTimeMillis
    }
