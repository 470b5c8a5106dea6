/*
 * Checks that one debug action speaks a fixed glucose phrase: the test points MyApp.appContext at
 * Robolectric's application, fires the listener's click, and reads the last text given to the
 * shadowed TextToSpeech.
 */
package com.brisarel.tag.watch.service

import android.app.Application
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.ui.debug.DebugActionListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

/** The debug screen's TTS button speaks the glucose phrase through Android's TextToSpeech. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TtsTest {
    @Test
    fun ttsButtonSpeaksTheValue() {
        // Set before the click so any code in the listener that reads MyApp.appContext gets the
        // test application rather than an unset value.
        MyApp.appContext = RuntimeEnvironment.getApplication()
        DebugActionListener(2).onClick(null)
        // Robolectric keeps the most recently created TextToSpeech and the last text it was asked
        // to speak, so no audio is involved.
        val spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText
        assertEquals("TTS语音测试，您当前的血糖值为10.1", spoken)
    }
}
