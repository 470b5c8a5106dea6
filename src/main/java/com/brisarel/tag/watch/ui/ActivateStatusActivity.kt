/*
 * Shows one of three activation outcomes chosen by the integer "code" extra, and reports back to
 * the caller through the activity result. Code 102205 shows a checked tick and returns
 * "startWearing". Code 102204 reveals the action layout. Any other value, including a missing
 * extra, shows the status layout. retry returns "endWearing".
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.brisarel.tag.watch.databinding.ActivityActivateStatusBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class ActivateStatusActivity : BaseActivity<ActivityActivateStatusBinding>() {

    private val list = mutableListOf<Any>()

    override fun createBinding(): ActivityActivateStatusBinding {
        return ActivityActivateStatusBinding.inflate(layoutInflater)
    }

    override fun getHeaderFlags(): Int {
        return FLAG_RIGHT_ICON or FLAG_LEFT_ICON
    }

    override fun initData() {
        val code = intent.getIntExtra("code", 102203)
        when (code) {
            102205 -> {
                binding.headerLayout.visibility = View.VISIBLE
                binding.tickView.isChecked = true
                // The two-second delay keeps the checked tick visible before the result is set and
                // the screen closes.
                Handler(Looper.getMainLooper()).postDelayed({
                    val intent = Intent().putExtra("data", "startWearing")
                    setResult(RESULT_OK, intent)
                    finish()
                }, 2000)
            }

            102204 -> {
                binding.actionLayout.visibility = View.VISIBLE
            }

            else -> {
                binding.statusLayout.visibility = View.VISIBLE
            }
        }
    }



    /**
     * The View parameter matches the android:onClick handler signature, and the method never reads
     * it.
     */
    fun retry(view: View) {
        val intent = Intent().putExtra("data", "endWearing")
        setResult(RESULT_OK, intent)
        finish()
    }
}
