package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.startOnCloud
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.signInOnCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.cloud.CloudServer

/** A screen shown behind the startup guard reads its text and icon from the generated R. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenResourcesTest {
    private val server = CloudServer()

    @After
    fun tearDown() {
        UserManager.getInstance().logout()
        server.stop()
    }

    /** With no network the screen shows the Bluetooth-off text and icon; its confirm button closes it. */
    @Test
    fun bluetoothOffScreenShowsItsStringIconAndButton() {
        val app = RuntimeEnvironment.getApplication()
        startOnCloud(server)
        signInOnCloud(server, "13800000021")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val screen = Robolectric.buildActivity(BleOrWifiCloseActivity::class.java).setup().get()

        assertEquals(screen.getString(R.string.bleContent), screen.binding.messageText.text.toString())
        val icon = (screen.binding.iconImage.background as BitmapDrawable).bitmap
        val placeholder = (ContextCompat.getDrawable(screen, R.drawable.ble_close) as BitmapDrawable).bitmap
        assertTrue(icon.sameAs(placeholder))
        assertEquals(0xFF3B78FF.toInt(), icon.getPixel(icon.width / 2, icon.height / 2))

        val confirm = screen.binding.buttonView.requireViewById<TextView>(R.id.btnConfirmTv)
        assertEquals(screen.getString(R.string.confirm), confirm.text.toString())
        assertTrue(confirm.isShown)
        screen.binding.buttonView.getConfirmView().performClick()
        assertTrue(screen.isFinishing)
    }

    /** The guide opens on the notice and Next; Next swaps them for the second page's two buttons. */
    @Test
    fun guideNextShowsTheSecondPage() {
        startOnCloud(server)
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        assertTrue(guide.binding.guideTitle.isShown)
        assertFalse(guide.binding.phoneRegister.isShown)
        guide.binding.skip.getRejectView().performClick()
        assertFalse(guide.binding.guideTitle.isShown)
        assertTrue(guide.binding.emailRegister.isShown && guide.binding.phoneRegister.isShown)
    }
}
