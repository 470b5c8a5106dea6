/*
 * Fetches one day's attendance clock statistics as a suspending call returning a nullable model.
 * It posts a fixed day range, unit and weight flag for the given date, using the manager's common
 * headers instead of a per-request signature. It hands its receiver scope to
 * QueryDayClockCallback, which parses and caches the result.
 */
package com.brisarel.tag.watch.manager

import app.text.StringUtils
import com.google.gson.JsonObject
import com.brisarel.tag.watch.StatisticsDayClockModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.callback.HttpClient

class QueryDayClockCoroutine(
    private val date: String,
    private val manager: NetManager
) {

    suspend fun CoroutineScope.execute() = suspendCancellableCoroutine<StatisticsDayClockModel?> { continuation ->
        val dto = JsonObject()
        dto.addProperty("date", date)
        dto.addProperty("timeRange", "DAY")
        dto.addProperty("unit", "mmol_L")
        dto.addProperty("isShowWeight", "1")

        HttpClient.post(
            StringUtils.appendTagged(StringBuilder(), "/cgm/app/server/user/attendance/queryDayClock"),
            StringUtils.toJson(dto),
            NetManager.buildCommonHeaders(manager),
            QueryDayClockCallback(continuation, this)
        )
    }
}
