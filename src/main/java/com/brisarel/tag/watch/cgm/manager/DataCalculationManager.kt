/*
 * Manages blood-glucose readings from the bound CGM device: it uploads pending rows, fills
 * unprocessed display nodes from nearby readings, finds gaps in the sequence numbers and asks the
 * device to resend them, and turns two readings into a trend-arrow name. Shared state is two
 * mutexes and an in-memory map of resend attempts per gap start. Filling a node calls the upload
 * routine at its end, so new values go out straight away. The gap check feeds the resend request,
 * which writes a start-and-count payload over Bluetooth and marks the monitor as synchronising.
 */
package com.brisarel.tag.watch.cgm.manager

import android.os.SystemClock
import com.jeremyliao.liveeventbus.LiveEventBus
import app.data.segments.DiscontinuousData
import app.database.entity.BloodSugarEntity
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.WatchUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.brisarel.tag.watch.utils.event.PushStateEvent
import bluetooth.BluetoothHolder
import patches.BrisarelDataCalculationAnchorPatch
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A singleton, so the mutexes and the request-count map are shared by every caller in the process.
 */
object DataCalculationManager {


    /**
     * Serialises node filling. Filling calls uploadService while holding this lock, which only
     * takes uploadMutex, so the two non-reentrant locks never wait on each other.
     */
    private val checkMutex = Mutex()
    /**
     * Stops two upload loops from sending the same unuploaded rows at once.
     */
    private val uploadMutex = Mutex()

    // 检查连续数据唤醒记录
    private val requestCounts = ConcurrentHashMap<Int, Int>()

    private const val TAG = "DataCalculationManager"


    /**
     * 获取未上传的数据,并上传,修改上传标识
     */
    suspend fun uploadService(): Boolean = uploadMutex.withLock {
        AppEventUtils.sendContentEvent("data", "info", "开始上传未上传的数据")

        // No bound device means nothing is sent, and the call reports failure.
        val bindDevice = DeviceManager.getInstance().bindDevice ?: return@withLock false
        val candidateId = bindDevice.id ?: 0
        var notUploadedData = BloodSugarDBManager.getNotUploadedData()

        while (true) {
            AppEventUtils.sendContentEvent(
                "data", "info",
                "查询的未上传的数据===" + notUploadedData.joinToString(",") { it.dataNo.toString() }
            )
            if (notUploadedData.isEmpty()) {
                break
            }

            // A failed batch returns false straight away, before any heartbeat is sent. Batches
            // already marked uploaded stay marked.
            val uploadSuc = NetManager.getInstance().uploadGlucose(candidateId, notUploadedData)
            if (!uploadSuc) {
                return@withLock false // Exit the entire function if any upload fails
            } else {
                // Marking rows before the next query is what lets the refetch return the following
                // batch instead of the same rows.
                BloodSugarDBManager.markUploaded(notUploadedData)
            }

            // If the batch was full, assume there might be more and fetch the next batch.
            // Otherwise, we are done.
            if (notUploadedData.size >= 100) { // uploadDataSize is 100
                notUploadedData = BloodSugarDBManager.getNotUploadedData() // Fetch next batch
            } else {
                break // Partial batch means we have uploaded everything
            }
        }
        // Sent only after every batch has succeeded or nothing was pending.
        WatchUtils.sendWatchHeartbeat()
        true
    }

    /**
     * 检查并填充错误或缺失的血糖数据。
     *
     * 该函数遍历所有血糖数据，寻找需要处理的节点，并尝试用前面的数据填充这些节点的值。
     * 处理步骤包括：
     * 1. 查找所有需要处理的节点。
     * 2. 对每个节点，获取其前四条及自身的数据，并筛选符合条件的数据。
     * 3. 取符合条件数据的中位数，并用于填充节点数据。
     * 4. 更新节点，标记为需要保存的节点。
     * 5. 批量更新所有标记为需要保存的节点，并尝试上传。
     *
     * @return 返回一个整数，表示需要保存的节点数量。
     */
    suspend fun checkAndProcessingAllNeedGlucoseData(): Int {
        val processedCount = checkMutex.withLock {
            // Rebuilds wall time from the elapsed clock: elapsedRealtime minus the stored base,
            // plus the base wall time. If the difference is negative, it falls back to the system
            // clock.
            val nowTime = if (ClockUtils.useElapsedClock) {
                val elapsed = SystemClock.elapsedRealtime() - (ClockUtils.baseElapsedTime)
                // 兜底
                if (elapsed < 0) System.currentTimeMillis() else elapsed + (ClockUtils.baseWallTime)
            } else System.currentTimeMillis()

            val needProcessingList =
                BloodSugarDBManager.getBloodSugarRangeData(0, nowTime, 0, false)

            if (needProcessingList.isEmpty()) {
                LogUtils.debug("WORK", "没有需要处理的节点数据")
                AppEventUtils.sendContentEvent("data", "info", "处理所有未进行计算的显示节点数据 = 没有需要处理的节点数据")
                return@withLock 0
            }

            val bulList = mutableListOf<BloodSugarEntity>()
            needProcessingList.forEach { needProcessingData ->
                val datasInRange = BloodSugarDBManager.getCalculatedData(
                    needProcessingData.dataNo - 4,
                    needProcessingData.dataNo
                )

                // The window is the node plus its four predecessors. With fewer than five
                // calculated rows, the node is left as it is and will be picked up again on a
                // later pass.
                if (datasInRange.size < 5) {
                    // 范围内原始计算数据少于5条，无法填充
                } else {
                    LogUtils.debug("WORK", "处理节点数据:" + needProcessingData.dataNo)
                    val aimList = mutableListOf<BloodSugarEntity>()
                    // Iterating in ascending showGlucose order keeps aimList sorted, so index
                    // size/2 is the median. With four rows this is index 2, the third-lowest
                    // value.
                    datasInRange.sortedBy { origin -> origin.showGlucose }.forEach {
                        // Only rows with showGlucose ≤ 40, temperature ≤ 45 and current ≥ 1000
                        // count toward the median.
                        if (it.showGlucose <= 40 && it.temperature <= 45 && it.current >= 1000) {
                            aimList.add(it)
                        }
                    }

                    if (aimList.isNotEmpty()) {
                        val glucoseList = mutableListOf<Double>()
                        aimList.forEach { data ->
                            glucoseList.add(data.showGlucose)
                        }
                        // 获取中位数
                        val size = aimList.size
                        val middleData = aimList[size / 2]
                        // Rounded half-up to one decimal, so 5.27 becomes 5.3.
                        needProcessingData.showGlucose = BigDecimal(middleData.showGlucose).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
                        needProcessingData.current = middleData.current
                        // 再找与中位数相差小于2的最新数据
                        val findData = datasInRange.sortedByDescending { it.monitorTime }
                            .firstOrNull { kotlin.math.abs(middleData.showGlucose - it.showGlucose) < 2 }
                        findData?.let {
                            needProcessingData.showGlucose =  BigDecimal(it.showGlucose).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
                            needProcessingData.current = it.current
                            LogUtils.debug("WORK", "给节点数据赋值:" + findData.dataNo)
                        }
                    } else {
                        // If no row passes the filter, the node gets the floor value 2.0 and
                        // current 0.
                        needProcessingData.showGlucose = 2.0
                        needProcessingData.current = 0
                    }

                    // 校验节点值合法范围
                    if (needProcessingData.showGlucose > 25) {
                        needProcessingData.showGlucose = 25.0
                    }
                    if (needProcessingData.showGlucose < 2) {
                        needProcessingData.showGlucose = 2.0
                    }
                    // 节点值处理完毕，标记为计算过的
                    needProcessingData.origin = byteArrayOf()
                    needProcessingData.dataType = 2
                    bulList.add(needProcessingData)
                }
            }
            if (bulList.isNotEmpty()) {
                // Hands every filled node to the database manager in one call, then uploads while
                // checkMutex is still held.
                BloodSugarDBManager.deleteMarkedEntities(bulList)
                LogUtils.debug("WORK", "更新节点数据完成")
                // 处理完成后立即尝试上传
                uploadService()
                return@withLock bulList.size
            }
            0
        }
        // 兜底处理
        BrisarelDataCalculationAnchorPatch.afterCheckAndProcessingAllNeedGlucoseData(processedCount)
        return processedCount
    }

    /**
     * 检查是否有缺失的血糖数据。
     *
     * @param start 数据范围的起始索引
     * @param end 数据范围的结束索引
     * @return 包含缺失数据信息的列表，每个元素包含缺失数据段的起始索引、结束索引和缺失数量。
     */
    suspend fun checkDiscontinuous(start: Int, end: Int): MutableList<DiscontinuousData> {
        val discontinuousList = mutableListOf<DiscontinuousData>() // 用于存储不连续的血糖数据范围
        // 使用ClockUtils工具类获取当前时间
        val nowTime = if (ClockUtils.useElapsedClock) {
            val elapsed = SystemClock.elapsedRealtime() - (ClockUtils.baseElapsedTime)
            // 兜底
            if (elapsed < 0) System.currentTimeMillis() else elapsed + (ClockUtils.baseWallTime)
        } else System.currentTimeMillis()
        // Only rows whose dataNo lies within start..end, sorted ascending, are compared.
        val allDatas =
            BloodSugarDBManager.getBloodSugarRangeDataByMac(nowTime)
                .filter { it.dataNo in start..end }
                .sortedBy { it.dataNo } // 按编号排序

        // 如果没有找到数据，则认为数据不连续
        if (allDatas.isEmpty()) {
            // An empty range returns one DiscontinuousData(0, 0, 0) entry rather than an empty
            // list.
            DiscontinuousData(0, 0, 0).let { discontinuousList.add(it) }
            return discontinuousList
        }

        var previousReqNo = start - 1 // 上一个数据的编号，初始化为start的前一个数

        // 遍历所有数据，寻找数据不连续的情况
        allDatas.forEach { currentReqNo ->
            val reqNo = currentReqNo.dataNo
            // Advances to the number expected next. For start 10 and rows 10, 11, 14, the expected
            // number is 12 when 14 arrives, giving DiscontinuousData(12, 14, 2). A gap after the
            // last row up to end is not reported.
            previousReqNo += 1
            // 如果当前数据的编号与前一个数据的编号差大于1，则认为数据不连续
            if (reqNo.minus(previousReqNo) > 0) {
                val discontinuousRange = DiscontinuousData(
                    previousReqNo,
                    reqNo,
                    reqNo - previousReqNo
                )
                discontinuousList.add(discontinuousRange)
            }
            // Resetting to the actual number means a duplicate dataNo yields a negative difference
            // and records no gap.
            previousReqNo = reqNo // 更新前一个数据的编号为当前数据的编号
        }

        return discontinuousList // 返回不连续数据范围列表
    }

    /**
     * 检查并处理数据请求记录，以确保每段数据的同步请求次数不超过3次。
     * @return 无需请求同步时返回 true，已发送同步请求时返回 false。
     */
    suspend fun writeRequestRecord(): Boolean {
        AppEventUtils.sendContentEvent("data", "info", "开始检测是否有缺失数据并发送同步指令")
        // 检查连续数据
        val latestData = BloodSugarDBManager.getNewBloodSugarData(1)
        LogUtils.debug(null, "firstGlu=$latestData")
        if (latestData == null) {
            return true
        }
        if (latestData.dataNo == 0) {
            LogUtils.debug(null, "最新血糖是第一条")
            return true
        }

        // Holds either an Int or a Double and is truncated by toInt. With the flag off and latest
        // dataNo 300, minNo is 30; with latest 100 it is clamped to 0.
        val maxCheckCount: Number =
            if (UserManager.getInstance().pointData10MinuteStatus) 1020 else 270.0

        val minNo = max(latestData.dataNo - maxCheckCount.toInt(), 0)

        val checkDiscontinuousDatas =
            com.brisarel.tag.watch.cgm.manager.DataCalculationManager.checkDiscontinuous(
                minNo,
                latestData.dataNo
            )

        if (checkDiscontinuousDatas.isEmpty()) {
            LogUtils.debug(null, "没有缺失的数据")
            AppEventUtils.sendContentEvent("data", "info", "没有缺失的数据")
            return true
        } else {
            var checkStartIndex: DiscontinuousData? = null
            for (discontinuousData in checkDiscontinuousDatas) {
                // Takes the first gap that has had fewer than three requests, bumps its count and
                // stops, so at most one gap is requested per call.
                val requestCount = requestCounts[discontinuousData.startIndex] ?: 0
                val length = discontinuousData.count
                val start = discontinuousData.startIndex
                if (requestCount >= 3) {
                    LogUtils.debug(
                        null,
                        "checkRequestCount: 请求同步超出限制: start:$start length:$length requestCount:$requestCount"
                    )
                } else {
                    LogUtils.debug(
                        null,
                        "checkRequestCount: 当前index请求同步的次数: start:$start length:$length requestCount:$requestCount"
                    )
                    checkStartIndex = discontinuousData
                    requestCounts[start] = requestCount + 1
                    break
                }
            }
            if (checkStartIndex == null) {
                // Every gap has reached the limit, so the call reports that no sync was sent.
                return true
            } else {
                val start = checkStartIndex!!.startIndex
                var requestCount = checkStartIndex!!.count

                AppEventUtils.sendEventPairs(
                    "data",
                    "info",
                    Pair("缺失需要CGM同步的数据", checkStartIndex.toString())
                )


                // The count is capped at 20160 entries for one request.
                if (requestCount > 20160) { // 限制单次请求数量上限
                    requestCount = 20160
                }
                val startByte = intToBytes(start)
                LogUtils.debug(
                    "WORK",
                    "请求历史数据参数start==$start --count=$requestCount"
                )
                // The payload is the start number's bytes followed by the count's bytes.
                val concatBytesValue =
                    concatBytes(intToBytes(start), intToBytes(requestCount))

                // 间隔一秒发送
                delay(1000)

                // Locks the CgmMonitor instance, so this write cannot overlap other blocks that
                // synchronise on the same object.
                synchronized(CgmMonitor.getInstance()) {
                    LogUtils.info("CGM", "write_request_by_count:" + bytesToHex(concatBytesValue))
                    // write_request_by_count
                    BluetoothHolder.getInstance().write(
                        DeviceManager.getInstance().bleDevice,
                        "MDAwMDE4MWYtMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi".decodeString(),
                        "Y2NlY2IwMTUtNjc1MC00MWZkLWJhNzgtM2ZiNzdkMzUwNTc0".decodeString(),
                        concatBytesValue,
                        WriteCountCallback(concatBytesValue)
                    )
                }

                // Posts the sync-start state and stores it on the monitor. The false return tells
                // the caller that a sync was requested.
                LiveEventBus.get(PushStateEvent::class.java).post(
                    PushStateEvent(
                        PushStateEnum.DATA_SYNCHRONIZE_START, "", 0
                    )
                )
                CgmMonitor.getInstance().pushState = PushStateEnum.DATA_SYNCHRONIZE_START
                return false
            }
        }
    }

    @JvmStatic
    fun calculateArrowDirection(currentGlucose: Double, previousGlucose: Double): String {
        LogUtils.debug(
            TAG,
            "calculateArrowDirection: glu==$currentGlucose,lastGlu==$previousGlucose"
        )
        // The change is divided by 5. For 7.0 after 6.5, diff is 0.1, which falls in the topRight
        // band.
        val diff = (currentGlucose * 100 - previousGlucose * 100) / 100 / 5
        LogUtils.debug(TAG, "calculateArrowDirection:  diff==$diff")

        // The bands are below 0.06, 0.06 to 0.11, above 0.11 up to 0.17, and above 0.17. The sign
        // picks up or down, and the empty string is reached only when diff is NaN.
        return when {
            abs(diff) < 0.06 -> "right"
            abs(diff) >= 0.06 && abs(diff) <= 0.11 -> if (diff > 0) "topRight" else "bottomRight"
            abs(diff) > 0.11 && abs(diff) <= 0.17 -> if (diff > 0) "top" else "bottom"
            abs(diff) > 0.17 -> if (diff > 0) "doubleTop" else "doubleBottom"
            else -> ""
        }
    }
}
