/*
 * Turns rotary-encoder scroll events into vertical scrolling of the view the listener is attached
 * to. Index 0 requires a StatisticsFragment and any other index requires a TodayGlucoseFragment.
 * After the cast, both branches do the same work, using the fragment only for the appContext that
 * supplies the scaled vertical scroll factor.
 */
package com.brisarel.tag.watch.ui.fragment

import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.ViewConfigurationCompat
import com.brisarel.tag.watch.ui.base.BaseFragment
import kotlin.math.roundToInt

class ScrollMotionListener(
    private val fragment: BaseFragment<*>,
    private val index: Int
) : View.OnGenericMotionListener {

    companion object {
        private const val SCROLL = 0
    }

    // Scrolls the view vertically when the rotary encoder is turned
    override fun onGenericMotion(v: View, event: MotionEvent): Boolean {
        when (index) {
            SCROLL -> {
                fragment as StatisticsFragment
                // Only ACTION_SCROLL from a rotary encoder is consumed; returning false leaves
                // every other generic motion event to the view's default handling.
                return if (event.action == MotionEvent.ACTION_SCROLL && event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
                    // The axis value is negated before scaling. For example, an axis value of 1.0
                    // with a scroll factor of 64 gives scrollBy(0, -64) after rounding.
                    val vScroll = -event.getAxisValue(MotionEvent.AXIS_SCROLL)
                    v.scrollBy(
                        0,
                        (vScroll * ViewConfigurationCompat.getScaledVerticalScrollFactor(
                            ViewConfiguration.get(
                                fragment.appContext
                            ), fragment.appContext
                        )).roundToInt()
                    )
                    true
                } else {
                    false
                }
            }

            else -> {
                // This cast only checks the type, since the code below uses nothing but appContext
                // from the base fragment.
                fragment as TodayGlucoseFragment
                return if (event.action == MotionEvent.ACTION_SCROLL && event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
                    val vScroll = -event.getAxisValue(MotionEvent.AXIS_SCROLL)
                    v.scrollBy(
                        0,
                        (vScroll * ViewConfigurationCompat.getScaledVerticalScrollFactor(
                            ViewConfiguration.get(
                                fragment.appContext
                            ), fragment.appContext
                        )).roundToInt()
                    )
                    true
                } else {
                    false
                }
            }
        }
    }
}
