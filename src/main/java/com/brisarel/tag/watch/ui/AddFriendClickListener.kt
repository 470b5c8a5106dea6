/*
 * Handles the confirm and reject buttons of the friend invite page. Action 0 confirms and any
 * other action rejects, each calling AddFriendActivity in a coroutine on its lifecycle scope with
 * the IO dispatcher.
 */
package com.brisarel.tag.watch.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** 关注好友页点击类
 */
class AddFriendClickListener(val activity: AddFriendActivity, val action: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when(action){
            0 -> {
                // Clicks made while friendListLazy is still null are ignored, so nothing is
                // launched.
                if (activity.friendListLazy != null) {
                    // The job belongs to the activity's lifecycle and is cancelled when the
                    // activity is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        activity.confirmFriendInvite()
                    }
                }
            }
            else -> {
                if (activity.friendListLazy != null) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        activity.rejectFriendInvite()
                    }
                }
            }

        }

    }
}
