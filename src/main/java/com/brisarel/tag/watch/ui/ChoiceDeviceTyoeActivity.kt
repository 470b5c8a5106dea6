/*
 * Lets the user choose between two device options. Taps on the two layouts and the add button go
 * to ChoiceDeviceTypeClickListener with indexes 0, 1 and 2. switchTabBackground swaps the selected
 * and normal backgrounds. deviceType, default 1, is the value confirmChoice later sends to
 * NetManager.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityDeviceSelectBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class ChoiceDeviceTyoeActivity : BaseActivity<ActivityDeviceSelectBinding>() {
    var deviceType: Int = 1

    override fun createBinding(): ActivityDeviceSelectBinding {
        return ActivityDeviceSelectBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initListeners() {
        binding.firstLayout.setOnClickListener(ChoiceDeviceTypeClickListener(this, 0))
        binding.secondLayout.setOnClickListener(ChoiceDeviceTypeClickListener(this, 1))
        binding.addButton.setConfirmClick(ChoiceDeviceTypeClickListener(this, 2))
    }

    override fun getHeaderFlags(): Int {
        return FLAG_RIGHT_ICON
    }

    fun switchTabBackground(seq: Int) {
        // A seq of 1 highlights the first layout and button; any other value, such as 0 or 2,
        // highlights the second ones.
        if (1 == seq) {
            binding.firstLayout.setBackgroundResource(R.drawable.device_selected_background)
            binding.secondButton.setBackgroundResource(R.drawable.nor)
            binding.secondLayout.setBackgroundResource(R.drawable.device_normal_background)
            binding.firstButton.setBackgroundResource(R.drawable.sel)
        } else {
            binding.firstLayout.setBackgroundResource(R.drawable.device_normal_background)
            binding.secondButton.setBackgroundResource(R.drawable.sel)
            binding.secondLayout.setBackgroundResource(R.drawable.device_selected_background)
            binding.firstButton.setBackgroundResource(R.drawable.nor)
        }
    }
}
