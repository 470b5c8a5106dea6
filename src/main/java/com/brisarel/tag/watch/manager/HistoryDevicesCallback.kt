/*
 * Collects the MAC addresses from a history-devices reply for a suspended caller. On success,
 * parsing moves into a coroutine launched in the given scope on Dispatchers.IO, so the
 * continuation is resumed from that background coroutine. Null stands for every failure and also
 * for an empty item list, so a caller cannot tell "no devices" from an error.
 */
package com.brisarel.tag.watch.manager

import app.network.callback.ResponseCallback
import com.brisarel.tag.watch.bean.HistoryDevicesBean
import com.brisarel.tag.watch.utils.GsonUtils
import com.brisarel.tag.watch.utils.LogUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

/**
 * The scope must stay active until the reply is parsed, since onSuccess resumes the continuation
 * only from a coroutine launched in it.
 */
internal class HistoryDevicesCallback(
    private val cont: CancellableContinuation<List<String>?>,
    private val scope: CoroutineScope,
) : ResponseCallback.StringCallback() {
    override fun onError(code: Int, msg: String?) {
        if (cont.isActive) {
            cont.resume(null)
        }
    }

    override fun onSuccess(result: String?) {
        scope.launch(Dispatchers.IO) {
            try {
                val historyDeviceBean =
                    GsonUtils.fromJson(HistoryDevicesBean::class.java, result)
                LogUtils.debug(null, "parseJsonToBean=$historyDeviceBean")
                // A non-"OK" code resumes with null, and so does any exception thrown while
                // reading the bean.
                if (historyDeviceBean.code == "OK") {
                    val data = historyDeviceBean.data
                    // For example, items with macs "a" and "b" give ["a", "b"] in that order,
                    // while an empty item list gives null rather than an empty list.
                    if (data != null && !data.items.isEmpty()) {
                        val macs: MutableList<String> = ArrayList()
                        val items = data.items
                        for (item in items) {
                            // Each mac is added as it stands, so duplicates and order from the
                            // reply are kept.
                            macs.add(item.mac)
                        }
                        if (cont.isActive) {
                            cont.resume(macs)
                        }
                    } else {
                        if (cont.isActive) {
                            cont.resume(null)
                        }
                    }
                } else {
                    if (cont.isActive) {
                        cont.resume(null)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                if (cont.isActive) {
                    cont.resume(null)
                }
            }
        }
    }
}
