/*
 * Maps the reply of a login request to an AppStateEnum and, on success, stores the session,
 * glucose secret key and unit in UserManager before resuming. "Watch_Bind_NotExists" and
 * "User_NotExist" get their own states; transport errors, unknown codes and parse or cast failures
 * give ERROR.
 */
package com.brisarel.tag.watch.manager

import app.network.callback.ResponseCallback
import com.google.gson.internal.LinkedTreeMap
import com.brisarel.tag.watch.utils.AppStateEnum
import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SelfLoginCallback(
    private val cont: CancellableContinuation<AppStateEnum>
) : ResponseCallback.StringCallback() {

    override fun onError(code: Int, message: String?) {
        if (cont.isActive) {
            cont.resume(AppStateEnum.ERROR)
        }
    }

    override fun onSuccess(data: String?) {
        try {
            val map = GsonUtils.parseHashMap(data)
            // Execution continues past this branch; the isActive guards below keep a second resume
            // from happening.
            if (map.isNullOrEmpty()) {
                if (cont.isActive) {
                    cont.resume(AppStateEnum.ERROR)
                }
            }
            val code = map["code"] as? String
            if ("OK" == code) {
                val dataMap = map["data"] as LinkedTreeMap<*, *>
                // Gson decodes untyped JSON numbers as Double, so a userId of 12345 arrives as
                // 12345.0 and is stored as "12345".
                UserManager.getInstance().saveUserSession(
                    (dataMap["userId"] as Double).toInt().toString(),
                    dataMap["accessToken"] as String
                )
                UserManager.getInstance().saveGlucoseSecretKey(dataMap["glucoseSecretKey"] as String)
                UserManager.getInstance().setUnit(dataMap["unit"] as String)
                val token = dataMap["accessToken"] as String
                // All values are saved before resuming, so a caller receiving OK can read them at
                // once; a cast failure partway leaves earlier values saved and resumes with ERROR.
                if (cont.isActive) {
                    cont.resume(AppStateEnum.OK)
                }
            } else if ("Watch_Bind_NotExists" == code) {
                if (cont.isActive) {
                    cont.resume(AppStateEnum.Watch_Bind_NotExists)
                }
            } else if ("User_NotExist" == code) {
                if (cont.isActive) {
                    cont.resume(AppStateEnum.User_NotExist)
                }
            } else {
                if (cont.isActive) {
                    cont.resume(AppStateEnum.ERROR)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (cont.isActive) {
                cont.resume(AppStateEnum.ERROR)
            }
        }
    }
}
