package com.brisarel.tag.watch.cgm.manager

import com.brisarel.tag.watch.DeviceInfo
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.database.entity.help.BloodSugarHelp
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.event.BroadcastGlucoseEvent
import com.brisarel.tag.watch.utils.event.DataNotifyEvent
import com.brisarel.tag.watch.utils.event.DialDataRefreshEvent
import com.brisarel.tag.watch.utils.event.NewDataNotifyEvent
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.jeremyliao.liveeventbus.LiveEventBus
import app.database.entity.BloodSugarEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

/**
 * The sensor's readings: asks it for the ones missing, and parses, stores and announces each
 * record it sends.
 */
class CgmMonitor private constructor() {
    @Volatile
    var pushState: PushStateEnum = PushStateEnum.DATA_SYNCHRONIZE_END

    /** Requests the readings missing since the last stored one (the sensor sends them as records). */
    fun readGlucoseValue(bleDevice: BleDevice) {
        patches.BrisarelMonitorAnchorPatch.afterReadLatestGlucose(bleDevice)
        CoroutineScope(Dispatchers.IO).launch { DataCalculationManager.writeRequestRecord() }
    }

    /** A record the sensor notified (BleBluetooth's GATT callback): handled after the ones before it. */
    fun infoNotify(payload: ByteArray) {
        patches.BrisarelMonitorAnchorPatch.afterInfoNotify(payload)
        CoroutineScope(records).launch { notifyGlucoseValueNew(payload, true) }
    }

    /** A record from the sensor; a real-time one is announced as the newest reading. */
    suspend fun notifyGlucoseValueNew(payload: ByteArray, fromRealtime: Boolean) {
        patches.BrisarelMonitorAnchorPatch.afterNotifyGlucoseValueNew(payload, fromRealtime)
        val entity = parseAndSaveGlucoseNew(payload) ?: return
        if (fromRealtime) {
            LiveEventBus.get(NewDataNotifyEvent::class.java).post(NewDataNotifyEvent(entity))
        }
    }

    /**
     * Parses and checks one record, stores it (with its calibration copy), builds the 5-minute
     * nodes it completes, then refreshes the newest reading, the dial and the home page.
     */
    suspend fun parseAndSaveGlucoseNew(payload: ByteArray): BloodSugarEntity? {
        val entity = BloodSugarHelp.parse(payload)
        // validateEntity is true for a faulty record.
        if (BloodSugarHelp.validateEntity(entity)) return null
        val entities = mutableListOf(entity)
        if (BloodSugarHelp.isCalibrationPoint(entity)) entities += BloodSugarHelp.copyEntity(entity)
        BloodSugarDBManager.saveEntities(entities)
        DataCalculationManager.checkAndProcessingAllNeedGlucoseData()
        (UserManager.getInstance().getDeviceInfo() ?: DeviceInfo()).parse(todayGlucoses = BloodSugarDBManager.getShowPointData())
        LiveEventBus.get(BroadcastGlucoseEvent::class.java).post(BroadcastGlucoseEvent())
        LiveEventBus.get(DialDataRefreshEvent::class.java).post(DialDataRefreshEvent("new glucose"))
        LiveEventBus.get(DataNotifyEvent::class.java).post(DataNotifyEvent())
        patches.BrisarelMonitorAnchorPatch.afterParseAndSaveGlucoseNew(payload, entity)
        return entity
    }

    companion object {
        private val instance = CgmMonitor()

        /** One record at a time, in the order they came. */
        @OptIn(ExperimentalCoroutinesApi::class)
        private val records = Dispatchers.IO.limitedParallelism(1)

        @JvmStatic
        fun getInstance(): CgmMonitor = instance
    }
}
