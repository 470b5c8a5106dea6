/*
 * Handles a self-repeating alarm broadcast that acts as a periodic watchdog. For a logged-in user
 * on flavors other than OPPO and Mi, each broadcast does several things in turn. It schedules the
 * next alarm ten minutes ahead and starts the foreground service if it is not running. It then
 * posts a service event, sends a watch heartbeat and reports the network and service state as an
 * event list.
 */
package com.brisarel.tag.watch.receiver

import com.brisarel.tag.watch.BuildConfig
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.service.BrisarelForegroundService
import com.brisarel.tag.watch.utils.AppUtils
import com.brisarel.tag.watch.utils.WatchUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.ServiceConnectedCgm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmReceiver : BroadcastReceiver() {

    private val alarmManager by lazy {
        MyApp.getAppContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    /**
     * Request code 101 and the same explicit intent yield one shared PendingIntent, so each
     * setExact replaces the pending alarm instead of adding another; FLAG_IMMUTABLE is required
     * from Android 12.
     */
    private val pendingIntent by lazy {
        PendingIntent.getBroadcast(
            MyApp.getAppContext(),
            101,
            Intent(MyApp.getAppContext(), AlarmReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // These flavors return before rescheduling, so the alarm chain does not continue on
            // them.
            if (BuildConfig.FLAVOR == "OPPO" || BuildConfig.FLAVOR == "Mi")  return

            UserManager.HOLDER.clearCache()
            if (!UserManager.isLoggedIn()) {
                AppEventUtils.sendContentEvent("watch_State", AlarmReceiver::class.java.simpleName, "未登录账号")
                return
            }

            context?.let {
                // goAsync keeps the broadcast alive after onReceive returns while the coroutine
                // works, and finish in the finally block releases it even if a step throws.
                val pendingResult = goAsync()

                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // From Android 12, exact alarms need permission, and without it no next
                        // alarm is set. The delay is 10 * 60 * 1000 = 600000 ms of elapsed time,
                        // which counts deep sleep and wakes the device.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                SystemClock.elapsedRealtime() + 10 * 60 * 1000,
                                pendingIntent
                            )
                        }

                        val list: MutableList<Pair<String, String>> = AppEventUtils.collectNetworkInfo()
                        val isRun = AppUtils.isServiceRunning(context, BrisarelForegroundService::class.java)
                        if (!isRun) {
                            val serviceIntent = Intent(context, BrisarelForegroundService::class.java)
                            context.startForegroundService(serviceIntent)
                        }
                        // The flag records whether the service was running before any start
                        // request made above.
                        list.add(Pair("前台Service运行中", isRun.toString()))
                        LiveEventBus.get(ServiceConnectedCgm::class.java)
                            .post(ServiceConnectedCgm(0x0a))

                        WatchUtils.sendWatchHeartbeat()
                        AppEventUtils.sendEventList("watch_State", AlarmReceiver::class.java.simpleName,
                            list)
                    } finally {
                        pendingResult.finish()
                    }
                }
            }
        } catch (e: Exception) {
            // This catch covers only the synchronous part, and exceptions thrown inside the
            // launched coroutine do not reach it.
            e.printStackTrace()
        }
    }
}
