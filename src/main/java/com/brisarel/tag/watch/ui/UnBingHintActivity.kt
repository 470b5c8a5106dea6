/*
 * Shows how long the bound device has left, then asks the user to decide. The reject button stays
 * locked during an 8 second countdown run on the main looper. countdownRunnable sets confirmed,
 * which UnBingHintClickListener checks before returning a result. onDestroy removes any pending
 * callback.
 */
package com.brisarel.tag.watch.ui

import android.os.Handler
import android.os.Looper
import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.databinding.ActivityUnbingHintBinding
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.ClockUtils

/** 解绑提示页
 */
class UnBingHintActivity : BaseActivity<ActivityUnbingHintBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    val handler = Handler(Looper.getMainLooper())
    var confirmed = false

    val countdownRunnable = object : Runnable {
        private var countdown = 8
        override fun run() {
            binding.buttonView.getRejectView().text = getString(R.string.reject,"(${countdown}s)")
            countdown--
            if (countdown >= 0) {
                handler.postDelayed(this, 1000)
            } else {
                binding.buttonView.getRejectView().text = getString(R.string.reject,"")
                binding.buttonView.getRejectView().setTextColor(getColor(R.color.text_install_status_green))
                confirmed = true
            }
        }
    }

    override fun createBinding(): ActivityUnbingHintBinding {
        return ActivityUnbingHintBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        handler.removeCallbacks(countdownRunnable)
        super.onDestroy()
    }

    override fun initViews() {
        val bindDevice = DeviceManager.getInstance().bindDevice
        // Without a bound device, the content text keeps its layout default.
        bindDevice?.let { vo ->
            val activeTime = vo.activeTime
            val activeExpireTime = vo.activeExpireTime
            // If either time is missing, the end time becomes 0 instead of a null sum.
            val expireTime = if (activeTime == null || activeExpireTime == null) 0L
            else activeTime + activeExpireTime
            val formatTime = ClockUtils.formatDuration(this,  System.currentTimeMillis(), expireTime)
            binding.contentText.text = getString(R.string.unBingHintContent,formatTime)
        }

        binding.buttonView.setConfirmClick(UnBingHintClickListener(this, 0))
        binding.buttonView.setRejectClick(UnBingHintClickListener(this, 1))
        handler.post(countdownRunnable)
    }
}
