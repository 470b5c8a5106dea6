/*
 * Asks the user to confirm a unit choice, then saves it through NetManager and UserManager.
 * initData takes the unit from the intent. setListener binds confirm to code DEFAULT_UNIT (0) and
 * reject to 1. saveUnit is a suspend function that sends the unit, and on success it stores the
 * unit and restarts at MainActivity.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.databinding.ActivityConfirmSelectUnitBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.ToastRunnable

class SelectUnitConfirmActivity : BaseActivity<ActivityConfirmSelectUnitBinding>() {
    companion object {
        const val DEFAULT_UNIT = 0
    }

    var unit = 1
    override fun createBinding(): ActivityConfirmSelectUnitBinding = ActivityConfirmSelectUnitBinding.inflate(layoutInflater)
    override fun initData() {
        // A missing extra defaults to 1, which saveUnit maps to mmol_L.
        intent.getIntExtra("unit",1).also { unit = it }
    }

    override fun setListener() {
        with(binding) {
            confirmButton.setConfirmClick(SelectUnitConfirmClickListener(this@SelectUnitConfirmActivity, DEFAULT_UNIT))
            confirmButton.setRejectClick(SelectUnitConfirmClickListener(this@SelectUnitConfirmActivity, 1))
        }
    }

    /**
     * 保存选择的单位
     */
    suspend fun saveUnit() {
        // Only 0 means mg_dL. 1 and every other value send mmol_L.
        val tempUnit = if (unit == 0) {
            "mg_dL"
        } else {
            "mmol_L"
        }
        // The Boolean result chooses the branch below. The unit layout is hidden either way.
        val completed =NetManager.instance.glucoseThreshold(tempUnit)
        (this as BaseActivity<*>).binding.apply {
            (this as ActivityConfirmSelectUnitBinding).unitLayout.visibility = View.GONE
        }
        if (completed) {
            UserManager.instance.setUnit(tempUnit)
            Intent(this, MainActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK drops this activity and the earlier ones, so back does
                // not return to unit selection.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(this)
            }
        } else {
            // The failure toast is posted to the main looper so that it runs on the main thread.
            Handler(Looper.getMainLooper()).post(ToastRunnable(this, "操作失败，请重试"))
        }
    }
}
