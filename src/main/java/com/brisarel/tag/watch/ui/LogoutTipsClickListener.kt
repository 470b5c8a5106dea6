/*
 * Click listener for the logout tips screen: type 0 confirms, and any other type opens
 * LogoutActivity and closes the tips screen.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.view.View
import com.brisarel.tag.watch.manager.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutTipsClickListener(private val activity: LogoutTipsActivity, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Confirmation only runs when the login state is 3; in any other state the click
                // does nothing.
                if (UserManager.getInstance().getLoginState() == 3) {
                    // A new IO scope is not tied to the activity, so the confirm work keeps
                    // running after the activity finishes.
                    CoroutineScope(Dispatchers.IO).launch {
                        activity.logoutTipsConfirm()
                    }
                }
            }

            else -> {
                activity.startActivity(Intent(activity.baseContext, LogoutActivity::class.java))
                activity.finish()
            }
        }
    }
}
