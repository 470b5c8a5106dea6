/*
 * Submits a logbook attendance entry, stamped with an estimate of server time, and suspends until
 * LogbookAddCallback resumes with the result.
 */
package com.brisarel.tag.watch.manager

import android.os.SystemClock
import com.google.gson.JsonObject
import com.brisarel.tag.watch.utils.ClockUtils
import app.network.callback.HttpClient
import app.text.StringUtils
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun NetManager.logbookAddRequest(attendanceType: Int, attendanceDetail: String): Boolean = suspendCancellableCoroutine { cont ->
    val param = JsonObject()
    param.addProperty("attendanceType", attendanceType)
    // Use the server-synced clock when available, otherwise the local wall clock
    val currentTimeMillis: Long
    if (!ClockUtils.isSynced) {
        currentTimeMillis = System.currentTimeMillis()
    } else {
        // Server time is estimated as syncServerTime plus the time elapsed since sync: with
        // syncElapsedRealtime 20,000 and elapsedRealtime 50,000, the entry gets syncServerTime +
        // 30,000 ms.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val syncElapsedRealtime = ClockUtils.syncElapsedRealtime
        // elapsedRealtime restarts at boot, so a value below the sync point means a reboot since
        // sync and the stored offset no longer applies.
        currentTimeMillis = if (elapsedRealtime < syncElapsedRealtime) System.currentTimeMillis()
        else elapsedRealtime - syncElapsedRealtime + ClockUtils.syncServerTime
    }
    param.addProperty("attendanceTime", currentTimeMillis)
    param.addProperty("attendanceDetail", attendanceDetail)
    HttpClient.post(
        StringUtils.appendTagged(StringBuilder(), "/cgm/app/server/user/attendance/submit"),
        StringUtils.toJson(param),
        NetManager.buildCommonHeaders(this),
        LogbookAddCallback(cont)
    )
}
