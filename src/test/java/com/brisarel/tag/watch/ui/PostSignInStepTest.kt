package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.startOnCloud
import android.os.Looper
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.signInOnCloud
import com.brisarel.tag.watch.call
import com.brisarel.tag.watch.nextStarted
import com.brisarel.tag.watch.setGuardDecision
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.utils.AppDataPrefs
import com.brisarel.tag.watch.utils.SpUtils
import org.robolectric.RuntimeEnvironment
import com.brisarel.tag.watch.ui.login.LoginSuccessActivity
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

/** After sign-in: only a new account is asked for its unit (SignInTest follows a new one); a returning one goes to Main, and so does a second start. */
@RunWith(RobolectricTestRunner::class)
class PostSignInStepTest {
    private lateinit var cloud: CloudServer
    private val phone = "13800000016"

    @Before
    fun setUp() {
        cloud = startOnCloud()
    }

    @After
    fun tearDown() {
        cloud.stop()
        setGuardDecision(null)
        UserManager.getInstance().logout()
    }

    @Test
    fun aReturningAccountSkipsTheUnitStep() {
        signInOnCloud(cloud, phone)
        // Signed in before: the cloud no longer calls the account new.
        signInOnCloud(cloud, phone)
        val success = Robolectric.buildActivity(LoginSuccessActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals(MainActivity::class.java.name, shadowOf(success).nextStartedActivity?.component?.className)
    }

    @Test
    fun aSecondStartWithASavedSessionReachesMain() {
        signInOnCloud(cloud, phone)
        // The unit step's upload, then the thresholds and unit read back and saved as the home page does.
        assertTrue(call { NetManager.instance.glucoseThreshold("mg_dL") } && call { NetManager.instance.getGlucoseThreshold() })
        val thresholds = UserManager.instance.getDeviceInfo()!!.let { it.glucoseRangeLow to it.glucoseRangeHight }
        val app = RuntimeEnvironment.getApplication()
        AppDataPrefs.getInstance(app).isShowUserAgreement = false
        setGuardDecision(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted(splash).component?.className)
        assertEquals("mg_dL", SpUtils.getInstance(app).getString("setting_unit"))
        assertEquals(thresholds, UserManager.instance.getDeviceInfo()!!.let { it.glucoseRangeLow to it.glucoseRangeHight })
    }
}
