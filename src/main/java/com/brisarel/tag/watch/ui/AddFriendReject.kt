/*
 * Sends a REJECT answer for the invite at currentIndex and moves on, with the same inviteInFlight
 * guard as the confirm path. The result is ignored, so a reject never sets refresh.
 */
package com.brisarel.tag.watch.ui

import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.manager.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun AddFriendActivity.rejectFriendInvite() {
    if (inviteInFlight) return
    inviteInFlight = true
    lifecycleScope.launch {
        val inviteId = friendListLazy!![currentIndex].inviteId
        NetManager.instance.goFriendInvite(inviteId, "REJECT")
        withContext(Dispatchers.Main) {
            currentIndex++
            displayCurrentFriend()
        }
    }.invokeOnCompletion { inviteInFlight = false }
}
