/*
 * Handles results returning to activities, choosing behaviour by an integer code and casting the
 * held activity to the subclass that code expects. Most branches act only on RESULT_OK and read a
 * flag or string from the returned Intent, then persist a setting, reload data or update views.
 * Background work runs in Dispatchers.IO coroutines. A separate method parses push messages for
 * MainActivity and updates the device change type and connection state through UserManager.
 */
package com.brisarel.tag.watch.ui

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.databinding.ActivityMyAlertBinding
import com.brisarel.tag.watch.databinding.ActivityOuEcologyBinding
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.brisarel.tag.watch.utils.event.PushStateEvent
import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import app.text.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ActivityResultHandler(private val activity: BaseActivity<*>, private val action: Int) : ActivityResultCallback<ActivityResult>{

    /**
     * Acts on msgType 10 and 11 only when the value is stored as an Int, and any other type or
     * value is only logged. A missing msgType, or a missing willChannelType on a type-10 message,
     * makes JSONObject throw JSONException to the caller.
     */
    @Throws(JSONException::class)
    fun handlePushMessage(json: JSONObject) {
        activity as MainActivity
        val msgType = json["msgType"]
        AppEventUtils.sendParamEvent("network", "info", Pair("msgType", msgType.toString()))
        LogUtils.debug(null, "msgType:$msgType")
        if (msgType is Int && msgType == 10) {
            // willChannelType 1 sets change type 3 and refreshes device info in the background.
            // Any other value clears the BLE state and sets change type 1. Both paths then request
            // the actual connection state.
            if (json["willChannelType"] == 1) {
                UserManager.getInstance().setChangeType(3)
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    UserManager.getInstance().refreshDeviceInfo()
                }
            } else {
                CgmWorkManager.getInstance().clearBleState()
                UserManager.getInstance().setChangeType(1)
            }
            LogUtils.debug(null, "去请求设备的实际连接状态")
            activity.lifecycleScope.launch(Dispatchers.IO) {
                UserManager.getInstance().requestConnectState()
            }
        } else if (msgType is Int && msgType == 11) {
            LogUtils.debug(null, "去更新页面刷新状态")
            // Type 11 only posts a refresh-connect-state event on the PushStateEvent bus for
            // listeners to update their views.
            StringUtils.postPushState(PushStateEnum.REFRESH_WATCH_CONNECT_STATE, "", 0, LiveEventBus.get(PushStateEvent::class.java))
        }
    }

    override fun onActivityResult(result: ActivityResult?) {
        when(action){
            0 -> {
                activity as AppUpdateActivity
                val update = activity.updateBean
                // Runs whatever the resultCode is, whenever an update bean exists. The scope is
                // not tied to the activity lifecycle, so installation is not cancelled when the
                // activity finishes.
                if (update != null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        activity.installUpdate(update)
                    }
                }
            }
            1 -> {
                activity as FriendsManageActivity
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // A reload happens only for RESULT_OK with refresh set to true. A missing
                    // Intent or extra counts as false.
                    val refresh = data?.getBooleanExtra("refresh", false) ?: false
                    if (refresh) {
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            activity.loadRemarkList()
                        }
                    }
                }
            }
            2 -> {
                activity as InputSnActivity
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val message = data?.getStringExtra("data")
                    if (message != null) {
                        activity.bindSn()
                    }
                }
            }
            4 -> {
                activity as MyAlertActivity
                // Declining leaves the stored flag untouched and unchecks switch c, so the toggle
                // does not stay on.
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    activity.storage.putBoolean("vibrationEnhancement", true)
                } else {
                    (activity.binding as ActivityMyAlertBinding).c.isChecked = false
                }
            }
            5 -> {
                activity as OuEcologyActivity
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    var protocolName = data?.getStringExtra("resultData")
                    // The returned name must equal the activity's current protocolName. Only then
                    // is apsProtocol stored as true and the content layout swapped for the
                    // settings group.
                    if (protocolName != null && protocolName == activity.protocolName) {
                        activity.storage.putBoolean("apsProtocol", true)
                        (activity.binding as ActivityOuEcologyBinding).contentLayout.visibility = View.GONE
                        (activity.binding as ActivityOuEcologyBinding).settingsGroup.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // Code 3, and any value other than 0, 1, 2, 4 and 5, lands here and starts the
                // download on UnlockActivity whatever the result.
                activity as UnlockActivity
                activity.downloadUpdate()
            }
        }
    }
}
