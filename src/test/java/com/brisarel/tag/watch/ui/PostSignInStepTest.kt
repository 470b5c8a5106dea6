package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.startOnCloud
import android.os.Looper
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.signInOnCloud
import com.brisarel.tag.watch.ui.login.LoginSuccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import java.time.Duration

/** After sign-in: only a new account is asked for its unit (SignInTest follows a new one); a returning one goes to Main. */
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
}
