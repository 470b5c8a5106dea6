/*
 * Turns the queryDayClock HTTP response into a nullable StatisticsDayClockModel. An HTTP error, a
 * non-OK code, a missing data field or any exception resumes null. A valid response is converted
 * into the model, run through toWeight, stored in UserManager, and then returned. Work runs on the
 * IO dispatcher in the caller's scope, and each resume checks isActive first.
 */
package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.StatisticsDayClockModel
import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.callback.ResponseCallback

internal class QueryDayClockCallback(
    private val continuation: CancellableContinuation<StatisticsDayClockModel?>,
    private val scope: CoroutineScope
) : ResponseCallback.StringCallback() {
    override fun onError(code: Int, message: String?) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(null))
        }
    }

    override fun onSuccess(response: String?) {
        scope.launch(Dispatchers.IO) {
            try {
                val responseMap = GsonUtils.parseHashMap(response)
                // Unlike the login callback, this uses equality instead of a String cast, so a
                // missing or non-string code gives null without throwing.
                if (responseMap["code"] == "OK") {
                    val rawData = responseMap["data"]
                    if (rawData != null) {

                        // parseHashMap yields generic maps. The data map is turned back into JSON
                        // and parsed again to get a typed model. If data is not a Map, the cast
                        // throws and the catch resumes null.
                        val model = GsonUtils.fromJson(
                            StatisticsDayClockModel::class.java,
                            GsonUtils.toJson(rawData as Map<*, *>)
                        )
                        // toWeight runs before caching, so UserManager and the caller receive the
                        // same adjusted instance.
                        model.toWeight()
                        UserManager.getInstance().setStatisticsDayClock(model)

                        if (continuation.isActive) {
                            continuation.resumeWith(Result.success(model))
                        }
                    } else {
                        if (continuation.isActive) {
                            continuation.resumeWith(Result.success(null))
                        }
                    }
                } else {
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(null))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(null))
                }
            }
        }
    }
}
