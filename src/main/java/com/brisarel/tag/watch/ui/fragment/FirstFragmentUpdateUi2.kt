/*
 * Refreshes the watch face's glucose screen. It first rebuilds the chart's datasets, draws the
 * high and low limit labels and sets up a banded gradient renderer. It then loads the blood sugar
 * list off the main thread and uses it to set the current reading, its time, the unit and the
 * trend arrow. The chart work runs only for non-empty input, while the reading, the arrow and the
 * closing DialDataRefreshEvent post run on every call. It reads the fragment's glucoseHigh,
 * glucoseLow, maxGlucose, userFlag and dataList along with flags on UserManager and DeviceManager,
 * so those must be set before the call. Only loadBloodSugarList leaves the caller's dispatcher, so
 * the caller must be on the main thread for the view updates.
 */
package com.brisarel.tag.watch.ui.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View

import chartdata.LineData
import chartrenderer.GradientLineChartRenderer
import chartutils.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.cgm.manager.DataCalculationManager
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.DialDataRefreshEvent
import com.brisarel.tag.watch.view.charting.components.LimitLine
import com.brisarel.tag.watch.view.charting.data.Entry
import com.brisarel.tag.watch.utils.MiscUtils

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * chartData is a list of segments, each a list of entries; the last segment is treated as the
 * newest when adding the last-point marker.
 */
suspend fun FirstFragment.updateUi2(chartData: List<List<Entry>>) {
    // When chartData is empty, the chart keeps whatever data and renderer it already had.
    if (chartData.isNotEmpty()) {
        binding.chart.apply {
            val dataNums = chartData
            dataList.clear()
            // With pointStatus each entry becomes its own single-entry dataset, so no segments are
            // joined. Otherwise each segment is one dataset drawn as one line. For example,
            // segments of 3 and 2 entries give 5 datasets here and 2 below, plus the last-point
            // one.
            if (UserManager.getInstance().pointStatus) {
                for (j in dataNums.indices) {
                    for (i in dataNums[j].indices) {
                        dataList.add(getLineDataSet(listOf(dataNums[j][i])))
                    }
                    if (j == dataNums.size - 1) {
                        val lastDataList = dataNums[j]
                        // The last-point marker follows the newest segment's points, and only when
                        // that segment has entries and isGlucoseRecent is false.
                        if (lastDataList.isNotEmpty() && !UserManager.getInstance().isGlucoseRecent) {
                            dataList.add(getLastPointDataSet(lastDataList))
                        }
                    }
                }
            } else {
                for (j in dataNums.indices) {
                    dataList.add(getLineDataSet(dataNums[j]))
                    if (j == dataNums.size - 1) {
                        val lastDataList = dataNums[j]
                        // An empty newest segment only skips the last-point dataset. dataList has
                        // already been cleared and refilled by this point.
                        if (lastDataList.isNotEmpty() && !UserManager.getInstance().isGlucoseRecent) {
                            dataList.add(getLastPointDataSet(lastDataList))
                        }
                    }
                }
            }
            this.data = LineData(dataList)

            // The let ignores its argument and formats the fragment's glucoseHigh. With userFlag a
            // trailing ".0" is cut (10.0 gives "10", 10.5 stays "10.5"); without it the value is
            // multiplied by 18 and rounded (10.0 gives "180"). With no device range the raw float
            // is used, so toString keeps its ".0".
            val glucoseHigh: Any = UserManager.getInstance().deviceInfo?.glucoseRangeHight?.let {
                if(userFlag) {
                    if(this@updateUi2.glucoseHigh.toString().endsWith(".0")){
                        this@updateUi2.glucoseHigh.toString().substring(0,this@updateUi2.glucoseHigh.toString().length-2)
                    }else {
                        this@updateUi2.glucoseHigh.toString()
                    }
                }else {
                    (this@updateUi2.glucoseHigh * 18).roundToInt().toString()
                }
            }?: this@updateUi2.glucoseHigh
            // Uses the same formatting rules as the high label; it is a var because it may be
            // blanked below.
            var glucoseLow: Any = UserManager.getInstance().deviceInfo?.glucoseRangeLow?.let {
                if(userFlag) {
                    if(this@updateUi2.glucoseLow.toString().endsWith(".0")){
                        this@updateUi2.glucoseLow.toString().substring(0,this@updateUi2.glucoseLow.toString().length-2)
                    }else {
                        this@updateUi2.glucoseLow.toString()
                    }
                }else {
                    (this@updateUi2.glucoseLow * 18).roundToInt().toString()
                }
            } ?: this@updateUi2.glucoseLow
            //低于3.9的时候隐藏
            if(maxGlucose > (if(userFlag)20f else 360f) && this@updateUi2.glucoseLow < if(userFlag)3.9f else 70f) {
                // Only the label text is blanked, and only when maxGlucose exceeds 20 (360 without
                // userFlag) and glucoseLow is below the threshold; for example, userFlag true, max
                // 22 and low 3.5 give "". The line itself is still added.
                glucoseLow = ""
            }

            // Clearing first keeps repeated calls from stacking duplicate limit lines on the axis.
            axisRight.limitLines.clear()
            val isRoundScreen = MyApp.getAppContext().resources.configuration.isScreenRound
            // topLine sits one fortieth below the high value; a high of 10 gives 9.75.
            val topLine = this@updateUi2.glucoseHigh - this@updateUi2.glucoseHigh/40
            // A line color of 0 is fully transparent, so only the label shows. The trailing spaces
            // pad the label in from the right edge, with more padding on a round screen.
            axisRight.addLimitLine(LimitLine(this@updateUi2.glucoseHigh,
                if (isRoundScreen) "$glucoseHigh    " else "$glucoseHigh  ").apply {
                this.mLineWidth = Utils.convertDpToPixel(0.2f)
                this.mLabelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                this.mLineColor = 0
                this.mTextColor = appContext.getColor(com.brisarel.tag.watch.R.color.darkOrangeColor)
                this.mXOffset = this@updateUi2.resources.getDimension(R.dimen.dp_8)
                this.mYOffset = this@updateUi2.resources.getDimension(R.dimen.dp_8)
                this.setTextSize(this@updateUi2.resources.getDimension(R.dimen.dp_10))
            })
            // The low line sits one 7.5th above glucoseLow (3.9 gives 4.42), the same value as
            // bottomLine below, and its label hangs beneath it.
            axisRight.addLimitLine(
                LimitLine(
                    this@updateUi2.glucoseLow+(this@updateUi2.glucoseLow/7.5f),
                    if (isRoundScreen) "$glucoseLow        " else "$glucoseLow  ",
                ).apply {
                this.mLineWidth = Utils.convertDpToPixel(0.2f)
                this.mLabelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                this.mLineColor = 0
                this.mTextColor = appContext.getColor(com.brisarel.tag.watch.R.color.colorRed)
                this.mXOffset = this@updateUi2.resources.getDimension(R.dimen.dp_2)
                this.mYOffset = this@updateUi2.resources.getDimension(R.dimen.dp_8)
                this.setTextSize(this@updateUi2.resources.getDimension(R.dimen.dp_10))
            })
            // Taking the larger of maxGlucose and glucoseHigh keeps the high line and its label
            // inside the axis.
            axisRight.axisMaximum = if(maxGlucose > this@updateUi2.glucoseHigh) maxGlucose else this@updateUi2.glucoseHigh
            val renderer = GradientLineChartRenderer(this,animator,viewPortHandler).apply {
                drawLegendPointStartColor = true
            }
            //颜色填充
            val argb = intArrayOf(appContext.getColor(R.color.text_FF8A00),
                appContext.getColor(com.brisarel.tag.watch.R.color.white),
                appContext.getColor(com.brisarel.tag.watch.R.color.white),
                appContext.getColor(com.brisarel.tag.watch.R.color.colorRed))
            // 渐变分界线的值：顶部线、高值线、底部线
            val bottomLine = this@updateUi2.glucoseLow/7.5f + this@updateUi2.glucoseLow
            renderer.limitLineValues[0] = topLine
            renderer.limitLineValues[1] = this@updateUi2.glucoseHigh
            renderer.limitLineValues[2] = bottomLine

            // 各分界线在右侧坐标轴上的相对位置（从顶部算起）
            val positions = FloatArray(4)

            // The minimum is read after the maximum is set. Positions are fractions of the axis
            // range measured down from the top.
            val minimum = axisRight.axisMinimum
            val maximum = axisRight.axisMaximum
            val range = maximum-minimum
            // Traced with min 0, max 20, high 10 and low 3.9, so topLine is 9.75 and bottomLine is
            // 4.42. positions[0] is 0.5125, positions[1] works out to (max - high)/range = 0.5,
            // positions[2] to (max - bottomLine)/range ≈ 0.779, and positions[3] is 1.
            positions[0] = (maximum-topLine)/range
            positions[1] =  (topLine-this@updateUi2.glucoseHigh)/range+positions[0]
            positions[2] =  (this@updateUi2.glucoseHigh-bottomLine)/range+positions[1]
            positions[3] =  1f
            // 设置渐变颜色
            renderer.mColorsGradient= FloatArray(2 * 4)
            renderer.mGradientColors=  IntArray(2 * 4)
            // Each color is written twice, with stops at both ends of its band, so the fill gets
            // flat bands with hard edges rather than blends: orange over 0..p0, white over p0..p1
            // and p1..p2, and red over p2..1.
            repeat(4) { index->
                renderer.mGradientColors[2*index] = argb[index]
                renderer.mGradientColors[2*index+1] = argb[index]
                if(index == 0) {
                    renderer.mColorsGradient[2*index] = 0f
                    renderer.mColorsGradient[2*index + 1] = positions[index]
                }else {
                    renderer.mColorsGradient[2*index] = positions[index-1]
                    renderer.mColorsGradient[2*index + 1] = positions[index]
                }
            }
            this.renderer = renderer
            // Queues a redraw so the new data, limit lines and renderer take effect together.
            invalidate()
        }
    }

    // Expired takes priority over recent, and recent hides the number but grays its text. The
    // visibility set here is overwritten below whenever an entry is loaded, while the text color
    // stays.
    binding.apply {
        if (UserManager.getInstance().isGlucoseExpired) {
            glucoseContainer.visibility = View.INVISIBLE
            noDataView.visibility = View.VISIBLE
        } else if (UserManager.getInstance().isGlucoseRecent){
            glucoseContainer.visibility = View.INVISIBLE
            noDataView.visibility = View.GONE
            tvGlucose.setTextColor(appContext.getColorStateList(com.brisarel.tag.watch.R.color.text_gray))
        } else {
            glucoseContainer.visibility = View.VISIBLE
            noDataView.visibility = View.GONE
            tvGlucose.setTextColor(appContext.getColorStateList(android.R.color.white))
        }
    }

    //如果有最新血糖，根据血糖方向更新箭头


    var direction = ""
    // The load runs on the Default dispatcher and execution resumes on the caller's dispatcher for
    // the view updates. The last item is taken as the newest reading.
    val bloodSugarData = withContext(Dispatchers.Default){ loadBloodSugarList()}
    val bloodSugarEntity = if(bloodSugarData.isEmpty()) null else bloodSugarData[bloodSugarData.size-1]
    // The newest entry is compared with the entry 5 places back, or 1 place back when adjusting
    // (the entries are then the 5-minute nodes).
    // The arrow is computed only when their dataNo values differ by exactly 5.
    val index = if( DeviceManager.getInstance().adjustingState ) 2 else 6
    // With 10 entries and no adjusting, index 6 compares item 9 with item 4. dataNo values of 40
    // and 35 give an arrow and a logged event, while 40 and 33 leave direction blank.
    if(bloodSugarEntity != null && bloodSugarData.size >= index) {
        val bloodSugarEntity2 = bloodSugarData[bloodSugarData.size-index]
        if(abs(bloodSugarEntity.dataNo-bloodSugarEntity2.dataNo) == 5) {
            direction = DataCalculationManager.calculateArrowDirection(bloodSugarEntity.showGlucose,bloodSugarEntity2.showGlucose)
            AppEventUtils.onEvent("page_ui", mapOf("箭头" to direction,"newest" to "dataNo=${bloodSugarEntity.dataNo},showGlucose=${bloodSugarEntity.showGlucose}","previous" to "dataNo=${bloodSugarEntity2.dataNo},showGlucose=${bloodSugarEntity2.showGlucose}"))
        }
    } else {
        bloodSugarEntity?.dataNo
    }

    if(bloodSugarEntity != null){
        binding.glucoseContainer.visibility = View.VISIBLE
        binding.noDataView.visibility = View.GONE
        // The limits are fixed whatever userFlag is: 2.0 shows "LO" and 25.0 shows "HI". These
        // strings are checked again below to hide the arrow.
        if(bloodSugarEntity.showGlucose < 2.1) binding.tvGlucose.text = "LO" else if(
            bloodSugarEntity.showGlucose >= 25) binding.tvGlucose.text = "HI"
        else {
            binding.tvGlucose.text = MiscUtils.formatGlucose(bloodSugarEntity.showGlucose)
        }
        // The timestamp is read as epoch milliseconds and shown as hours and minutes in the
        // device's default time zone.
        val currentDate = Date(bloodSugarEntity.timestamp)
        @SuppressLint("SimpleDateFormat")
        val dateFormat = SimpleDateFormat("HH:mm")
        binding.tvTime.text = dateFormat.format(currentDate)
        binding.tvTime.setTextColor(appContext.getColorStateList(com.brisarel.tag.watch.R.color.text_gray))
    } else {
        binding.glucoseContainer.visibility = View.INVISIBLE
        binding.noDataView.visibility = View.VISIBLE
    }

    binding.tvUnit.text = UserManager.getInstance().unitDisplayName

    // The arrow is hidden when there is no recent glucose or the reading shows HI or LO, even if a
    // direction was computed.
    if(UserManager.getInstance().isNoRecentGlucose) {
        binding.ivArrow.visibility = View.INVISIBLE
    } else if("HI" == binding.tvGlucose.text || "LO" == binding.tvGlucose.text){
        binding.ivArrow.visibility = View.INVISIBLE
    } else {
        if (direction.isNotBlank() && !TextUtils.isEmpty(direction)) {
            // index is the clockwise rotation in degrees for the single up arrow, and an unknown
            // direction gives 0, an unrotated up arrow. Negative values mark the double-arrow
            // cases, which set their own drawable and skip the branch below: doubleTop keeps -1
            // with the double arrow turned 180, and doubleBottom sets -2 with it unturned.
            var index = -1
            when (direction) {
                "doubleTop" -> {
                    binding.ivArrow.setBackgroundResource(R.drawable.arrow_double)
                    binding.ivArrow.rotation = 180f
                }
                "topRight" -> index = 45
                "right" -> index = 90
                "bottomRight" -> index = 135
                "bottom" -> index = 180
                "doubleBottom" -> {
                    binding.ivArrow.setBackgroundResource(R.drawable.arrow_double)
                    binding.ivArrow.rotation = 0f
                    index = -2
                }
                else -> index = 0
            }

            // 设置视图可见性
            binding.ivArrow.visibility = View.VISIBLE
            if (index >= 0) {
                // 如果需要旋转，设置背景并应用旋转
                binding.ivArrow.setBackgroundResource(R.drawable.arrow_up)
                // The drawable is set before the rotation, so a double arrow left over from an
                // earlier call is replaced by the single arrow.
                binding.ivArrow.rotation = index.toFloat()
            }
        } else {
            // When direction is blank, ivArrow is hidden.
            binding.ivArrow.visibility = View.INVISIBLE
        }
    }
    // 发送EventBus事件，通知UI已刷新
    LiveEventBus.get(DialDataRefreshEvent::class.java).post(
        DialDataRefreshEvent("更新UI逻辑完毕")
    )
}
