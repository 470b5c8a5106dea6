package com.brisarel.tag.watch.service

import com.brisarel.tag.watch.startOnCloud
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Vibrator
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import bluetooth.BluetoothHolder
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.call
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.manager.bindDeviceRequest
import com.brisarel.tag.watch.signInOnCloud
import com.brisarel.tag.watch.ui.AlertActivity
import com.brisarel.tag.watch.utils.AlertFeedback
import com.brisarel.tag.watch.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVibrator
import standin.cloud.CloudServer

/**
 * Readings downloaded from the cloud reach the running foreground service's alert check
 * (NewDataNotifyEvent → EventObserver → handleNewData) with the user's alert plan from the cloud.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThresholdAlertTest {
    private val app = RuntimeEnvironment.getApplication()
    private val phone = "13900000011"
    private val net get() = NetManager.getInstance()
    private lateinit var server: CloudServer
    private lateinit var service: ServiceController<BrisarelForegroundService>

    @Before
    fun setUp() {
        BluetoothHolder.getInstance().bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        runBlocking { BloodSugarDBManager.testClearDatabase() }
        server = startOnCloud()
        // Android creates the manifest's providers (WorkManager's start) at the app's start.
        forgetWorkManager()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.brisarel.tag.watch.androidx-startup")
        // Started before sign-in, so its first scheduled run finds no user and leaves the downloads to the test.
        service = Robolectric.buildService(BrisarelForegroundService::class.java).create().startCommand(0, 1)
        signInOnCloud(server, phone)
        // A sensor bound a day ago: worn and out of its one-hour warm-up.
        call { net.bindDeviceRequest("C0:00:00:00:00:01", "1.8", System.currentTimeMillis() - 86_400_000L, "1") }!!
        assertTrue(call { net.getBindDevice() })
    }

    @After
    fun tearDown() {
        service.destroy()
        server.stop()
        forgetWorkManager()
    }

    /** WorkManager and androidx.startup are process-wide: an earlier test's app must not keep them. */
    private fun forgetWorkManager() = listOf(
        WorkManagerImpl::class.java to "sDefaultInstance", WorkManagerImpl::class.java to "sDelegatedInstance",
        AppInitializer::class.java to "sInstance",
    ).forEach { (type, name) -> type.getDeclaredField(name).apply { isAccessible = true }.set(null, null) }

    private fun newReading(value: Double, time: Long) {
        server.putGlucose(phone, time, value)
        assertTrue(call { net.downloadGlucose(time - 3_600_000L, time) })
    }

    private fun openedAlert(): Intent {
        var intent: Intent? = null
        waitFor("no alert page opened") { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    private fun title(intent: Intent) =
        Robolectric.buildActivity(AlertActivity::class.java, intent).setup().get().binding.tvTitle.text.toString()

    @Test
    fun lowAndHighReadingsAlertAndAnInRangeOneDoesNot() {
        val now = System.currentTimeMillis()
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        newReading(5.5, now - 180_000L)
        // The in-range reading's check has fetched the plan (3.9 to 7.8 mmol/L) and ends with no alert.
        waitFor("the in-range reading was not checked") { UserManager.getInstance().getAlertData() != null }

        for ((value, type, titleRes) in listOf(Triple(3.5, 1, R.string.alert_hypoglycemia), Triple(12.0, 2, R.string.alert_hyperglycemia))) {
            ShadowVibrator.reset()
            newReading(value, now - if (type == 1) 120_000L else 60_000L)
            // The first page opened is the low reading's: the in-range one opened none.
            val alert = openedAlert()
            assertEquals(type to value, alert.getIntExtra("type", -1) to alert.getDoubleExtra("showGlucose", 0.0))
            assertEquals(app.getString(titleRes), title(alert))
            assertEquals(1000L, vibrator.milliseconds)
            val sounds = shadowOf(AlertFeedback.getInstance(app).soundPool)
            sounds.notifyResourceLoaded(R.raw.didi, true)
            assertTrue(sounds.wasResourcePlayed(R.raw.didi))
            sounds.clearPlayed()
        }
    }
}
