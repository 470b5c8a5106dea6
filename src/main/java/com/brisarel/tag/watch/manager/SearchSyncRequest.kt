/*
 * Issues a GET to the search-sync endpoint with the device id as a string query parameter plus the
 * common headers, suspending until SearchSyncCallback resumes with true or false.
 */
package com.brisarel.tag.watch.manager

import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.callback.HttpClient
import app.text.StringUtils

suspend fun NetManager.getSearchSyncDataRequest(deviceId: Int): Boolean =
    suspendCancellableCoroutine { continuation ->
        val url = StringUtils.appendTagged(StringBuilder(), "/cgm/app/server/search/searchSyncData")
        val params = mapOf("deviceId" to deviceId.toString())
        val commonHeaders: Map<String, String> = buildCommonHeaders()
        HttpClient.get(url, params, commonHeaders, SearchSyncCallback(continuation))
    }
