/*
 * Builds the code field with three figures from an attribute set, types four characters one by one
 * and records what the listener reports. It expects one change per accepted character and a single
 * completion once the third arrives.
 */
package com.brisarel.tag.watch.view.edittext

import android.app.Application
import android.text.Editable
import com.brisarel.tag.watch.R
import listener.VerCodeChangeListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerificationCodeEditTextTest {

    @Test
    fun typingAllFiguresCompletesTheCodeOnce() {
        // The limit reaches the field through the attribute set handed to its constructor.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.figures, "3").build()
        val input = VerificationCodeEditText(RuntimeEnvironment.getApplication(), attrs)
        val changed = mutableListOf<String>()
        val completed = mutableListOf<String>()
        input.setOnVerificationCodeChangedListener(object : VerCodeChangeListener {
            override fun onVerCodeChanged(editable: Editable?) {
                changed += editable.toString()
            }

            override fun onInputCompleted(editable: Editable?) {
                completed += editable.toString()
            }
        })

        "A7F9".forEach { input.append(it.toString()) }

        // The fourth figure is refused: the code holds `figures` characters.
        assertEquals("A7F", input.text.toString())
        assertEquals(listOf("A", "A7", "A7F"), changed)
        // Completion fires on the same input as the last change, "A7F", and the refused fourth
        // character fires neither callback.
        assertEquals(listOf("A7F"), completed)
    }
}
