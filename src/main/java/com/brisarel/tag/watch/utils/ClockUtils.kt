/*
 * Supplies the app's current time and some time formatting helpers. Time.now() returns
 * System.currentTimeMillis() unless useElapsedClock is on. In that case it adds the
 * elapsedRealtime passed since baseElapsedTime to baseWallTime, so the result does not follow
 * later changes to the device clock. The top-level getters and functions are aliases that read
 * those fields or forward to Time. Whoever calibrates should write baseElapsedTime and
 * baseWallTime before turning useElapsedClock on, or now() will combine stale values.
 */
package com.brisarel.tag.watch.utils

import android.content.Context
import android.icu.util.Calendar
import android.os.Build
import android.os.SystemClock
import androidx.annotation.RequiresApi
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.manager.UserManager
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit

object ClockUtils {

    /**
     * 时钟类型相关变量
     */
    var useElapsedClock: Boolean = false
    /**
     * elapsedRealtime reading taken at calibration, the zero point from which now() measures
     * elapsed time.
     */
    var baseElapsedTime: Long = 0L
    /**
     * Wall-clock time in ms that matches baseElapsedTime; now() returns this plus the time elapsed
     * since then.
     */
    var baseWallTime: Long = 0L
    var lastSyncTime: Long = 0L

    /** The names that callers use for the fields above and for Time's members. */
    val isSynced: Boolean get() = useElapsedClock
    val isTimeSynced: Boolean get() = useElapsedClock
    val isCalibrated: Boolean get() = useElapsedClock
    val isUseElapsedClock: Boolean get() = useElapsedClock
    val syncElapsedRealtime: Long get() = baseElapsedTime
    val calibrationElapsedRealtime: Long get() = baseElapsedTime
    val syncServerTime: Long get() = baseWallTime
    val syncTimeMillis: Long get() = baseWallTime
    val calibrationServerTime: Long get() = baseWallTime
    val elapsedWall: Long get() = Time.now()
    /**
     * The JvmName is required because this property's default getter would be named
     * getCurrentTimeMillis, which clashes on the JVM with the function of that name below.
     */
    val currentTimeMillis: Long @JvmName("currentTimeMillisValue") get() = Time.now()
    fun currentTimeMillis(): Long = Time.now()
    fun getCurrentTimeMillis(): Long = Time.now()
    fun getStandardCurrentTime(): Long = Time.now()
    fun getCurrentTime(): Long = Time.now()
    fun getCurrentTimeInMillis(): Long = Time.now()
    fun getTrueTimeByElapsed(): Long = Time.now()
    fun getBaseTimestamp(): Long = Time.now()
    fun getNextReminderTime(): Long = Time.getNextReminderTime()
    fun formatDuration(context: Context, startMillis: Long, endMillis: Long): String =
        Time.formatDuration(context, startMillis, endMillis)

    /**
     * 时间相关方法
     */
    object Time {
        /**
         * 获取当前时间戳
         * 根据设置返回系统时钟或经过修正的elapsedRealtime
         */
        fun now(): Long {
            // Example with the elapsed clock on: baseWallTime 1_000_000, baseElapsedTime 5_000 and
            // an elapsedRealtime of 8_000 give 1_003_000.
            return if (!useElapsedClock) {
                System.currentTimeMillis()
            } else {
                // 获取当前elapsedRealtime
                val currentElapsed = SystemClock.elapsedRealtime()

                // 当前值小于基准值时，回退到系统时间
                if (currentElapsed < baseElapsedTime) {
                    // elapsedRealtime counts from boot, so a reading below the base means the base
                    // came from before a reboot and no longer lines up.
                    return System.currentTimeMillis()
                }

                // 计算经过时间
                val elapsedDiff = currentElapsed - baseElapsedTime

                // 将经过时间添加到基准墙上时间
                baseWallTime + elapsedDiff
            }
        }

        /**
         * 时长显示，格式化返回时间
         */
        fun formatDuration(context: Context, startMillis: Long, endMillis: Long): String {
            // A negative or under-60-minute span returns "<1" hours.
            val diffMs = endMillis - startMillis
            // These conversions truncate. 90 minutes gives min 90 and hour 1, then minRemainder 30
            // rounds the shown hours up to 2.
            val min = TimeUnit.MILLISECONDS.toMinutes(diffMs)
            val hour = TimeUnit.MILLISECONDS.toHours(diffMs)
            val day = TimeUnit.MILLISECONDS.toDays(diffMs)

            val minRemainder = min % 60
            val hourRemainder = hour % 24

            // 如果时长小于60分钟，返回"<1"加单位
            if (min < 60) {
                return "<1 ${context.getString(R.string.common_duration_hour1)}"
            }

            // 如果小于 24 小时（分钟数小于1440），返回按小时数显示
            if (hour < 24) {
                // 如果存在不足1小时的分钟数，向上取整到下一个小时
                val showHour = if (minRemainder > 0) hour + 1 else hour
                return "${showHour}${context.getString(R.string.common_duration_hour1)}"
            }

            // 如果大于24小时，小于等于28天,返回按天/小时显示
            else if (day <= 28) {
                // Example: 25 h 10 min gives day 1, hourRemainder 1 and minRemainder 10, shown as
                // 1 day 2 hours. 1 day 23 h 30 min rounds to 24 hours, which carries over to 2
                // days with no hour part.
                var showDay = day
                var showHour = if (minRemainder > 0) hourRemainder + 1 else hourRemainder

                // 如果显示的小时数为24，进位到天
                if (showHour == 24L) {
                    showDay += 1
                    showHour = 0
                }

                // 如果小时数为0，只显示天数
                if (showHour == 0L) {
                    return "$showDay ${if (showDay > 1) context.getString(R.string.common_Day_unit) else context.getString(R.string.common_Day_unit1)}"
                } else {
                    // 显示天数和小时数
                    return "$showDay ${if (showDay > 1) context.getString(R.string.common_Day_unit) else context.getString(R.string.common_Day_unit1)} $showHour ${context.getString(R.string.common_duration_hour1)}"
                }
            }
            // Spans of 29 days or more end here with a fixed string that is not read from
            // resources.
            return "14天"
        }

        /**
         *  返回之后的整点时间（按当前分钟是否超过30决定增加的小时数），并将分钟设为 0，移除秒和毫秒
         */
        fun getNextReminderTime(): Long {
            val is12 = UserManager.getInstance().isPublicReportSupported

            // 获取当前时间（用 Calendar 处理时分）
            val currentTimeMs = now()
            val calendar = Calendar.getInstance().apply {
                timeInMillis = currentTimeMs
            }

            // 获取当前小时和分钟
            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            // Minutes 0 to 30 target currentHour + 1 and minutes 31 to 59 target + 2, or + 4 and +
            // 5 when is12 is set. So 14:20 gives 15:00 and 14:45 gives 16:00, or 18:00 and 19:00
            // with is12.
            val currentMinute = calendar.get(Calendar.MINUTE)

            // 计算目标小时
            val targetHour = when (currentMinute) {
                in 0..30 -> if (is12) currentHour + 4 else currentHour + 1
                in 31..60 -> if (is12) currentHour + 5 else currentHour + 2
                else -> currentHour
            }

            // 设置目标时间（仅处理时分，归零其他字段）
            calendar.apply {
                set(Calendar.HOUR_OF_DAY, targetHour)
                set(Calendar.MINUTE, 0)       // 分钟归零
                set(Calendar.SECOND, 0)       // 移除秒
                set(Calendar.MILLISECOND, 0)  // 移除毫秒
            }

            // Calendar is lenient by default, so a target past 23 rolls into the next day: 23:40
            // targets hour 25 and returns 01:00 the next day, in the default time zone.
            return calendar.timeInMillis // 返回精确整点时间戳
        }

        /**
         * 将字符串时间转换为当天的Long类型的时间戳
         * @param startTimeString 时间字符串，格式为 "HH:mm:ss" 或 "HH:mm"
         * @return 当天指定时间的时间戳（毫秒）
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun parseTimeToMillis(startTimeString: String) = run {
            // LocalTime.parse takes ISO times such as 08:30 or 08:30:15 and throws
            // DateTimeParseException for anything else.
            val time =  LocalTime.parse(startTimeString)
            // 获取今天的日期
            val today = LocalDate.now()
            // The date comes from LocalDate.now() on the system clock, not from
            // ClockUtils.Time.now().
            val combined = LocalDateTime.of(today, time)
            // 转为时间戳（使用系统默认时区）
            combined.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
    }
}
