/*
 * Shows one day's split across five percentage bands as a chart with matching labels, and lets the
 * rotary crown scroll the page. Each resume first checks the wear and warm-up flags in
 * UserManager; if either is set, b replaces d and no query is made. Otherwise the previous load is
 * cancelled and NetManager is queried on the IO dispatcher for the day formatted from
 * ClockUtils.elapsedWall as yyyy-MM-dd. The code then switches to Main to show either b for an
 * empty result or d with the filled chart. onPause cancels the job so a late result does not touch
 * the views.
 */
package com.brisarel.tag.watch.ui.fragment

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.graphics.toColorInt
import chartdata.PieData
import chartutils.Utils
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.FragmentStatisticsBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseFragment
import com.brisarel.tag.watch.utils.AppUtils
import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.view.charting.data.PieDataSet
import com.brisarel.tag.watch.view.charting.data.PieEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date

class StatisticsFragment : BaseFragment<FragmentStatisticsBinding>() {
    private val tag = "StatisticsFragment"
    /**
     * onResume cancels and replaces this job and onPause cancels and clears it, so an earlier load
     * is always cancelled before a new one starts.
     */
    private var loadJob: Job? = null
    /**
     * The colours match, by position, the five entries built in setChartData, from veryHighPercent
     * through veryLowPercent.
     */
    private val sliceColors = arrayListOf(
        "#FF8A00".toColorInt(),
        "#FFC86E".toColorInt(),
        "#3B78FF".toColorInt(),
        "#F96B6B".toColorInt(),
        "#F24949".toColorInt(),
    )

    override fun createBinding(): FragmentStatisticsBinding =
        FragmentStatisticsBinding.inflate(layoutInflater)



    /**
     * Rotary scroll events go to the focused view, so without this focus the listener set in
     * setupListeners would not receive them.
     */
    override fun loadData() {
        binding.d.visibility = View.VISIBLE
        binding.d.requestFocus()
    }

    override fun setupListeners(){
        // Only ACTION_SCROLL from the rotary encoder is consumed; every other event returns false
        // and passes on to normal handling.
        binding.d.setOnGenericMotionListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_SCROLL -> {
                    // The rotary crown scrolls the page
                    if (event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
                        // The axis value is negated and scaled by the system factor: a reading of
                        // 1.0 with a factor of 64 gives -64, so d scrolls up 64 pixels, and toInt
                        // drops any fraction.
                        val delta = -event.getAxisValue(MotionEvent.AXIS_SCROLL) *
                                ViewConfiguration.get(requireContext()).scaledVerticalScrollFactor
                        binding.d.smoothScrollBy(0, delta.toInt())
                        return@setOnGenericMotionListener true
                    }
                }
            }
            false
        }
    }


    /**
     * Builds the five entries in the fixed order the slice colours expect, assigns them to c and
     * invalidates it so it redraws; exceptions propagate to the try in onResume.
     */
    private fun setChartData(
        veryHighPercent: Float,
        highPercent: Float,
        compliancePercent: Float,
        lowPercent: Float,
        veryLowPercent: Float,
    ) {

        val entries = ArrayList<PieEntry>()
        entries.add(PieEntry(veryHighPercent))
        entries.add(PieEntry(highPercent))
        entries.add(PieEntry(compliancePercent))
        entries.add(PieEntry(lowPercent))
        entries.add(PieEntry(veryLowPercent))

        val dataSet = PieDataSet(entries)
        dataSet.colors = sliceColors
        // The dimension is clamped to 0..20 before the dp-to-pixel conversion, so 24 becomes 20
        // and -3 becomes 0.
        var selectionShift = resources.getDimension(R.dimen.dp_10)
        if (selectionShift > 20f) {
            selectionShift = 20f
        }
        if (selectionShift < 0) {
            selectionShift = 0f
        }
        dataSet.selectionShift = Utils.convertDpToPixel(selectionShift)
        dataSet.sliceSpace = Utils.convertDpToPixel(0f)

        val data = PieData(dataSet)
        binding.c.data = data
        binding.c.invalidate()
    }


    /**
     * Loads today's statistics, unless the sensor is not worn or still warming up.
     */
    override fun onResume() {
        super.onResume()
        var unnomal = false
        if (UserManager.getInstance().isNotWearing || UserManager.getInstance().isInWarmup) {
            unnomal = true
        }
        if (unnomal) {
            binding.d.visibility = View.GONE
            binding.b.visibility = View.VISIBLE
            return
        }
        // Cancelling first keeps a quick pause-resume cycle from leaving two queries racing to
        // write the same views.
        loadJob?.cancel()
        // Views are touched only inside the withContext(Dispatchers.Main) block below, which a
        // cancelled job does not enter.
        loadJob = MainScope().launch(Dispatchers.IO) {
            val info =
                NetManager.getInstance().queryDayFactor(
                    SimpleDateFormat("yyyy-MM-dd").format(
                        Date(ClockUtils.elapsedWall)
                    )
                )
            // Switched on the Main Thread to update the UI

            withContext(Dispatchers.Main) {
                // d gets its visibility and focus back only when the result holds data.
                if (info == null || info.isEmpty()) {
                    binding.d.visibility = View.GONE
                    binding.b.visibility = View.VISIBLE
                } else {
                    binding.b.visibility = View.GONE
                    binding.d.visibility = View.VISIBLE
                    binding.d.requestFocus()
                    try {
                        // The labels are written after the chart in a fixed order, so an exception
                        // partway through leaves the later labels with their previous text.
                        setChartData(
                            info.veryHighPercent.toFloat(),
                            info.highPercent.toFloat(),
                            info.compliancePercent.toFloat(),
                            info.lowPercent.toFloat(),
                            info.veryLowPercent.toFloat()
                        )
                        binding.i.text = getString(
                            R.string.percentage,
                            AppUtils.getOneDecimalFormat(info.veryHighPercent)
                        )
                        binding.e.text = getString(
                            R.string.percentage,
                            AppUtils.getOneDecimalFormat(info.highPercent)
                        )
                        binding.h.text = getString(
                            R.string.percentage,
                            AppUtils.getOneDecimalFormat(info.compliancePercent)
                        )
                        binding.f.text = getString(
                            R.string.percentage,
                            AppUtils.getOneDecimalFormat(info.lowPercent)
                        )
                        binding.g.text = getString(
                            R.string.percentage,
                            AppUtils.getOneDecimalFormat(info.veryLowPercent)
                        )
                    } catch (e: Exception) {
                        // The chart is still styled below
                    }
                    // This value is read outside the try, so the centre text can still be set if
                    // the block above failed.
                    val f = info.compliancePercent.toFloat()

                    // resources and getString need the fragment attached to a host; once it is
                    // detached, all the styling is skipped.
                    if (isAdded) {
                        binding.c.setNoDataText("")
                        binding.c.rotationAngle = resources.getDimension(R.dimen.dp_0)
                        binding.c.setExtraOffsets(
                            0f,
                            0f,
                            0f,
                            18f
                        )
                        binding.c.legend.isEnabled = false
                        binding.c.description.isEnabled = false
                        binding.c.description.text = getString(R.string.time_in_range)
                        binding.c.description.textColor = Color.WHITE
                        binding.c.description.textSize =
                            resources.getDimension(R.dimen.sp_12)
                        binding.c.description.textAlign = Paint.Align.CENTER
                        // Both offsets are converted from dp with the system display metrics; at a
                        // density of 2, 10 dp gives 20 px and 18 dp gives 36 px.
                        val descriptionOffsetX = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10f,
                            Resources.getSystem().displayMetrics
                        )
                        val descriptionOffsetY = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            18f,
                            Resources.getSystem().displayMetrics
                        )
                        // The existing position object is reused when present and created
                        // otherwise, so both paths end with the same coordinates.
                        val descriptionPosition = binding.c.description.position
                        if (descriptionPosition == null) {
                            binding.c.description.setPosition(
                                descriptionOffsetX,
                                descriptionOffsetY
                            )
                        } else {
                            descriptionPosition.x = descriptionOffsetX
                            descriptionPosition.y = descriptionOffsetY
                        }
                        binding.c.isRotationEnabled = false
                        binding.c.isHighlightPerTapEnabled = false
                        binding.c.isDrawHoleEnabled = true
                        binding.c.holeRadius =
                            resources.getDimension(R.dimen.dp_36)
                        binding.c.setHoleColor(Color.BLACK)
                        binding.c.transparentCircleRadius =
                            resources.getDimension(R.dimen.dp_18)
                        binding.c.setTransparentCircleColor(Color.BLUE)
                        binding.c.setDrawCenterText(true)
                        // A compliance value of -1 leaves the centre text unchanged; any other
                        // value is formatted and followed by a percent sign.
                        if (-1.0F != f) {
                            binding.c.centerText =
                                "${AppUtils.getOneDecimalFormat(f)}%"
                        }
                        binding.c.setCenterTextSize(resources.getDimension(R.dimen.sp_18))
                        binding.c.setCenterTextColor(Color.WHITE)
                    }
                    val ec = info.compliancePercent
                }
            }
        }
    }

    /**
     * Clearing the field after cancelling lets the next onResume start a fresh job.
     */
    override fun onPause() {
        super.onPause()
        loadJob?.cancel()
        loadJob = null
    }

}
