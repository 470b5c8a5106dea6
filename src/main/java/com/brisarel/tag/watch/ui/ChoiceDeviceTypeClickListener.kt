/*
 * Lets ChoiceDeviceTyoeActivity choose a device type with two tabs and confirm it. Action 0
 * selects type 1, action 1 selects type 0, and any other action runs confirmChoice on the IO
 * dispatcher.
 */
package com.brisarel.tag.watch.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChoiceDeviceTypeClickListener(val activity: ChoiceDeviceTyoeActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The guard skips the type change and tab redraw when the tapped tab's type is
                // already selected.
                if (activity.deviceType != 1) {
                    activity.deviceType = 1
                    activity.switchTabBackground(1)
                }
            }

            1 -> {
                if (activity.deviceType != 0) {
                    activity.deviceType = 0
                    activity.switchTabBackground(0)
                }
            }

            else -> {
                CoroutineScope(Dispatchers.IO).launch {
                    activity.confirmChoice()
                }
            }
        }
    }
}
