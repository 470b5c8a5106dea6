/*
 * Shows text as a short white toast near the bottom, first cancelling the toast kept in
 * ToastHolder so a new message replaces the old one at once.
 */
package com.brisarel.tag.watch.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.brisarel.tag.watch.MyApp


class ToastRunnable(
    private val context: Context, private val text: String,
) : Runnable {
    private val duration = Toast.LENGTH_SHORT;
    override fun run() {
        val spannableString = SpannableString(text).apply {
            // The span covers the whole text, from 0 to length.
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(MyApp.appContext, android.R.color.white)),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        ToastHolder.currentToast?.cancel()
        Toast.makeText(context, spannableString, duration).apply {
            // Centered horizontally, 50 pixels above the bottom edge.
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 50)
            show()
            // Stored so the next run can cancel this toast.
            ToastHolder.currentToast = this
        }
    }
}
