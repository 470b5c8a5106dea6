package com.brisarel.tag.watch.ui.login

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.brisarel.tag.watch.databinding.ActivityScanCodeSuccessBinding
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.MainActivity
import com.brisarel.tag.watch.ui.SelectUnitActivity
import com.brisarel.tag.watch.ui.base.BaseActivity

class LoginSuccessActivity: BaseActivity<ActivityScanCodeSuccessBinding>() {

    override fun createBinding() = ActivityScanCodeSuccessBinding.inflate(layoutInflater)

    override fun initData() {
        binding.tickView.setChecked(true)
        val handler = Handler(Looper.getMainLooper())
        // 1500 ms after the tick is checked, with no user input, the signed-in user reaches the
        // main screen in a fresh task, so Back does not return to the sign-in screens. A new
        // account (isNewUser of the SMS sign-in, kept as synced) first chooses its unit.
        handler.postDelayed({
            if (isFinishing || isDestroyed) return@postDelayed
            val next = if (UserManager.getInstance().synced) SelectUnitActivity::class.java else MainActivity::class.java
            startActivity(Intent(this, next)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }, 1500)
    }

    companion object{
        const val DEFAULT_STATE = 0
    }
}
