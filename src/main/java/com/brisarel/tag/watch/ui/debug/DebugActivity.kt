/*
 * Debug screen that attaches a click listener carrying an integer code to each row of its view
 * binding: DebugActionListener gets only the code, while DebugButtonListener also gets this
 * activity. Two rows are made visible and wired only in the OPPO build flavor. One switch takes
 * its starting state from a dedicated MMKV store and reports changes to RandomBsSwitchListener.
 * The top-level suspend helpers in this package reach the layout through getBinding, and onDestroy
 * cancels the shared timer.
 */
package com.brisarel.tag.watch.ui.debug

import com.brisarel.tag.watch.BuildConfig
import android.Manifest
import android.os.Handler
import android.os.Looper
import android.view.View
import com.brisarel.tag.watch.databinding.ActivityDebugBinding
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.AlertFeedback
import com.brisarel.tag.watch.utils.ToastRunnable
import com.tencent.mmkv.MMKV
import java.util.Timer
import java.util.TimerTask

class DebugActivity : BaseActivity<ActivityDebugBinding>() {
    /**
     * onDestroy cancels this timer, and a cancelled Timer accepts no new tasks, so it must not be
     * reused afterwards.
     */
    var timer = Timer()
    /**
     * Separate MMKV store; the switch reads its key from here, defaulting to false when the key is
     * absent.
     */
    val debugStore = MMKV.mmkvWithID("debug_mmkv")
    val limit = 65530
    var debugFlag = false

    companion object {
        /**
         * Shared by the zero action row and the first OPPO row, so both listener types receive
         * code 0.
         */
        private const val ZERO_VALUE = 0

        @JvmStatic
        fun getBinding(activity: DebugActivity): ActivityDebugBinding {
            return activity.binding
        }
    }

    override fun createBinding(): ActivityDebugBinding = ActivityDebugBinding.inflate(layoutInflater)
    override fun initListeners() {

        binding.itemActionZero.setOnClickListener(DebugActionListener(ZERO_VALUE))

        // Local function, so the row stays hidden and has no listener unless the flavor check
        // below calls it.
        fun showS() {
            binding.itemOppoFirst.visibility = View.VISIBLE
            binding.itemOppoFirst.setOnClickListener(DebugButtonListener(this, ZERO_VALUE))
        }
        // OPPO-only entries
        if (BuildConfig.FLAVOR == "OPPO") {
            showS()
        }

        fun showC() {
            binding.itemOppoSecond.visibility = View.VISIBLE
            binding.itemOppoSecond.setOnClickListener(DebugButtonListener(this, 1))
        }
        if (BuildConfig.FLAVOR == "OPPO") {
            showC()
        }

        // Codes are per listener type: for example, 4 goes both to DebugActionListener on
        // itemActionFour and to DebugButtonListener on the export-all row.
        binding.itemClearData.setOnClickListener(DebugButtonListener(this, 7))
        binding.itemActionFour.setOnClickListener(DebugActionListener(4))
        binding.itemButtonEight.setOnClickListener(DebugButtonListener(this, 8))
        val randomBS = debugStore.getBoolean("switchRandomBS", false)
        // isChecked is set before the listener is attached, so restoring the stored value does not
        // trigger RandomBsSwitchListener.
        binding.switchRandomBs.isChecked = randomBS
        binding.switchRandomBs.setOnCheckedChangeListener(RandomBsSwitchListener(this))

        binding.itemNotifyLatest.setOnClickListener(DebugButtonListener(this, 9))
        binding.itemButtonTen.setOnClickListener(DebugButtonListener(this, 10))
        binding.itemButtonEleven.setOnClickListener(DebugButtonListener(this, 11))
        binding.itemButtonTwelve.setOnClickListener(DebugButtonListener(this, 12))
        binding.itemActionFive.setOnClickListener(DebugActionListener(5))
        binding.itemActionOne.setOnClickListener(DebugActionListener(1))
        binding.itemButtonTwo.setOnClickListener(DebugButtonListener(this, 2))
        binding.itemActionTwo.setOnClickListener(DebugActionListener(2))
        binding.itemButtonThree.setOnClickListener(DebugButtonListener(this, 3))
        binding.itemActionThree.setOnClickListener(DebugActionListener(3))
        binding.itemExportAll.setOnClickListener(DebugButtonListener(this, 4))
        binding.itemExportRange.setOnClickListener(DebugButtonListener(this, 5))
        binding.itemButtonSix.setOnClickListener(DebugButtonListener(this, 6))
    }

    /**
     * Each run triggers one vibration through AlertFeedback on the Timer's own background thread,
     * not the main thread.
     */
    internal class ClearTask(private val activity: DebugActivity) : TimerTask() {
        override fun run() {
            AlertFeedback.getInstance(activity).vibrate()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling drops any pending ClearTask runs, so none fire after the activity is gone.
        timer.cancel()
    }

    /**
     * A denial posts a warning toast through the main looper, so callers may be on any thread.
     */
    fun checkPermission(name: String, result: Boolean) {
        if (!result) {
            Handler(Looper.getMainLooper())
                .post(ToastRunnable(this, "权限拒绝，可能会影响使用！"))
        }
        when (name) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE -> {

            }
        }
    }
}
