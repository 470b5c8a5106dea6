/*
 * Builds and shows a loading dialog from the dialog_hint layout that back presses and outside
 * touches cannot close, with an optional message and progress spinner. It also schedules an
 * automatic dismissal, and the returned dialog can be dismissed earlier by the caller.
 */
package com.brisarel.tag.watch.utils

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.view.View
import com.brisarel.tag.watch.R

object LoadingDialogHelper {

    /**
     * dismissDelay defaults to 60 000 ms; zero or a negative value schedules nothing, leaving
     * dismissal to the caller.
     */
    fun showLoadingDialog(
        context: Activity,
        message: String = "",
        showProgress:Boolean = true,
        dismissDelay: Long = 60 * 1000
    ): AlertDialog {
        val dialogView = View.inflate(context, R.layout.dialog_hint, null)
        val dialog =
            AlertDialog.Builder(context, R.style.dialog_loading).setView(dialogView).create()
        dialog.setOnKeyListener(BackKeyListener(0))
        dialog.setCanceledOnTouchOutside(false)
        // A BitmapDrawable without a bitmap draws nothing, so the window shows only the layout's
        // own background.
        dialog.window?.setBackgroundDrawable(BitmapDrawable())
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyListener(0))

        if (!showProgress){
            // requireViewById throws if the layout lacks this id, unlike findViewById which
            // returns null.
            dialogView.requireViewById<ProgressBar>(R.id.progressLoading).visibility = View.GONE
        }

        if (message.isNotEmpty()) {
            dialogView.requireViewById<TextView>(R.id.tv_loading).text = message
        } else {
            dialogView.requireViewById<TextView>(R.id.tv_loading).visibility = View.GONE
        }
        // A finishing Activity can no longer show a window, so show is skipped; the dialog is
        // still returned and still gets its dismiss timer.
        if (!context.isFinishing) {
            dialog.show()
        }
        val window = dialog.window
        val d = context.windowManager.defaultDisplay
        val lp = window?.attributes
        // Height is set after show to half the display height, e.g. 1920 px gives 960 px.
        lp?.height = (d.height * 0.50).toInt()
        window?.attributes = lp

        if (dismissDelay > 0) {
            // Posting to the main looper runs dismiss on the UI thread whatever thread called this
            // method.
            Handler(Looper.getMainLooper()).postDelayed(
                { dialog.dismiss() },
                dismissDelay
            )
        }
        return dialog
    }
}
