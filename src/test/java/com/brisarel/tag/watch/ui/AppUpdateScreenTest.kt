/*
 * Drives the app-update flow against a CloudServer whose latest release is a forced version 7.
 * Each test signs in, lets the About screen query that release, catches the Intent it starts, and
 * builds AppUpdateActivity from it. The server is created and filled in setUp before sign-in and
 * stopped after logout in tearDown. Each test therefore gets a fresh release record, which it may
 * edit before opening the screen.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.signInOnCloud
import com.brisarel.tag.watch.startOnCloud
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityAppUpdateBinding
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.event.AppDownloadEvent
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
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
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer

/** A newer forced version found on the About screen opens the update screen, which shows it and a download's progress. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateScreenTest {
    private lateinit var server: CloudServer

    @Before
    fun setUp() {
        server = startOnCloud()
        // Filled before any screen opens so the version query returns this object; a test may
        // strip fields from it first, as the progress test does.
        server.latestApp = JsonObject().apply {
            addProperty("versionCode", 7); addProperty("forceUpgrade", 1)
            addProperty("downloadUrl", server.baseUrl + "/app/7.apk")
            addProperty("title", "Version 7"); addProperty("content", "Fixes")
        }
        // The version endpoint answers a signed-in user only.
        signInOnCloud(server, "13800000000")
    }

    @After
    fun tearDown() {
        UserManager.getInstance().logout()
        server.stop()
    }

    /** The About screen finds the cloud's newer version and opens the update screen; it is built up to its resume. */
    private fun openedUpdateScreen(): AppUpdateActivity {
        Robolectric.buildActivity(AboutBrisarelActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Polls for up to 20 seconds. Each pass advances the main looper by 100 ms, sleeps briefly
        // so background work can post back, then takes the next started Intent. An Intent for any
        // other screen is consumed and dropped on the way.
        val deadline = System.currentTimeMillis() + 20_000
        var opened: Intent? = null
        while (opened == null) {
            assertTrue("no update screen opened", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(5)
            opened = app.nextStartedActivity?.takeIf { it.component?.className == AppUpdateActivity::class.java.name }
        }
        // The update-suppression hook closes the screen on resume: it is shown up to that point.
        return Robolectric.buildActivity(AppUpdateActivity::class.java, opened).create().start().get()
    }

    @Test
    fun newerVersionOpensTheUpdateScreenShowingIt() {
        val screen = openedUpdateScreen()
        val binding = screen.binding as ActivityAppUpdateBinding
        // Pins which view shows the title and which shows the content; swapping them in the screen
        // would fail these two checks.
        assertEquals("Version 7", binding.descriptionText.text.toString())
        assertEquals("Fixes", binding.versionText.text.toString())
        assertEquals(screen.getString(R.string.updateTint), binding.buttonView.getRejectView().text.toString())
        // versionCode is compared as a Long, so the expected value is 7L; an Int 7 would not be
        // equal to it.
        assertEquals(7L, screen.updateBean?.versionCode)
    }

    @Test
    fun aVersionWithoutTitleOrTextShowsDownloadProgress() {
        // With both text fields removed, the screen is expected to show the download button whose
        // label carries the progress.
        server.latestApp!!.apply { remove("title"); remove("content") }
        val screen = openedUpdateScreen()
        // Progress arrives through LiveEventBus; idling the main looper delivers it to the
        // screen's observer before the label is read, so 40 shows as "40%".
        LiveEventBus.get(AppDownloadEvent::class.java).post(AppDownloadEvent(40))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("40%", screen.binding.buttonView.requireViewById<TextView>(R.id.btnConfirmTv).text.toString())
    }

    @Test
    fun aRefusedPermissionIsToldToTheUser() {
        val screen = Robolectric.buildActivity(AppUpdateActivity::class.java).create().get()
        // Calls the permission callback directly with a denied result, so no system permission
        // dialog is needed.
        screen.onRequestPermissionsResult(65535, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("权限拒绝，可能会影响使用！", ShadowToast.getTextOfLatestToast())
    }
}
