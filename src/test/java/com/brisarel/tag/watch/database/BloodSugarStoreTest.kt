/*
 * Calls the glucose and calibration DAOs directly on a freshly emptied database and checks which
 * rows their queries return, update and delete.
 */
package com.brisarel.tag.watch.database

import android.app.Application
import app.database.entity.AlignEntity
import app.database.entity.BloodSugarEntity
import com.brisarel.tag.watch.database.db.BloodSugarDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Room database as BloodSugarDataBase.provider builds it (hand-written *_Impl classes), on
 * Robolectric's SQLite, emptied before each test. Room refuses the main thread, so the calls run
 * on Dispatchers.IO.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BloodSugarStoreTest {
    /**
     * Reads the database through the provider on each access, as the app gets it.
     */
    private val db get() = BloodSugarDataBase.provider.getDatabase(RuntimeEnvironment.getApplication())

    /**
     * The database belongs to the process, so rows from earlier tests would change the counts
     * below without this.
     */
    @Before
    fun empty() = runBlocking(Dispatchers.IO) { db.clearAllTables() }

    /**
     * Builds a reading for user u1 and MAC AA:BB, with uploadState 0 unless given.
     */
    private fun reading(dataNo: Int, time: Long, dataType: Int, uploadState: Int = 0) = BloodSugarEntity().apply {
        this.dataNo = dataNo; monitorTime = time; this.dataType = dataType; this.uploadState = uploadState
        userId = "u1"; mac = "AA:BB"; status = 7; origin = byteArrayOf(1, 2)
    }

    @Test
    fun theUploadQueueHoldsUnsentNonNodeRowsUntilOneIsMarked() = runBlocking(Dispatchers.IO) {
        val dao = db.glucoseDao()
        // Of the four rows, the dataType 0 row and the uploadState 1 row are left out, so only
        // dataNo 1 and 2 are waiting.
        dao.insertAll(reading(1, 1_000, 1), reading(2, 2_000, 1), reading(2, 2_000, 0), reading(3, 3_000, 1, uploadState = 1))
        assertEquals(listOf(1, 2), dao.findNotUploaded(100, "u1", "AA:BB").map { it.dataNo }.sorted())

        // Marking dataNo 1 as uploaded through update leaves dataNo 2 as the only one waiting.
        dao.update(dao.findByDataNoAndType("u1", 1, 1).single().apply { uploadState = 1 })
        assertEquals(listOf(2), dao.findNotUploaded(100, "u1", "AA:BB").map { it.dataNo })
        // The status field survives the round trip through storage.
        assertEquals(7, dao.getAll().first().status)

        // Deletes only the dataType 0 copy of dataNo 2, leaving 3 of the 4 rows.
        dao.deleteAll(dao.findByDataNoAndType("u1", 2, 0))
        assertEquals(3, dao.getAll().size)
    }

    @Test
    fun theCalibrationInForceIsTheLatestOneNotAfterTheReading() = runBlocking(Dispatchers.IO) {
        val dao = db.alignDao()
        // Two calibrations for MAC CC: alignId 1 at time 100 and alignId 2 at time 200.
        dao.insertAll(arrayListOf(AlignEntity(0, 1, 100, "m1", "c1", "CC"), AlignEntity(0, 2, 200, "m2", "c2", "CC")))

        // At 150 the latest one not after it is 1; at 200 the bound is inclusive, giving 2; at 99
        // none applies yet.
        assertEquals(1, dao.queryAlign(150, "CC")!!.alignId)
        assertEquals(2, dao.queryAlign(200, "CC")!!.alignId)
        assertNull(dao.queryAlign(99, "CC"))
        // Returns the number of rows removed, here both, so no calibration is left for CC.
        assertEquals(2, dao.deleteByDeviceMac("CC"))
        assertNull(dao.queryAlign(300, "CC"))
    }
}
