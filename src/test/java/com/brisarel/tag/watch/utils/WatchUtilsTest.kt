package com.brisarel.tag.watch.utils

import android.provider.Settings
import com.brisarel.tag.watch.MyApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchUtilsTest {
    @Test
    fun deviceIdIsTheAndroidIdOrElseTheWifiAddress() {
        // MyApp.onCreate has already asked for it here, where the platform holds no ANDROID_ID.
        assertEquals("02:00:00:00:00:00", WatchUtils.getDeviceId())
        Settings.Secure.putString(MyApp.appContext.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        assertEquals("a1b2c3", WatchUtils.getDeviceId())
    }
}
