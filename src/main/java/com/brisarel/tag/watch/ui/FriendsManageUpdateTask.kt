/*
 * Closes the friends screen's loading dialog if it is showing. Then it shows either the empty
 * layout or the friend list, never both, depending on visible.
 */
package com.brisarel.tag.watch.ui

import android.view.View

class FriendsManageUpdateTask(val activity: FriendsManageActivity, val visible: Boolean) :
    Runnable {
    override fun run() {
        activity.binding.apply {
            val it = activity.loadingDialog
            if (it != null && it.isShowing) {
                it.cancel()
            }
            emptyLayout.visibility = if (visible) View.VISIBLE else View.GONE
            friendList.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }
}
