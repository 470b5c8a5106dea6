package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.BuildConfig
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.ui.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The action code fixes the activity type. 0 is cast to AboutBrisarelActivity and anything else to
 * ActivateStatusActivity, so a mismatch throws ClassCastException.
 */
class  DelayedAction(val activity: BaseActivity<*>, val action: Int) : Runnable {
    override fun run() {
        when(action){
            0 -> {
                (activity as AboutBrisarelActivity).apply {
                    // This build is TTQ, so no update check is launched.
                    if (BuildConfig.FLAVOR == "OPPO" || BuildConfig.FLAVOR == "ARC" || BuildConfig.FLAVOR == "Mi"){
                        lifecycleScope.launch(Dispatchers.IO) {
                            checkAppUpdate()
                        }
                    }
                }
            }
            else -> {
                (activity as ActivateStatusActivity).apply {
                    // 清空任务栈并打开首页
                    val intent = Intent(applicationContext, MainActivity::class.java)
                    // Assigning flags replaces any flags already on the intent.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
            }
        }
    }
}
