/*
 * One observer serves three screens, and kind picks which one. With 0, the activity is cast to
 * AppUpdateActivity and download progress is posted to the UI thread. With 1, it is cast to
 * InputSnActivity, and a push-state event becomes a code that opens ActivateStatusActivity. Any
 * other kind casts it to UnlockActivity, where an unlock event with a non-blank request starts a
 * login if no user is logged in. Each branch casts both the activity and the value without
 * checking, so the event type must match kind.
 */
package com.brisarel.tag.watch.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.AppStateEnum
import com.brisarel.tag.watch.utils.LoadingDialogHelper
import com.brisarel.tag.watch.utils.event.AppDownloadEvent
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.brisarel.tag.watch.utils.event.PushStateEvent
import com.brisarel.tag.watch.utils.event.UnlockWatchEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * kind must agree with the concrete activity passed in. A mismatch is not caught here; it shows up
 * at the cast on the first onChanged.
 */
class ActivityEventObserver constructor(val activity: BaseActivity<*>, val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                (activity as AppUpdateActivity).apply {
                    // AppDownloadProgressTask does the view work. runOnUiThread runs it at once
                    // when already on the main thread and queues it there otherwise.
                    runOnUiThread(AppDownloadProgressTask(this, value as AppDownloadEvent))
                }
            }

            1 -> {
                (activity as InputSnActivity).apply {
                    val it = value as PushStateEvent
                    // Only PUSH_FAILED and PUSH_DONE get their own codes; every other status maps
                    // to the else value.
                    val code = when (it.status) {
                        PushStateEnum.PUSH_FAILED -> 102204
                        PushStateEnum.PUSH_DONE -> 102205
                        else -> 102203
                    }
                    val intent = Intent(this, ActivateStatusActivity::class.java)
                    intent.putExtra("code", code)
                    // The code is passed as the "code" extra. Whatever ActivateStatusActivity
                    // returns comes back through this activity's resultLauncher.
                    resultLauncher.launch(intent)
                    dialog?.cancel()
                }
            }

            else -> {
                (activity as UnlockActivity).apply {
                    val it = value as UnlockWatchEvent
                    when (it.type) {
                        AppStateEnum.UNLOCK_WATCH -> {
                            //解锁后调登录
                            if (it.request.isNotBlank()) {
                                // clearCache runs before isLoggedIn, the same order
                                // GuideClickListener uses.
                                UserManager.clearCache()
                                if (!UserManager.isLoggedIn()) {
                                    // The request is stored under "LoginId" before the network
                                    // check, so it is kept even when no network is found and no
                                    // login starts.
                                    storage.putString("LoginId", it.request)
                                    getSystemAssistManager()?.setThirdAppBindingState(false)
                                    synchronized(this) {
                                        val mConnectivityManager =
                                            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                        // state stays false when there is no active network or its
                                        // capabilities are null. It becomes true only when that
                                        // network reports NET_CAPABILITY_INTERNET.
                                        val ni = mConnectivityManager.activeNetwork
                                        var state = false
                                        ni?.let { network ->
                                            state = mConnectivityManager.getNetworkCapabilities(
                                                network
                                            )?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                                        }
                                        // With no usable network, only UnlockActivityRunnable is
                                        // posted with 4; no dialog opens and no login starts.
                                        if (!state) {
                                            //无网络
                                            runOnUiThread(UnlockActivityRunnable(4, this))
                                        } else {
                                            val title = getString(R.string.loading)
                                            // The dialog is created here and handed to goLogin,
                                            // which runs on the IO dispatcher in lifecycleScope.
                                            // That work is cancelled when the activity is
                                            // destroyed.
                                            val dialog =
                                                LoadingDialogHelper.showLoadingDialog(this, title, true, -1L)
                                            //有网络就联网登录
                                            lifecycleScope.launch(Dispatchers.IO) {
                                                goLogin(dialog)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}
