/*
 * Walks settings screens against a CloudServer with a signed-in user, then checks both what the
 * server ends up holding and what the device stores. Screens that start one another are chained by
 * hand: nextStarted reads the intent a screen started, open builds the next activity from that
 * intent, and returnResult feeds a finished child's result back to its parent. setUp starts the
 * server and signs in before every test. tearDown stops the server, resets the unit and logs out.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.startOnCloud
import com.brisarel.tag.watch.nextStarted
import com.brisarel.tag.watch.call
import com.brisarel.tag.watch.signInOnCloud
import com.brisarel.tag.watch.waitFor
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.adapter.FriendsManageAdapter
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import java.time.Duration

/** Settings screens on the cloud stand-in: the unit chain, the alert screen, friends and the AAPS agreement. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * Assigned in setUp from startOnCloud, so each test gets a fresh server.
     */
    private lateinit var server: CloudServer
    private val phone = "13800000006"

    @Before
    fun setUp() {
        server = startOnCloud()
        signInOnCloud(server, phone)
    }

    @After
    fun tearDown() {
        server.stop()
        // The unit stays in memory past a logout; later tests expect the default one.
        UserManager.getInstance().setUnit("mmol_L")
        UserManager.getInstance().logout()
    }

    /**
     * Builds the activity from the intent taken off the previous screen, and setup() runs it
     * through create, start and resume.
     */
    private inline fun <reified A : Activity> open(intent: Intent): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    /** Hands [child]'s result back to [parent], as the system does when [child] finishes. */
    private fun returnResult(parent: Activity, request: Intent, child: Activity) {
        // Fails early if the child has not called finish, because only a finished child's result
        // code and intent are handed back here.
        assertTrue(child.isFinishing)
        shadowOf(parent).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        // Idling the main looper runs whatever the parent posted while handling the result, so
        // callers can assert right after this returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun choosingMgDlUploadsItAndStoresItOnTheWatch() {
        val select = Robolectric.buildActivity(SelectUnitActivity::class.java).setup().get()
        // Picking the right-hand option is the only choice this test makes before confirming, and
        // the checks below expect mg/dL.
        select.binding.rightLayout.performClick()
        select.binding.actionButton.getConfirmView().performClick()
        val tips = open<SelectUnitTipsActivity>(nextStarted(select))
        tips.binding.actionButton.getConfirmView().performClick()
        val confirm = open<SelectUnitConfirmActivity>(nextStarted(tips))
        confirm.binding.confirmButton.getConfirmView().performClick()

        // The chain ends at MainActivity. The checks below show the choice reached three places:
        // the server, whose thresholds now read 70 and 140; the shared preferences; and the
        // in-memory display unit.
        assertEquals(MainActivity::class.java.name, nextStarted(confirm).component!!.className)
        assertEquals("mg_dL", server.user(phone).unit)
        assertEquals(70.0 to 140.0, server.user(phone).low to server.user(phone).high)
        assertEquals("mg_dL", SpUtils.getInstance(MyApp.appContext).prefs.getString("setting_unit", null))
        assertEquals("mg/dL", UserManager.getInstance().getUnitDisplayName())
    }

    @Test
    fun theAlertScreenShowsTheSavedPlanAndKeepsAnAcceptedVibrationEnhancement() {
        // The thresholds are set on the server before getAlert fetches them, so the texts checked
        // below come from these values.
        server.user(phone).low = 4.4
        server.user(phone).high = 10.5
        // A no-disturb window around now, as the phone app saves it.
        server.user(phone).noDisturb = Triple(1, System.currentTimeMillis() - 60_000, System.currentTimeMillis() + 3_600_000)
        // What the main screen does on resume: the cloud's alert settings are saved on the watch.
        call { NetManager.getInstance().getAlert() }
        val alert = Robolectric.buildActivity(MyAlertActivity::class.java).setup().get()
        assertEquals("Low glucose alert: 4.4 mmol/L", alert.binding.e.text.toString())
        assertEquals("High glucose alert: 10.5 mmol/L", alert.binding.d.text.toString())
        // View b shows because a saved no-disturb window covers the current time.
        assertEquals(View.VISIBLE, alert.binding.b.visibility)

        // Checking c starts the vibration-enhancement tips screen. The request intent is kept so
        // the tips result can be routed back to the alert screen.
        alert.binding.c.isChecked = true
        val request = nextStarted(alert)
        val tips = open<VibrationEnhancementTipsActivity>(request)
        tips.binding.buttonView.getConfirmView().performClick()
        returnResult(alert, request, tips)

        // The flag is true in the alert screen's storage only after the tips confirm result has
        // been handed back.
        assertTrue(alert.storage.getBoolean("vibrationEnhancement", false))
    }

    @Test
    fun aConfirmedInviteIsAFriendOnTheCloudAndInTheList() {
        // The server creates a pending invite named Mum for this user and returns its id, which is
        // used below to find that invite.
        val inviteId = server.invite(phone, "Mum")
        val friends = Robolectric.buildActivity(FriendsManageActivity::class.java).setup().get()
        // The first intent the friends screen starts is the one that opens the invite screen.
        val request = nextStarted(friends)
        val add = open<AddFriendActivity>(request)
        assertEquals("Mum", add.binding.textView.text.toString())
        add.binding.buttonView.getConfirmView().performClick()
        // Confirming goes through the server, so the test polls until the invite screen finishes
        // instead of asserting at once.
        waitFor("the invite screen stayed open") { add.isFinishing }

        // The server's invite list must hold exactly one entry with this id, now in state CONFIRM.
        // single throws if there are none or several.
        assertEquals("CONFIRM", server.user(phone).invites.single { it["inviteId"].asString == inviteId }["state"].asString)
        returnResult(friends, request, add)
        val list = friends.binding.friendList
        // The list fills asynchronously after the result returns. The adapter may still be unset,
        // so the cast is nullable.
        waitFor("the list never showed the friend") { (list.adapter as FriendsManageAdapter?)?.items == listOf("Mum") }
        assertEquals(View.VISIBLE, list.visibility)
    }

    @Test
    fun theAapsAgreementAndItsSwitchAreSaved() {
        val ecology = Robolectric.buildActivity(OuEcologyActivity::class.java).setup().get()
        // Tapping the content row starts the agreement screen, whose intent is read next.
        ecology.binding.contentLayout.performClick()
        val request = nextStarted(ecology)
        val protocol = open<ShareProtocolActivity>(request)
        // Confirm answers only after the consent countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        protocol.binding.confirmLayout.performClick()
        // Handing back the accepted agreement is what makes the settings group appear.
        returnResult(ecology, request, protocol)
        assertEquals(View.VISIBLE, ecology.binding.settingsGroup.visibility)

        // Turning the switch on must change the description to the enabled text, and both
        // apsProtocol and apsChecked must then be true in storage.
        ecology.binding.switchToggle.isChecked = true
        assertEquals(ecology.getString(R.string.enabled), ecology.binding.descriptionText.text.toString())
        assertTrue(ecology.storage.getBoolean("apsProtocol", false))
        assertTrue(ecology.storage.getBoolean("apsChecked", false))
    }
}
