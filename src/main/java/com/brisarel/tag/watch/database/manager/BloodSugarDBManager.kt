/*
 * Reads and writes blood sugar rows through one lazily built Room DAO, scoping most queries to the
 * current user id and some also to the connected device's MAC. Most suspend queries switch to the
 * IO dispatcher themselves, but getNewBloodSugarData and getRecentData run on the caller's context
 * and reach IO only through getBloodSugarRangeData. Query failures are printed and become an empty
 * list, or null for the latest reading, so callers cannot tell an error from no data. saveEntities
 * replaces rows inside one database transaction and then notifies the bridge facade, while upload
 * marking is handed to a separate object.
 */
package com.brisarel.tag.watch.database.manager

import androidx.room.Transaction
import app.database.entity.BloodSugarEntity
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.database.db.BloodSugarDataBase
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.ClockUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import patches.BrisarelUploadStateSafePatch

object BloodSugarDBManager {

    /**
     * The database and DAO are created on the first getDao call, so a failure here is caught by
     * the try block of whichever query or save triggers it.
     */
    private val bsDao by lazy {
        BloodSugarDataBase.provider.getDatabase(MyApp.appContext).glucoseDao()
    }

    // Static on the JVM: the upload-state and record hooks look it up by reflection on the class.
    @JvmStatic
    fun getDao() = bsDao

    suspend fun getAllData(): List<BloodSugarEntity> = withContext(Dispatchers.IO) {
        try {
            getDao().getAll()
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf<BloodSugarEntity>()
        }
    }

    suspend fun getCalculatedData(dataNoStart: Int, dataNoEnd: Int): List<BloodSugarEntity> =
        withContext(Dispatchers.IO) {
            try {
                val userId = UserManager.getUserId()
                // Negative bounds are clamped to 0 before the query, so (-5, 20) becomes (0, 20)
                // and (-5, -1) becomes (0, 0).
                getDao().findByDataNoRange(
                    userId,
                    DeviceManager.getInstance().getMac(),
                    if (dataNoStart < 0) 0 else dataNoStart,
                    if (dataNoEnd < 0) 0 else dataNoEnd
                )
            } catch (e: Exception) {
                e.printStackTrace()
                mutableListOf<BloodSugarEntity>()
            }
        }

    /**
     * 获取时间段内的血糖数据
     * @param timeStart Long 开始时间
     * @param timeEnd Long 结束时间
     * @param dataType Int 取值 1或2
     * @param sortedByDesc Boolean 是否进行降序排列
     * @return List<BloodSugarEntity>
     */
    suspend fun getBloodSugarRangeData(
        timeStart: Long,
        timeEnd: Long,
        dataType: Int,
        sortedByDesc: Boolean
    ): List<BloodSugarEntity> =
        withContext(Dispatchers.IO) {
            try {
                val userId = UserManager.getUserId()
                val list = getDao().findMachineDataInTimeRange(timeStart, userId, timeEnd, dataType)
                if (list.isEmpty()) {
                    return@withContext mutableListOf()
                }
                // Descending order comes only from reversing what the DAO returns, so it is
                // newest-first only if the DAO lists rows oldest-first.
                return@withContext if (sortedByDesc) {
                    list.reversed()
                } else {
                    list
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mutableListOf<BloodSugarEntity>()
            }
        }

    suspend fun getBloodSugarRangeDataByMac(end: Long): List<BloodSugarEntity> =
        withContext(Dispatchers.IO) {
            try {
                val userId = UserManager.getUserId()
                // The range starts at 0, so the query returns everything up to end for this user
                // and device MAC. The trailing 1 is passed to the DAO unchanged.
                return@withContext getDao().findByMacInTimeRange(userId, DeviceManager.getInstance().getMac(), 0, end, 1)
            } catch (e: Exception) {
                e.printStackTrace()
                mutableListOf<BloodSugarEntity>()
            }
        }

    /**
     * 获取新的血糖数据 从最新的一条往前算 dataType的值可为1、2
     */
    suspend fun getNewBloodSugarData(dataType: Int): BloodSugarEntity? {
        try {
            val userId = UserManager.getUserId()
            // This DAO call runs on the caller's dispatcher. On failure, the fallback asks for
            // 0..now sorted descending and takes the first element as the newest row. If that
            // query also fails, it yields an empty list and this returns null.
            return getDao().findLatestBefore(
                dataType,
                ClockUtils.Time.now(),
                userId,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // 如果获取失败，使用getBloodSugarRangeData查询最近的血糖数据
            val currentTime = ClockUtils.Time.now()
            val list = getBloodSugarRangeData(
                0L, currentTime,
                dataType, true
            )
            return if (list.isNotEmpty()) {
                list.first()
            } else {
                null
            }
        }
    }

    /**
     *  首页进行展示的血糖数据
     */
    suspend fun getShowPointData(): List<BloodSugarEntity> = withContext(Dispatchers.IO) {
        // The coefficient is passed as the dataType argument: 2 when the device reports the
        // default coefficient, otherwise 1.
        val coefficient = if (DeviceManager.getInstance().isDefaultCoefficient()) {
            2
        } else {
            1
        }
        val currentTime = ClockUtils.Time.now()
        // The window is 3600 * 20 * 1000 = 72,000,000 ms, or 20 hours. Now is read twice, so the
        // end can be a little later than the start's base.
        getBloodSugarRangeData(
            currentTime - 3600 * 20 * 1000L,
            ClockUtils.Time.now(),
            coefficient,
            false
        )
    }

    suspend fun getRecentData(): List<BloodSugarEntity> {
        val currentTime = ClockUtils.Time.now()
        // Uses the same 20-hour window as getShowPointData, but dataType is fixed at 2 whatever
        // the device coefficient.
        return getBloodSugarRangeData(
            currentTime - 3600 * 20 * 1000L,
            ClockUtils.Time.now(),
            2,
            false
        )
    }

    suspend fun getNotUploadedData(): List<BloodSugarEntity> = withContext(Dispatchers.IO) {
        try {
            val userId = UserManager.getUserId()
            // Filters by both user id and device MAC, with the literal 100 as the DAO's first
            // argument.
            getDao().findNotUploaded(100, userId, DeviceManager.getInstance().getMac())
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf<BloodSugarEntity>()
        }
    }

    @Transaction
    fun markUploaded(dataList: List<BloodSugarEntity>) {
        BrisarelUploadStateSafePatch.safeMarkUploaded(dataList)
    }

    /**
     * 获取时间段内有数据的时间点
     * @param timeStart Long 开始时间
     * @param timeEnd Long 结束时间
     * @return List<Long>
     */
    suspend fun getExistPointTimes(
        timeStart: Long,
        timeEnd: Long
    ): List<Long> = withContext(Dispatchers.IO) {
        try {
            val userId = UserManager.getUserId()
            // Scoped only by user id, so times from every device of that user are included.
            return@withContext getDao().findMonitorTimesInRange(timeStart, timeEnd, userId)
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext mutableListOf()
        }
    }

    @Transaction
    @Synchronized
    fun saveEntities(entityList: List<BloodSugarEntity>) {
        try {
            // Rows sharing this entity's user, dataNo and dataType are deleted before the insert,
            // so saving again replaces rather than duplicates. An exception ends the loop, leaves
            // every delete and insert of this call undone, and is only printed.
            BloodSugarDataBase.provider.getDatabase(MyApp.appContext).runInTransaction {
                entityList.forEach {
                    // The user id is read again for every entity. A change of user mid-loop would
                    // split the batch across users.
                    val userId = UserManager.getUserId()
                    // TODO: 批量删除
                    val list = getDao().findByDataNoAndType(userId, it.dataNo, it.dataType)
                    if (list.isNotEmpty()) {
                        getDao().deleteAll(list)
                    }
                    list.size
                    it.toString()
                    getDao().insertAll(it)
                }
            }
            // This runs only after the transaction commits without throwing. An exception from the
            // facade is caught and printed like a database failure.
            patches.BrisarelBridgeFacade.onEntitiesSaved(entityList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Transaction
    @Synchronized
    fun deleteMarkedEntities(dataList: List<BloodSugarEntity>) {
        try {
            // Entities are written back with update, not removed. Those whose id is 0 are skipped,
            // and with no transaction, an exception stops the loop while earlier updates stay.
            dataList.forEach {
                if (it.id != 0) {
                    it.toString()
                    getDao().update(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Transaction
    suspend fun testClearDatabase() {
        withContext(Dispatchers.IO) {
            try {
                // clearAllTables empties every table of this database, not only blood sugar rows.
                // It runs on IO because Room rejects it on the main thread.
                BloodSugarDataBase.provider.getDatabase(MyApp.appContext).clearAllTables()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
