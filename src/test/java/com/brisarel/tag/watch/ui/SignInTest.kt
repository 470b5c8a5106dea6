/*
 * Drives sign-in end to end against a CloudServer. It covers phone number, SMS code and unit
 * choice through to MainActivity, refused inputs, and a QR sign-in confirmed on the server, then
 * opens MainActivity's pager pages over readings held on the server. setUp sets the startup guard
 * decision, clears the local glucose database and starts the server. tearDown closes every
 * MainActivity a test opened, stops the server and clears the guard decision. askCode and signIn
 * chain the login screens by the intents each one starts, and mainWithCloudReadings and page build
 * the pager for the last three tests.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.setGuardDecision
import com.brisarel.tag.watch.startOnCloud
import com.brisarel.tag.watch.nextStarted
import android.content.Intent
import android.os.Looper
import android.view.View
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.ui.fragment.FirstFragment
import com.brisarel.tag.watch.ui.fragment.MineFragment
import com.brisarel.tag.watch.ui.fragment.StatisticsFragment
import com.brisarel.tag.watch.ui.fragment.TodayGlucoseFragment
import com.brisarel.tag.watch.ui.login.InputPhoneNumActivity
import com.brisarel.tag.watch.ui.login.InputVerificationCodeActivity
import com.brisarel.tag.watch.ui.login.LoginSuccessActivity
import com.brisarel.tag.watch.ui.login.ScanCodeActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import java.time.Duration

/** Sign-in by phone + SMS code and by QR code, then the main pager's pages, on the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Created once per test instance and started by startOnCloud in setUp.
     */
    private val cloud = CloudServer()
    private val phone = "13812345678"
    /** The main screens a test opened: closed at its end, so their requests stop with it. */
    private val mains = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        setGuardDecision(true)
        // Clearing the database is a suspend call, hence runBlocking. Readings left by an earlier
        // test would change the figures checked below.
        kotlinx.coroutines.runBlocking { BloodSugarDBManager.testClearDatabase() }
        startOnCloud(cloud)
    }

    @After
    fun tearDown() {
        mains.forEach { it.pause().stop().destroy() }
        cloud.stop()
        setGuardDecision(null)
    }

    /**
     * Polls up to 100 times. Each round advances the main looper by 100 ms, checks the condition,
     * then sleeps 50 ms of real time so background threads can progress. It returns quietly on
     * timeout, so callers assert afterwards. waitFor { false } always runs all 100 rounds, which
     * is 10 s of looper time and about 5 s of real time.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (what()) return
            Thread.sleep(50)
        }
    }

    /** Phone screen → code screen, with [phone] typed in; the started intent of the code screen. */
    private fun askCode(): Intent? {
        val phoneScreen = Robolectric.buildActivity(InputPhoneNumActivity::class.java).setup().get()
        phoneScreen.binding.etInputPhone.setText(phone)
        phoneScreen.binding.nextButton.getRejectView().performClick()
        // Returns the intent the phone screen started, which is what the code screen is built
        // from, or null if the screen refused to move on.
        return nextStarted(phoneScreen)
    }

    private fun signIn(): Intent? {
        val codeScreen = Robolectric.buildActivity(InputVerificationCodeActivity::class.java, askCode()).setup().get()
        // smsCodeFor reads the code the server issued for this phone during askCode, so the code
        // has to be requested first.
        codeScreen.binding.codeInput.setText(cloud.smsCodeFor(phone))
        codeScreen.binding.confirmButton.getConfirmView().performClick()
        return nextStarted(codeScreen)
    }

    @Test
    fun phoneAndSmsCodeReachMain() {
        val toSuccess = signIn()
        assertEquals(LoginSuccessActivity::class.java.name, toSuccess?.component?.className)
        val success = Robolectric.buildActivity(LoginSuccessActivity::class.java, toSuccess).setup().get()
        // 1.6 s of looper time lets the success screen's delayed step start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        // The stand-in has not seen this phone: a new account chooses its unit first, and keeping
        // the one it has leads on to the main screen.
        val toUnit = shadowOf(success).nextStartedActivity
        assertEquals(SelectUnitActivity::class.java.name, toUnit?.component?.className)
        val unit = Robolectric.buildActivity(SelectUnitActivity::class.java, toUnit).setup().get()
        unit.binding.actionButton.getConfirmView().performClick()
        val tips = Robolectric.buildActivity(SelectUnitTipsActivity::class.java, nextStarted(unit)).setup().get()
        tips.binding.actionButton.getConfirmView().performClick()
        val confirm = Robolectric.buildActivity(SelectUnitConfirmActivity::class.java, nextStarted(tips)).setup().get()
        // The reject view is used here, whereas the settings test confirms with getConfirmView, so
        // this path keeps the current unit.
        confirm.binding.confirmButton.getRejectView().performClick()
        val toMain = nextStarted(confirm)
        assertEquals(MainActivity::class.java.name, toMain?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).also { mains += it }.setup().get()
        // The pager holds five pages. The page tests below use indexes 0, 2, 3 and 4.
        assertEquals(5, main.binding.viewPager.adapter?.itemCount)
    }

    @Test
    fun emptyPhoneIsRefused() {
        val phoneScreen = Robolectric.buildActivity(InputPhoneNumActivity::class.java).setup().get()
        phoneScreen.binding.nextButton.getRejectView().performClick()
        // Idling runs the posted toast before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(phoneScreen).nextStartedActivity)
    }

    @Test
    fun wrongSmsCodeStays() {
        val codeScreen = Robolectric.buildActivity(InputVerificationCodeActivity::class.java, askCode()).setup().get()
        // Picks a code that cannot match the issued one: 222222 if the issued code is 111111,
        // otherwise 111111.
        codeScreen.binding.codeInput.setText(if (cloud.smsCodeFor(phone) == "111111") "222222" else "111111")
        codeScreen.binding.confirmButton.getConfirmView().performClick()
        // The refusal only comes back after the server answers, so the test polls for the toast.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(codeScreen).nextStartedActivity)
    }

    @Test
    fun qrSignIn() {
        val scan = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        // The QR image arrives asynchronously, so the test waits until the image view holds a
        // drawable.
        waitFor { scan.binding.scanImage.drawable != null }
        assertNotNull(scan.binding.scanImage.drawable)
        // The server marks the code as scanned, after which the screen shows its status hint.
        cloud.scanQr()
        waitFor { scan.binding.statusHintText.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, scan.binding.statusHintText.visibility)
        // The server confirms the QR login for this phone, which leads the scan screen on to
        // LoginSuccessActivity.
        cloud.confirmQr(phone)
        assertEquals(LoginSuccessActivity::class.java.name, nextStarted(scan).component?.className)
    }

    /** Signs in with a bound sensor and eleven readings 6.2 … 7.2 in the cloud, and opens the main pager. */
    private fun mainWithCloudReadings(): MainActivity {
        val now = System.currentTimeMillis()
        // The bound sensor was activated and bound one day ago, with a preheat period of one hour
        // (3600000 ms) and an expiry field of 15 days in milliseconds.
        cloud.user(phone).device = JsonObject().apply {
            addProperty("id", 7); addProperty("mac", "C0:00:00:00:00:01"); addProperty("deviceType", "1")
            addProperty("activeTime", now - 86400000L); addProperty("preheatPeriodTime", 3600000L)
            addProperty("activeExpireTime", 15 * 86400000L); addProperty("bindTime", now - 86400000L)
        }
        // i runs from 0 to 10, giving eleven readings one minute apart: the oldest ten minutes ago
        // at 6.2, and the newest now at 6.2 + 10 × 0.1 = 7.2.
        for (i in 0..10) cloud.putGlucose(phone, now - (10 - i) * 60000L, 6.2 + i * 0.1)
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).also { mains += it }.setup().get()
        // The full idle lets the new main screen fetch and store the server readings before the
        // tests read its pages.
        waitFor { false }
        return main
    }

    private inline fun <reified T> MainActivity.page(index: Int): T {
        // With smooth scrolling off, the pager goes straight to the page.
        binding.viewPager.setCurrentItem(index, false)
        // Waits for a fragment of type T to be attached, then gives it a full idle so its data can
        // load. first throws if the fragment never appeared.
        waitFor { supportFragmentManager.fragments.any { it is T } }
        waitFor { false }
        return supportFragmentManager.fragments.first { it is T } as T
    }

    @Test
    fun homeShowsCloudGlucose() {
        val first = mainWithCloudReadings().page<FirstFragment>(0)
        // 7.2 is the newest of the eleven readings.
        assertEquals("7.2", first.binding.tvGlucose.text.toString())
        assertEquals(View.VISIBLE, first.binding.llDataShow.visibility)
        assertEquals(View.GONE, first.binding.btnError.visibility)
        // The dots take a small row, the pager the rest: the page is laid out with a height.
        assertTrue(first.requireView().height > 0)
    }

    @Test
    fun otherPagesShowTheirFigures() {
        val main = mainWithCloudReadings()
        val stats = main.page<StatisticsFragment>(2)
        // All eleven readings lie in the 3.9–7.8 range: all time in range, none above it.
        assertEquals("100%", stats.binding.h.text.toString())
        assertEquals("0%", stats.binding.i.text.toString())
        val today = main.page<TodayGlucoseFragment>(3)
        // c, f and h are 6.7, 7.2 and 6.2. The mean of the evenly spaced 6.2 to 7.2 readings is
        // (6.2 + 7.2) / 2 = 6.7, the highest is 7.2 and the lowest is 6.2.
        assertEquals(listOf("6.7", "7.2", "6.2"), listOf(today.binding.c, today.binding.f, today.binding.h).map { it.text.toString() })
        assertEquals("5.8" to "mmol/L", today.binding.e.text.toString() to today.binding.g.text.toString())
    }

    @Test
    fun mineRowsOpenTheirScreensAndHiddenRowsStayHidden() {
        val main = mainWithCloudReadings()
        val mine = main.page<MineFragment>(4)
        // isShown is false for any view that has a hidden ancestor, so these checks also cover
        // children of the hidden rows.
        assertEquals(View.GONE, mine.binding.llEcology.visibility)
        assertEquals(View.GONE, mine.binding.llSyncDial.visibility)
        assertEquals(listOf(false, false), listOf(mine.binding.oppoDial.isShown, mine.binding.switchSyncDial.isShown))
        mine.binding.llAboutBrisarel.performClick()
        // nextStartedActivity removes each intent it returns, so each check sees only the screen
        // its own click started.
        assertEquals(AboutBrisarelActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        mine.binding.llAlert.performClick()
        assertEquals(MyAlertActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        mine.binding.llMyDevice.performClick()
        assertEquals(DeviceInfoActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        mine.binding.llLogout.performClick()
        assertEquals(LogoutActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        mine.binding.llChartStyle.performClick()
        assertEquals(ChartSettingActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        mine.binding.llShare.performClick()
        assertEquals(HealthySharingActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        mine.binding.llFriends.performClick()
        assertEquals(FriendsManageActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
