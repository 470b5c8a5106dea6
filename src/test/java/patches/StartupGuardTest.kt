/*
 * Registers a second launcher activity and turns System.exit into an exception through a security
 * manager. It checks that the guard ends the process with status 0 and keeps that refusal for
 * later calls.
 */
package patches

import com.brisarel.tag.watch.setGuardDecision
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartupGuardTest {
    /**
     * Carries the exit status out of the security manager so the test can read it.
     */
    private class ExitCalled(val status: Int) : SecurityException()

    @After
    fun restore() {
        /**
         * Resetting both here keeps the exit trap and the kept decision out of later tests.
         */
        System.setSecurityManager(null)
        setGuardDecision(null)
    }

    @Test
    fun anotherHomeAppEndsTheProcess() {
        val context = RuntimeEnvironment.getApplication()
        val home = ComponentName("com.other.launcher", "com.other.launcher.Home")
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(home)
            // MAIN with the HOME and DEFAULT categories is the filter a launcher is found by,
            // which makes this a second home app.
            addIntentFilterForActivity(home, IntentFilter(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
                addCategory(Intent.CATEGORY_DEFAULT)
            })
        }
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission check passes, so only exit is stopped.
            override fun checkPermission(perm: Permission) {}
            // System.exit asks checkExit first, so throwing here keeps the JVM running and reaches
            // the test as ExitCalled.
            override fun checkExit(status: Int) = throw ExitCalled(status)
        })

        val exit = assertThrows(ExitCalled::class.java) { BrisarelStartupGuardSupport.ensureAllowedOrExit(context) }
        assertEquals(0, exit.status)
        // The refusal is kept: a second caller is stopped too, without a new check.
        assertThrows(ExitCalled::class.java) { BrisarelStartupGuardSupport.ensureAllowedOrExit(context) }
    }
}
