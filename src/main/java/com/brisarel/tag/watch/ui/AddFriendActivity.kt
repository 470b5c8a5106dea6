/*
 * Steps through the friend invites passed in the launching intent, one at a time. The list is read
 * once from the "addFriendList" extra. currentIndex marks the invite on screen. The confirm and
 * reject extensions send an answer, advance the index and call displayCurrentFriend. When the list
 * is gone or used up, the page returns RESULT_OK with a "refresh" extra and closes.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.os.Build
import com.brisarel.tag.watch.bean.FriendBean
import com.brisarel.tag.watch.databinding.ActivityAddFriendBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class AddFriendActivity : BaseActivity<ActivityAddFriendBinding>() {
    /**
     * Returned to the caller in the "refresh" extra when the page closes.
     */
    var refresh = false
    var currentIndex = 0
    /** True while an invite's answer (confirm or reject) is on its way; further taps wait for it. */
    var inviteInFlight = false

    val friendListLazy: ArrayList<FriendBean>? by lazy {
        // The typed overload exists only from API 33, so older devices fall back to the untyped
        // call.
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra("addFriendList", FriendBean::class.java)
        } else {
            intent.getParcelableArrayListExtra<FriendBean>("addFriendList")
        }
    }

    override fun createBinding(): ActivityAddFriendBinding {
        return ActivityAddFriendBinding.inflate(layoutInflater)
    }

    override fun initData() {
        friendListLazy.toString()

        displayCurrentFriend()
    }

    override fun setListener() {
        binding.buttonView.setConfirmClick {
            confirmFriendInvite()
        }
        binding.buttonView.setRejectClick {
            rejectFriendInvite()
        }
    }

    fun displayCurrentFriend() {
        // A null or empty list closes the page at once, with refresh still false.
        if (friendListLazy.isNullOrEmpty()) {
            val intent = Intent()
            intent.putExtra("refresh", refresh)
            setResult(-1, intent)
            finish()
            return
        }
        friendListLazy?.let {
            // Example: with two invites, the second answer sets currentIndex to 2, which fails
            // this check and closes the page.
            if (currentIndex < it.size) {
                val friend = it[currentIndex]
                binding.textView.text = friend.remark
            } else {
                val intent = Intent()
                intent.putExtra("refresh", refresh)
                setResult(-1, intent)
                finish()
            }
        }
    }
}
