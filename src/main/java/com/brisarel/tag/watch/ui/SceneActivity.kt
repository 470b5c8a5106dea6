/*
 * Shows a focusable list of scenes and passes the chosen scene's number on to the next screen.
 * initViews reads currentType from the launching intent and picks one of two fixed lists: twelve
 * entries when the type is 4, four entries otherwise. It reorders that list by the current hour
 * and hands it to SceneAdapter, which calls onSceneClick with the tapped pair. initViews must set
 * currentType before any click, because onSceneClick uses it to choose the destination.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.icu.util.Calendar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.adapter.SceneAdapter
import com.brisarel.tag.watch.databinding.SceneActivityBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class SceneActivity : BaseActivity<SceneActivityBinding>(), SceneAdapter.OnSceneClickListener {
    /**
     * Flow type. 4 selects the twelve-scene list and number entry, and any other value selects the
     * four-scene list and logbook results. initViews overwrites it from the intent.
     */
    var currentType = 3
    /**
     * Only the pair's Int is passed on, as the "scenario" extra, together with currentType. The
     * title string is not sent.
     */
    override fun onSceneClick(scenarioPair: Pair<String, Int>) {
        if (4 == currentType) {
            val intent = Intent(this, InputNumberActivity::class.java)
            intent.putExtra("currentType", currentType)
            intent.putExtra("scenario", scenarioPair.second)
            startActivity(intent)
        } else {
            val intent = Intent(this, LogbookResultActivity::class.java).apply {
                putExtra("currentType", currentType)
            }
            startActivity(intent.putExtra("scenario", scenarioPair.second))
        }
    }

    override fun createBinding(): SceneActivityBinding = SceneActivityBinding.inflate(layoutInflater)
    override fun initViews() {
        // Falls back to 3 when the intent carries no "currentType" extra.
        intent.getIntExtra("currentType", 3).also { currentType = it }
        with(binding) {
            titleText.text = getString(if (currentType == 4) R.string.scenario else R.string.mealChoose)
        }
        // The scenes that fit the current hour are listed first
        val adapter = (if (currentType == 4) {
            // HOUR_OF_DAY is 0..23, so hour runs 1..24. At 9:45 hour is 10, and the 10..15 branch
            // applies.
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1
            val list = listOf(
                Pair(getString(R.string.brekkerBeforeTitle), 1),
                Pair(getString(R.string.brekkerAfterTitle), 2),
                Pair(getString(R.string.getUpTitle), 9),
                Pair(getString(R.string.lunchBeforeTitle), 3),
                Pair(getString(R.string.lunchAfterTitle), 4),
                Pair(getString(R.string.dinnerBeforeTitle), 5),
                Pair(getString(R.string.dinnerAfterTitle), 6),
                Pair(getString(R.string.extraMealBeforeTitle), 10),
                Pair(getString(R.string.extraMealAfterTitle), 11),
                Pair(getString(R.string.bedBeforeTitle), 7),
                Pair(getString(R.string.nightTitle), 0),
                Pair(getString(R.string.randomTitle), 12)
            )
            // Each branch keeps all twelve entries and only moves the matching ones to the front.
            // Hours 1..3 and 22..24 fall to else, which leads with list[10] and list[9].
            when (hour) {
                in 4..9 -> list
                in 10..15 -> {
                    listOf(list[3],list[4],list[0],list[1],list[2],list[5],list[6],list[7],list[8],list[9],list[10],list[11])
                }
                in 16..19 -> {
                    listOf(list[5],list[6],list[0],list[1],list[2],list[3],list[4],list[7],list[8],list[9],list[10],list[11])
                }
                in 20..21 -> {
                    listOf(list[7],list[8],list[9],list[10],list[0],list[1],list[2],list[3],list[4],list[5],list[6],list[11])
                }
                else -> {
                    listOf(list[10],list[9],list[0],list[1],list[2],list[3],list[4],list[5],list[6],list[7],list[8],list[11])
                }
            }
        } else {
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1
            val list = listOf(
                Pair(getString(R.string.scene_morning_title), 1),
                Pair(getString(R.string.scene_noon_title), 2),
                Pair(getString(R.string.scene_afternoon_title), 3),
                Pair(getString(R.string.scene_night_title), 4)
            )
            // Same shift for the four-entry list. At 17:00 hour is 18, so list[2] goes first.
            // Hours 20..24 and 1..3 lead with list[3].
            when (hour) {
                in 4..9 -> list
                in 10..15 -> {
                    listOf(list[1],list[0],list[2],list[3])
                }
                in 16..19 -> {
                    listOf(list[2],list[0],list[1],list[3])
                }
                else -> {
                    listOf(list[3],list[0],list[1],list[2])
                }
            }
        }).let {
            SceneAdapter(it, this)
        }
        with(binding) {
            LinearLayoutManager(this@SceneActivity).also {
                recyclerView.layoutManager = it
            }
            recyclerView.adapter = adapter
        }
    }

    override fun getHeaderFlags(): Int = FLAG_LEFT_ICON or FLAG_RIGHT_ICON
    override fun onResume() {
        super.onResume()
        // Gives the list focus on every resume, including a return from the next screen.
        binding.recyclerView.requestFocus()
    }
}
