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
                        imageFirst.setBackgroundResource(R.drawable.switch_off)
                        a.userManager.setPointStatus(false)
                    } else {
                        imageFirst.setBackgroundResource(R.drawable.switch_on)
                        a.userManager.setPointStatus(true)
                    }
                }

                1 -> {
                    // The point layout comes back only for the default device type.
                    if (DeviceManager.getInstance().isDefaultCoefficient() && layoutHint.visibility == View.GONE) {
                        layoutHint.visibility = View.VISIBLE
                    }
                    // The swap happens only when 12-hour mode was on. Tapping normal again changes
                    // nothing.
                    if (a.userManager.getPoint12DataStatus()) {
                        // These two drawable ids swap between the two check views. The else branch
                        // uses the same pair in reverse.
                        imageSecond.setBackgroundResource(R.drawable.sel)
                        imageThird.setBackgroundResource(R.drawable.nor)
                        a.userManager.setPoint12DataStatus(false)
                    }
                }

                else -> {
                    if (layoutHint.visibility == View.VISIBLE) {
                        layoutHint.visibility = View.GONE
                    }
                    // 12-hour mode hides the point layout and always turns point display off.
                    if (a.userManager.getPointStatus()) {
                        a.userManager.setPointStatus(false)
                    }
                    if (!a.userManager.getPoint12DataStatus()) {
                        imageSecond.setBackgroundResource(R.drawable.nor)
                        imageThird.setBackgroundResource(R.drawable.sel)
                        a.userManager.setPoint12DataStatus(true)
                    }
                }
            }
        }
    }
}
