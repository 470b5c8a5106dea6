/*
 * Handles two UnlockActivity buttons. Action 0 opens the system Wi-Fi settings, and any other code
 * asks the activity's versionControl to prompt for install.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.provider.Settings
import android.view.View

class UnlockClickHandler(private val action: Int, private val activity: UnlockActivity) : View.OnClickListener{

    override fun onClick(v: View?) {
        when(action){
            0 -> {
                val intent = Intent()
                intent.action = Settings.ACTION_WIFI_SETTINGS
                activity.startActivity(intent)
            }else -> {
                activity.versionControl.promptInstall()
            }
        }

    }
}
