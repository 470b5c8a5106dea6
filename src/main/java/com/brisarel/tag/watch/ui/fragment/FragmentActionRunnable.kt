/*
 * Runs one of two deferred jobs against a FirstFragment, chosen by the integer action. Action 0
 * starts the fragment's glucose download and update on the IO dispatcher, and every other value is
 * handled as a loading timeout.
 */
package com.brisarel.tag.watch.ui.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentActionRunnable(private val fragment: FirstFragment, private val action: Int) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    do {
                        with(fragment){
                            downloadGlucoseAndUpdate()
                        }
                    } while (false)
                }
            }

            else -> {
                with(fragment) {
                    do {
                        val llLoading = binding.llLoading
                        // Only a loading panel that is still visible counts as a timeout. If
                        // loading already ended and hid it, the run does nothing and no error is
                        // sent.
                        if (llLoading.visibility == View.VISIBLE) {
                            binding.llLoading.visibility = View.GONE
                            lifecycleScope.launch(Dispatchers.IO) {
                                sendTimeoutError()
                            }
                        }
                    } while (false)
                }
            }
        }

    }
}
