/*
 * Lists the insulin scenarios in an order that depends on the current hour. It returns the tapped
 * scenario's integer code to the caller as the "InsulinScenario" extra with RESULT_OK, then
 * closes.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.icu.util.Calendar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.adapter.SceneAdapter
import com.brisarel.tag.watch.databinding.ActivityInsulinScenarioBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class InsulinScenarioActivity : BaseActivity<ActivityInsulinScenarioBinding>(), SceneAdapter.OnSceneClickListener {

    companion object {
        const val SCENARIO_CODE = 0
    }

    override fun getHeaderFlags(): Int {
        return FLAG_LEFT_ICON or FLAG_RIGHT_ICON
    }

    override fun createBinding(): ActivityInsulinScenarioBinding {
        return ActivityInsulinScenarioBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding.scenarioList.layoutManager = LinearLayoutManager(this)
        binding.scenarioList.adapter = sceneAdapter
    }

    /**
     * The list is ordered once, on first access, so it keeps that order for the life of this
     * activity even if the hour changes.
     */
    private val sceneAdapter: SceneAdapter by lazy {
        SceneAdapter(getDefaultScenarios(), this)
    }

    /**
     * Only the integer code is returned; the title in first is just for display.
     */
    override fun onSceneClick(scenarioPair: Pair<String, Int>) {
        val intent = Intent().apply {
            putExtra("InsulinScenario",  scenarioPair.second)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun getDefaultScenarios(): List<Pair<String, Int>> {
        // Each pair is a display title and its code. The codes do not follow list position (lunch
        // is 4, night is 2), so a menuList index is not the returned value.
        val menuList = listOf(
            getString(R.string.getUpTitle) to 0,
            getString(R.string.brekkerTitle) to 1,
            getString(R.string.lunchTitle) to 4,
            getString(R.string.dinnerTitle) to 5,
            getString(R.string.nightTitle) to 2,
            getString(R.string.bedBeforeTitle) to 3,
            getString(R.string.otherTitle) to 6
        )

        // HOUR_OF_DAY is 0 to 23, so the key is 1 to 24. At 08:30 the key is 9, giving the natural
        // order with getUpTitle first. At 14:00 the key is 15, which puts brekkerTitle first. At
        // 22:00 (23) or 02:00 (3) the else branch applies, with the same order as 16..19.
        return when (Calendar.getInstance().run { this[Calendar.HOUR_OF_DAY] + 1 }) {
            in 4..9 -> listOf(
                menuList[0],
                menuList[1],
                menuList[2],
                menuList[3],
                menuList[4],
                menuList[5],
                menuList[6]
            )

            in 10..15 -> listOf(
                menuList[1],
                menuList[5],
                menuList[2],
                menuList[3],
                menuList[0],
                menuList[4],
                menuList[6]
            )

            in 16..19 -> listOf(
                menuList[4],
                menuList[5],
                menuList[2],
                menuList[3],
                menuList[0],
                menuList[1],
                menuList[6]
            )

            else -> listOf(
                menuList[4],
                menuList[5],
                menuList[2],
                menuList[3],
                menuList[0],
                menuList[1],
                menuList[6]
            )
        }
    }

}
