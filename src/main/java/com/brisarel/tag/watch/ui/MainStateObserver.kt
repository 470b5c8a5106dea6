/*
 * Observer for MainActivity chosen by type. Type 0 ignores the value and requests phone state
 * permission when it is missing. Any other type expects a WatchStateEvent and acts on its state.
 * State 0 stops CGM, logs out and, when the system assist service exists, hands the device to the
 * unlock screen. State 2 resets to factory settings, and any other state is ignored.
 */
package com.brisarel.tag.watch.ui

import android.Manifest
import android.app.HSystemAssistManager
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.WatchUtils
import com.brisarel.tag.watch.utils.event.WatchStateEvent

class MainStateObserver(private val activity: MainActivity, private val type: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                // This runs on every change, but only asks when permission is not yet granted; the
                // answer arrives with requestCodeLow.
                if (ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.READ_PHONE_STATE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.READ_PHONE_STATE),
                        activity.requestCodeLow
                    )
                }
            }

            else -> {
                // A value that is not a WatchStateEvent throws a ClassCastException here, outside
                // the try block.
                val state = (value as WatchStateEvent).state
                when (state) {
                    0 -> {
                        try {
                            // 停止CGM
                            CgmWorkManager.getInstance().stopCgm()
                            // Stopping CGM and logging out happen before the service lookup, so
                            // they take effect even when the service is absent and the activity
                            // stays open.
                            UserManager.getInstance().logout()
                            // 获取HSystemAssistManager服务
                            val hSystemAssistManager =
                                activity.getSystemService("hsystemassist") as? HSystemAssistManager
                            // 服务不为空时设置第三方应用绑定状态为true
                            if (hSystemAssistManager != null) {
                                hSystemAssistManager.setThirdAppBindingState(true)
                                // Clears the stored login id before the unlock screen is started.
                                activity.storage.putString("LoginId", "")
                                // 设置Intent的Action为OttaiUnlock，并将origin置为1
                                val intent = Intent("android.intent.action.BrisarelUnlock")
                                intent.putExtra("origin", "1")
                                // 启动Activity，传递Intent
                                activity.startActivity(intent)
                                // MainActivity finishes only on this path.
                                activity.finish()
                            }
                        } catch (e: Exception) {
                            // Any failure in the steps above is only printed, and the remaining
                            // steps of state 0 are skipped.
                            e.printStackTrace()
                        }

                    }

                    2 -> {
                        // 恢复出厂
                        WatchUtils.resetFactory()
                    }
                }
            }
        }
    }
}
