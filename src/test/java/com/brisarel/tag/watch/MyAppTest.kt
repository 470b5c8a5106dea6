/*
 * Checks that the application Robolectric builds from the manifest is MyApp and that its onCreate
 * has already run. The test sets nothing up itself, so every assertion reads state that onCreate
 * left behind.
 */
package com.brisarel.tag.watch

import android.content.Context
import bluetooth.BluetoothHolder
import com.brisarel.tag.watch.utils.MD5Utils
import com.brisarel.tag.watch.utils.WatchUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** MyApp as the manifest names it: onCreate sets up the store, the BLE holder and crash reporting. */
@RunWith(RobolectricTestRunner::class)
class MyAppTest {
    @Test
    fun onCreateSetsUpStoreBluetoothAndCrashReporting() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApp)
        // A value written through MMKV's default instance must come back from the shared
        // preferences file of this name, which ties the store to that file.
        MMKV.defaultMMKV().putString("probe", "stored")
        assertEquals("stored", app.getSharedPreferences("mmkv_mmkv.default", Context.MODE_PRIVATE).getString("probe", null))
        // The BLE holder is a process singleton, so the same instance must point back at this
        // application and carry the 30 000 ms operation timeout.
        assertSame(app, BluetoothHolder.getInstance().application)
        assertEquals(30000L, BluetoothHolder.getInstance().operateTimeout)
        assertEquals("Examplecorp Other", CrashReport.getAppChannel())
        assertEquals("BUGLY_APP_ID_OTHER", CrashReport.getAppID())
        // The crash reporter's device ID is the MD5 of the watch's own device ID.
        assertEquals(MD5Utils.MD5(WatchUtils.getDeviceId()), CrashReport.getDeviceID(app))
    }
}
