/*
 * Handles the buttons of AppUpdateActivity by action code. Code 0 shows a toast naming the build
 * flavor, 1 dismisses the prompt while recording it, and any other value starts the update.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.BuildConfig
import android.view.View
import android.widget.Toast

class AppUpdateClickHandler(private val activity: AppUpdateActivity, private val action: Int) : View.OnClickListener{

    override fun onClick(v: View?) {
        val fn1 = {
            Toast.makeText(activity, "ARC", Toast.LENGTH_SHORT).show()
        }
        val fn2 = {
            Toast.makeText(activity, "OPPO", Toast.LENGTH_SHORT).show()
        }
        val fn3 = {
            Toast.makeText(activity, "Mi", Toast.LENGTH_SHORT).show()
        }
        when(action){
            // A flavor other than ARC, OPPO or Mi shows no toast.
            0 -> {
                // Only the block matching the build's channel runs
                if(BuildConfig.FLAVOR == "ARC"){
                    fn1()
                }
                if(BuildConfig.FLAVOR == "OPPO"){
                    fn2()
                }
                if(BuildConfig.FLAVOR == "Mi"){
                    fn3()
                }
            }
            1 -> {
                val update = activity.updateBean
                // Stores the forceUpgrade type, version code and click time before closing. With
                // no update bean nothing is saved and the screen stays open.
                if (update != null) {
                    val type = update.forceUpgrade
                    activity.storage.putLong("updateType", type)
                    activity.storage.putLong("updateCode", update.versionCode)
                    activity.storage.putLong("updateClickTime", System.currentTimeMillis())
                    activity.finish()
                }
            }
            else -> {
                activity.startUpdate()
            }
        }
    }
}
