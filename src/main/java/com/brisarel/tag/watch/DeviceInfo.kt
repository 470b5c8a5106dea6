/*
 * Holds a watch-side snapshot of glucose monitoring state and updates it through parse. parse
 * merges each non-null statistic into the matching field, derives the trend arrow, warmup flag,
 * newest reading and record list from the day's readings, and then publishes and persists the
 * object. Because a null argument leaves the field untouched, callers can pass only the values
 * that changed.
 */
package com.brisarel.tag.watch

import android.os.SystemClock
import app.database.entity.BloodSugarEntity
import com.brisarel.tag.watch.cgm.manager.DataCalculationManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.SpUtils
import java.io.Serializable
import kotlin.math.abs

/**
 * Mutable Serializable snapshot; parse updates these fields in place and stores the whole object,
 * so a new field is persisted along with the rest.
 */
data class DeviceInfo(
    var glucoseRangeHight: Float? = null,
    var glucoseRangeLow: Float? = null,
    var glucoseRecords: List<GlucoseRecord>? = null,
    var glucoseUnit: String = "mmol/L",
    var isInWarmup: Boolean = false,
    var isMmol: Boolean = true,
    var isWear: Boolean? = null,
    var newestArrow: String? = null,
    var newestGlucose: NewestGlucose? = null,
    var realTime: Long? = null,
    var todayAvg: Float? = null,
    var todayMax: Float? = null,
    var todayMin: Float? = null,
    var todayTir: Float = -1f,
    var perVeryHigh: Float? = null,
    var perHigh: Float? = null,
    var perVeryLow: Float? = null,
    var perLow: Float? = null,
    var userId: String? = null,
    var wearEndTime: Long? = null,
    var warmupEndTime: Long? = null,
    var languageCode: String = "en"
) : Serializable {

    /**
     * 更新设备血糖数据，包括数据点和各种统计数值
     * @param todayTir 目标范围内时间占比
     * @param dataPreVH 数值高于高峰值的百分比
     * @param dataPreVL 数值低于低谷值的百分比
     * @param dataPreH 数值高于目标值的百分比
     * @param dataPreL 数值低于目标值的百分比
     * @param dataMax 数据最大值
     * @param dataMin 数据最小值
     * @param dataAvg 数据平均值
     * @param warmupEndTime 暖机结束时间
     * @param isWear 设备是否正在佩戴的状态标志
     * @param todayGlucoses 包含血糖数据的实体列表
     */
    fun parse(
        todayTir: Float? = null,
        dataPreVH: Float? = null,
        dataPreVL: Float? = null,
        dataPreH: Float? = null,
        dataPreL: Float? = null,
        dataMax: Float? = null,
        dataMin: Float? = null,
        dataAvg: Float? = null,
        warmupEndTime: Long? = null,
        isWear: Boolean? = null,
        todayGlucoses: List<BloodSugarEntity>? = null,
        glucoseRangeLow: Float? = null,
        glucoseRangeHight: Float? = null

        ) {

        // 计算最近两次血糖值变化趋势
        if (todayGlucoses != null && todayGlucoses.size >= 2) {
            val lastDataNo = todayGlucoses.last().dataNo
            val secondLastDataNo = todayGlucoses[todayGlucoses.size - 2].dataNo

            // 检查数据编号差值是否为5
            if (abs(todayGlucoses.last().dataNo - todayGlucoses[todayGlucoses.size - 2].dataNo) == 5) {
                val newest = todayGlucoses.last().showGlucose
                val last = todayGlucoses[todayGlucoses.size - 2].showGlucose
                this.newestArrow = DataCalculationManager.calculateArrowDirection(newest, last)
            }
        }

        glucoseRangeLow?.let { this.glucoseRangeLow = it }

        glucoseRangeHight?.let { this.glucoseRangeHight = it }

        todayTir?.let { this.todayTir = it }

        dataPreVH?.let { this.perVeryHigh = it }

        dataPreVL?.let { this.perVeryLow = it }

        dataPreL?.let { this.perLow = it }

        dataPreH?.let { this.perHigh = it }

        dataMax?.let { this.todayMax = it }

        dataMin?.let { this.todayMin = it }

        dataAvg?.let { this.todayAvg = it }

        // 处理暖机结束时间和是否处于暖机状态
        warmupEndTime?.let {
            this.warmupEndTime = it
            // Picks the current wall time. In elapsed-clock mode it is rebuilt from the stored
            // base pair: with baseWallTime 1,000,000, baseElapsedTime 500 and elapsedRealtime 800,
            // it gives 1,000,300.
            val normalTime = if(!ClockUtils.useElapsedClock){
                System.currentTimeMillis()
            }else{
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // If elapsedRealtime is below the base, the offset would be negative, so the
                // system clock is used instead.
                if (elapsedRealtime < ClockUtils.baseElapsedTime) {
                    System.currentTimeMillis()
                } else {
                    ClockUtils.baseWallTime + (elapsedRealtime - ClockUtils.baseElapsedTime)
                }
            }

            // Warmup still counts at the exact end instant, because the test is <=.
            this.isInWarmup = normalTime <= it
        }

        isWear?.let { this.isWear = it }

        // 设置最新血糖数据及历史记录
        if (!todayGlucoses.isNullOrEmpty()){

            val entity = todayGlucoses.last()

            // Only the newest value is converted. When isMmol is false it is multiplied by
            // 18.0182, so 5.5 becomes about 99.1.
            val newestGlucoseValue = if (isMmol) entity.showGlucose.toFloat() else entity.showGlucose
                .toFloat() * 18.0182f
            this.newestGlucose = NewestGlucose(
                newestGlucoseValue,
                entity.dataNo,
                entity.dataType,
                entity.status,
                entity.mac,
                entity.monitorTime,
                entity.runtime,
                entity.userId
            )

            // The records keep the raw showGlucose without unit conversion, in the same order as
            // todayGlucoses, and they replace the previous list only when the input is non-empty.
            val records = mutableListOf(
                *(todayGlucoses.map {
                    GlucoseRecord(
                        it.showGlucose.toFloat(),
                        it.dataNo,
                        it.dataType,
                        it.status,
                        it.mac,
                        it.monitorTime,
                        it.runtime,
                        it.userId)
                }.toTypedArray()
            ))
            this.glucoseRecords = records
        }

        // 更新并保存设备信息
        UserManager.holder.getInstance().deviceInfo = this
        // These steps run on every call, even when every argument is null, so the shared instance
        // and the "device_data_info" entry are always rewritten.
        LogUtils.debug("watch", "setDeviceInfo: $this")
        SpUtils.getInstance(UserManager.context).putObject(this, "device_data_info")
    }

    companion object {
        /**
         * Fixed version identifier for Java serialization. Changing it makes previously serialized
         * instances fail to deserialize through that mechanism.
         */
        private const val serialVersionUID = 5649417045500190543L
    }
}
