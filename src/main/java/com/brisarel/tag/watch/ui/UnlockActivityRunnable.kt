/*
 * Runs posted or delayed steps of the UnlockActivity flow, each chosen by an integer action code.
 * Some steps chain another instance on the main looper. Action 0 shows the completion layout, and
 * after 1500 ms action 5 opens MainActivity in a fresh task. Action 3 schedules action 6 after
 * 2000 ms, but only for a logged-in user. Exceptions in the guarded steps are printed and
 * swallowed, so a failed view update does not crash the handler.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.brisarel.tag.watch.databinding.ActivityUnlockBinding
import com.brisarel.tag.watch.utils.event.AppEventUtils

class UnlockActivityRunnable(private val action: Int, private val activity: UnlockActivity) : Runnable{

    /**
     * The binding is re-read and cast on every access, so each step uses the activity's current
     * binding.
     */
    private val binding: ActivityUnlockBinding
        get() = activity.binding as ActivityUnlockBinding

    override fun run() {
        when(action){
            0 -> {
                try {
                    binding.firstLayout.visibility = View.GONE
                    binding.thirdLayout.visibility = View.GONE
                    binding.fourthLayout.visibility = View.VISIBLE
                    activity.overlayView?.visibility = View.GONE
                    binding.tickView.isChecked = true
                    Handler(Looper.getMainLooper()).postDelayed(UnlockActivityRunnable(5, activity), 1500)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            1 -> {
                try {
                    // Shutdown happens only while the activity is alive and no LoginId is stored.
                    // A blank or missing id counts as logged out.
                    if(!activity.isDestroyed) {
                        val login = activity.storage.getString("LoginId", "")
                        if (login.isNullOrBlank()) {
                            AppEventUtils.sendContentEvent(
                                "ou_arc",
                                "info",
                                "五分钟自动关机"
                            )
                            activity.getSystemAssistManager()?.shutdownWatch()
                        }
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            2 -> {
                binding.firstLayout.visibility = View.VISIBLE
                binding.thirdLayout.visibility = View.GONE
            }
            3 -> {
                try {
                    val userId = activity.storage.getString("LoginId", "")
                    if (!userId.isNullOrBlank()) {
                        Handler(Looper.getMainLooper()).postDelayed(UnlockActivityRunnable(6, activity), 2000)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            4 -> {
                binding.firstLayout.visibility = View.VISIBLE
                binding.thirdLayout.visibility = View.GONE
            }
            5 -> {
                val intent = Intent(activity, MainActivity::class.java)
                // NEW_TASK combined with CLEAR_TASK removes the unlock screen and everything below
                // it from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
            }
            6 -> {
                // Skipped if the activity is already finishing. Otherwise the third-app binding
                // state is cleared and the activity closes.
                if (!activity.isFinishing) {
                    activity.getSystemAssistManager()?.setThirdAppBindingState(false)
                    activity.finish()
                }
            }
            7 -> {
                // This is the reverse of codes 2, 4 and the default, which all show the first
                // layout. Here the third layout shows and the automatic update check is skipped.
                binding.firstLayout.visibility = View.GONE
                binding.thirdLayout.visibility = View.VISIBLE
                activity.skipAutoUpdateCheck()
            }
            else -> {
                binding.firstLayout.visibility = View.VISIBLE
                binding.thirdLayout.visibility = View.GONE
            }
        }
    }
}
