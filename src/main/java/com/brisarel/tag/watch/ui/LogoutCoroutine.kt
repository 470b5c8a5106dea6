/*
 * Logs the user out from LogoutActivity. On server success it records an event, clears the
 * Bluetooth state, the user cache and the align records for the current MAC, and resets the device
 * flag. It then opens the login screen that matches the build flavor in a fresh task and closes
 * this screen. On failure it posts a toast instead.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.BuildConfig
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.login.LoginARCActivity
import com.brisarel.tag.watch.ui.login.LoginActivity
import com.brisarel.tag.watch.utils.ToastRunnable
import com.brisarel.tag.watch.utils.event.AppEventUtils

suspend fun LogoutActivity.logoutCoroutine() {
    val isSuccess =
        NetManager.getInstance().postLoginOut()
    if (isSuccess) {
        AppEventUtils.sendContentEvent("custom", "info", "退出登录-用户退出")

        CgmWorkManager.getInstance().clearBleState()
        UserManager.getUserManager().clearCache()
        DeviceManager.clearAlignRecords(DeviceManager.getInstance().getMac())
        DeviceManager.getInstance().flag = false

        val intent = Intent(
            this,
            if(BuildConfig.FLAVOR == "ARC") LoginARCActivity::class.java else LoginActivity::class.java
        )
        // Clearing the task removes the logged-in screens, so pressing back from login cannot
        // return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    } else {
        // Posting to the main looper makes the toast appear on the UI thread whatever thread this
        // suspend function resumes on.
        val mHandler = Handler(Looper.getMainLooper())
        mHandler.post(ToastRunnable(this, "退出失败"))
    }
}
