package com.brisarel.tag.watch.cgm

import com.brisarel.tag.watch.setUpBluetoothHolder
import com.brisarel.tag.watch.acceptConnections
import com.brisarel.tag.watch.notify
import com.brisarel.tag.watch.signInOnCloud
import com.brisarel.tag.watch.startOnCloud
import com.brisarel.tag.watch.call
import com.brisarel.tag.watch.waitFor
import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.constants.AppConstants
import bluetooth.BluetoothHolder
import callback.ConnectCallback
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.cgm.ble.exception.BleException
import com.brisarel.tag.watch.database.manager.AlignDaoManager
import com.brisarel.tag.watch.ui.fragment.FirstFragment
import com.brisarel.tag.watch.utils.MiscUtils
import com.google.gson.JsonObject
import standin.sensor.StandInSensor
import com.brisarel.tag.watch.cgm.manager.CgmBindManager
import com.brisarel.tag.watch.cgm.manager.CgmMonitor
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.brisarel.tag.watch.utils.event.PushStateEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import java.time.Duration

/** The sensor jobs past the BLE layer: binding (to the sensor step) and readings' way into storage and onto the home page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CgmFlowTest {
    private lateinit var server: CloudServer
    private val net get() = NetManager.getInstance()
    private val phone = "13800000001"

    /** Signed in against the cloud stand-in, the BLE manager set up as MyApp.onCreate does. */
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The one database of the process keeps other tests' readings: empty it first.
        call { BloodSugarDBManager.testClearDatabase() }
        server = startOnCloud()
        signInOnCloud(server, phone)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        setUpBluetoothHolder()
    }

    @After
    fun tearDown() {
        server.stop()
        // The formula read from the cloud stays in memory: back to the built-in one for the next tests.
        AppConstants.METHOD_DEFAULT = ""
        AppConstants.COEFFICIENT_DEFAULT = ""
    }

    /**
     * InputSnActivity.bindSn's call: the cloud passes the MAC, the sensor connects and gives its
     * version; its auth characteristics are hidden names, so auth fails and the bind reports it.
     */
    @Test
    fun bindRunsToTheSensorStepAndReportsTheAuthFailure() {
        val sensor = StandInSensor("C0:11:22:33:44:99", -50).apply { acceptConnections() }
        val states = mutableListOf<String>()
        LiveEventBus.get(PushStateEvent::class.java).observeForever {
            if (it.status.name.startsWith("FLOW_")) states += "${it.status} ${it.msg}".trim()
        }
        CgmBindManager.getInstance().active(sensor.mac)
        waitFor { states.size >= 2 }
        assertEquals(listOf("${PushStateEnum.FLOW_BIND_VERIFY_MAC_SUCCESS}", "${PushStateEnum.FLOW_BIND_ERROR} 鉴权失败"), states)
        assertEquals("V1.7.0", DeviceManager.getDeviceVersion())
    }

    /** A V1.7 record: dataNo [no], [current], runtime [no] minutes, temperature 36.50 °C. */
    private fun record(no: Int, current: Int): ByteArray {
        val runtime = no * 60 shl 2
        return byteArrayOf(0, 0, (no shr 8).toByte(), no.toByte(), (current shr 16).toByte(), (current shr 8).toByte(), current.toByte(),
            0, (runtime shr 16).toByte(), (runtime shr 8).toByte(), runtime.toByte(), 0x0E, 0x42)
    }

    /** [phone]'s sensor on the cloud, started at [activeTime] with a one-hour warm-up; the watch reads it. */
    private fun bindOnCloud(mac: String, activeTime: Long) {
        server.user(phone).device = JsonObject().apply {
            addProperty("id", 7); addProperty("mac", mac); addProperty("deviceType", "1"); addProperty("deviceVersion", "V1.7.0")
            addProperty("activeTime", activeTime); addProperty("preheatPeriodTime", 3_600_000L)
            addProperty("activeExpireTime", 15 * 86_400_000L); addProperty("bindTime", activeTime)
        }
        call { net.getBindDevice() }
    }

    /**
     * Records the connected sensor notifies (BleBluetooth's GATT callback) are stored and built into
     * 5-minute nodes; the open home page shows the newest node with its arrow.
     */
    @Test
    fun notifiedRecordsReachTheHomePage() {
        val sensor = StandInSensor("C0:11:22:33:44:AA", -50).apply { acceptConnections() }
        bindOnCloud(sensor.mac, System.currentTimeMillis() - 75 * 60_000L)
        BluetoothHolder.getInstance().connect(BleDevice(sensor.device, 0, null, 0L), object : ConnectCallback() {
            override fun onConnectStart() {}
            override fun onConnectSuccess(bleDevice: BleDevice) {}
            override fun onConnectError(e: BleException) {}
            override fun onDisconnected(isActive: Boolean, bleDevice: BleDevice) {}
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = FirstFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        waitFor { BluetoothHolder.getInstance().isBound(sensor.mac) }
        (61..75).forEach { sensor.notify(record(it, 8000 + 150 * it)) }
        waitFor("node 75 never became the newest reading") { UserManager.getInstance().deviceInfo?.newestGlucose?.dataNo == 75 }
        assertNotNull(UserManager.getInstance().deviceInfo!!.newestArrow)
        val nodes = call { BloodSugarDBManager.getShowPointData() }
        assertEquals(listOf(65, 70, 75), nodes.map { it.dataNo })
        waitFor("the home page never showed node 75") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            home.binding.tvGlucose.text.toString() == MiscUtils.formatGlucose(nodes.last().showGlucose) && home.binding.ivArrow.visibility == View.VISIBLE
        }
    }

    /**
     * The cloud's formula, coefficients and a calibration reach the watch encrypted under the user's
     * key: a reading after the calibration shows the calibrated value.
     */
    @Test
    fun calibratedReadingShowsTheCalibratedValue() {
        val activeTime = System.currentTimeMillis() - 3_600_000
        val mac = "C0:11:22:33:44:AB"
        server.algorithm(phone, "V0 C0 dv", "1000")
        // The phone app uploaded 7.0 at minute 10; a finger-stick there reads 8.4.
        server.putGlucose(phone, activeTime + 600_000, 7.0, mac)
        server.calibrate(phone, activeTime + 600_000, 8.4)
        bindOnCloud(mac, activeTime)
        waitFor { call { AlignDaoManager.alignDao.queryAlign(activeTime + 660_000, mac) } != null }
        val entity = call { CgmMonitor.getInstance().parseAndSaveGlucoseNew(record(11, 8000)) }!!
        assertEquals(8.0, entity.adjGlucose, 1e-9)
        assertEquals(9.6, entity.showGlucose, 1e-9)
    }
}
