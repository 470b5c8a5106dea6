/*
 * Applies the chosen device type. BLE state is cleared, then NetManager is asked to switch the
 * channel to deviceType. MainActivity is then restarted as a fresh task whether or not the switch
 * succeeded.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import androidx.lifecycle.lifecycleScope

import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ChoiceDeviceTyoeActivity.confirmChoice() {

    CgmWorkManager.getInstance().clearBleState()

    if (NetManager.getInstance().updateChannel(deviceType)) {

        // The change type is recorded only after a successful update: 1 for deviceType 0, and 3
        // for any other value.
        if (deviceType == 0) {
            UserManager.getInstance().setChangeType(1)
            CgmWorkManager.getInstance().clearBleState()
        } else {
            UserManager.getInstance().setChangeType(3)
        }
    }

    lifecycleScope.launch(Dispatchers.Main) {

        val intent = Intent(this@confirmChoice, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
}
