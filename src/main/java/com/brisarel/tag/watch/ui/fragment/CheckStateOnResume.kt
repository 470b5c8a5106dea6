/*
 * Picks FirstFragment's layout on resume from the stored device info, doing nothing when none is
 * stored.
 */
package com.brisarel.tag.watch.ui.fragment

import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.manager.UserManager

fun FirstFragment.checkStateOnResume() {
    val deviceInfo = UserManager.getInstance().deviceInfo
    if (deviceInfo != null) {
        // Failing any one of these checks shows the no-wear layout and skips warm-up handling.
        if (!UserManager.getInstance().isLoggedIn()
            || UserManager.getInstance().isNotWearing()
            || DeviceManager.getInstance().isExpired()
        ) {
            refreshLayout(stateNoWear)
            return
        }
        // During warm-up the countdown starts before the preheat layout shows.
        if (UserManager.getInstance().isInWarmup()) {
            startCountDown()
            refreshLayout(statePreheat)
            // page warming up
        } else {
            fillPageData()
        }
    }
}
