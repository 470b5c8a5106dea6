/*
 * Handles three chart-setting controls, picked by action, by changing flags in the activity's
 * userManager and swapping the matching images so the view reflects the stored flags. Action 0
 * toggles point status and its switch image. Action 1 and the remaining value form a two-way
 * choice: they highlight imageSecond or imageThird, set point 12 data status to false or true, and
 * show or hide layoutHint.
 */
package com.brisarel.tag.watch.ui

import android.view.View
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.cgm.manager.DeviceManager

class ChartSettingClickListener(val activity: ChartSettingActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.binding.apply {
            when (action) {
                0 -> {
                    if (activity.userManager.getPointStatus()) {
                        imageFirst.setBackgroundResource(R.drawable.switch_off)
                        activity.userManager.setPointStatus(false)
                    } else {
                        imageFirst.setBackgroundResource(R.drawable.switch_on)
                        activity.userManager.setPointStatus(true)
                    }
                }

                1 -> {
                    // The hint appears only when DeviceManager reports the default coefficient;
                    // otherwise a hidden hint stays hidden.
                    if (DeviceManager.getInstance().isDefaultCoefficient() && layoutHint.visibility == View.GONE) {
                        layoutHint.visibility = View.VISIBLE
                    }
                    // Images and flag change only when the flag is currently true, so tapping this
                    // option again when it is already selected does nothing.
                    if (activity.userManager.getPoint12DataStatus()) {
                        imageSecond.setBackgroundResource(R.drawable.sel)
                        imageThird.setBackgroundResource(R.drawable.nor)
                        activity.userManager.setPoint12DataStatus(false)
                    }
                }

                else -> {
                    if (layoutHint.visibility == View.VISIBLE) {
                        layoutHint.visibility = View.GONE
                    }
                    // Selecting this option also forces point status off.
                    if (activity.userManager.getPointStatus()) {
                        activity.userManager.setPointStatus(false)
                    }
                    if (!activity.userManager.getPoint12DataStatus()) {
                        imageSecond.setBackgroundResource(R.drawable.nor)
                        imageThird.setBackgroundResource(R.drawable.sel)
                        activity.userManager.setPoint12DataStatus(true)
                    }
                }
            }
        }
    }
}
