/*
 * Logout prompt screen whose action button sends confirm to LogoutTipsClickListener with index 0
 * and reject with index 1. It loads no data of its own.
 */
package com.brisarel.tag.watch.ui

import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.databinding.ActivityLogoutTipsBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class LogoutTipsActivity : BaseActivity<ActivityLogoutTipsBinding>(){
    companion object{
        const val defaultValue = 0
    }

    override fun createBinding(): ActivityLogoutTipsBinding {
        return ActivityLogoutTipsBinding.inflate(layoutInflater);
    }

    override fun initData() {
    }

    override fun initListeners() {
        //弹窗 退出确定按钮
        binding.actionButton.setConfirmClick(
            LogoutTipsClickListener(
                this,
                0
            )
        )
        //弹窗 退出拒绝按钮
        binding.actionButton.setRejectClick(
            LogoutTipsClickListener(
                this,
                1
            )
        )
    }
}
