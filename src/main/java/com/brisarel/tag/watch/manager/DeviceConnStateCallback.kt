/*
 * Turns the server's device connection reply into a Double for a coroutine suspended in
 * NetManager.getDeviceConnState. The value -1.0 stands for a transport error, a non-"OK" code,
 * missing data, an unmapped state or any parsing exception. Every path resumes at most once,
 * guarded by isActive.
 */
package com.brisarel.tag.watch.manager

import app.network.callback.ResponseCallback
import com.google.gson.internal.LinkedTreeMap
import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DeviceConnStateCallback(private
                              val cont: CancellableContinuation<Double>) : ResponseCallback.StringCallback() {
    override fun onError(code: Int, msg: String?) {
        if (cont.isActive) {
            cont.resume(-1.0)
        }
    }

    override fun onSuccess(result: String?) {
        try {
            val map = GsonUtils.parseHashMap(result)
            val code = map["code"] as String
            if ("OK" == code) {
                try {
                    // The nullable cast lets an absent "data" reach the null check instead of
                    // throwing.
                    val data = map["data"] as LinkedTreeMap<Any, Any>?
                    if (data == null) {
                        if (cont.isActive) {
                            cont.resume(-1.0)
                        }
                        // This returns early so that the state mapping below never reads a null
                        // map.
                        return
                    }
                    val deviceConn =
                        data["deviceConn"] as Double
                    // Server states are folded into 1.0, 3.0 or 2.0; anything else gives -1.0
                    if (cont.isActive) {
                        // For example, 4 gives 3.0, 8 gives 2.0, and 5 or 7 gives -1.0.
                        if (deviceConn == 0.0 || deviceConn == 1.0) {
                            cont.resume(1.0)
                        } else if (deviceConn == 3.0 || deviceConn == 4.0 || deviceConn == 6.0) {
                            cont.resume(3.0)
                        } else if (deviceConn == 8.0) {
                            cont.resume(2.0)
                        } else {
                            cont.resume(-1.0)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // The inner catch covers a missing or non-numeric "deviceConn" field.
                    e.printStackTrace()
                    if (cont.isActive) {
                        cont.resume(-1.0)
                    }
                }
            } else {
                if (cont.isActive) {
                    cont.resume(-1.0)
                }
            }
        } catch (e: java.lang.Exception) {
            // The outer catch covers unparseable JSON and a missing or non-string "code".
            e.printStackTrace()
            if (cont.isActive) {
                cont.resume(-1.0)
            }
        }
    }
}
