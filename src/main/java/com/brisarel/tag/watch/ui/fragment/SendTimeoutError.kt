/*
 * Reports a data-sync timeout as a custom error event, with the current network details appended
 * after the error message.
 */
package com.brisarel.tag.watch.ui.fragment

import com.brisarel.tag.watch.utils.event.AppEventUtils
import kotlin.Pair

suspend fun sendTimeoutError() {
    val paramList = mutableListOf<Pair<String, String>>()
    paramList.add(Pair("error", "数据同步超过60S"))
    
    val networkInfo = AppEventUtils.collectNetworkInfo()
    paramList.addAll(networkInfo)

    // 调用 AppEventUtils 发送错误
    AppEventUtils.sendEventList("custom", "error", paramList)
}
