package com.brisarel.tag.watch.ui

import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.manager.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun AddFriendActivity.confirmFriendInvite() {
    lifecycleScope.launch {
        val inviteId = friendListLazy!![currentIndex].inviteId
        // refresh holds only the latest confirm's result; the index advances after the request
        // returns.
        refresh = NetManager.instance.goFriendInvite(inviteId, "CONFIRM")
        withContext(Dispatchers.Main) {
            currentIndex++
            displayCurrentFriend()
        }
    }
}
