/*
 * Login screen whose single button sends confirm and reject clicks to LoginClickListener. It logs
 * onCreate and onDestroy as lifecycle events and writes a timed health record in the OPPO build.
 */
package com.brisarel.tag.watch.ui.login

import com.brisarel.tag.watch.BuildConfig
import android.os.Bundle
import com.brisarel.tag.watch.databinding.ActivityLoginBinding
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.HealthRecordUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    override fun createBinding() = ActivityLoginBinding.inflate(layoutInflater)

    override fun initListeners() {
        // The second argument tells the listener which choice was made: 0 for confirm, 1 for
        // reject.
        binding.loginButton.setConfirmClick(LoginClickListener(this, 0))
        binding.loginButton.setRejectClick(LoginClickListener(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sent before super.onCreate so the event is logged before the base activity's setup runs,
        // mirroring onDestroy, which logs after super.
        AppEventUtils.sendSimpleEvent("activity_life_cycle","LoginActivity.onCreate")
        super.onCreate(savedInstanceState)
        // build channel compared against the OPPO channel
        if (BuildConfig.FLAVOR == "OPPO") {
            HealthRecordUtils.writeTimedRecord(applicationContext,System.currentTimeMillis(), false, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEventUtils.sendSimpleEvent("activity_life_cycle","LoginActivity.onDestroy")
    }

    companion object{
        const val DEFAULT_STATE = 0
    }
}
