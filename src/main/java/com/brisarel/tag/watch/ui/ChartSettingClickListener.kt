package com.brisarel.tag.watch.ui

import android.view.View
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.cgm.manager.DeviceManager

class ChartSettingClickListener(val activity: ChartSettingActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val a = activity
        a.binding.apply {
            when (action) {
                0 -> {
                    if (a.userManager.getPointStatus()) {
                        pointSwitch.setBackgroundResource(R.drawable.but_off)
                        a.userManager.setPointStatus(false)
                    } else {
                        pointSwitch.setBackgroundResource(R.drawable.but_on)
                        a.userManager.setPointStatus(true)
                    }
                }

                1 -> {
                    // The point layout comes back only for the default device type.
                    if (DeviceManager.instance.isDefaultC() && pointLayout.visibility == View.GONE) {
                        pointLayout.visibility = View.VISIBLE
                    }
                    // The swap happens only when 12-hour mode was on. Tapping normal again changes
                    // nothing.
                    if (a.userManager.getPoint12DataStatus()) {
                        // These two drawable ids swap between the two check views. The else branch
                        // uses the same pair in reverse.
                        normalCheck.setBackgroundResource(2131230987)
                        twelveHourCheck.setBackgroundResource(2131230957)
                        a.userManager.setPoint12DataStatus(false)
                    }
                }

                else -> {
                    if (pointLayout.visibility == View.VISIBLE) {
                        pointLayout.visibility = View.GONE
                    }
                    // 12-hour mode hides the point layout and always turns point display off.
                    if (a.userManager.getPointStatus()) {
                        a.userManager.setPointStatus(false)
                    }
                    if (!a.userManager.getPoint12DataStatus()) {
                        normalCheck.setBackgroundResource(2131230957)
                        twelveHourCheck.setBackgroundResource(2131230987)
                        a.userManager.setPoint12DataStatus(true)
                    }
                }
            }
        }
    }
}
