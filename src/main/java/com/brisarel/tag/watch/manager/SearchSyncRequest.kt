package com.brisarel.tag.watch.manager

import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.callback.HttpClient
import outline.RequestOutlines

/**
 * Sends deviceId as a string parameter with the common headers. Unlike the QR-code requests, it
 * has no timestamp or signature.
 */
suspend fun NetManager.getSearchSyncData(deviceId: Int): Boolean =
    suspendCancellableCoroutine { continuation ->
        val url = RequestOutlines.buildUrl(StringBuilder(), "/cgm/app/server/search/searchSyncData")
        val params = mapOf("deviceId" to deviceId.toString())
        val commonHeaders: Map<String, String> = buildCommonHeaders()
        HttpClient.get(url, params, commonHeaders, SearchSyncCallback(continuation))
    }
