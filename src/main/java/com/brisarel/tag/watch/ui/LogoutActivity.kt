/*
 * Asks the user to confirm logging out, handing both buttons to LogoutClickListener with index 0
 * for confirm and 1 for cancel.
 */
package com.brisarel.tag.watch.ui

import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.databinding.ActivityLogoutBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class LogoutActivity : BaseActivity<ActivityLogoutBinding>(){
    companion object{
        const val defaultValue = 0
    }

    override fun createBinding(): ActivityLogoutBinding {
        return ActivityLogoutBinding.inflate(layoutInflater);
    }

    override fun initListeners() {
        //确认退出
        binding.firstButton.setOnClickListener(LogoutClickListener(this, 0))
        //取消退出
        binding.secondButton.setOnClickListener(LogoutClickListener(this, 1))
    }
}
