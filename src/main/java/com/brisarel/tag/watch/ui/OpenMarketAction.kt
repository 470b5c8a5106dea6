/*
 * Opens this app's details page in the market app named by AppUpdateActivity.marketPackage. On
 * success it clears the stored update keys and closes the activity.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.brisarel.tag.watch.utils.ToastRunnable

private class OpenMarketAction(private val activity: AppUpdateActivity) : () -> Unit {
    override fun invoke() {
        val appPkgName = activity.packageName
        var flag = false
        // Any exception from building or starting the intent, such as no activity in that package,
        // leaves flag false.
        try {
            val uri: Uri = Uri.parse(activity.marketUrlPrefix + appPkgName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage(activity.marketPackage)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            flag = true
        } catch (e: Exception) { }
        // On failure the activity stays open and a toast asks the user to update by hand.
        if (flag) {
            activity.storage.remove("updateType")
            activity.storage.remove("updateCode")
            activity.storage.remove("updateClickTime")
            activity.finish()
        } else {
            val handler = Handler(Looper.getMainLooper())
            handler.post(ToastRunnable(activity, "请打开OPPO应用商店，找到示例应用进行手动更新！"))
        }
    }
}
