/*
 * Keeps a repeating alarm that wakes the app to see whether the BLE sensor link has gone quiet
 * and, if it has, asks the CGM work manager to reconnect. ensureBleWatchdog sets the alarm up once
 * per process. scheduleBleWatchdog places each alarm on a grid tied to the last glucose record's
 * time. Each alarm, boot or package-replaced broadcast runs one check through
 * handleWatchdogBroadcast. The last record is cached in shared preferences, so checks and
 * scheduling avoid loading every record. Any check that gets past the already-running guard ends
 * by rescheduling, which keeps the alarm chain going; the work manager and Bluetooth holder are
 * reached only by reflection.
 */
package patches

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

internal object BrisarelWatchdogSupport {
    /**
     * Set by the first ensureBleWatchdog call and never cleared, so every later call takes the
     * refresh path.
     */
    private val watchdogStarted = AtomicBoolean(false)
    /**
     * Lets only one runBleWatchdogCheck run at a time; it is cleared in finish.
     */
    private val watchdogChecking = AtomicBoolean(false)
    @Volatile
    private var watchdogAlarmManager: AlarmManager? = null
    @Volatile
    private var watchdogPendingIntent: PendingIntent? = null
    private const val WATCHDOG_ACTION = "patches.brisarel.bridge.BLE_WATCHDOG"
    /**
     * The two request codes keep the alarm's operation and the alarm-clock show intent as separate
     * PendingIntents, even when both fall back to the same broadcast intent, so
     * FLAG_UPDATE_CURRENT on one never replaces the other.
     */
    private const val WATCHDOG_REQUEST_CODE = 2993
    private const val WATCHDOG_SHOW_REQUEST_CODE = 2994
    /**
     * 330,000 ms, five and a half minutes after a record's monitor time, is the first point where
     * a check counts the link as overdue; later slots follow every 300,000 ms.
     */
    private const val WATCHDOG_FIRST_DELAY_MS = 5 * 60 * 1000L + 30 * 1000L
    private const val WATCHDOG_INTERVAL_MS = 5 * 60 * 1000L
    private const val WATCHDOG_PREFS_NAME = "mirimex_brisarel_bridge"
    /**
     * Keys for the cached anchor record; mmol is stored as raw long bits because SharedPreferences
     * has no double type.
     */
    private const val WATCHDOG_KEY_DATA_NO = "watchdog.last.dataNo"
    private const val WATCHDOG_KEY_MONITOR_TIME = "watchdog.last.monitorTime"
    private const val WATCHDOG_KEY_MAC = "watchdog.last.mac"
    private const val WATCHDOG_KEY_DATA_TYPE = "watchdog.last.dataType"
    private const val WATCHDOG_KEY_MMOL = "watchdog.last.mmol"

    /**
     * Receiver entry point. runInitialCheck is false so that only the check below runs for this
     * broadcast. onDone runs after that check ends, including when it is skipped as already
     * running.
     */
    fun handleWatchdogBroadcast(context: Context, action: String?, onDone: (() -> Unit)? = null) {
        val appContext = context.applicationContext
        BrisarelContextSupport.cacheContext(appContext)
        ensureBleWatchdog(appContext, runInitialCheck = false)
        val source = when (action) {
            WATCHDOG_ACTION -> "alarm"
            Intent.ACTION_BOOT_COMPLETED -> "boot-completed"
            Intent.ACTION_MY_PACKAGE_REPLACED -> "pkg-replaced"
            else -> "unknown"
        }
        Log.d("OTT_PATCH", "[watchdog.broadcast] action=$action source=$source")
        runBleWatchdogCheck(appContext, source) { onDone?.invoke() }
    }

    fun watchdogAction(): String = WATCHDOG_ACTION

    /**
     * The compareAndSet lets only the first caller build the pending intent and cache the alarm
     * manager. Later callers only reschedule, and check if asked, under the startup-refresh
     * reason.
     */
    fun ensureBleWatchdog(
        context: Context,
        runInitialCheck: Boolean = true
    ) {
        BrisarelContextSupport.cacheContext(context)
        if (!watchdogStarted.compareAndSet(false, true)) {
            scheduleBleWatchdog(context, "startup-refresh")
            if (runInitialCheck) {
                runBleWatchdogCheck(context, "startup-refresh")
            }
            return
        }
        watchdogAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        // With the same request code and action, FLAG_UPDATE_CURRENT reuses any matching
        // PendingIntent the system already holds, so a new process targets the existing alarm
        // instead of adding another.
        watchdogPendingIntent = PendingIntent.getBroadcast(
            context,
            WATCHDOG_REQUEST_CODE,
            Intent(context, BrisarelBleWatchdogReceiver::class.java).setAction(WATCHDOG_ACTION),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        Log.d("OTT_PATCH", "[watchdog.start] started")
        scheduleBleWatchdog(context, "startup")
        if (runInitialCheck) {
            runBleWatchdogCheck(context, "startup")
        }
    }

    /**
     * Replaces the single watchdog alarm with one at the next slot after now. A given anchorRecord
     * is cached first, so it also anchors later checks and reschedules.
     */
    fun scheduleBleWatchdog(
        context: Context,
        reason: String,
        anchorRecord: BrisarelBloodSugarRecord? = null
    ) {
        anchorRecord?.let { cacheAnchorRecord(context, it) }
        // Looks the service up again when setup has not run in this process, and caches the
        // result.
        val alarmManager = watchdogAlarmManager ?: (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)
            ?.also { watchdogAlarmManager = it }
        if (alarmManager == null) {
            Log.w("BrisarelBridge", "watchdog schedule skip: alarmManager unavailable")
            return
        }
        val pendingIntent = watchdogPendingIntent ?: PendingIntent.getBroadcast(
            context,
            WATCHDOG_REQUEST_CODE,
            Intent(context, BrisarelBleWatchdogReceiver::class.java).setAction(WATCHDOG_ACTION),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ).also { watchdogPendingIntent = it }
        val now = System.currentTimeMillis()
        val anchor = resolveAnchorTime(anchorRecord, now)
        val triggerAt = nextWatchdogTriggerAt(anchor, now)
        runCatching {
            // Cancelling first keeps only one watchdog alarm pending; a failed cancel is ignored.
            alarmManager.cancel(pendingIntent)
        }
        runCatching {
            // setAlarmClock gives an exact wake-up that idle mode does not defer; AlarmClockInfo
            // carries the intent the system may offer for the alarm.
            alarmManager.setAlarmClock(
                AlarmManager.AlarmClockInfo(triggerAt, buildWatchdogShowIntent(context)),
                pendingIntent
            )
            Log.d("OTT_PATCH", "[watchdog.schedule] reason=$reason triggerInMs=${triggerAt - now} anchor=$anchor")
        }.onFailure { error ->
            Log.w("BrisarelBridge", "watchdog schedule failed reason=$reason", error)
        }
    }

    /**
     * Picks the anchor in this order: the explicit record, the cached record, now when on the main
     * thread, or the last loaded record, falling back to now.
     */
    private fun resolveAnchorTime(anchorRecord: BrisarelBloodSugarRecord?, now: Long): Long {
        if (anchorRecord != null) {
            return anchorRecord.monitorTime
        }
        val context = BrisarelContextSupport.resolveContext()
        context?.let { readCachedAnchorRecord(it) }?.let {
            Log.d("OTT_PATCH", "[watchdog.schedule] cached anchor dataNo=${it.dataNo}")
            return it.monitorTime
        }
        // Loading all records is too heavy for the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.d("OTT_PATCH", "[watchdog.schedule] main-thread fallback anchor=now")
            return now
        }
        // The last element of the list is used as the anchor and is cached, so later calls find it
        // in preferences.
        val latestRecord = BrisarelRecordSupport.loadAllRecords().lastOrNull()
        if (latestRecord != null && context != null) {
            cacheAnchorRecord(context, latestRecord)
        }
        // With no records at all the anchor is now, so the next alarm comes 330,000 ms later.
        return latestRecord?.monitorTime ?: now
    }

    /**
     * Returns the first slot strictly after now. Example: anchor 0 and now 700,000 give
     * firstTriggerAt 330,000, elapsed 370,000, periodsPassed 2, result 930,000. With now exactly
     * 330,000, periodsPassed is 1 and the result is 630,000.
     */
    private fun nextWatchdogTriggerAt(anchorTime: Long, now: Long): Long {
        val firstTriggerAt = anchorTime + WATCHDOG_FIRST_DELAY_MS
        if (now < firstTriggerAt) {
            return firstTriggerAt
        }
        val elapsedAfterFirst = now - firstTriggerAt
        val periodsPassed = (elapsedAfterFirst / WATCHDOG_INTERVAL_MS) + 1
        return firstTriggerAt + (periodsPassed * WATCHDOG_INTERVAL_MS)
    }

    private fun runBleWatchdogCheck(
        context: Context,
        source: String,
        onDone: (() -> Unit)? = null
    ) {
        // A concurrent call only invokes onDone; it does not reschedule, because the running check
        // will.
        if (!watchdogChecking.compareAndSet(false, true)) {
            Log.d("OTT_PATCH", "[watchdog.check] skip source=$source reason=already-running")
            onDone?.invoke()
            return
        }
        // Clears the guard before rescheduling. The reschedule passes no anchor, so
        // resolveAnchorTime reads the cached record.
        fun finish() {
            watchdogChecking.set(false)
            scheduleBleWatchdog(context, "post-$source")
            onDone?.invoke()
        }
        try {
            val latestRecord = readCachedAnchorRecord(context)
            // An early return still runs finally, so skipped checks reschedule too.
            if (latestRecord == null) {
                Log.d("OTT_PATCH", "[watchdog.check] skip source=$source reason=no-cached-anchor")
                return
            }
            val now = System.currentTimeMillis()
            // Example: monitorTime 1,000,000 and now 1,400,000 give overdueMs 1,400,000 −
            // 1,330,000 = 70,000, so the check goes on.
            val overdueMs = now - (latestRecord.monitorTime + WATCHDOG_FIRST_DELAY_MS)
            if (overdueMs < 0L) {
                Log.d(
                    "OTT_PATCH",
                    "[watchdog.check] skip source=$source reason=not-due waitMs=${-overdueMs} dataNo=${latestRecord.dataNo}"
                )
                return
            }
            // No reconnect is requested while the work manager reports connecting or the holder
            // reports the MAC as bound.
            val isConnecting = isBleConnecting()
            val isConnected = isBleConnected(latestRecord.mac)
            if (isConnecting || isConnected) {
                Log.d(
                    "OTT_PATCH",
                    "[watchdog.check] skip source=$source reason=busy connecting=$isConnecting connected=$isConnected mac=${latestRecord.mac}"
                )
                return
            }
            // Returns false when the MAC is blank, the manager or its reconnect method can't be
            // found, or the call throws.
            val triggered = triggerBleReconnect(
                mac = latestRecord.mac,
                overdueMs = overdueMs
            )
            Log.d(
                "OTT_PATCH",
                "[watchdog.check] trigger=$triggered source=$source overdueMs=$overdueMs mac=${latestRecord.mac} dataNo=${latestRecord.dataNo}"
            )
        } catch (error: Throwable) {
            // Catching Throwable keeps any error from reaching the caller; finally still
            // reschedules.
            Log.w("BrisarelBridge", "watchdog check failed source=$source", error)
        } finally {
            finish()
        }
    }

    /**
     * apply writes asynchronously, so a read straight afterwards in this process already sees the
     * new values. Failures are only logged.
     */
    private fun cacheAnchorRecord(context: Context, record: BrisarelBloodSugarRecord) {
        runCatching {
            context.getSharedPreferences(WATCHDOG_PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(WATCHDOG_KEY_DATA_NO, record.dataNo)
                .putLong(WATCHDOG_KEY_MONITOR_TIME, record.monitorTime)
                .putString(WATCHDOG_KEY_MAC, record.mac)
                .putInt(WATCHDOG_KEY_DATA_TYPE, record.dataType)
                .putLong(WATCHDOG_KEY_MMOL, java.lang.Double.doubleToRawLongBits(record.mmol))
                .apply()
        }.onFailure { error ->
            Log.w("BrisarelBridge", "cacheAnchorRecord failed dataNo=${record.dataNo}", error)
        }
    }

    /**
     * Prefers the app's launch activity. Without one, it falls back to a broadcast to the watchdog
     * receiver, and the action test tells the two apart, because only the fallback carries
     * WATCHDOG_ACTION.
     */
    private fun buildWatchdogShowIntent(context: Context): PendingIntent {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                )
            }
            ?: Intent(context, BrisarelBleWatchdogReceiver::class.java).setAction(WATCHDOG_ACTION)
        return if (launchIntent.action != WATCHDOG_ACTION) {
            PendingIntent.getActivity(
                context,
                WATCHDOG_SHOW_REQUEST_CODE,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                WATCHDOG_SHOW_REQUEST_CODE,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * Returns null if no monitor time is stored, if any read fails, or if dataNo is negative,
     * monitorTime isn't positive, mac is blank or mmol isn't positive; dataType is not validated.
     */
    private fun readCachedAnchorRecord(context: Context): BrisarelBloodSugarRecord? {
        return runCatching {
            val prefs = context.getSharedPreferences(WATCHDOG_PREFS_NAME, Context.MODE_PRIVATE)
            if (!prefs.contains(WATCHDOG_KEY_MONITOR_TIME)) {
                return@runCatching null
            }
            val dataNo = prefs.getInt(WATCHDOG_KEY_DATA_NO, -1)
            val monitorTime = prefs.getLong(WATCHDOG_KEY_MONITOR_TIME, 0L)
            val mac = prefs.getString(WATCHDOG_KEY_MAC, "").orEmpty()
            val dataType = prefs.getInt(WATCHDOG_KEY_DATA_TYPE, -1)
            // A missing mmol key decodes to 0.0, which fails the check below.
            val mmol = java.lang.Double.longBitsToDouble(
                prefs.getLong(WATCHDOG_KEY_MMOL, java.lang.Double.doubleToRawLongBits(0.0))
            )
            if (dataNo < 0 || monitorTime <= 0L || mac.isBlank() || mmol <= 0.0) {
                null
            } else {
                BrisarelBloodSugarRecord(
                    dataNo = dataNo,
                    mmol = mmol,
                    monitorTime = monitorTime,
                    mac = mac,
                    dataType = dataType
                )
            }
        }.getOrElse { error ->
            Log.w("BrisarelBridge", "readCachedAnchorRecord failed", error)
            null
        }
    }

    // Resolves the work manager through its companion field "Companion" and getter "getInstance",
    // falling back to the static singleton field "instance".
    private fun resolveWorkManager(): Any? {
        val managerClazz = runCatching { Class.forName("com.brisarel.tag.watch.cgm.manager.CgmWorkManager") }
            .getOrElse { error ->
                Log.w("BrisarelBridge", "resolveWorkManager failed", error)
                return null
            }
        val companionInstance = runCatching {
            // getField finds only public fields, so getDeclaredField is tried for a non-public
            // Companion.
            runCatching {
                managerClazz.getField("Companion").apply { isAccessible = true }.get(null)
            }.recoverCatching {
                managerClazz.getDeclaredField("Companion").apply { isAccessible = true }.get(null)
            }.getOrThrow()
        }.getOrElse { error ->
            Log.w("BrisarelBridge", "resolveWorkManager failed", error)
            return null
        }
        // A missing getInstance yields null here, not a failure, so the static instance field is
        // tried next. A getter that throws ends the lookup with null instead.
        val fromCompanion = if (companionInstance != null) {
            runCatching {
                val getter = companionInstance.javaClass.methods.firstOrNull {
                    it.name == "getInstance" && it.parameterCount == 0
                } ?: companionInstance.javaClass.declaredMethods.firstOrNull {
                    it.name == "getInstance" && it.parameterCount == 0
                }
                getter?.let {
                    it.isAccessible = true
                    it.invoke(companionInstance)
                }
            }.getOrElse { error ->
                Log.w("BrisarelBridge", "resolveWorkManager failed", error)
                return null
            }
        } else {
            null
        }
        if (fromCompanion != null) {
            return fromCompanion
        }
        return runCatching {
            val singletonField = runCatching { managerClazz.getField("instance") }
                .getOrElse { managerClazz.getDeclaredField("instance") }
            singletonField.isAccessible = true
            singletonField.get(null)
        }.getOrElse { error ->
            Log.w("BrisarelBridge", "resolveWorkManager failed", error)
            null
        }
    }

    private fun isBleConnecting(): Boolean {
        // True only when the connecting flag reads as Boolean true; an unresolved manager counts as
        // not connecting.
        return resolveWorkManager()?.let { instance ->
            runCatching { instance.javaClass.getMethod("getConnecting").invoke(instance) }.getOrNull() as? Boolean == true
        } == true
    }

    private fun isBleConnected(mac: String): Boolean {
        if (mac.isBlank()) {
            return false
        }
        return runCatching {
            val companion = Class.forName("bluetooth.BluetoothHolder")
            // A null holder instance or a missing one-argument isBound gives false without
            // logging.
            val companionInstance = runCatching {
                companion.getField("instance").apply { isAccessible = true }.get(null)
            }.recoverCatching {
                companion.getDeclaredField("instance").apply { isAccessible = true }.get(null)
            }.getOrThrow() ?: return@runCatching false
            val method = companionInstance.javaClass.methods.firstOrNull {
                it.name == "isBound" && it.parameterCount == 1
            } ?: companionInstance.javaClass.declaredMethods.firstOrNull {
                it.name == "isBound" && it.parameterCount == 1
            } ?: return@runCatching false
            method.isAccessible = true
            // Anything but a Boolean true, and any reflection failure, counts as not connected, so
            // the check may go on to request a reconnect.
            // The BLE layer keys its connections by the colon form of the MAC.
            val colonMac = if (mac.length == 12 && ':' !in mac) mac.chunked(2).joinToString(":") else mac
            method.invoke(companionInstance, colonMac) as? Boolean == true
        }.getOrElse { error ->
            Log.w("BrisarelBridge", "isBleConnected failed mac=$mac", error)
            false
        }
    }

    /**
     * Passes the MAC exactly as cached, without colon formatting, plus a reason naming the overdue
     * time. Returns true once invoke returns, whatever reconnect then does.
     */
    private fun triggerBleReconnect(mac: String, overdueMs: Long): Boolean {
        if (mac.isBlank()) {
            return false
        }
        val manager = resolveWorkManager() ?: return false
        return runCatching {
            val method = manager.javaClass.methods.firstOrNull {
                it.name == "reconnect" && it.parameterCount == 2
            } ?: manager.javaClass.declaredMethods.firstOrNull {
                it.name == "reconnect" && it.parameterCount == 2
            } ?: return@runCatching false
            method.isAccessible = true
            method.invoke(manager, mac, "watchdog-overdue=${overdueMs}ms")
            true
        }.getOrElse { error ->
            Log.w("BrisarelBridge", "triggerBleReconnect failed mac=$mac", error)
            false
        }
    }
}
