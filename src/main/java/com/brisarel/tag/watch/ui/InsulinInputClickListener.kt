/*
 * Click listener for the insulin name screen: type 0 closes the screen without a result, and any
 * other type checks the typed name and returns it to the caller.
 */
package com.brisarel.tag.watch.ui

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.utils.ToastRunnable

class InsulinInputClickListener(private val activity: InsulinInputActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.finish()
            }

            else -> {
                val binding = activity.binding
                // Trimmed first, so a name made only of spaces counts as empty and shows the toast
                // instead.
                var insulinName = binding.valueInput.text.toString().trim()
                if (insulinName.isEmpty()) {
                    Handler(Looper.getMainLooper()).post(ToastRunnable(activity, activity.getString(R.string.inputInsulinName1)))
                } else {
                    val intent = Intent()
                    // InsulinResultCallback type 1 reads this extra under the same key when the
                    // result code is RESULT_OK.
                    intent.putExtra("InsulinName", insulinName)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }
}
