/*
 * Counts down the warm-up period, writing the remaining time to the preheat label every 500 ms.
 * When it finishes, it runs the fragment's post-countdown refresh on the main thread inside the
 * fragment's lifecycle scope.
 */
package com.brisarel.tag.watch.ui.fragment

import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.databinding.FragmentFirstBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirstCountDownTimer(millisInFuture: Long, val fragment: FirstFragment) :
    CountDownTimer(millisInFuture, 500) {
    override fun onTick(millisUntilFinished: Long) {
        // An exception from the label update is only printed, so ticking continues.
        try {
            fragment.binding.preheatTime.text =
                FirstFragment.formatDuration(millisUntilFinished)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFinish() {
        fragment.lifecycleScope.launch(context = Dispatchers.Main) {
            fragment.refreshAfterCountDown()
        }
    }
}
