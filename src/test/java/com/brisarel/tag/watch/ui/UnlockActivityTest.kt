package com.brisarel.tag.watch.ui

import android.app.HSystemAssistService
import android.os.Looper
import android.view.View
import com.brisarel.tag.watch.databinding.ActivityUnlockBinding
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.AppStateEnum
import com.brisarel.tag.watch.utils.event.UnlockWatchEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The unlock screen, started directly (behind the startup guard), over the hsystemassist stand-in. */
@RunWith(RobolectricTestRunner::class)
class UnlockActivityTest {
    @Test
    fun showsTheQrCodeThenTakesTheBindFromTheWatchEvent() {
        val assist = HSystemAssistService.install(RuntimeEnvironment.getApplication())
        MMKV.defaultMMKV().remove("LoginId")
        UserManager.instance.logout()
        val activity = Robolectric.buildActivity(UnlockActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = activity.binding as ActivityUnlockBinding

        // No login id yet: the watch is told it is waiting for a bind and the QR code shows.
        assertTrue(assist.thirdAppBindingState)
        assertNotNull(binding.ivCallQr.drawable)
        // The first state's views show; the tick belongs to the bound state.
        assertEquals(listOf(true, true, false), listOf(binding.ivCallQr.isShown, binding.subtitleText.isShown, binding.tickView.isShown))

        LiveEventBus.get(UnlockWatchEvent::class.java).post(UnlockWatchEvent(AppStateEnum.UNLOCK_WATCH, "user-7"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("user-7", MMKV.defaultMMKV().getString("LoginId", ""))
        assertFalse(assist.thirdAppBindingState)
        assertEquals(View.VISIBLE, binding.firstLayout.visibility)
        assertEquals(View.GONE, binding.thirdLayout.visibility)
    }
}
