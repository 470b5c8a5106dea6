/*
 * Shows the chosen unit as a tip and lets the user continue. initData reads the unit (default 1)
 * and shows the mmol text for 1 and the mg text for any other value. The confirm action goes to
 * ActivityClickHandler with code 7.
 */
package com.brisarel.tag.watch.ui

import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityTipsSelectUnitBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class SelectUnitTipsActivity : BaseActivity<ActivityTipsSelectUnitBinding>() {
    companion object {
        const val DEFAULT_UNIT = 0
    }

    var unit = 1
    override fun createBinding(): ActivityTipsSelectUnitBinding = ActivityTipsSelectUnitBinding.inflate(layoutInflater)
    override fun initData() {
        intent.getIntExtra("unit", 1).also { unit = it }
        with(binding) {
            unitText.text = if (unit == 1) {
                getString(R.string.mmol_str)
            } else {
                getString(R.string.mg_str)
            }
        }
    }

    override fun setListener() {
        with(binding) {
            actionButton.setConfirmClick(ActivityClickHandler(this@SelectUnitTipsActivity, 7))
        }
    }

    override fun getHeaderFlags(): Int = FLAG_LEFT_ICON or FLAG_RIGHT_ICON
}
