/*
 * Logbook hub screen. Each do* method takes a View, matching layout onClick handlers, and starts a
 * screen with a "currentType" code: medicine 1, insulin 2, meal 3, fingertip blood 4, sport 5 and
 * weight 13. The hub never finishes, so Back returns here. onResume sets CounterState.count to 1
 * each time the screen returns to the foreground.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.view.View
import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.CounterConstants.CounterState
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityLogbookBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class LogbookActivity : BaseActivity<ActivityLogbookBinding>() {
    companion object {
        const val LOGBOOK_CODE = 0
    }

    private val value = ArrayList<Pair<String, Int>>()

    override fun getSubtitleText(): String = getString(R.string.logbook)

    override fun getHeaderFlags(): Int {
        return FLAG_LEFT_ICON or FLAG_RIGHT_ICON
    }

    override fun createBinding(): ActivityLogbookBinding {
        return ActivityLogbookBinding.inflate(layoutInflater)

    }

    override fun initListeners() {
        // Generic motion events on the scroll view, such as rotary input, go to
        // ScrollMotionListener with tag 1.
        binding.contentScrollView.setOnGenericMotionListener(ScrollMotionListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        CounterState.count = 1
    }

    //胰岛素
    fun doInsulin(view: View) {
        // Insulin goes through the record list first, and InsulinActivity.openLogbookResult sends
        // the same type 2 to LogbookResultActivity.
        val intent =
            Intent(this, InsulinActivity::class.java).putExtra(
                "currentType",
                2
            )
        startActivity(intent)
    }

    //运动
    fun doSport(view: View) {
        // Sport and medicine skip any picker and open LogbookResultActivity directly.
        val intent =
            Intent(this, LogbookResultActivity::class.java).putExtra(
                "currentType",
                5
            )
        startActivity(intent)
    }

    //餐饮
    fun doMeal(view: View) {
        // Meal and fingertip blood both go through SceneActivity and differ only by type, 3 or 4.
        val intent =
            Intent(this, SceneActivity::class.java).putExtra(
                "currentType",
                3
            )
        startActivity(intent)
    }

    //指尖血达
    fun doFingertipBlood(view: View) {
        val intent =
            Intent(this, SceneActivity::class.java).putExtra(
                "currentType",
                4
            )
        startActivity(intent)
    }

    //药物
    fun doMedicine(view: View) {
        val intent =
            Intent(this, LogbookResultActivity::class.java).putExtra(
                "currentType",
                1
            )
        startActivity(intent)
    }

    //体重
    fun doWeight(view: View) {
        // Weight opens InputNumberActivity with type 13 instead of a scenario or result screen.
        val intent =
            Intent(this, InputNumberActivity::class.java).putExtra(
                "currentType",
                13
            )
        startActivity(intent)
    }
}
