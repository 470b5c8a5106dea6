/*
 * Opens single screens under Robolectric with native graphics and checks what they draw from
 * resources: a share QR code decoded with ZXing, coloured spans in a message, a network-off text,
 * icon and button, and a two-page guide. Each test starts a CloudServer with startOnCloud, and
 * some also sign a user in on it. tearDown logs the user out and stops the server, so neither a
 * session nor a server carries over to the next test.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.startOnCloud
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.signInOnCloud
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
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
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server, which
     * tearDown stops.
     */
    private val server = CloudServer()

    @After
    fun tearDown() {
        // Clears the signed-in user so the next test starts signed out.
        UserManager.getInstance().logout()
        server.stop()
    }

    /** The share code, logo and all, reads back as the user's share link. */
    @Test
    fun theShareCodeScansToTheShareLink() {
        startOnCloud(server)
        signInOnCloud(server, "13800000022")
        val screen = Robolectric.buildActivity(HealthySharingActivity::class.java).setup().get()
        val code = (screen.binding.shareImage.drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row with a stride equal to the width, which is the ARGB
        // layout that RGBLuminanceSource expects.
        val pixels = IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) }
        // HybridBinarizer turns luminance into black and white before QRCodeReader searches for
        // the code. decode throws if it finds no code, and that fails the test.
        val bits = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels)))
        // The expected text carries the signed-in user's id as its scene parameter, so it can only
        // match after the sign-in above.
        assertEquals("https://vendor.example/miniprogram?scene=${UserManager.getUserId()}", QRCodeReader().decode(bits).text)
    }

    /** The low-battery message highlights its two phrases. */
    @Test
    fun lowPowerScreenHighlightsItsPhrases() {
        startOnCloud(server)
        val message = Robolectric.buildActivity(LowPowerActivity::class.java).setup().get().binding.messageText.text as Spanned
        // getSpans returns every ForegroundColorSpan in the whole text. Mapping each one to its
        // start..end substring gives the highlighted phrases. Because the result is compared as a
        // list, the order of the phrases also has to match.
        assertEquals(listOf("及时充电", "手机设置为接收设备"),
            message.getSpans(0, message.length, ForegroundColorSpan::class.java).map { message.substring(message.getSpanStart(it), message.getSpanEnd(it)) })
    }

    /** With no network the screen shows the network-off text and icon; its confirm button closes it. */
    @Test
    fun networkOffScreenShowsItsStringIconAndButton() {
        val app = RuntimeEnvironment.getApplication()
        startOnCloud(server)
        signInOnCloud(server, "13800000021")
        // The default network is marked inactive in Robolectric's ConnectivityManager shadow
        // before the screen is built, so the screen starts in its network-off state.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val screen = Robolectric.buildActivity(BleOrWifiCloseActivity::class.java).setup().get()

        assertEquals(screen.getString(R.string.wifi_close), screen.binding.messageText.text.toString())
        val icon = (screen.binding.iconImage.background as BitmapDrawable).bitmap
        val placeholder = (ContextCompat.getDrawable(screen, R.drawable.wifi_close) as BitmapDrawable).bitmap
        // sameAs compares size, config and pixels, so the background must be the wifi_close
        // bitmap's pixels, not just any image.
        assertTrue(icon.sameAs(placeholder))

        val confirm = screen.binding.buttonView.requireViewById<TextView>(R.id.btnConfirmTv)
        assertEquals(screen.getString(R.string.confirm), confirm.text.toString())
        assertTrue(confirm.isShown)
        // The text check above finds btnConfirmTv by id, while the click goes through
        // getConfirmView(). isFinishing then shows that the activity called finish.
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
        // On the guide, Next is the skip button's reject view.
        guide.binding.skip.getRejectView().performClick()
        assertFalse(guide.binding.guideTitle.isShown)
        assertTrue(guide.binding.emailRegister.isShown && guide.binding.phoneRegister.isShown)
    }
}
