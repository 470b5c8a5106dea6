/*
 * Runs the app's network calls against a local cloud server that is started before each test and
 * stopped after it. The tests cover SMS and QR sign-in, user info, glucose download, friends,
 * thresholds, the logbook, the update check, a rejected token and a bad signature. Each call goes
 * through the call helper, and most tests sign in first. tearDown also resets the glucose unit
 * held in memory.
 */
package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.startOnCloud
import com.brisarel.tag.watch.call
import com.brisarel.tag.watch.signInOnCloud
import android.app.Application
import app.network.callback.ApiConfig
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date

/** The cloud jobs through NetManager and UserManager against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudTest {
    /**
     * Reassigned by badSignatureIsRefused, so tearDown stops whichever server is current.
     */
    private lateinit var server: CloudServer
    private val phone = "13800000000"
    /**
     * Looked up again on each access rather than stored.
     */
    private val net get() = NetManager.getInstance()

    @Before
    fun setUp() {
        server = startOnCloud()
    }

    @After
    fun tearDown() {
        server.stop()
        // The unit the cloud sent stays in memory; later tests expect the default one.
        UserManager.getInstance().setUnit("mmol_L")
    }

    private fun signIn() = signInOnCloud(server, phone)

    @Test
    fun smsSignInStoresTheSessionAndAWrongCodeIsRefused() {
        val apiToken = call { net.getApiToken() }!!
        val requestId = call { net.postSmsCode(apiToken, phone) }!!
        // A wrong code is refused and must leave no session behind.
        assertFalse(call { net.postSmsLogin(phone, "000000", requestId) })
        assertFalse(UserManager.isLoggedIn())

        signIn()
        val user = server.user(phone)
        assertTrue(UserManager.isLoggedIn())
        assertEquals(user.id.toString(), UserManager.getUserId())
        assertEquals(user.glucoseSecretKey, UserManager.getInstance().getSecretKey())
        assertEquals("mmol_L", UserManager.getInstance().getGlucoseUnit())
    }

    @Test
    fun qrSignInFollowsThePhonesScanAndConfirm() {
        val apiToken = call { net.getApiToken() }!!
        // The QR image arrives as Base64; bytes 1 to 3 of every PNG file spell "PNG", which shows
        // it decodes to a PNG.
        val png = Base64.getDecoder().decode(call { net.getQRCode(apiToken) })
        assertEquals("PNG", String(png, 1, 3))
        // The status moves from 0 before the scan to 1 after it and 2 after confirmation; the
        // checks show the session is stored only at 2.
        assertEquals(0.0, call { net.getQRCodeLoginStatus(apiToken) }, 0.0)
        server.scanQr()
        assertEquals(1.0, call { net.getQRCodeLoginStatus(apiToken) }, 0.0)
        assertFalse(UserManager.isLoggedIn())
        server.confirmQr(phone)
        assertEquals(2.0, call { net.getQRCodeLoginStatus(apiToken) }, 0.0)
        assertEquals(server.user(phone).id.toString(), UserManager.getUserId())
    }

    @Test
    fun userInfoIsCached() {
        signIn()
        // Changed on the server after sign-in, so the cached name can only come from getUser's
        // fetch.
        server.user(phone).nickName = "Lin"
        assertTrue(call { net.getUser() })
        assertEquals("Lin", UserManager.getInstance().getNickname())
    }

    @Test
    fun downloadedGlucoseIsStoredOnce() {
        signIn()
        // One minute in the past, so the reading lies inside the window downloaded below.
        val time = System.currentTimeMillis() - 60_000
        server.putGlucose(phone, time, 6.2)
        // The same window is downloaded twice, and single fails if two rows carry this time, so
        // the repeat must not add a row.
        assertTrue(call { net.downloadGlucose(time - 3_600_000, time + 1) })
        assertTrue(call { net.downloadGlucose(time - 3_600_000, time + 1) })
        val stored = call { BloodSugarDBManager.getAllData() }.single { it.monitorTime == time }
        assertEquals(time to 6.2, stored.monitorTime to stored.showGlucose)
    }

    @Test
    fun friendInviteIsListedAndConfirmed() {
        signIn()
        val inviteId = server.invite(phone, "Mum")
        assertEquals("PRE_HANDLE", call { net.getFriendsList() }.single().state)
        // An unknown invite id is refused, and the real invite is still pending and can be
        // confirmed next.
        assertFalse(call { net.goFriendInvite("unknown", "CONFIRM") })
        assertTrue(call { net.goFriendInvite(inviteId, "CONFIRM") })
        val friend = call { net.getFriendsList() }.single()
        assertEquals("Mum" to "CONFIRM", friend.remark to friend.state)
    }

    @Test
    fun aMgDlUsersThresholdsComeInTheUnitTheAppAsks() {
        // Set before sign-in, so the account is in mg/dL from the start.
        server.user(phone).apply { unit = "mg_dL"; low = 70.0; high = 140.0 }
        signIn()
        assertTrue(call { net.getGlucoseThreshold() })
        val info = UserManager.getInstance().getDeviceInfo()!!
        // In mmol/L, as the common headers ask: 70 and 140 mg/dL.
        assertEquals(3.9f, info.glucoseRangeLow!!, 0.05f)
        assertEquals(7.8f, info.glucoseRangeHight!!, 0.05f)
    }

    @Test
    fun logbookEntryCountsInTodaysClock() {
        signIn()
        // The type-2 entry carries 4 insulin units and the type-1 entry an attendance record; the
        // day then counts one medicine entry totalling 4 units and lists types 2 and then 1.
        assertTrue(call { net.logbookAdd(2, """{"insulinUnits":"4","insulinState":1,"insulinName":"Rapid"}""") })
        assertTrue(call { net.logbookAdd(1, """{"attendanceType":1}""") })
        val day = call { net.queryDayClock(SimpleDateFormat("yyyy-MM-dd").format(Date())) }!!
        assertEquals(1, day.medicineTotal)
        assertEquals(4.0, day.insulinUnitsTotal, 0.0)
        assertEquals(listOf(2, 1), day.attendanceList.map { it.attendanceType })
    }

    @Test
    fun versionCheckReturnsTheNewestApp() {
        signIn()
        // No newer app is published yet, so the check returns null.
        assertNull(call { net.getAppUpdate() })
        server.latestApp = JsonObject().apply {
            addProperty("versionCode", 7); addProperty("forceUpgrade", 1)
            addProperty("downloadUrl", server.baseUrl + "/app.apk"); addProperty("title", "7"); addProperty("content", "fixes")
        }
        val update = call { net.getAppUpdate() }!!
        assertEquals(7L to 1L, update.versionCode to update.forceUpgrade)
    }

    @Test
    fun rejectedTokenSignsTheUserOut() {
        signIn()
        // The server moves the session elsewhere, so the next request is rejected and the app
        // clears its session, leaving an empty user id.
        server.signInElsewhere(phone)
        assertFalse(call { net.getUser() })
        assertFalse(UserManager.isLoggedIn())
        assertEquals("", UserManager.getUserId())
    }

    @Test
    fun badSignatureIsRefused() {
        server.stop()
        // A server with another signing secret refuses the app's signature, so not even an API
        // token is issued; the origin is updated because the new server has its own address.
        server = CloudServer(secret = "another secret").start()
        ApiConfig.origin = server.baseUrl
        assertNull(call { net.getApiToken() })
    }
}
