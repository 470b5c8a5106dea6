/*
 * Runs the update prompt's confirm action: it either closes the prompt or starts the update
 * through startUpdate.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.BuildConfig

internal class StartUpdateAction(private val activity: AppUpdateActivity) : () -> Unit {
    override fun invoke() {
        // A missing "updateType" decodes as DEFAULT_CODE, which is 0. Only a stored 3 on the ARC
        // flavor clears the three update keys and closes the screen; any other case calls
        // startUpdate.
        if (activity.storage.decodeInt("updateType", AppUpdateActivity.DEFAULT_CODE) == 3 && BuildConfig.FLAVOR == "ARC") {
            activity.storage.remove("updateType")
            activity.storage.remove("updateCode")
            activity.storage.remove("updateClickTime")
            activity.finish()
        } else {
            activity.startUpdate()
        }
    }
}
