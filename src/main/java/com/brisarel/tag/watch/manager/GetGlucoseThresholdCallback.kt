/*
 * Turns the server's glucose-threshold reply into a Boolean that resumes a suspended coroutine.
 * The result is true when the reply's code is "OK", and false on a request error, on any other
 * code, or on any exception while reading the reply. On "OK", the low and high thresholds go into
 * the device info and the unit goes into UserManager, each only when its key is present. The reply
 * is parsed on Dispatchers.IO in the scope that was passed in.
 */
package com.brisarel.tag.watch.manager

import app.network.callback.ResponseCallback
import com.google.gson.internal.LinkedTreeMap
import com.brisarel.tag.watch.DeviceInfo
import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

class GetGlucoseThresholdCallback(
    private val cont: CancellableContinuation<Boolean>,
    private val scope: CoroutineScope,
) : ResponseCallback.StringCallback() {
    override fun onError(code: Int, msg: String?) {
        // Resumes only while the continuation is still active, so a cancelled or already-resumed
        // caller is left alone.
        if (cont.isActive) {
            cont.resume(false)
        }
    }

    override fun onSuccess(result: String?) {
        scope.launch(Dispatchers.IO) {
            try {
                val map = GsonUtils.parseHashMap(result)
                if ("OK" == map["code"]) {
                    // If "data" is missing or is not an object, this cast throws, and the catch
                    // below turns that into false.
                    val data = map["data"] as LinkedTreeMap<Any, Any>
                    if (data.containsKey("lowGlucoseThreshold")) {
                        val lowGlucoseThreshold =
                            data["lowGlucoseThreshold"] as Double
                        // A fresh DeviceInfo is used when none is stored.
                        val deviceInfo = UserManager.getInstance().getDeviceInfo() ?: DeviceInfo()
                        deviceInfo.parse(glucoseRangeLow = lowGlucoseThreshold.toFloat())
                    }
                    if (data.containsKey("highGlucoseThreshold")) {
                        val highGlucoseThreshold =
                            data["highGlucoseThreshold"] as Double
                        val deviceInfo = UserManager.getInstance().getDeviceInfo() ?: DeviceInfo()
                        deviceInfo.parse(glucoseRangeHight = highGlucoseThreshold.toFloat())
                    }
                    if (data.containsKey("unit")) {
                        val unit = data["unit"] as String
                        UserManager.getInstance().setUnit(unit)
                    }
                    // Reached only after every present field has been applied; a missing key does
                    // not make the reply fail.
                    if (cont.isActive) {
                        cont.resume(true)
                    }
                } else {
                    if (cont.isActive) {
                        cont.resume(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (cont.isActive) {
                    cont.resume(false)
                }
            }
        }
    }
}
