/*
 * Posted startup work for MainActivity, chosen by type. Type 0 enables exiting by key. Type 1 runs
 * the startup checks in order: an update check, which may be skipped, and then a low-battery
 * check. Any other type deletes local data on an IO coroutine. Both coroutines are bound to the
 * activity's lifecycle.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainStartupRunnable(private val activity: MainActivity, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                activity.keyExitEnabled = true
            }

            1 -> {
                // 检查更新；当天已点击过更新提示则不再检查
                kotlin.reflect.AppHelpers.l0()
                // When this is true, the whole update block is skipped, but the battery check
                // below still runs.
                val updateCheckDisabled = kotlin.reflect.AppHelpers.l0()
                // The label lets the same-day return leave only the update block, not run.
                run checkUpdate@{
                    if (!updateCheckDisabled) {
                        val updateType = activity.storage.getLong("updateType", -1L)
                        // The same-day skip applies only when updateType is 1; any other value,
                        // including the -1 default, always checks.
                        if (updateType == 1L) {
                            val updateClickTime = activity.storage.getLong("updateClickTime", -1L)
                            if (updateClickTime != -1L) {
                                // Both times are formatted as calendar days in the device time
                                // zone; for example, a click at 09:00 and a run at 18:00 on the
                                // same day give equal strings, so no check is made.
                                val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                                    .format(Date(System.currentTimeMillis()))
                                val clickDay = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                                    .format(Date(updateClickTime))
                                if (today == clickDay) {
                                    return@checkUpdate
                                }
                            }
                        }
                        // updateType is passed through, so checkAppUpdate sees the same stored
                        // value that decided the skip.
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            activity.checkAppUpdate(updateType)
                        }
                    }
                }

                // 电量不高于10%时打开低电量提示页
                val batteryIntent =
                    activity.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                // The level is scaled to a percentage, for example level 45 of scale 50 gives 90.
                val batteryLevel = if (batteryIntent != null) {
                    val level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                    val scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                    ((level / scale.toFloat()) * 100).toInt()
                } else {
                    // Without a battery broadcast the level counts as 0, which takes the
                    // low-battery branch.
                    0
                }

                if (batteryLevel <= 10) {
                    // The page opens only while the flag is true, and the flag defaults to true.
                    if (activity.storage.getBoolean("isShowLowBattery", true)) {
                        activity.startActivity(Intent(activity, LowPowerActivity::class.java))
                    }
                } else {
                    // Above 10% the flag is set back to true, so a later drop can show the page
                    // again.
                    activity.storage.putBoolean("isShowLowBattery", true)
                }
            }

            else -> {
                // 删除本地数据
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.deleteLocalRunnable()
                }
            }
        }
    }
}
