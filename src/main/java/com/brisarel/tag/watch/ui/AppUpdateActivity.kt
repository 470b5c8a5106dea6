/*
 * Shows an update prompt for the UpdateAppBean passed in the "updateInfo" extra, and lets the user
 * start the download or dismiss it. initData reads the bean and uses forceUpgrade to relabel or
 * hide the reject button. initListeners wires the confirm button to StartUpdateAction, which may
 * call startUpdate. startUpdate checks runtime permissions, then either opens the unknown-sources
 * settings page or restarts AppDownloadService with the bean on a background coroutine. On the ARC
 * flavor, a failed download event closes the screen.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.BuildConfig
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.bean.UpdateAppBean
import com.brisarel.tag.watch.databinding.ActivityAppUpdateBinding
import com.brisarel.tag.watch.service.AppDownloadService
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.AppUtils
import com.brisarel.tag.watch.utils.ToastRunnable
import com.brisarel.tag.watch.utils.event.AppDownloadEvent
import com.brisarel.tag.watch.utils.event.D_STATUS_FAIL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import patches.BrisarelDisableUpdateActivityPatch

class AppUpdateActivity : BaseActivity<ActivityAppUpdateBinding>() {

    // 常量定义
    companion object {
        // 默认常量
        const val DEFAULT_CODE = 0
    }

    // 更新信息
    var updateBean: UpdateAppBean? = null

    // 跳转应用市场
    val marketUrlPrefix = "market://details?id="
    /**
     * OpenMarketAction reads this and marketUrlPrefix from outside the class, so both must stay
     * public.
     */
    val marketPackage = "com.heytap.wearable.market"

    // 注册安装权限设置页回调
    private val installSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    // 权限请求代码
    private val permissionRequestCode = 65535

    override fun createBinding(): ActivityAppUpdateBinding {
        return ActivityAppUpdateBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // On API 33 and later the typed getParcelableExtra is used. Older releases use the untyped
        // form with a safe cast, so an extra of another type gives null instead of throwing.
        updateBean =
            if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("updateInfo", UpdateAppBean::class.java)
            else intent.getParcelableExtra<Parcelable>("updateInfo") as? UpdateAppBean
        // finish() does not return, so execution goes on, and the let below is skipped because the
        // bean is null.
        if (updateBean == null) finish()
        updateBean?.let {
            if (!it.title.isNullOrEmpty()) binding.descriptionText.text = it.title
            if (!it.content.isNullOrEmpty()) binding.versionText.text = it.content
            // forceUpgrade is a Long. With 1 or 2 only the reject label changes, and with 3 the
            // reject button is hidden so confirm is the only choice. Any other value, for example
            // 0, closes the screen.
            when (it.forceUpgrade) {
                1L -> {
                    binding.buttonView.setRejectText(getString(R.string.updateTint))
                }
                2L -> {
                    binding.buttonView.setRejectText(getString(R.string.ignoreThisVersion))
                }
                3L -> {
                    binding.buttonView.getRejectView().visibility = View.GONE
                }
                else -> finish()
            }
        }
    }

    override fun initViews() {
        // Mi 渠道样式
        if (BuildConfig.FLAVOR == "Mi") {
            binding.buttonView.getConfirmView().background =
                ResourcesCompat.getDrawable(MyApp.instance.resources, R.drawable.icon_bg_circle_round_blue, null)
            binding.buttonView.setConfirmText(getString(R.string.appUpdateOk))
            binding.buttonView.getRejectView().background =
                ResourcesCompat.getDrawable(MyApp.instance.resources, R.drawable.icon_bg_slices_left, null)
        }
    }

    override fun initObservers() {
        // Passing this activity as the owner ties the subscription to its lifecycle.
        LiveEventBus.get(AppDownloadEvent::class.java).observe(this, Observer(ActivityEventObserver(this, 0)::onChanged))
    }

    override fun initListeners() {
        // Confirm runs StartUpdateAction, which may end in startUpdate. Reject runs NoOpAction, so
        // tapping it does nothing.
        binding.buttonView.setConfirmClick { privacyClick() }
        binding.buttonView.setRejectClick { agreeClick() }
        if (BuildConfig.FLAVOR == "ARC") {
            // This is a second observer on the same event type and exists only for the ARC flavor.
            // A D_STATUS_FAIL status finishes the activity, and every other status is ignored
            // here.
            LiveEventBus.get(AppDownloadEvent::class.java)
                .observe(this) { event ->
                    if (event.status == D_STATUS_FAIL) {
                        finish()
                    }
                }
        }
    }

    /**
     * These fields are set during construction, before any lifecycle callback reads them, and each
     * is called as a function through its invoke operator.
     */
    private val privacyClick = StartUpdateAction(this)
    private val agreeClick = NoOpAction

    // 开始更新
    fun startUpdate() {
        // A permission that is already granted goes straight to handlePermissionResult. Denied
        // ones are collected and asked for together in a single request.
        val requiredPermissions = mutableListOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
        )
        // 需要申请的权限
        val needRequestPermissions = mutableListOf<String>()
        for (permission in requiredPermissions) {
            val result = ContextCompat.checkSelfPermission(this, permission)
            when(result) {
                PackageManager.PERMISSION_DENIED -> {
                    // 如果未授权，需要进行权限申请
                    needRequestPermissions += permission
                }
                PackageManager.PERMISSION_GRANTED -> {
                    // 如果申请权限通过
                    handlePermissionResult(permission,true)
                }
                else -> {
                    // 代码不可能到这里
                    handlePermissionResult("Unknown_result",false)
                }
            }
        }
        // requestPermissions returns without waiting, and the answers arrive later in
        // onRequestPermissionsResult. The install check below runs in this same call whatever the
        // user answers.
        if (needRequestPermissions.size != 0) {
            // 如果发现有权限不通过
            ActivityCompat.requestPermissions(this, needRequestPermissions.toTypedArray(), permissionRequestCode)
        }
        // 安装
        if(!packageManager.canRequestPackageInstalls()){
            // If the app may not install packages, the unknown-sources settings page for this
            // package is opened instead, and this call starts no download.
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName"))
            installSettingsLauncher.launch(intent)
        } else {
            // With install permission and a bean present, the download starts on an IO coroutine.
            // A null bean starts nothing.
            updateBean?.let {
                // 新建一个协程，在协程中启动服务
                CoroutineScope(Dispatchers.IO).launch { installUpdate(it) }
            }
        }
    }

    /** Also run when the install-sources settings page returns (ActivityResultHandler action 0). */
    suspend fun installUpdate(it: UpdateAppBean) {
                    // If a download service is already running it is stopped, and the new start
                    // waits 2000 ms after that stop.
                    if (AppUtils.isServiceRunning(this@AppUpdateActivity, AppDownloadService::class.java)) {
                        // 关闭服务，等待2秒
                        stopService(Intent(this@AppUpdateActivity, AppDownloadService::class.java))
                        delay(2000)
                    }
                    // startService is called on the main dispatcher, with the bean under the same
                    // "updateInfo" key that initData reads.
                    withContext(Dispatchers.Main) {
                        // 进入主线程创建服务
                        val downloadService = Intent(this@AppUpdateActivity, AppDownloadService::class.java)
                        downloadService.putExtra("updateInfo", it)
                        startService(downloadService)
                    }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Every key-up is reported as handled and super is never called, so no key-up reaches the
        // default handling.
        return true
    }

    /**
     * 权限校验
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults[i] is the answer for permissions[i]. A cancelled request gives empty
        // arrays, so nothing is called.
        permissions.forEachIndexed { i, permission ->
            handlePermissionResult(permission, grantResults[i] == PackageManager.PERMISSION_GRANTED)
        }
    }

    // 处理权限结果
    private fun handlePermissionResult(permission: String, permissionResult: Boolean) {
        // Each denied permission posts its own toast, so two denials show two toasts. Posting
        // through the main looper lets this be called from any thread.
        if (!permissionResult) {
            // 权限请求未通过的Toast
            val handler = Handler(Looper.getMainLooper())
            handler.post(ToastRunnable(this, "权限拒绝，可能会影响使用！"))
        }
        // 根据权限类型来处理各权限申请之后的操作
        when(permission) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {

            }
            Manifest.permission.READ_EXTERNAL_STORAGE -> {

            }
        }
    }

    /**
     * After the framework's resume, the rest is handed to closeUpdateActivity, which receives this activity.
     */
    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first one after creation.
        BrisarelDisableUpdateActivityPatch.closeUpdateActivity(this)
    }
}
