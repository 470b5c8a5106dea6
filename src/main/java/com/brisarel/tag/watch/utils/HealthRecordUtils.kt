/*
 * Writes blood glucose data into the host health store through MelriLix: the latest reading, a
 * fixed configuration record and device status records, each timed in whole seconds. Every writer
 * first checks MelriLixFactory.isAvailable and then inserts through MelriLixFactory.client. An
 * unavailable store or any exception becomes false, 0 or a plain return. PermissionResultCallback
 * checks the permission result against requiredPermissions.
 */
package com.brisarel.tag.watch.utils

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import app.metadata.Metadata
import com.heytap.wearable.healthkit.api.unit.BloodGlucose
import com.tencent.mmkv.MMKV
import melrilix.MelriLixFactory
import health.permission.HealthPermission
import record.BloodGlucoseAlertRecord
import record.BloodGlucoseConfigRecord
import record.BloodGlucoseDeviceStatusRecord
import record.BloodGlucoseRecord
import record.DailyActivityRecord

object HealthRecordUtils {
    val store = MMKV.defaultMMKV()
    /**
     * Read and write for glucose readings, write only for alert, config and device status records,
     * and read for daily activity. PermissionResultCallback treats the request as granted only
     * when six permissions come back.
     */
    val requiredPermissions = setOf(
        HealthPermission(BloodGlucoseRecord::class, PERMISSION_READ),
        HealthPermission(BloodGlucoseRecord::class, PERMISSION_WRITE),
        HealthPermission(BloodGlucoseAlertRecord::class, PERMISSION_WRITE),
        HealthPermission(BloodGlucoseConfigRecord::class, PERMISSION_WRITE),
        HealthPermission(BloodGlucoseDeviceStatusRecord::class, PERMISSION_WRITE),
        HealthPermission(DailyActivityRecord::class, PERMISSION_READ)
    )
    var permissionLauncher: ActivityResultLauncher<Set<HealthPermission>>? = null
    const val PERMISSION_READ = 1
    const val PERMISSION_WRITE = 2

    // BloodGlucoseAlertRecord.type of a low and of a high glucose alert
    const val ALERT_TYPE_LOW = 1
    const val ALERT_TYPE_HIGH = 2

    // 辅助函数：将位置名称转换为整数代码
    fun String.toPositionCode(): Int = when (this) {
        "top", "doubleTop" -> 1
        "topRight" -> 2
        "right" -> 3
        "bottomRight" -> 4
        "bottom", "doubleBottom" -> 5
        else -> 3
    }

    /**
     * Writes one BloodGlucoseConfigRecord built from two fixed BloodGlucose values, the current
     * time and 14f. The result is whatever insertRecords returns.
     */
    fun writeBloodGlucose(
        context: Context
    ): Boolean {
        return try {
            // Returns the insert result; an unavailable MelriLix or any exception gives false.
            if (!MelriLixFactory.isAvailable(context)) {
                return false
            }
            val client = MelriLixFactory.client(context)
            val cgm1 = BloodGlucose(3.9f)
            val cgm2 = BloodGlucose(10.0f)
            // ClockUtils.Time.now() is divided by 1000 and cut to Int, so the record holds whole
            // seconds and follows the elapsed clock when that is on.
            client.insertRecords(
                BloodGlucoseConfigRecord(
                    cgm1, cgm2, (ClockUtils.Time.now() / 1000).toInt(), 14f
                )
            )
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Writes the newest reading (mmol/L, trend arrow, time in ms) as a BloodGlucoseRecord; an
     * unavailable MelriLix or any exception gives false.
     */
    fun writeMelriLixRecord(context: Context, showGlucose: Double, arrow: String, monitorTime: Long): Boolean {
        return try {
            if (!MelriLixFactory.isAvailable(context)) {
                return false
            }
            // The trend name passes through toPositionCode: "doubleTop" shares 1 with "top", and
            // any unknown name gets 3, the same as "right". A monitorTime of 12_345 ms is stored
            // as 12 s.
            MelriLixFactory.client(context).insertRecords(
                BloodGlucoseRecord(
                    (monitorTime / 1000).toInt(), BloodGlucose(showGlucose.toFloat()), arrow.toPositionCode(), Metadata.EMPTY
                )
            )
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Debug: asks the host health provider to delete the records it holds; the count it reports
     * deleted, or 0 when MelriLix is unavailable or the call fails.
     */
    fun deleteHealthData(context: Context): Int {
        return try {
            if (!MelriLixFactory.isAvailable(context)) {
                return 0
            }
            // The delete targets the provider URI as a whole, with no selection.
            context.applicationContext.contentResolver
                .delete(Uri.parse("content://com.heytap.wearable.melrilix.provider"), null, null)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Stores one BloodGlucoseDeviceStatusRecord with the connected and expired flags. It returns
     * nothing, so callers cannot tell whether the insert failed.
     */
    fun writeTimedRecord(context: Context, timeMillis: Long, connected: Boolean, expired: Boolean) {
        try {
            if (!MelriLixFactory.isAvailable(context)) {
                return
            }
            val client = MelriLixFactory.client(context)
            client.insertRecords(
                BloodGlucoseDeviceStatusRecord(
                    (timeMillis / 1000).toInt(),
                    connected,
                    expired
                )
            )
        } catch (e: Exception) {
            e.toString()
        }
    }
}
