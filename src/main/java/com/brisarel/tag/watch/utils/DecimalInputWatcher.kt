/*
 * Keeps an EditText holding a decimal number with limited integer and fraction digits and an
 * optional upper bound, by rewriting the text after each change. The regex built once in init is
 * applied in afterTextChanged, which keeps the longest valid prefix, and the editing flag stops
 * its own setText from re-entering the watcher.
 */
package com.brisarel.tag.watch.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlin.text.Regex

class DecimalInputWatcher(
    private val editText: EditText,
    integerDigits: Int,
    decimalDigits: Int,
    private val maxValue: Double? = null
) : TextWatcher {
    private val pattern: Regex
    private var editing = false

    init {
        val intPart = "\\d{0,$integerDigits}"
        val decPart = if (decimalDigits > 0) "(\\.\\d{0,$decimalDigits})?" else ""
        // Example: integerDigits 3 and decimalDigits 2 give ^\d{0,3}(\.\d{0,2})?$, which accepts
        // "12.", ".5" and "123.45" but not "1234".
        pattern = "^$intPart$decPart$".toRegex()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (editing || s.isNullOrEmpty()) return
        editing = true

        val original = s.toString()
        var result = ""

        // The prefix grows one character at a time and stops at the first failure, so "12a3" keeps
        // "12" and, with 3 integer digits, "1234" keeps "123".
        for (i in 1..original.length) {
            val tempStr = original.substring(0, i)
            if (tempStr.matches(pattern)) {
                result = tempStr
            } else {
                break
            }
        }

        // A leading dot gets a zero in front, so ".5" becomes "0.5".
        if (result.startsWith(".")) {
            result = "0$result"
        }

        if (maxValue != null) {
            val resultValue = result.toDoubleOrNull()

            if (resultValue != null && resultValue > maxValue) {
                // Above the bound the text becomes the bound itself, without ".0" when whole:
                // maxValue 100.0 gives "100", 99.5 gives "99.5".
                result = maxValue.let {
                    if (it % 1 != 0.0) it.toString() else it.toInt().toString()
                }
            }
        }

        // Only a changed string is written back, and the cursor goes to the end.
        if (original != result) {
            editText.setText(result)
            editText.setSelection(result.length)
        }

        editing = false
    }
}
