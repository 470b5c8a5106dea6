/*
 * The only setup is wiring the two buttons of buttonView to VibrationTipsClickHandler, code 0 for
 * confirm and code 1 for reject. The page reads no extras and runs no countdown.
 */
package com.brisarel.tag.watch.ui

import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.databinding.ActivityVibrationEnhancementTipsBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

/**
 * 震动加强提示页
 */
class VibrationEnhancementTipsActivity : BaseActivity<ActivityVibrationEnhancementTipsBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun createBinding(): ActivityVibrationEnhancementTipsBinding {
        return ActivityVibrationEnhancementTipsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding.buttonView.setConfirmClick(VibrationTipsClickHandler(this, 0))
        binding.buttonView.setRejectClick(VibrationTipsClickHandler(this, 1))
    }
}
