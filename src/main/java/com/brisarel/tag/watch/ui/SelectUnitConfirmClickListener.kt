/*
 * Handles the unit confirmation dialog. Option 0 shows the unit layout and saves the unit in a
 * coroutine, and any other option restarts MainActivity in a fresh task.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** 单位确认弹窗点击类
 */
class SelectUnitConfirmClickListener(val activity: SelectUnitConfirmActivity, val option: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(option){
            0 -> {
                activity.binding.unitLayout.setVisibility(View.VISIBLE);
                // No dispatcher is given, so saveUnit starts on the main thread of the lifecycle
                // scope.
                activity.lifecycleScope.launch {
                    activity.saveUnit()
                }
            }
            else -> {
                val intent = Intent(activity, MainActivity::class.java)
                // NEW_TASK with CLEAR_TASK removes every activity in the current task, so Back
                // cannot return to this dialog.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
            }
        }

    }
}
