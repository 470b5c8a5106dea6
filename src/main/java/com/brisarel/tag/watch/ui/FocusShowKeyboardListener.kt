/*
 * Focus listener that asks the input method manager to show the soft keyboard implicitly for any
 * view that gains focus; losing focus does nothing.
 */
package com.brisarel.tag.watch.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class FocusShowKeyboardListener(private val activity: InputNumberActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
