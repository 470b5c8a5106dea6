/*
 * Handles the guide screen's buttons. Action 0 switches from the first layout to the second, and 1
 * closes the guide. Any other action turns off the user agreement flag, then opens MainActivity if
 * a user is logged in or a login screen if not.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.BuildConfig
import android.content.Intent
import android.view.View
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.login.LoginARCActivity
import com.brisarel.tag.watch.ui.login.LoginActivity
import com.brisarel.tag.watch.utils.AppDataPrefs

class GuideClickListener(val activity: GuideActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.binding.apply {
            when (action) {
                0 -> {
                    firstLayout.visibility = View.GONE
                    secondLayout.visibility = View.VISIBLE
                }

                1 -> activity.finish()
                else -> {
                    // The flag is cleared before routing, so it is saved whichever screen opens
                    // next.
                    AppDataPrefs.getInstance(activity).isShowUserAgreement = false
                    UserManager.clearCache()
                    // clearCache runs first, so the login check follows the cache reset.
                    if (UserManager.isLoggedIn()) {
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                    } else {
                        // This build is not ARC, so the login screen opened here is always
                        // LoginActivity.
                        val loginClass =
                            if (BuildConfig.FLAVOR == "ARC") LoginARCActivity::class.java else LoginActivity::class.java
                        // The screen chosen depends only on whether BuildConfig.FLAVOR equals
                        // "ARC".
                        activity.startActivity(Intent(activity, loginClass))
                    }
                    // The guide finishes after the next screen starts, so pressing back does not
                    // return to it.
                    activity.finish()
                }
            }
        }

    }
}
