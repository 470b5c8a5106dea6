/*
 * Click listener for the logout screen: type 0 runs the activity's logoutCoroutine in a
 * main-thread coroutine that is cancelled if the activity is destroyed, and any other type closes
 * the screen.
 */
package com.brisarel.tag.watch.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutClickListener(private val activity: LogoutActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.logoutCoroutine()
                }
            }

            else -> {
                activity.finish()
            }
        }
    }
}
