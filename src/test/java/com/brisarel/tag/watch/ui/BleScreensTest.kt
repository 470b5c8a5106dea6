package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.setUpBluetoothHolder
import com.brisarel.tag.watch.advertise
import com.brisarel.tag.watch.acceptConnections
import com.brisarel.tag.watch.signInOnCloud
import com.brisarel.tag.watch.startOnCloud
import com.brisarel.tag.watch.call
import com.brisarel.tag.watch.waitFor
import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import bluetooth.BluetoothHolder
import com.brisarel.tag.watch.BleScanResult
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.R
import standin.sensor.StandInSensor
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.brisarel.tag.watch.utils.event.PushStateEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import scan.BleScanner
import standin.cloud.CloudServer
import java.util.concurrent.TimeUnit

/** The BLE screens started directly (behind the startup guard): the scan list, the SN check, the bind start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleScreensTest {
    private lateinit var server: CloudServer

    /** Signed in against the cloud stand-in, the BLE manager set up as MyApp.onCreate does. */
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        call { BloodSugarDBManager.testClearDatabase() }
        server = startOnCloud()
        signInOnCloud(server, "13800000002")
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        setUpBluetoothHolder()
    }

    @After
    fun tearDown() = server.stop()

    private fun inputSn(sn: String) = Robolectric.buildActivity(
        InputSnActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), InputSnActivity::class.java).putExtra("sn", sn)
    ).setup().get()

    /**
     * From the wear guide's title to the scan; sensors near and far: a MAC is listed only when more
     * than half its sightings reach -70; Confirm takes the listed one to the SN check.
     */
    @Test
    fun scanListsTheSensorWithItsRssiAndLeavesTheWeakOneOut() {
        val near = StandInSensor("C0:11:22:33:55:01", -60)
        val far = StandInSensor("C0:11:22:33:55:02", -80)
        shadowOf(BluetoothHolder.getInstance().bluetoothAdapter).setEnabled(true)
        val guide = Robolectric.buildActivity(GuideWearActivity::class.java).setup().get()
        val title = guide.findViewById<TextView>(R.id.toolbarTitle)!!
        assertEquals(guide.getString(R.string.next), title.text.toString())
        title.performClick()
        val activity = Robolectric.buildActivity(BleScanActivity::class.java, shadowOf(guide).nextStartedActivity).setup().get()
        assertTrue(activity.scanning)
        near.advertise()
        far.advertise()
        shadowOf(BleScanner.BleScannerHolder.INSTANCE.callback.handlerThread.looper).idle()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DeviceScanResultActivity::class.java.name, next.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val listed = next.getSerializableExtra("deviceShowList") as ArrayList<BleScanResult>
        assertEquals(listOf(BleScanResult("C0:11:22:33:55:01", -60)), listed)
        val result = Robolectric.buildActivity(DeviceScanResultActivity::class.java, next).setup().get()
        result.binding.actionButton.performClick()
        val input = shadowOf(result).nextStartedActivity
        assertEquals(InputSnActivity::class.java.name, input.component!!.className)
        assertEquals("C0:11:22:33:55:01", input.getStringExtra("sn"))
    }

    /**
     * An SN of fewer than 3 characters closes the screen; fewer than 3 typed characters leave
     * confirm off, and a prefix plus code that isn't the SN is refused without a bind.
     */
    @Test
    fun wrongSnIsRefused() {
        assertTrue(inputSn("AB").isFinishing)
        val activity = inputSn("C0:11:22:33:44:BB")
        assertEquals("C01122334", activity.binding.hintText.text.toString())
        activity.binding.codeInput.setText("4B")
        assertFalse(activity.binding.confirmButton.isEnabled)
        activity.binding.codeInput.setText("4BC")
        assertTrue(activity.binding.confirmButton.isEnabled)
        activity.binding.confirmButton.performClick()
        ShadowLooper.idleMainLooper()
        val message = activity.dialog!!.findViewById<TextView>(R.id.tv_loading)!!.text.toString()
        assertEquals(activity.getString(R.string.snMismatch), message)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * The right code starts the bind: the cloud passes the MAC, the sensor connects, its auth
     * names are hidden so the bind fails, and the screen hands each state to ActivateStatusActivity,
     * which shows the failure and offers Retry.
     */
    @Test
    fun bindFromInputSnReachesTheActivateStatusScreen() {
        StandInSensor("C0:11:22:33:44:BB", -50).acceptConnections()
        val states = mutableListOf<PushStateEnum>()
        LiveEventBus.get(PushStateEvent::class.java).observeForever { states += it.status }
        val activity = inputSn("C0:11:22:33:44:BB")
        activity.binding.codeInput.setText("4BB")
        activity.binding.confirmButton.performClick()
        waitFor { PushStateEnum.FLOW_BIND_ERROR in states }
        val shown = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertEquals(states.size, shown.size)
        val last = shown.last()
        assertEquals(ActivateStatusActivity::class.java.name, last.component!!.className)
        assertEquals(102203, last.getIntExtra("code", 0))
        val status = Robolectric.buildActivity(ActivateStatusActivity::class.java, last).setup().get()
        assertEquals(View.VISIBLE, status.binding.statusLayout.visibility)
        assertEquals(View.GONE, status.binding.headerLayout.visibility)
        assertEquals(status.getString(R.string.connectError), (status.binding.statusLayout.getChildAt(0) as TextView).text.toString())
        // Retry hands the SN screen its cue to bind again.
        status.binding.statusLayout.getChildAt(1).performClick()
        assertEquals("endWearing", shadowOf(status).resultIntent.getStringExtra("data"))
    }

    /** A sensor out of reach: the connection times out and the SN screen hands on the connection error. */
    @Test
    fun aSensorOutOfReachEndsOnTheConnectionError() {
        val states = mutableListOf<PushStateEnum>()
        LiveEventBus.get(PushStateEvent::class.java).observeForever { states += it.status }
        val activity = inputSn("C0:11:22:33:44:BB")
        activity.binding.codeInput.setText("4BB")
        activity.binding.confirmButton.performClick()
        waitFor("no bind error") { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); PushStateEnum.FLOW_BIND_ERROR in states }
        assertEquals(102203, generateSequence { shadowOf(activity).nextStartedActivity }.last().getIntExtra("code", 0))
    }
}
