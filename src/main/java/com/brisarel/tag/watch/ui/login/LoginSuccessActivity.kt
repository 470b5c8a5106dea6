package com.brisarel.tag.watch.ui.login

import android.os.Handler
import android.os.Looper
import com.brisarel.tag.watch.databinding.ActivityScanCodeSuccessBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class LoginSuccessActivity: BaseActivity<ActivityScanCodeSuccessBinding>() {

    override fun createBinding() = ActivityScanCodeSuccessBinding.inflate(layoutInflater)

    override fun initData() {
        binding.tickView.setChecked(true)
        val handler = Handler(Looper.getMainLooper())
        // Closes this screen 1500 ms after the tick is checked, with no user input.
        handler.postDelayed({
            finish()
        }, 1500)
    }

    companion object{
        const val DEFAULT_STATE = 0
    }
}
