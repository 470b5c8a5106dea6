/*
 * Fetches the user's friend list from NetManager off the main thread and sorts it by state.
 * Confirmed friends' remarks are shown in a RecyclerView, and pending invitations are handed to
 * AddFriendActivity. initData shows a loading dialog, fetches on Dispatchers.IO, then switches to
 * Main to refill the adapter, configure the list and post a FriendsManageUpdateTask saying whether
 * the visible list is empty. loadRemarkList repeats only the confirmed-friends part as a refresh.
 * requestDataLauncher carries AddFriendActivity's result back to ActivityResultHandler.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.adapter.FriendsManageAdapter
import com.brisarel.tag.watch.adapter.decoration.BottomSpacingItemDecoration
import com.brisarel.tag.watch.bean.FriendBean
import com.brisarel.tag.watch.databinding.ActivityFriendsManageBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.LoadingDialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FriendsManageActivity : BaseActivity<ActivityFriendsManageBinding>() {
    private val adapter: FriendsManageAdapter by lazy { FriendsManageAdapter() }
    var loadingDialog: AlertDialog? = null

    override fun createBinding(): ActivityFriendsManageBinding =
        ActivityFriendsManageBinding.inflate(layoutInflater)

    override fun initData() {
        // 先显示加载框
        val s = getString(R.string.loading)
        loadingDialog = LoadingDialogHelper.showLoadingDialog(this, s, true, -1L)
        //网络请求要子线程，UI更新要主线程
        lifecycleScope.launch(Dispatchers.IO) {
            val friendsList = NetManager.getInstance().getFriendsList()
            // An empty response skips the split and posts the update task with true, the same as
            // having no confirmed friends.
            if (friendsList.isNotEmpty()){
                val remarkList = ArrayList<String>()//正常展示的好友
                val addFriendsList = ArrayList<FriendBean>()//邀请的好友
                for (b in friendsList) {
                    // The when has no else branch, so entries whose state is neither "CONFIRM" nor
                    // "PRE_HANDLE" are dropped from both lists.
                    when(b.state){
                        "CONFIRM" -> {
                            remarkList.add(b.remark)
                        }
                        "PRE_HANDLE" -> {
                            addFriendsList.add(b)
                        }

                    }
                }

                withContext(Dispatchers.Main) {
                    // Clearing before addAll replaces the old contents instead of appending to
                    // them.
                    adapter.items.clear()
                    adapter.items.addAll(remarkList)
                    adapter.notifyDataSetChanged()

                    val layoutManager = LinearLayoutManager(this@FriendsManageActivity)
                    binding.friendList.layoutManager = layoutManager
                    // The dp_60 dimension is resolved to pixels before it is given to the
                    // decoration.
                    val dimension_2 = resources.getDimensionPixelSize(R.dimen.dp_60)
                    val itemDecoration = BottomSpacingItemDecoration(dimension_2)
                    binding.friendList.addItemDecoration(itemDecoration)
                    binding.friendList.adapter = adapter
                    // The flag depends only on confirmed friends. For example, a response holding
                    // only PRE_HANDLE entries is non-empty but still passes true.
                    runOnUiThread(FriendsManageUpdateTask(this@FriendsManageActivity,remarkList.isEmpty()))
                    // Any pending invitation opens AddFriendActivity through requestDataLauncher,
                    // so its result reaches ActivityResultHandler.
                    if (addFriendsList.size>0){
                        val intent =  Intent(this@FriendsManageActivity, AddFriendActivity::class.java)
                        intent.putParcelableArrayListExtra("addFriendList", addFriendsList)
                        requestDataLauncher.launch(intent)
                    }
                }
            }else{
                runOnUiThread(FriendsManageUpdateTask(this@FriendsManageActivity,true))
            }
        }
    }
    companion object{
        const val DEFAULT_STATE = 0x0
    }

    /**
     * This is registered in a field initializer, so registration happens before the activity
     * starts, as the Activity Result API requires.
     */
    val requestDataLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 1)
    )

    /**
     * 更新好友列表
     */
    suspend fun loadRemarkList() {
        // This suspend function runs the network call on the caller's dispatcher, so callers must
        // choose a background context. Unlike initData, an empty response leaves the adapter and
        // the empty-state untouched.
        val friendsList = NetManager.getInstance().getFriendsList()
        if (friendsList.isNotEmpty()){
            val remarkList = ArrayList<String>()
            for (b in friendsList) {
                if ("CONFIRM"==b.state){
                    remarkList.add(b.remark)
                }
            }
            withContext(Dispatchers.Main) {
                adapter.items.clear()
                adapter.items.addAll(remarkList)
                adapter.notifyDataSetChanged()
                runOnUiThread(FriendsManageUpdateTask(this@FriendsManageActivity,remarkList.isEmpty()))
            }
        }
    }

    override fun getHeaderFlags(): Int {
        // Adds FLAG_UNUSED to the same left and right icon flags.
        return FLAG_LEFT_ICON or FLAG_RIGHT_ICON or FLAG_UNUSED
    }

}
