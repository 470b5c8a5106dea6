package com.brisarel.tag.watch.cgm

import com.brisarel.tag.watch.setUpBluetoothHolder
import com.brisarel.tag.watch.signInOnCloud
import com.brisarel.tag.watch.startOnCloud
import com.brisarel.tag.watch.call
import com.brisarel.tag.watch.waitFor
import android.Manifest
import android.app.Application
import com.brisarel.tag.watch.CgmDeviceRespVO
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.ble.StandInSensor
import com.brisarel.tag.watch.cgm.manager.CgmBindManager
import com.brisarel.tag.watch.cgm.manager.CgmMonitor
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.event.NewDataNotifyEvent
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.brisarel.tag.watch.utils.event.PushStateEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

/** The sensor jobs past the BLE layer: binding (to the sensor step) and a reading's way into storage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CgmFlowTest {
    private lateinit var server: CloudServer
    private val net get() = NetManager.getInstance()

    /** Signed in against the cloud stand-in, the BLE manager set up as MyApp.onCreate does. */
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The one database of the process keeps other tests' readings: empty it first.
        call { BloodSugarDBManager.testClearDatabase() }
        server = startOnCloud()
        signInOnCloud(server, "13800000001")
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        setUpBluetoothHolder()
    }

    @After
    fun tearDown() = server.stop()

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

    /** A V1.7 record as the sensor notifies it: parsed, stored and announced as the newest reading. */
    @Test
    fun notifiedRecordIsParsedStoredAndShown() {
        val activeTime = System.currentTimeMillis() - 3_600_000
        DeviceManager.getInstance().saveBindDevice(
            CgmDeviceRespVO(id = 7, mac = "C0:11:22:33:44:AA", deviceVersion = "V1.7.0", activeTime = activeTime)
        )
        val shown = mutableListOf<NewDataNotifyEvent>()
        LiveEventBus.get(NewDataNotifyEvent::class.java).observeForever { shown += it }
        // dataNo 11, current 5000, runtime 660 s, temperature 36.50 °C
        val record = byteArrayOf(0, 0, 0, 11, 0, 0x13, 0x88.toByte(), 0, 0, 0x0A, 0x50, 0x0E, 0x42)
        call { CgmMonitor.getInstance().notifyGlucoseValueNew(record, true) }
        waitFor { shown.isNotEmpty() }
        val stored = call { BloodSugarDBManager.getAllData() }.single { it.dataType == 1 }
        assertEquals(listOf(11, 660, 5000), listOf(stored.dataNo, stored.runtime, stored.current))
        assertEquals(36.5, stored.temperature, 0.001)
        assertEquals(activeTime + 660_000, stored.monitorTime)
        assertEquals(UserManager.getUserId(), stored.userId)
        assertEquals(stored.monitorTime, shown.single().newBean.monitorTime)
    }
}
