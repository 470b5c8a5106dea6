/*
 * Click listener for the no-wear screen: type 0 opens the wearing guide, and any other type opens
 * the list of history devices; the current screen stays open either way.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.view.View

class NoWearNavigationClickListener(private val activity: NoWearForMineActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.startActivity(Intent(activity, GuideWearActivity::class.java))
            }

            else -> {
                activity.startActivity(
                    Intent(
                        activity,
                        HistoryDevicesActivity::class.java
                    )
                )
            }
        }
    }
}
