/*
 * Offers two buttons, each given a NoWearNavigationClickListener for this activity, told apart
 * only by index 0 or 1. The header shows only the left icon.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.databinding.ActivityNoWearMineBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class NoWearForMineActivity : BaseActivity<ActivityNoWearMineBinding>() {

    companion object {
        private const val zeroValue = 0
    }

    override fun createBinding() = ActivityNoWearMineBinding.inflate(layoutInflater)

    override fun initListeners() {
        binding.secondButton.setOnClickListener(NoWearNavigationClickListener(this,zeroValue))
        binding.firstButton.setOnClickListener(NoWearNavigationClickListener(this,1))
    }

    override fun getHeaderFlags() = FLAG_LEFT_ICON
}
