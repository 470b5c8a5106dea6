/*
 * Shows chart display settings read from UserManager and hands clicks to ChartSettingClickListener
 * with codes 0 to 2.
 */
package com.brisarel.tag.watch.ui

import android.view.View
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.databinding.ActivityChartSettingBinding
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseActivity

class ChartSettingActivity : BaseActivity<ActivityChartSettingBinding>() {
    override fun createBinding(): ActivityChartSettingBinding {
        return ActivityChartSettingBinding.inflate(layoutInflater)
    }

    val userManager: UserManager by lazy {
        UserManager.getInstance()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initData() {
        //结果点显示
        binding.imageFirst.setBackgroundResource(if (userManager.getPointStatus()) R.drawable.switch_on else R.drawable.switch_off)
        // The two images act as a pair. When getPoint12DataStatus is true the second shows nor and
        // the third shows sel, and when it is false the reverse holds, so exactly one is marked.
        binding.imageSecond.setBackgroundResource(if (userManager.getPoint12DataStatus()) R.drawable.nor else R.drawable.sel)
        binding.imageThird.setBackgroundResource(if (userManager.getPoint12DataStatus()) R.drawable.sel else R.drawable.nor)
        // The hint is hidden when getPoint12DataStatus is true or the coefficient is not the
        // default. Nothing here shows it again, so it stays visible only if it starts visible and
        // both conditions fail.
        if (userManager.getPoint12DataStatus() || !DeviceManager.getInstance()
                .isDefaultCoefficient()
        ) {
            if (binding.layoutHint.visibility == View.VISIBLE) {
                binding.layoutHint.visibility = View.GONE
            }
        }
    }

    override fun setListener() {
        // imageFirst sends code 0, layoutSecond sends 1 and layoutFirst sends 2, so the codes do
        // not follow the view order.
        binding.imageFirst.setOnClickListener(ChartSettingClickListener(this, 0))
        binding.layoutSecond.setOnClickListener(ChartSettingClickListener(this, 1))
        binding.layoutFirst.setOnClickListener(ChartSettingClickListener(this, 2))
    }

    override fun getHeaderFlags(): Int {
        return FLAG_LEFT_ICON or FLAG_RIGHT_ICON
    }
}
