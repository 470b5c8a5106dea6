/*
 * Starts AppDownloadService with a version parsed from JSON that has no download URL. Through the
 * log, the event bus and the started activities, it checks that only the two logged skip steps
 * happen.
 */
package com.brisarel.tag.watch.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.bean.UpdateAppBean
import com.brisarel.tag.watch.utils.event.AppDownloadEvent
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The update download: AppDownloadService hands the version to VersionControl, whose steps the suppression hook replaces. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDownloadTest {
    @Test
    fun aVersionWithoutFileUrlIsLoggedAndNothingDownloads() {
        MyApp.appContext = RuntimeEnvironment.getApplication()
        val progress = mutableListOf<Int>()
        // Collects every progress value posted, so an empty list shows no progress was ever
        // posted.
        LiveEventBus.get(AppDownloadEvent::class.java).observeForever { progress += it.progress }
        // As the cloud's answer parses when it leaves the URL out.
        val version = Gson().fromJson("""{"versionCode":7,"forceUpgrade":3}""", UpdateAppBean::class.java)
        val intent = Intent(MyApp.appContext, AppDownloadService::class.java).putExtra("updateInfo", version)
        // create and then startCommand, with flags 0 and start id 1, run the service as a start
        // would.
        Robolectric.buildService(AppDownloadService::class.java, intent).create().startCommand(0, 1)
        // Runs the work posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("skip version prepare", "skip version download url=null title=示例应用 description=正在下载中，请耐心等待..."),
            ShadowLog.getLogsForTag("BrisarelUpdatePatch").map { it.msg })
        assertEquals(emptyList<Int>(), progress)
        // The download must not have started any activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
