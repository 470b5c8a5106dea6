/*
 * Confirms the logout prompt. It clears the Bluetooth state and asks the server to set the channel
 * to 0. Only when that call returns true does it set the change type to 1 and switch screens on
 * the main dispatcher.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun LogoutTipsActivity.logoutTipsConfirm() {
    CgmWorkManager.getInstance().clearBleState()
    val json = NetManager.getInstance().updateChannel(0)
    if (json){
        val userManager = UserManager.getUserManager()
        userManager.setChangeType(1)
        // The switch starts and finishes activities, so it is launched on the Main dispatcher.
        val scope1 = CoroutineScope(Dispatchers.Main)
        scope1.launch {
            logoutTipsSwitch()
        }
    }
}
