/*
 * Checks that the boot broadcast and the alarm broadcast each start BrisarelForegroundService once
 * a user session is stored. Setup gives the receivers the app context, MMKV, a Bluetooth adapter
 * and a session.
 */
package com.brisarel.tag.watch.receiver

import android.app.Application
import android.bluetooth.BluetoothAdapter
import bluetooth.BluetoothHolder
import android.content.Intent
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.service.BrisarelForegroundService
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Boot and the watchdog alarm start the foreground service for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiversTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        MyApp.appContext = app
        MMKV.initialize(app)
        BluetoothHolder.getInstance().bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        UserManager.saveUserSession("user-1", "token-1")
    }

    /**
     * Delivers the broadcast and runs the main looper, then polls for a started service up to 100
     * times at 50 ms intervals, 5 seconds in all; it returns the service's class name, or null if
     * none starts.
     */
    private fun startedService(intent: Intent): String? {
        app.sendBroadcast(intent)
        ShadowLooper.idleMainLooper()
        repeat(100) {
            shadowOf(app).nextStartedService?.let { return it.component?.className }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun bootStartsTheService() {
        // setPackage limits the implicit boot intent to this app's receivers.
        assertEquals(BrisarelForegroundService::class.java.name,
            startedService(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName)))
    }

    @Test
    fun alarmStartsTheService() {
        assertEquals(BrisarelForegroundService::class.java.name, startedService(Intent(app, AlarmReceiver::class.java)))
    }
}
