/*
 * Writes SelectUnitActivity.unit and redraws its buttons. For options other than 0 and 1, it
 * instead opens SelectUnitTipsActivity with the current unit in the "unit" extra.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.view.View

/** 单位选择点击类
 *  option 0：选择单位 1
 *  option 1：选择单位 0
 *  其他：打开单位提示页
 */
class SelectUnitOptionListener(val activity: SelectUnitActivity, val option: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(option){
            0 -> {
                // Tapping the unit that is already selected does nothing, so the backgrounds are
                // redrawn only on a real change.
                if (activity.unit != 1) {
                    activity.unit = 1
                    activity.updateButtonBackgrounds(1)
                }
            }
            1 -> {
                if (activity.unit != 0) {
                    activity.unit = 0
                    activity.updateButtonBackgrounds(0)
                }
            }
            else -> {
                val intent = Intent(activity, SelectUnitTipsActivity::class.java).apply {
                    putExtra("unit", activity.unit)
                }
                activity.startActivity(intent)
            }
        }

    }
}
