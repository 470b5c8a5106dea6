package com.brisarel.tag.watch.service

import com.brisarel.tag.watch.startOnCloud
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.bean.UpdateAppBean
import com.brisarel.tag.watch.utils.event.AppDownloadEvent
import com.brisarel.tag.watch.utils.event.D_STATUS_FAIL
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import android.os.Environment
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
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import java.io.File

/** The update download: AppDownloadService fetches the cloud's package through VersionControl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDownloadTest {
    private lateinit var server: CloudServer
    private val progress = mutableListOf<Int>()

    @Before
    fun setUp() {
        server = startOnCloud()
        server.latestApp = JsonObject().apply { addProperty("versionCode", 7) }
        LiveEventBus.get(AppDownloadEvent::class.java).observeForever { progress += it.progress }
    }

    @After
    fun tearDown() = server.stop()

    private fun download(url: String, forceUpgrade: Long = 1) {
        val intent = Intent(MyApp.appContext, AppDownloadService::class.java)
            .putExtra("updateInfo", UpdateAppBean(7, forceUpgrade, url, "7", "fixes"))
        Robolectric.buildService(AppDownloadService::class.java, intent).create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 20_000
        while (progress.lastOrNull().let { it != 100 && it != D_STATUS_FAIL }) {
            assertTrue("the download never ended", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun downloadWritesThePackageWithProgressAndOpensTheInstaller() {
        download(server.baseUrl + "/app/7.apk")
        val file = File(Environment.getExternalStorageDirectory(), "Download/com.brisarel.tag.watch/7.apk")
        assertEquals(server.appPackage(), file.readText())
        assertTrue(progress.size > 2 && progress == progress.sorted() && progress.last() == 100)
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun forcedUpdateWithoutFileUrlReportsFailure() {
        download("", forceUpgrade = 3)
        assertEquals(listOf(D_STATUS_FAIL), progress)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
