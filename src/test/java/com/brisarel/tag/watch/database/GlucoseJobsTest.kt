/*
 * Exercises the glucose pipeline on a signed-in user with a bound sensor: raw sensor payloads are
 * parsed and saved, downloaded readings are stored and queried by time range, stored readings
 * become five-minute nodes with a trend arrow, and unsent rows are uploaded to a local cloud
 * server. The @Before step sets the app context and MMKV, stores a session, binds a device and
 * empties the database, in that order, so every test starts from the same bound, empty state. Most
 * tests run on Dispatchers.IO, while the upload test goes through the call helper.
 */
package com.brisarel.tag.watch.database

import com.brisarel.tag.watch.call
import com.brisarel.tag.watch.waitFor
import android.app.Application
import android.os.Looper
import app.network.callback.ApiConfig
import app.database.entity.BloodSugarEntity
import com.brisarel.tag.watch.CgmDeviceRespVO
import com.brisarel.tag.watch.DeviceInfo
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.bean.DownloadGlucoseBean
import com.brisarel.tag.watch.cgm.manager.DataCalculationManager
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.database.entity.help.BloodSugarHelp
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

/**
 * The glucose jobs through BloodSugarHelp, BloodSugarDBManager and DataCalculationManager on
 * Robolectric's SQLite. The startup guard stays in MyApp.onCreate: a plain Application runs, and
 * the test does MyApp's first steps (appContext, MMKV). Room refuses the main thread, so the jobs
 * run on IO; the one database of the process is emptied before each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlucoseJobsTest {
    /**
     * Activation instant of the bound sensor, used as the base of every reading's monitorTime.
     */
    private val activeTime = 1_700_000_000_000L

    @Before
    fun signedInWithASensor() {
        MyApp.appContext = RuntimeEnvironment.getApplication()
        MMKV.initialize(MyApp.appContext)
        // MMKV.initialize runs on the line before, since MMKV must be initialized before any
        // instance is used.
        UserManager.saveUserSession("u1", "token")
        bind("V1.7.2,CGM03")
        runBlocking { BloodSugarDBManager.testClearDatabase() }
    }

    /**
     * Rebinding overwrites the saved device, but only the version changes, so id, mac and
     * activeTime stay the same for every reading.
     */
    private fun bind(version: String) = DeviceManager.getInstance()
        .saveBindDevice(CgmDeviceRespVO(id = 9, mac = "AABBCCDDEEFF", deviceVersion = version, activeTime = activeTime))

    /**
     * Each Int keeps only its low 8 bits, so bytes above 0x7F can be written as plain hex: 0x9B
     * (155) becomes the byte -101.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun rawPayloadsOfTwoFirmwareVersionsAreParsedAndStored() = runBlocking(Dispatchers.IO) {
        val v17 = BloodSugarHelp.parse(bytes(0, 0, 0x00, 0x3C, 0x00, 0x4E, 0x20, 0x9B, 0x00, 0x38, 0x40, 0x0E, 0x42))
        // The second payload is parsed after this rebinding, so it is read as a V1.6.0 device's,
        // and it is one byte shorter than the first.
        bind("V1.6.0")
        val v16 = BloodSugarHelp.parse(bytes(0, 0, 0x00, 0x3D, 0x61, 0xA8, 0xB4, 0x3E, 0x5B, 0x40, 0x0E, 0x4C))
        BloodSugarDBManager.saveEntities(listOf(v17, v16))

        // Sorted by dataNo so the assertions do not depend on the order getAllData returns rows
        // in.
        val stored = BloodSugarDBManager.getAllData().sortedBy { it.dataNo }
        assertEquals(listOf(60, 61), stored.map { it.dataNo })
        assertEquals(listOf(20000, 25000), stored.map { it.current })
        assertEquals(listOf(3600, 3660), stored.map { it.runtime })
        assertEquals(listOf(48, 45), stored.map { it.voltage })
        assertEquals(listOf(3.8, 6.2), stored.map { it.cgmGlucose })
        assertEquals(listOf(36.5, 36.5), stored.map { it.temperature })
        // The built-in formula; without a calibration record the shown value is the formula's.
        assertEquals(listOf(9.4, 11.6), stored.map { it.showGlucose })
        // Each monitorTime is activeTime plus the row's runtime in milliseconds: a runtime of 3600
        // s gives activeTime + 3_600_000.
        assertEquals(listOf(activeTime + 3_600_000, activeTime + 3_660_000), stored.map { it.monitorTime })
        assertEquals(listOf(9, 9), stored.map { it.status })
    }

    @Test
    fun aFormulaIsEvaluatedWithItsOperatorsAndAnUnknownTokenCountsAsZero() {
        val formula = "V0 C0 ml 2 pw;R0 7 md 1 9 1 bw;R0 R1 mx 3 0 gt 2 ab sq ad;R2 0.5 ln ng sb 2 rd;R3 zz ad"
        // Evaluates every prefix of the ';'-separated steps, from the first step alone to all
        // five, so each result shows the value after one more step.
        val results = formula.split(";").indices.map {
            BloodSugarHelp.evaluateFormula(formula.split(";").take(it + 1).joinToString(";"), listOf(2.0), listOf(3.0), byteArrayOf())
        }
        // (3*2)^2 = 36; 36 mod 7 = 1, not inside (1, 9): 0; max(36, 0) = 36 > 3: 36, + sqrt|2|;
        // - (-ln 0.5), to two places; an unknown token pushes 0.
        assertEquals(listOf(36.0, 0.0, 36.0 + Math.sqrt(2.0), 36.72, 36.72), results)
    }

    @Test
    fun downloadedGlucoseIsStoredAndReadBackByTimeRange() = runBlocking(Dispatchers.IO) {
        // dataNo n is stamped at activeTime + n minutes with runtime n * 60 s, so 59 falls just
        // before the queried window and 70 on its end; only 70 has dataType 2.
        fun bean(no: Int, type: Int) = DownloadGlucoseBean("", 20000, type, 9, no, 5.0 + no / 10.0, 0, "AABBCCDDEEFF", no * 60, "V1.7.2", 36.5, activeTime + no * 60_000L, 4.0, 5.0, 0)
        BloodSugarHelp.saveDownloadedGlucose(listOf(bean(59, 1), bean(60, 1), bean(61, 1), bean(70, 2)))

        // Asks for dataType 1 from minute 60 to minute 70: 59 is before the start and 70, though
        // on the boundary, is type 2, which leaves 60 and 61.
        val shown = BloodSugarDBManager.getBloodSugarRangeData(activeTime + 60 * 60_000L, activeTime + 70 * 60_000L, 1, false)
        assertEquals(listOf(60, 61), shown.map { it.dataNo })
        assertEquals(listOf(1, 1), shown.map { it.uploadState })
        // dataNo 60 is a calibration point with no downloaded node: a dataType-0 copy waits for the node step.
        assertEquals(listOf(60), BloodSugarDBManager.getBloodSugarRangeData(0, activeTime * 2, 0, false).map { it.dataNo })
    }

    @Test
    fun fiveMinuteNodesAndTheArrowComeFromTheSeries() = runBlocking(Dispatchers.IO) {
        fun reading(no: Int, glucose: Double, type: Int = 1) = BloodSugarEntity().apply {
            dataNo = no; showGlucose = glucose; dataType = type; current = 2000; temperature = 36.0
            monitorTime = activeTime + no * 60_000L; mac = "AABBCCDDEEFF"; userId = "u1"; status = 9; uploadState = 1
        }
        // Saves dataNo 56 to 60 as dataType 1, with 9.0 at 58 as an outlier, plus a dataType-0 row
        // at 60 waiting for the node step.
        BloodSugarDBManager.saveEntities(listOf(6.1, 6.4, 9.0, 6.2, 6.3).mapIndexed { i, g -> reading(56 + i, g) } + reading(60, 0.0, 0))

        // The count is 1 because one dataType-0 row was pending, and its node is then read back as
        // the only dataType-2 row.
        assertEquals(1, DataCalculationManager.checkAndProcessingAllNeedGlucoseData())
        val node = BloodSugarDBManager.getBloodSugarRangeData(0, activeTime * 2, 2, false).single()
        // The median of the five is 6.3; the newest reading within 2 of it is dataNo 60 itself.
        assertEquals(60 to 6.3, node.dataNo to node.showGlucose)
        // 6.3 after 5.8 is a rise of 0.5 and gives topRight, while the fall of 1.0 from 6.0 to 5.0
        // below gives doubleBottom.
        assertEquals("topRight", DataCalculationManager.calculateArrowDirection(node.showGlucose, 5.8))
        // Two nodes 5 apart are enough for the home page's arrow.
        assertEquals("topRight", DeviceInfo().apply { parse(todayGlucoses = listOf(reading(55, 5.8, 2), node)) }.newestArrow)
        assertEquals("doubleBottom", DataCalculationManager.calculateArrowDirection(5.0, 6.0))
    }

    @Test
    fun uploadMarksEachBatchSoTheNextOneIsNew() {
        // Stopped in finally, so the server goes down even when an assertion fails.
        val server = CloudServer().start()
        try {
            // Points the network layer at this server before any request is made.
            ApiConfig.origin = server.baseUrl
            val net = NetManager.getInstance()
            // Sign-in takes the full SMS path: an API token, then a code request whose id is sent
            // back with the code the server issued for this number.
            val apiToken = call { net.getApiToken() }!!
            val requestId = call { net.postSmsCode(apiToken, "13800000000") }!!
            assertTrue(call { net.postSmsLogin("13800000000", server.smsCodeFor("13800000000")!!, requestId) })
            val user = UserManager.getUserId()
            call { BloodSugarDBManager.saveEntities((1..150).map { no ->
                BloodSugarEntity().apply { dataNo = no; dataType = 1; monitorTime = activeTime + no * 60_000L; mac = "AABBCCDDEEFF"; userId = user }
            }) }

            // One uploadService call must send all 150 rows: afterwards nothing is left unsent
            // locally, and the server holds exactly 150 readings for this user.
            assertTrue(call { DataCalculationManager.uploadService() })
            assertTrue(call { BloodSugarDBManager.getNotUploadedData() }.isEmpty())
            assertEquals(150, server.user("13800000000").glucose.size)
        } finally {
            server.stop()
        }
    }

}
