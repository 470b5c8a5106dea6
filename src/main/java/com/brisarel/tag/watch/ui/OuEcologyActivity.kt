/*
 * Shows one of two states chosen by stored flags. While apsProtocol is false, a clickable content
 * layout is shown and its click goes to ActivityClickHandler. Once the flag is true, the settings
 * group with a switch is shown instead. The switch starts from apsChecked, its description reads
 * enabled or notEnabled, and its changes go to SwitchCheckedChangeListener.
 */
package com.brisarel.tag.watch.ui

import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityOuEcologyBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class OuEcologyActivity : BaseActivity<ActivityOuEcologyBinding>() {

    companion object {
        private const val zeroValue = 0
    }

    val protocolName = "AAPS"

    /**
     * The protocol page answers here: its confirmed name marks the agreement stored and shown.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 5)
    )

    override fun createBinding() = ActivityOuEcologyBinding.inflate(layoutInflater)

    override fun initData() {
        //判断是否绑定
        val isBind = storage.getBoolean("apsProtocol",false)
        // The two views always take opposite visibility, so exactly one state is on screen.
        binding.contentLayout.visibility = if(isBind) View.GONE else View.VISIBLE
        binding.settingsGroup.visibility = if(isBind) View.VISIBLE else View.GONE
        //绑定点击进入扫描页
        binding.contentLayout.setOnClickListener(ActivityClickHandler(this, 6))
        //切换开关
        val isChecked = storage.getBoolean("apsChecked",false)
        binding.switchToggle.isChecked = isChecked
        // Both keys default to false, so with nothing stored the page shows the unbound layout and
        // the notEnabled text.
        binding.descriptionText.text = if(isChecked) getString(R.string.enabled) else getString(R.string.notEnabled)
        // Each change is stored under apsChecked, which the line above reads.
        binding.switchToggle.setOnCheckedChangeListener(SwitchCheckedChangeListener(this, 1))

    }

    override fun getHeaderFlags() = FLAG_RIGHT_ICON or FLAG_UNUSED or FLAG_LEFT_ICON

}
