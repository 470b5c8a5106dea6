/*
 * Turns rotary-encoder scroll events into vertical scrolling of the view that receives them.
 * Action 0 handles DeviceInfoActivity and any other action handles LogbookActivity. The two
 * branches do the same work and differ only in which context supplies the scroll factor.
 */
package com.brisarel.tag.watch.ui

import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.ViewConfigurationCompat
import com.brisarel.tag.watch.ui.base.BaseActivity
import kotlin.math.roundToInt

class ScrollMotionListener(val activity: BaseActivity<*>, val action: Int) :
    View.OnGenericMotionListener {
    override fun onGenericMotion(v: View?, event: MotionEvent?): Boolean {
        when (action) {
            0 -> {
                (activity as DeviceInfoActivity).apply {

                    // Only ACTION_SCROLL from a rotary encoder is consumed. Any other event
                    // returns false and is left to the view's normal handling.
                    if (event!!.action == MotionEvent.ACTION_SCROLL && event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
                        // Negating the axis means a positive AXIS_SCROLL scrolls toward the top,
                        // and a negative one scrolls down.
                        val delta = -event.getAxisValue(MotionEvent.AXIS_SCROLL)
                        // The distance is the delta times the system's scaled vertical scroll
                        // factor, rounded. For example, an axis value of -1.0 with a factor of 64
                        // scrolls 64 px down.
                        v!!.scrollBy(0,
                            (delta * ViewConfigurationCompat.getScaledVerticalScrollFactor(
                                ViewConfiguration.get(applicationContext),
                                applicationContext
                            )).roundToInt())
                        return true
                    }
                    return false
                }
            }

            else -> {
                (activity as LogbookActivity).apply {
                    // Same rotary handling as the action 0 branch, except the activity itself, not
                    // applicationContext, supplies the scroll factor.
                    if (event!!.action == MotionEvent.ACTION_SCROLL && event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
                        val delta = -event.getAxisValue(MotionEvent.AXIS_SCROLL)
                        v!!.scrollBy(0,
                            (delta * ViewConfigurationCompat.getScaledVerticalScrollFactor(
                                ViewConfiguration.get(this),
                                this
                            )).roundToInt())
                        return true
                    }
                    return false
                }
            }
        }
    }
}
