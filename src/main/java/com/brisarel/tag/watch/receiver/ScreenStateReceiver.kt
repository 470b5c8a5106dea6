/*
 * Handles screen-on and screen-off broadcasts for a logged-in user. It first makes sure the
 * foreground service is running. On screen-on it cancels the pending wake-up alarm and posts
 * reconnect and flavor-specific events; on screen-off it schedules a wake-up to AlarmReceiver ten
 * minutes later. The early return, the coroutine's finally block and the outer catch each call
 * finish() on the goAsync result. Each step inside the coroutine has its own try, so one failure
 * does not stop the log upload.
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
import com.brisarel.tag.watch.utils.event.DialDataRefreshEvent
import com.brisarel.tag.watch.utils.event.OpenAlertActivityEvent
import com.brisarel.tag.watch.utils.event.ServiceConnectedCgm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScreenStateReceiver : BroadcastReceiver() {
    private val alarmManager: AlarmManager by lazy {
        MyApp.appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    /**
     * Equal to the PendingIntent in BootReceiver (same target and request code 101), so cancelling
     * here also drops an alarm scheduled there.
     */
    private val pendingIntent: PendingIntent by lazy {
        val intent = Intent(MyApp.appContext, AlarmReceiver::class.java)
        PendingIntent.getBroadcast(
            MyApp.appContext,
            101,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
    override fun onReceive(context: Context?, intent: Intent?) {
        // Taken before any check, so the early-exit branch below must finish it itself.
        val pendingResult = goAsync() // 异步保持广播存活
        try {
            // 产品型号判断
            if(BuildConfig.FLAVOR == "Mi" || intent == null || context == null) {
                // No coroutine will run in this case, so nothing else would release the broadcast.
                pendingResult.finish()
                return
            }

            CoroutineScope(Dispatchers.IO).launch {
                try {
                    try {
                        // 登录状态
                        UserManager.loadLoginState()
                        // Unlike BootReceiver, the login check runs on the IO thread here.
                        if (!UserManager.isLoggedIn()) {
                            AppEventUtils.sendContentEvent(
                                "watch_State",
                                "ScreenStateReceiver",
                                "未登录账号"
                            )
                            // Leaves only the coroutine; the outer finally still calls finish().
                            return@launch
                        }
                        // 采集日志
                        val logEvent: MutableList<Pair<String, String>> =
                            AppEventUtils.collectNetworkInfo()
                        // Holds the state before the start attempt, so the logged value says
                        // whether the service was already running.
                        var foregroundRun =
                            AppUtils.isServiceRunning(context, BrisarelForegroundService::class.java)
                        if (!foregroundRun) {
                            // A failed start is swallowed here, so the screen handling and the log
                            // upload below still run.
                            try {
                                val forserve = Intent(context, BrisarelForegroundService::class.java)
                                context.startForegroundService(forserve)
                            } catch (e: Exception) {
                                val message = e.message
                            }
                        }
                        logEvent.add(Pair("前台Service运行中", foregroundRun.toString()))

                        // Any other action adds nothing and goes straight to the log upload.
                        when (intent.action) {
                            Intent.ACTION_SCREEN_ON -> {
                                logEvent.add(Pair("屏幕状态", "亮屏亮屏"))

                                //取消息屏alarm设置
                                try {
                                    // The screen is on again, so the wake-up set at screen-off is
                                    // removed, along with any 10-second alarm left by
                                    // BootReceiver.
                                    alarmManager.cancel(pendingIntent)
                                } catch (e: Exception) {
                                    val message = e.message
                                }

                                // 通知cgm重新连接
                                try {
                                    LiveEventBus.get(ServiceConnectedCgm::class.java).post(ServiceConnectedCgm(15))
                                } catch (e: Exception) {
                                    val message = e.message
                                }

                                // ARC refreshes the dial data and sends a heartbeat at once, one
                                // other flavor asks for the alert activity, and any other flavor
                                // posts nothing more.
                                if(BuildConfig.FLAVOR == "ARC") {
                                    //方舟背屏点亮立马刷新表盘数据
                                    try {
                                        LiveEventBus.get(DialDataRefreshEvent::class.java).post(DialDataRefreshEvent("屏幕点亮"))
                                        WatchUtils.sendWatchHeartbeat()
                                    } catch (e: Exception) {
                                        val message = e.message
                                    }
                                }else if(BuildConfig.FLAVOR == "OPPO") {
                                    //通知打开提醒activity
                                    try {
                                        LiveEventBus.get(OpenAlertActivityEvent::class.java).post(OpenAlertActivityEvent())
                                    } catch (e: Exception) {
                                        val message = e.message
                                    }
                                }
                            }

                            Intent.ACTION_SCREEN_OFF -> {
                                logEvent.add(Pair("屏幕状态", "息屏息屏"))
                                // 设置10分钟唤醒
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                                    try {
                                        // 10 * 60 * 1000 = 600000 ms, ten minutes from now.
                                        // Because the PendingIntent is equal, each screen-off
                                        // replaces the earlier alarm instead of adding another.
                                        alarmManager.setExact(
                                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                            SystemClock.elapsedRealtime() + 10 * 60 * 1000,
                                            pendingIntent
                                    ) }catch (e: Exception) {
                                        val message = e.message
                                    }
                                }
                            }
                        }
                        // 日志上传
                        try {
                            // Runs for screen-on, screen-off and any other action, as long as
                            // nothing above escaped its own try.
                            AppEventUtils.sendEventList("watch_State", "ScreenStateReceiver", logEvent)
                        } catch (e: Exception) {
                            val message = e.message
                            e.printStackTrace()
                        }
                    }catch (e: Exception) {
                        // An exception not caught by an inner try skips the remaining steps,
                        // including the upload, but the finally below still finishes the
                        // broadcast.
                        val message = e.message
                        e.printStackTrace()
                    }
                } finally {
                    pendingResult.finish()
                }
            }
        } catch (e: Exception) {
            val message = e.message
            e.printStackTrace()
            // Covers a throw before or during launch, when the coroutine's finally would never
            // run.
            pendingResult.finish()
        }
    }

}
