/*
 * Maps an integer action to the target of a fragment's click: 0 opens GuideWearActivity, 1 the
 * system Bluetooth settings, 2 the system Wi-Fi settings, and any other value opens
 * LogbookActivity. Actions 0 to 2 cast the fragment to FirstFragment and the rest cast it to
 * TodayLogbookFragment, so the action must match the fragment passed in.
 */
package com.brisarel.tag.watch.ui.fragment

import android.content.Intent
import android.view.View
import com.brisarel.tag.watch.ui.GuideWearActivity
import com.brisarel.tag.watch.ui.LogbookActivity
import com.brisarel.tag.watch.ui.base.BaseFragment

class FragmentClickListener(private val fragment: BaseFragment<*>, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                with(fragment as FirstFragment) {
                    do {
                        val intent = Intent(appContext, GuideWearActivity::class.java)
                        startActivity(intent)
                    } while (false)
                }
            }

            1 -> {
                with(fragment as FirstFragment) {
                    do {
                        startActivity(Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS))
                    } while (false)
                }
            }

            2 -> {
                with(fragment as FirstFragment) {
                    do {
                        startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
                    } while (false)
                }
            }

            else -> {
                // TodayLogbookFragment registers this listener with action 3, which lands here.
                with(fragment as TodayLogbookFragment) {
                    do {
                        startActivity(Intent(appContext, LogbookActivity::class.java))
                    } while (false)
                }
            }
        }
    }
}
