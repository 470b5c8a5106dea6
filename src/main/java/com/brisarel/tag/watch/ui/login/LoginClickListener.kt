/*
 * Starts the chosen login screen. Index 0 stores 0 in AppConfig.Companion.lastValue and opens
 * ScanCodeActivity, and any other index stores 1 and opens InputPhoneNumActivity.
 */
package com.brisarel.tag.watch.ui.login

import android.content.Intent
import android.view.View
import com.brisarel.tag.watch.AppConfig

class LoginClickListener(private val activity: LoginActivity, private val index: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when(index){
            0 -> {
                AppConfig.Companion.lastValue = 0
                activity.startActivity(Intent(activity, ScanCodeActivity::class.java))
            }
            else -> {
                AppConfig.Companion.lastValue = 1
                activity.startActivity(Intent(activity, InputPhoneNumActivity::class.java))
            }
        }
    }
}
