/*
 * Delivers the MQTT configuration from a server reply to a suspended caller. It resumes with the
 * reply's data on an "OK" code and with null otherwise. Success also sets restFlag to "1" on the
 * given NetManager, while onError leaves it alone.
 */
package com.brisarel.tag.watch.manager

import app.network.callback.ResponseCallback
import com.brisarel.tag.watch.bean.MqttConfig
import com.brisarel.tag.watch.bean.MqttConfigResponseBean
import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MqttConfigCallback(private val cont: CancellableContinuation<MqttConfig?>, private val manager: NetManager) :
    ResponseCallback.StringCallback() {
    override fun onError(code: Int, msg: String?) {
        if (cont.isActive) {
            cont.resume(null)
        }
    }

    override fun onSuccess(result: String?) {
        try {
            // The flag is set before parsing, so it becomes "1" even when the reply turns out
            // unparseable or not "OK".
            manager.restFlag = "1"
            val bean =
                GsonUtils.fromJson(MqttConfigResponseBean::class.java, result)
            // This null check keeps a failed parse from reaching bean.code.
            if (bean != null && "OK" == bean.code) {
                // The data can be null even on an "OK" code, and the caller then sees the same
                // null as on failure.
                val data: MqttConfig? = bean.data
                if (cont.isActive) {
                    cont.resume(data)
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
