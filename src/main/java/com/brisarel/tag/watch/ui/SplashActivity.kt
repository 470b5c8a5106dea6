package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.BuildConfig
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.brisarel.tag.watch.CounterConstants
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.login.LoginARCActivity
import com.brisarel.tag.watch.ui.login.LoginActivity
import com.brisarel.tag.watch.utils.AppDataPrefs
import patches.BrisarelSplashStartupPatch

/**
 * Routing-only screen with no layout. It always finishes after choosing, at most, one next screen.
 */
class SplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The startup guard runs before the body; on refusal it ends the process.
        BrisarelSplashStartupPatch.beforeSplashOnCreate(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        //首次运行提示用户协议
        if (AppDataPrefs.getInstance(this).isShowUserAgreement) {
            // 弧卡版本直接将同意字段置为false，不再提示用户协议
            if (BuildConfig.FLAVOR == "ARC"){
                AppDataPrefs.getInstance(this).isShowUserAgreement = false
            } else {
                // This build is not ARC, so the guide page is opened as written.
                startActivity(Intent(this, GuideActivity::class.java))
            }

        } else {
            // When the count is 1, no screen is started and the splash only finishes.
            if (CounterConstants.CounterState.count != 1){
                // The cache is cleared before the login state is read.
                UserManager.clearCache()
                if (UserManager.isLoggedIn()) {
                    startActivity(Intent(this, MainActivity::class.java))
                } else {
                    // This build is not ARC, so LoginActivity is chosen as written.
                    val cls = if (BuildConfig.FLAVOR == "ARC"){
                        LoginARCActivity::class.java
                    } else
                        LoginActivity::class.java
                    val intent = Intent(this , cls)
                    startActivity(intent)
                }
            }
        }
        finish()
    }
}
