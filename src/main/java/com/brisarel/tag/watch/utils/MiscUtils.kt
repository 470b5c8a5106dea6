/*
 * Small UI helpers: detecting a burst of taps, reading a package's version code, starting an
 * activity from a fragment, and showing glucose in the user's unit.
 */
package com.brisarel.tag.watch.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.Fragment
import com.brisarel.tag.watch.manager.UserManager
import java.util.LinkedList
import kotlin.math.roundToLong

object MiscUtils {
    // 时间窗口内的点击次数达到阈值时触发回调，并清空记录
    fun throttleClick(history: TimestampWindow, action: () -> Unit) {
        val quickAction: () -> Unit = { action.invoke() }
        val currentTimeMillis = System.currentTimeMillis()
        val timestamps: LinkedList<Long> = history.timestamps
        // Drops taps older than windowMillis from the front, then records this tap. With
        // clickCount 5 and windowMillis 2000, the fifth tap within 2 s runs action and empties the
        // history.
        while (timestamps.isNotEmpty()) {
            val first: Long = timestamps.first
            if (currentTimeMillis - first <= history.windowMillis) {
                break
            }
            timestamps.poll()
        }
        timestamps.offer(currentTimeMillis)
        if (timestamps.size >= history.clickCount) {
            quickAction.invoke()
            timestamps.clear()
        }
    }

    /**
     * Android 13 and later need the PackageInfoFlags overload; a missing package throws
     * NameNotFoundException.
     */
    @Suppress("DEPRECATION")
    fun getVersionCode(packageManager: PackageManager, packageName: String): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0)).longVersionCode
        } else {
            packageManager.getPackageInfo(packageName, 0).versionCode.toLong()
        }
    }

    fun Fragment.startActivity(activity: Class<*>) {
        startActivity(Intent(requireContext(), activity))
    }

    fun formatGlucose(value: Double): String {
        return if (UserManager.getInstance().isUnitMmolL) {
            // -1.0 shows as "--" in both units. mg/dL is the mmol/L value times 18, rounded, so
            // 5.5 shows as 99.
            if (value == -1.0) "--" else AppUtils.fixedDecimalFormat.format(value)
        } else {
            if (value == -1.0) "--" else (value * 18).roundToLong().toString()
        }
    }
}
