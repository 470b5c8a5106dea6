/*
 * One listener serves three buttons on ChangeDeviceTipsActivity. Action 0 runs the confirm or
 * reject handler on the IO dispatcher, chosen by the activity's changeStatus. Action 1 closes the
 * screen, and any other action opens the system Bluetooth settings and then closes it.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangeDeviceTipsClickListener(val activity: ChangeDeviceTipsActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Any changeStatus other than 0 or 1 makes this click do nothing.
                when (activity.changeStatus) {
                    0 -> {
                        CoroutineScope(Dispatchers.IO).launch {
                            activity.handleConfirm()
                        }
                    }

                    1 -> {
                        CoroutineScope(Dispatchers.IO).launch {
                            activity.handleReject()
                        }
                    }

                    else -> {}
                }
            }

            1 -> {
                activity.finish()

            }

            else -> {
                activity.startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
                activity.finish()
            }
        }
    }
}
