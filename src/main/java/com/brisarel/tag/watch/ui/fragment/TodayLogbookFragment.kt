/*
 * Shows today's logbook totals for carbohydrate, insulin, medicine, exercise and weight. The
 * binding is built by hand, checking that every required child view exists. Each time the fragment
 * resumes, it works out today's date, finds the day's record from one of three sources, and writes
 * the formatted totals on the main thread. Its button click goes through FragmentClickListener to
 * open the full logbook.
 */
package com.brisarel.tag.watch.ui.fragment

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.StatisticsDayClockModel
import com.brisarel.tag.watch.databinding.FragmentTodayLogbookBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseFragment
import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.utils.SpUtils
import com.brisarel.tag.watch.view.ButtonView
import com.brisarel.tag.watch.view.CustomizeScrollView
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TodayLogbookFragment : BaseFragment<FragmentTodayLogbookBinding>() {

    companion object {
        const val LOGBOOK_INDEX = 0
        /**
         * Turns a total into display text by rounding HALF_UP to scale places and dropping
         * trailing zeros. A value of exactly 0.0 shows as two dashes instead of a number.
         */
        fun formatValue(value: Double, scale: Int): String {
            if (value == 0.0) return "--"

            // For example, 70.5 at scale 0 gives 71 and 70.50 at scale 2 strips to 70.5. 70.0 at
            // scale 2 strips to 7E+1, whose scale is -1, so it takes the integer branch and prints
            // 70.
            val bd = BigDecimal(value)
                .setScale(scale, RoundingMode.HALF_UP)
                .stripTrailingZeros()

            // 如果数值是整数（scale <= 0），转为纯整数字符串
            return if (bd.scale() <= 0) {
                bd.toBigInteger().toString()
            } else {
                // 如果是小数，用普通字符串，绝对不带 E
                bd.toPlainString()
            }
        }
    }

    override fun createBinding(): FragmentTodayLogbookBinding {
        val view = layoutInflater.inflate(R.layout.fragment_today_logbook, null, false)
        // findRequired sets this before searching, so after a failed lookup it holds the ID of the
        // view that was not found.
        var missingId = 0

        // 按顺序查找布局中必需的子视图，并记录当前 ID，缺失时用于报错
        fun <T : View> findRequired(id: Int): T? {
            missingId = id
            return ViewBindings.findChildViewById<T>(view, id)
        }

        // Any lookup that returns null leaves the run block early and falls through to the
        // exception below. The block returns a binding only when every view is found.
        run {
            val btnLogbook = findRequired<ButtonView>(R.id.buttonView) ?: return@run
            findRequired<ConstraintLayout>(R.id.clFood) ?: return@run
            findRequired<ConstraintLayout>(R.id.clInsulin) ?: return@run
            findRequired<ConstraintLayout>(R.id.clMedicine) ?: return@run
            findRequired<ConstraintLayout>(R.id.clSport) ?: return@run
            findRequired<ConstraintLayout>(R.id.clWeight) ?: return@run
            findRequired<ImageView>(R.id.imgFood) ?: return@run
            findRequired<ImageView>(R.id.imgInsulin) ?: return@run
            findRequired<ImageView>(R.id.imgMedicine) ?: return@run
            findRequired<ImageView>(R.id.imgSport) ?: return@run
            findRequired<ImageView>(R.id.imgWeight) ?: return@run
            findRequired<CustomizeScrollView>(R.id.scrollView) ?: return@run
            findRequired<TextView>(R.id.tvFood) ?: return@run
            findRequired<TextView>(R.id.tvFoodUnit) ?: return@run
            val tvCarbohydrate = findRequired<TextView>(R.id.tvFoodValue) ?: return@run
            findRequired<TextView>(R.id.tvInsulin) ?: return@run
            findRequired<TextView>(R.id.tvInsulinUnit) ?: return@run
            val tvInsulin = findRequired<TextView>(R.id.tvInsulinValue) ?: return@run
            findRequired<TextView>(R.id.tvMedicine) ?: return@run
            findRequired<TextView>(R.id.tvMedicineUnit) ?: return@run
            val tvMedicine = findRequired<TextView>(R.id.tvMedicineValue) ?: return@run
            findRequired<TextView>(R.id.tvSport) ?: return@run
            findRequired<TextView>(R.id.tvSportUnit) ?: return@run
            val tvExercise = findRequired<TextView>(R.id.tvSportValue) ?: return@run
            findRequired<TextView>(R.id.tvTitle) ?: return@run
            findRequired<TextView>(R.id.tvWeight) ?: return@run
            findRequired<TextView>(R.id.tvWeightUnit) ?: return@run
            val tvWeight = findRequired<TextView>(R.id.tvWeightValue) ?: return@run
            // Only the root, the button and the five value TextViews go into the binding. The
            // other lookups just confirm that the layout contains those views.
            return FragmentTodayLogbookBinding(
                view as ConstraintLayout,
                btnLogbook, tvCarbohydrate, tvInsulin, tvMedicine, tvExercise,
                tvWeight
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        // Action 3 sends the click to the listener's default branch, which opens LogbookActivity.
        val clickListener = FragmentClickListener(this, 3)
        binding.btnLogbook.setConfirmClick(clickListener)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            // When ClockUtils.useElapsedClock is set, the time is the saved wall time plus the
            // elapsed time since the saved base. For example, a base of 1000 ms and a current
            // value of 5000 ms give baseWallTime plus 4000 ms.
            val dateStr = SimpleDateFormat("yyyy-MM-dd").format(
                Date(
                    if (!ClockUtils.useElapsedClock) System.currentTimeMillis()
                    else {
                        val current = SystemClock.elapsedRealtime()
                        val base = ClockUtils.baseElapsedTime
                        // An elapsed time below the saved base means the elapsed clock restarted,
                        // so the saved pair no longer applies and the system clock is used.
                        if (current < base) System.currentTimeMillis() // 重启了
                        else current - base + ClockUtils.baseWallTime
                    }
                )
            )
            // This is wrapped in a suspend lambda so local storage is read only when both sources
            // before it return null.
            val queryLocal = suspend {
                SpUtils.getInstance(UserManager.Holder.context).getObject("today_logbook_info") as StatisticsDayClockModel?
            }
            // The sources are tried in order: the network query for dateStr, then the day logbook
            // held by UserManager, then the locally stored object. Each later source is used only
            // if the one before it gives null.
            val model =
                NetManager.getInstance().queryDayClock(dateStr)
                    ?: UserManager.Holder.instance.statisticsDayLogBook
                    ?: queryLocal()

            // If all three sources give null, the texts keep whatever they showed before.
            model?.let {
                withContext(Dispatchers.Main) {
                    binding.tvCarbohydrate.text = formatValue(it.carbohydrateTotal, 0)
                    binding.tvInsulin.text = formatValue(it.insulinUnitsTotal, 0)
                    binding.tvMedicine.text = formatValue(it.medicineTotal.toDouble(), 0)
                    binding.tvExercise.text = formatValue(it.exerciseMinuteTotal.toDouble(), 0)
                    // Only weight keeps up to two decimals; the other totals are rounded to whole
                    // numbers.
                    binding.tvWeight.text = formatValue(it.weight, 2)
                }
            }
        }
    }
}
