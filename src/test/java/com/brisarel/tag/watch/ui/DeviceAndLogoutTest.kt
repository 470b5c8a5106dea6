/*
 * Exercises unbinding and logout for a signed-in user whose bound sensor is served by CloudServer.
 * setUp gives the cloud user a device record and channelType 1, signs in, fetches the bound device
 * through NetManager and sets changeType 3. It then registers a connection for the sensor's MAC
 * with the Bluetooth controller. tearDown resets changeType to -1, logs out and stops the server.
 * The unbind and logout tests walk the screens by hand, building each activity from the Intent the
 * previous one started, and expect the cloud channel to drop to 0 and the controller to no longer
 * hold the MAC.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.setUpBluetoothHolder
import com.brisarel.tag.watch.startOnCloud
import com.brisarel.tag.watch.call
import com.brisarel.tag.watch.signInOnCloud
import com.brisarel.tag.watch.waitFor
import android.app.Application
import android.os.Looper
import bluetooth.BluetoothHolder
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.login.LoginActivity
import com.brisarel.tag.watch.utils.AppUtils
import com.google.gson.JsonObject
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import java.time.Duration

/** Settings jobs of a signed-in user on the cloud stand-in: unbinding the sensor, logging out, the About version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceAndLogoutTest {
    /**
     * Assigned in setUp, so each test gets a fresh server.
     */
    private lateinit var cloud: CloudServer
    private val phone = "13800000006"
    private val mac = "C0:00:00:00:00:06"

    /** Signed in with a worn sensor (its channel on the watch, changeType 3) and its connection open. */
    @Before
    fun setUp() {
        cloud = startOnCloud()
        val now = System.currentTimeMillis()
        cloud.user(phone).device = JsonObject().apply {
            addProperty("id", 6); addProperty("mac", mac); addProperty("deviceType", "1")
            // All times are in milliseconds: activeTime and bindTime are one day (86,400,000 ms)
            // before now, preheatPeriodTime is 3,600,000 ms, and activeExpireTime is 15 ×
            // 86,400,000 = 1,296,000,000 ms.
            addProperty("activeTime", now - 86400000L); addProperty("preheatPeriodTime", 3600000L)
            addProperty("activeExpireTime", 15 * 86400000L); addProperty("bindTime", now - 86400000L)
        }
        cloud.user(phone).channelType = 1
        signInOnCloud(cloud, phone)
        // Asserted so that a failed fetch stops setUp here instead of showing up later as a
        // mismatch on some screen.
        assertTrue(call { NetManager.getInstance().getBindDevice() })
        UserManager.getInstance().setChangeType(3)
        setUpBluetoothHolder()
        val holder = BluetoothHolder.getInstance()
        // Registers a connection entry for the MAC. Both flow tests assert that
        // controller.get(mac) is null at the end, so this is the entry that unbinding and logout
        // must remove.
        holder.controller.obtain(BleDevice(holder.bluetoothAdapter.getRemoteDevice(mac), 0, null, 0L))
    }

    @After
    fun tearDown() {
        // Reset before logout so the changeType set in setUp does not carry into the next test.
        UserManager.getInstance().setChangeType(-1)
        UserManager.getInstance().logout()
        cloud.stop()
    }

    /**
     * Device info's "end wearing" → the unbind hint (reject ignored until its countdown ends) →
     * the unbind screen's confirm: the sensor connection is released and the channel handed back.
     */
    @Test
    fun confirmedUnbindReleasesTheSensorAndHandsTheChannelBack() {
        val info = Robolectric.buildActivity(DeviceInfoActivity::class.java).setup().get()
        info.binding.infoLayout.getChildAt(0).performClick()
        val toHint = shadowOf(info).nextStartedActivity
        val hint = Robolectric.buildActivity(UnBingHintActivity::class.java, toHint).setup().get()
        // This first reject press comes before the countdown ends and must leave the hint open.
        hint.binding.buttonView.getRejectView().performClick()
        assertFalse(hint.isFinishing)
        // Advancing the main looper by 9 seconds runs the countdown out, so the second press
        // finishes the hint with a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        hint.binding.buttonView.getRejectView().performClick()
        // The two screens are built separately, so the hint's result code and Intent are handed to
        // DeviceInfoActivity by hand before it starts the tips screen.
        shadowOf(info).receiveResult(toHint, shadowOf(hint).resultCode, shadowOf(hint).resultIntent)
        val toTips = shadowOf(info).nextStartedActivity
        assertEquals(ChangeDeviceTipsActivity::class.java.name, toTips?.component?.className)
        val tips = Robolectric.buildActivity(ChangeDeviceTipsActivity::class.java, toTips).setup().get()
        tips.binding.confirmButton.getConfirmView().performClick()
        // Waits until the unbind screen finishes before checking the cloud and the controller.
        waitFor("the unbind screen stayed") { tips.isFinishing }
        assertEquals(0, cloud.user(phone).channelType)
        // changeType moves from the 3 set in setUp to 1 after the unbind.
        assertEquals(1, UserManager.getInstance().getChangeType())
        assertNull(BluetoothHolder.getInstance().controller.get(mac))
    }

    /**
     * Logout tips (the watch holds the sensor) → logout → login screen: the channel is handed back,
     * the cloud session ends and the local session is cleared.
     */
    @Test
    fun logoutClearsTheSessionAndOpensLogin() {
        // The token is read now, before logout clears the local session, so it can be tried again
        // at the end.
        val token = UserManager.getInstance().getData("user_token")
        val tipsScreen = Robolectric.buildActivity(LogoutTipsActivity::class.java).setup().get()
        tipsScreen.binding.actionButton.getConfirmView().performClick()
        // peek leaves the Intent queued so the next line can take it.
        waitFor("no logout screen") { shadowOf(tipsScreen).peekNextStartedActivity() != null }
        val toLogout = shadowOf(tipsScreen).nextStartedActivity
        assertEquals(0, cloud.user(phone).channelType)
        val logout = Robolectric.buildActivity(LogoutActivity::class.java, toLogout).setup().get()
        logout.binding.firstButton.performClick()
        waitFor("no login screen") { shadowOf(logout).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(logout).nextStartedActivity.component?.className)
        assertFalse(UserManager.isLoggedIn())
        assertNull(BluetoothHolder.getInstance().controller.get(mac))
        // The cloud no longer accepts the old token.
        UserManager.saveUserSession("", token)
        assertFalse(call { NetManager.getInstance().getUser() })
    }

    /** Five taps on the version label add the version code to it. */
    @Test
    fun fiveTapsShowTheVersionCode() {
        val about = Robolectric.buildActivity(AboutBrisarelActivity::class.java).setup().get()
        // Four taps leave the label unchanged; the fifth appends "(versionCode)-TTQ".
        repeat(4) { about.binding.tvVersion.performClick() }
        assertFalse(about.binding.tvVersion.text.contains("-TTQ"))
        about.binding.tvVersion.performClick()
        assertTrue(about.binding.tvVersion.text.endsWith("(" + AppUtils.getVersionCode(about) + ")-TTQ"))
    }
}
