/*
 * Lets the user pick between two unit options and then confirm. setListener wires the two option
 * layouts and the confirm action to SelectUnitOptionListener instances that differ only in their
 * option code: DEFAULT_UNIT (0), 1 and 2. updateButtonBackgrounds is public and swaps the selected
 * and unselected drawables between the two sides.
 */
package com.brisarel.tag.watch.ui

import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityUnitSelectBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class SelectUnitActivity : BaseActivity<ActivityUnitSelectBinding>() {
    companion object {
        const val DEFAULT_UNIT = 0
    }
    var unit = 1
    override fun createBinding(): ActivityUnitSelectBinding = ActivityUnitSelectBinding.inflate(layoutInflater)
    override fun initData() {}

    override fun setListener() {
        with(binding) {
            leftLayout.setOnClickListener(SelectUnitOptionListener(this@SelectUnitActivity, DEFAULT_UNIT))
            rightLayout.setOnClickListener(SelectUnitOptionListener(this@SelectUnitActivity, 1))
            actionButton.setConfirmClick(SelectUnitOptionListener(this@SelectUnitActivity, 2))
        }
    }

    override fun getHeaderFlags(): Int = FLAG_RIGHT_ICON

    /**
     * Option 1 gives the selected drawables to leftLayout and rightImageButton. Any other value, 0
     * included, gives them to rightLayout and leftImageButton, and the other pair gets the plain
     * ones.
     */
    fun updateButtonBackgrounds(option: Int) {
        if (1 == option) {
            with(binding) {
                leftLayout.setBackgroundResource(R.drawable.background_item_select)
                rightImageButton.setBackgroundResource(R.drawable.sel)
                rightLayout.setBackgroundResource(R.drawable.background_item)
                leftImageButton.setBackgroundResource(R.drawable.nor)
            }
        } else {
            with(binding) {
                leftLayout.setBackgroundResource(R.drawable.background_item)
                rightImageButton.setBackgroundResource(R.drawable.nor)
                rightLayout.setBackgroundResource(R.drawable.background_item_select)
                leftImageButton.setBackgroundResource(R.drawable.sel)
            }
        }
    }
}
