/*
 * Shows the app's version name on the about screen and, one second after setup, asks the server
 * whether an update exists. initData fills tvVersion with the version name and an empty suffix,
 * and routes taps on it through clickWindow to swap in text that also carries the version code.
 * checkAppUpdate runs in lifecycleScope, so the request is tied to the activity's lifecycle. It
 * opens AppUpdateActivity only for an update that is both newer and forced.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityAboutBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.AppUtils
import com.brisarel.tag.watch.utils.MiscUtils
import com.brisarel.tag.watch.utils.TimestampWindow
import kotlinx.coroutines.launch

class AboutBrisarelActivity : BaseActivity<ActivityAboutBinding>() {

    override fun createBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun getHeaderFlags(): Int {
        return FLAG_LEFT_ICON or FLAG_RIGHT_ICON
    }

    override fun initData() {
        binding.tvVersion.text =
            getString(
                R.string.about_str,
                AppUtils.getVersionName(this),
                ""
            )
        // Tapping the version label adds the version code to the shown text
        val showVersionCode = {
            binding.tvVersion.text =
                getString(
                    R.string.about_str, AppUtils.getVersionName(this),
                    "(" + AppUtils.getVersionCode(this) + ")" + "-TTQ"
                )
        }
        val clickWindow = TimestampWindow(5000L)
        binding.tvVersion.setOnClickListener { clickWindow.onClick(showVersionCode) }
        // Posted to the main looper so the update check starts 1000 ms after initData instead of
        // during setup.
        Handler(Looper.getMainLooper()).postDelayed({ checkAppUpdate() }, 1000L)
    }

    fun checkAppUpdate() {
        lifecycleScope.launch {
            // A null result ends the coroutine with no change to the screen.
            val appUpdate = NetManager.instance.getAppUpdate() ?: return@launch
            val versionCode = appUpdate.versionCode
            // Any positive forceUpgrade counts as forced, while zero or negative does not.
            val isForceUpgrade = appUpdate.forceUpgrade > 0
            // Example: server code 42 against installed 42 returns here, and only a strictly
            // higher code goes on.
            if (versionCode <= MiscUtils.getVersionCode(packageManager, packageName)) {
                return@launch
            }
            // Optional updates are dropped silently on this screen.
            if (!isForceUpgrade) return@launch
            // The update object is passed as the "updateInfo" extra, so its type must be one that
            // putExtra accepts.
            startActivity(Intent(this@AboutBrisarelActivity, AppUpdateActivity::class.java).apply {
                putExtra("updateInfo", appUpdate)
            })
        }
    }

    override fun getSubtitleText(): String {
        return getString(R.string.aboutBrisarel)
    }

    override fun initViews() {
        // Each layout gets its own listener instance, distinguished only by the second argument, 0
        // or 1.
        binding.contentLayout.setOnClickListener(AboutBrisarelClickListener(this, 0))
        binding.headerLayout.setOnClickListener(AboutBrisarelClickListener(this, 1))
    }
}
