/*
 * Text-entry screen that caps valueInput at 30 characters by trimming the text after each edit.
 * Taps on the unit and label texts go to InsulinInputClickListener objects tagged 0 and 1.
 */
package com.brisarel.tag.watch.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.databinding.ActivityInsulinInputBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class InsulinInputActivity : BaseActivity<ActivityInsulinInputBinding>() {
    companion object {
        const val INPUT_CODE = 0
    }

    override fun createBinding(): ActivityInsulinInputBinding =
        ActivityInsulinInputBinding.inflate(layoutInflater)


    override fun initListeners() {
        binding.valueInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // 这里截取最多输入30个字符
                val MAX_LENGTH = 30
                // setText fires afterTextChanged again, but the new text is exactly 30 characters,
                // so this check fails and the recursion stops. Example: pasting 35 characters
                // keeps the first 30.
                if (s != null && s.length > MAX_LENGTH) {
                    val truncated = s.subSequence(0, MAX_LENGTH).toString()
                    binding.valueInput.setText(truncated)
                    // setText moves the cursor to the start, so it is put back at the end, index
                    // 30.
                    binding.valueInput.setSelection(MAX_LENGTH)
                }
            }
        })
        binding.unitText.setOnClickListener(InsulinInputClickListener(this, 0))
        binding.labelText.setOnClickListener(InsulinInputClickListener(this, 1))
    }
}
