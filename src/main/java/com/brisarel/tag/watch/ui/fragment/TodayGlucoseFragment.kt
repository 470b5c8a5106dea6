/*
 * Fills the day's average, maximum, minimum, range and eHbA1c labels from the statistics cached in
 * UserManager, and lets the rotary crown scroll the page. The values are drawn once when the views
 * are ready and again through refresh, but refresh draws only while resumed. showStatistics
 * decides on each call between real values and dashes.
 */
package com.brisarel.tag.watch.ui.fragment

import android.view.InputDevice
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.StatisticInfo
import com.brisarel.tag.watch.databinding.FragmentTodayGlucoseBinding
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseFragment
import com.brisarel.tag.watch.utils.AppUtils
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.event.DataNotifyEvent
import kotlin.math.roundToInt

class TodayGlucoseFragment : BaseFragment<FragmentTodayGlucoseBinding>() {


    override fun refresh() {
        val info = UserManager.getInstance().statisticInfo
        // onViewsReady draws the cached values without this resumed check.
        if (info != null && resumed){
            showStatistics(info)
        }


    }

    override fun createBinding(): FragmentTodayGlucoseBinding =
        FragmentTodayGlucoseBinding.inflate(layoutInflater)

    override fun onViewsReady() {
        var info = UserManager.getInstance().statisticInfo
        if (info != null) {
            showStatistics(info)
        }
        // The focus lets b receive the rotary events handled below, which are negated and scaled
        // as in StatisticsFragment.
        binding.b.requestFocus()

        binding.b.setOnGenericMotionListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_SCROLL -> {
                    // The rotary crown scrolls the page
                    if (event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
                        val delta = -event.getAxisValue(MotionEvent.AXIS_SCROLL) *
                                ViewConfiguration.get(requireContext()).scaledVerticalScrollFactor
                        binding.b.smoothScrollBy(0, delta.toInt())
                        return@setOnGenericMotionListener true
                    }
                }
            }
            false
        }
    }

    override fun setupListeners() {
        LiveEventBus.get<Any>(DataNotifyEvent::class.java.name).observe(this, FragmentEventObserver(this, 4))
    }

    fun showStatistics(info: StatisticInfo) {
        try {
            // Real values need a nonzero avg, max and min and a sensor that is worn and past
            // warm-up; otherwise c, f, h and j show dashes while e keeps its text.
            if (0.0 != info.avg && 0.0 != info.max && 0.0 != info.min &&
                !UserManager.getInstance().isNotWearing && !UserManager.getInstance().isInWarmup
            ) {
                // With no deviceInfo, the value labels are left untouched, neither filled nor
                // dashed.
                val unnomal1 = UserManager.getInstance().deviceInfo == null
                if (!unnomal1) {
                    if (userFlag) {
                        binding.c.text = AppUtils.formatGlucose(info.avg.toFloat())
                        binding.f.text = AppUtils.formatGlucose(info.max.toFloat())
                        binding.h.text = AppUtils.formatGlucose(info.min.toFloat())
                    } else {
                        // roundToInt rounds to whole numbers, so 7.5 becomes 8 and 7.4 becomes 7.
                        binding.c.text = info.avg.toFloat().roundToInt().toString()
                        binding.f.text = info.max.toFloat().roundToInt().toString()
                        binding.h.text = info.min.toFloat().roundToInt().toString()
                    }
                    // A value of 0.1 or below leaves the previous text in place.
                    if (info.eHbA1c > 0.1) {
                        binding.e.text = info.eHbA1c.toString()
                    }
                    if (-1.0F != info.max.toFloat()) {
                        // The range is max minus min, so 10.2 and 4.6 give about 5.6 before
                        // formatting.
                        binding.j.text = AppUtils.getOneDecimalFormat(info.max.toFloat() - info.min.toFloat())
                    }
                }

            } else {
                binding.c.text = "--"
                binding.f.text = "--"
                binding.h.text = "--"
                binding.j.text = "--"
            }
            // The unit labels are set on every call, including the dashed case.
            binding.g.text = UserManager.getInstance().glucoseUnit
            binding.d.text = UserManager.getInstance().glucoseUnit
            binding.i.text = UserManager.getInstance().glucoseUnit
            binding.k.text = UserManager.getInstance().glucoseUnit

        } catch (e: Exception) {
            LogUtils.getInstance().d(null, e.message)
        }
    }
}
