/*
 * Signs the watch in with a login id kept in storage, then routes by the server's answer. Opening
 * the screen starts a watch-state check that can factory-reset the device. The login button shows
 * a dialog and runs gotoLogin in lifecycleScope, which calls NetManager's self-login and then its
 * bind check. Depending on the results, it opens MainActivity in a fresh task, returns to the
 * unlock screen through showError, or shows a toast.
 */
package com.brisarel.tag.watch.ui.login

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.databinding.ActivityLoginArcBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.ui.MainActivity
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.AppStateEnum
import com.brisarel.tag.watch.utils.ToastRunnable
import com.brisarel.tag.watch.utils.WatchUtils
import kotlinx.coroutines.launch

class LoginARCActivity : BaseActivity<ActivityLoginArcBinding>() {

    override fun createBinding() = ActivityLoginArcBinding.inflate(layoutInflater)

    override fun initListeners() {
        // The dialog stays open while gotoLogin suspends on the network calls, and gotoLogin
        // cancels it when done.
        binding.loginButton.setConfirmClick {
            val hintDialog = AlertDialog.Builder(this).create()
            hintDialog.show()
            lifecycleScope.launch { gotoLogin(hintDialog) }
        }
    }

    override fun initData() {
        // Runs when the screen opens, independently of any login click; a state of 2 triggers
        // WatchUtils.resetFactory.
        lifecycleScope.launch { checkWatchState() }
    }

    /** Back to the unlock screen, which names the error given as its origin. */
    private fun showError(code: String) {
        // This finishes the activity, so the caller should not expect to stay on this screen
        // afterwards.
        startActivity(Intent("android.intent.action.BrisarelUnlock").putExtra("origin", code))
        finish()
    }

    private suspend fun gotoLogin(hintDialog: AlertDialog){
        // The null fallback keeps id non-null, and isBlank treats an empty or whitespace-only id
        // as no user.
        val id = storage.getString("LoginId", "") ?:""

        if (id.isBlank()){
            hintDialog.cancel()
            showError("User_NotExist")
            return
        }

        var imei = ""
        try {
            val tm =
                MyApp.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Any exception here, including the NullPointerException from !! when deviceId is
            // null, is caught, so login still proceeds with an empty imei.
            imei = tm.deviceId!!
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only OK goes on to the bind check; the two listed failure states go back to the unlock
        // screen, and every other state shows a toast.
        when(NetManager.getInstance().gotoSelfLogin(id, imei)){
            AppStateEnum.OK -> {
                //判断手表是否绑定
                val isBind = NetManager.getInstance().getBindDevice()
                if (isBind){
                    startActivity(Intent(this,MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    })
                    finish()
                }
                else{
                    //提醒，绑定失败
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(ToastRunnable(this, "网络连接失败，请检查网络后重试！"))
                }
            }
            AppStateEnum.Watch_Bind_NotExists -> {
                showError("Watch_Bind_NotExists")
            }
            AppStateEnum.User_NotExist -> {
                showError("User_NotExist")
            }
            else -> {
                val handler = Handler(Looper.getMainLooper())
                handler.post(ToastRunnable(this, "网络连接失败，请检查网络后重试！"))
            }
        }

        // Reached on every path except the blank-id return, which cancels the dialog itself before
        // leaving.
        hintDialog.cancel()

    }

    private suspend fun checkWatchState(){
        if (NetManager.getInstance().getWatchState() == 2){
            WatchUtils.resetFactory()
        }
    }


}
