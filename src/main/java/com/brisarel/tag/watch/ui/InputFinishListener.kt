/*
 * Editor action listener that handles only the Done action, by running the activity's inputFinish
 * in a main-thread coroutine bound to the activity's lifecycle.
 */
package com.brisarel.tag.watch.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InputFinishListener(private val activity: InputNumberActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.inputFinish()
            }
            // The coroutine is only launched here, so inputFinish runs after this callback
            // returns.
            false
        } else {
            false
        }
    }
}
