package patches

import android.app.AlarmManager
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import app.database.entity.BloodSugarEntity
import blescan.ScanConfig
import bluetooth.BluetoothHolder
import com.brisarel.tag.watch.cgm.ble.bluetooth.BluetoothController
import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.atomic.AtomicBoolean

/** The BLE watchdog: armed from a parsed reading, its alarm broadcast reconnecting through CgmWorkManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchdogTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The watchdog keeps its alarm objects per process; each test's application gets new ones.
        (BrisarelWatchdogSupport::class.java.getDeclaredField("watchdogStarted").apply { isAccessible = true }
            .get(null) as AtomicBoolean).set(false)
        listOf("watchdogAlarmManager", "watchdogPendingIntent").forEach {
            BrisarelWatchdogSupport::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        BrisarelContextSupport.cacheContext(app)
        // The BLE manager as MyApp.onCreate sets it up.
        BluetoothHolder.getInstance().apply {
            application = app
            bluetoothManager = app.getSystemService("bluetooth") as BluetoothManager?
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            controller = BluetoothController()
            scanConfig = ScanConfig()
        }
    }

    @Test
    fun anOverdueReadingArmsTheAlarmWhoseBroadcastReconnectsTheSensor() {
        val reading = BloodSugarEntity().apply {
            dataNo = 10; showGlucose = 6.1; monitorTime = System.currentTimeMillis() - 10 * 60_000L
            mac = "C01122334455"; dataType = 0
        }
        BrisarelDataPatch.afterBloodSugarParsed(byteArrayOf(1), reading)

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.peekNextScheduledAlarm()!!
        // First due 5 min 30 s after the reading, then every 5 min: 10 min after it, the next is at 10:30.
        assertEquals(reading.monitorTime + 630_000L, alarm.triggerAtMs)
        val sent = shadowOf(alarm.operation).savedIntent
        assertEquals("patches.brisarel.bridge.BLE_WATCHDOG" to BrisarelBleWatchdogReceiver::class.java.name, sent.action to sent.component!!.className)

        val manager = CgmWorkManager.getInstance()
        assertFalse(manager.connecting)
        alarms.fireAlarm(alarm)
        val deadline = System.nanoTime() + 5_000_000_000L
        while (!manager.connecting && System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // The reconnect asked the BLE layer for the sensor (colon form), which the stand-in leaves pending.
        assertTrue(manager.connecting)
        assertTrue(BluetoothHolder.getInstance().controller.get("C0:11:22:33:44:55") != null)
    }
}
