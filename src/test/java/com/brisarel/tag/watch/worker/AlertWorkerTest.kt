/*
 * Sets up the app context, MMKV and the androidx startup provider, then fills the shared alert
 * holder. It sends an OpenAlertActivityEvent through EventObserver and polls until an activity
 * start is recorded. The values put into the holder are expected back as extras of the
 * AlertActivity intent.
 */
package com.brisarel.tag.watch.worker

import android.app.Application
import androidx.startup.InitializationProvider
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.manager.AlertStateHolder
import com.brisarel.tag.watch.service.BrisarelForegroundService
import com.brisarel.tag.watch.service.EventObserver
import com.brisarel.tag.watch.ui.AlertActivity
import com.brisarel.tag.watch.utils.event.OpenAlertActivityEvent
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The parked alert goes through WorkManager (started from the manifest) to StartAlertActivityWorker, which opens AlertActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertWorkerTest {
    @Test
    fun workerOpensAlertActivity() {
        val app = RuntimeEnvironment.getApplication()
        MyApp.appContext = app
        MMKV.initialize(app)
        // Android creates the manifest's providers at the app's start; Robolectric does it on request.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.brisarel.tag.watch.androidx-startup")
        val service = Robolectric.buildService(BrisarelForegroundService::class.java).get()
        // The holder is a shared singleton, and the opened activity is checked against these
        // fields: sequence comes back as dataNo and weight as showGlucose.
        AlertStateHolder.instance.run {
            timeMillis = 1_700_000_000_000L
            weight = 3.1
            count = 1
            sequence = 42
            enabled = true
        }
        EventObserver(service, 2).onChanged(OpenAlertActivityEvent())
        var started: android.content.Intent? = null
        // WorkManager runs work on its own threads, so the loop idles the main looper and waits 50
        // ms between tries. It gives up after 100 tries, about five seconds.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            started = shadowOf(app).nextStartedActivity
            if (started != null) break
            Thread.sleep(50)
        }
        assertEquals(AlertActivity::class.java.name, started?.component?.className)
        // started can only be null here if the assertion above has already failed, so the !! is
        // never reached on null.
        assertEquals(42, started!!.getIntExtra("dataNo", 0))
        assertEquals(3.1, started.getDoubleExtra("showGlucose", 0.0), 0.0)
        assertEquals(1, started.getIntExtra("type", -1))
    }
}
