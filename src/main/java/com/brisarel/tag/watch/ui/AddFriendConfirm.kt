/*
 * Sends a CONFIRM answer for the invite at currentIndex, then shows the next one. inviteInFlight
 * is set before launch and cleared in invokeOnCompletion, which runs on success, failure or
 * cancel, so taps in between are ignored.
 */
package com.brisarel.tag.watch.ui

import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.manager.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun AddFriendActivity.confirmFriendInvite() {
    if (inviteInFlight) return
    inviteInFlight = true
    lifecycleScope.launch {
        val inviteId = friendListLazy!![currentIndex].inviteId
        // refresh keeps any earlier confirm's success; the index advances after the request
        // returns.
        refresh = NetManager.instance.goFriendInvite(inviteId, "CONFIRM") || refresh
        withContext(Dispatchers.Main) {
            currentIndex++
            displayCurrentFriend()
        }
    }.invokeOnCompletion { inviteInFlight = false }
}
