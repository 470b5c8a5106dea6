/*
 * Handles the boot-completed broadcast for a logged-in user outside one excluded flavor. The login
 * check runs on the main thread; the rest runs on an IO coroutine under goAsync. That coroutine
 * schedules a wake-up to AlarmReceiver 10 seconds later, starts the foreground service if it is
 * not running, posts a reconnect event and a heartbeat, and uploads a state log. Its finally block
 * ends the pending result.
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

/**
 * 手表开机自动启动广播
 *
 */
class BootReceiver : BroadcastReceiver() {
    /**
     * Resolved on first use from the application context, so it does not depend on the short-lived
     * context passed to onReceive.
     */
    private val alarmManager: AlarmManager by lazy {
        MyApp.appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
    /**
     * Targets AlarmReceiver with request code 101, the same as ScreenStateReceiver, so both build
     * an equal PendingIntent and either receiver can replace or cancel the other's alarm.
     * FLAG_IMMUTABLE is required when targeting S and above.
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

    /**
     * This try only covers work before the coroutine starts; exceptions inside the coroutine are
     * not caught here, though its finally still calls finish().
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // 产品型号判断
            if(BuildConfig.FLAVOR == "Mi") return
            if (intent == null || context == null) return
            // Any other action falls through and does nothing.
            if (intent.action == "android.intent.action.BOOT_COMPLETED") {
                //登录状态
                UserManager.loadLoginState()
                // loadLoginState runs before isLoggedIn on every broadcast; a logged-out user gets
                // one event sent, and no alarm or service start happens.
                val islogin = UserManager.isLoggedIn()
                if(!islogin){
                    AppEventUtils.sendContentEvent("watch_State","BootReceiver","未登录账号")
                    return
                }
                
                // 异步处理后台启动等操作
                val pendingResult = goAsync()
                // goAsync lets this work outlive onReceive, but the pending result must be
                // finished, which the finally below does whether the block succeeds or throws.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        
                        // 设置10秒后唤醒
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                            // The alarm fires 10000 ms (10 seconds) from now on the
                            // elapsed-realtime clock and wakes the device. On S and above without
                            // exact-alarm permission, no alarm is set at all.
                            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 10000, pendingIntent)
                            
                        }
                        
                        //采集运行状态信息上传
                        val logEvent: MutableList<Pair<String, String>> =
                            AppEventUtils.collectNetworkInfo()
                        // Read before the start attempt, so the logged flag reports the earlier
                        // state: "false" means this receiver tried to start the service.
                        var foregroundRun =
                            AppUtils.isServiceRunning(context, BrisarelForegroundService::class.java)
                        if (!foregroundRun) {
                            val forserve = Intent(context, BrisarelForegroundService::class.java)
                            context.startForegroundService(forserve)
                        }
                        logEvent.add(Pair("前台Service运行中", foregroundRun.toString()))
                        
                        // 通知cgm重新连接
                        LiveEventBus.get(ServiceConnectedCgm::class.java).post(ServiceConnectedCgm(15))
                        
                        WatchUtils.sendWatchHeartbeat()
                        
                        //日志上传
                        AppEventUtils.sendEventList("watch_State", "BootReceiver", logEvent)
                        
                    } finally {
                        // 确保总是调用finish()
                        pendingResult.finish()
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
