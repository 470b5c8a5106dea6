/*
 * Shows a QR code to scan while no LoginId is stored, and offers a confirm button that logs in and
 * checks whether a device is bound. onCreate may close the activity early based on the assist
 * service's binding state, and initData decides from the stored LoginId whether to start the QR
 * loop or close. The QR image is redrawn every five seconds by a coroutine that relaunches itself,
 * a main-thread handler posts a separate refresh after five minutes, and a one-thread scheduler
 * runs a periodic task every ten seconds. Network changes, resuming without internet and bus
 * events are forwarded to numbered UnlockActivityRunnable or ActivityEventObserver instances.
 * onDestroy tears down the scheduler, the pending handler post and the network callback registered
 * in setListener.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.BuildConfig
import android.Manifest
import android.app.HSystemAssistManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.Html
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.bean.UpdateAppBean
import com.brisarel.tag.watch.databinding.ActivityUnlockBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.service.BleService
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.ui.login.LoginARCActivity
import com.brisarel.tag.watch.ui.login.LoginActivity
import com.brisarel.tag.watch.utils.AppStateEnum
import com.brisarel.tag.watch.utils.AppUtils
import com.brisarel.tag.watch.utils.MiscUtils
import com.brisarel.tag.watch.utils.QrCodeUtils
import com.brisarel.tag.watch.utils.TimestampWindow
import com.brisarel.tag.watch.utils.ToastRunnable
import com.brisarel.tag.watch.utils.VersionControl
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.UnlockWatchEvent

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import patches.BrisarelDisableAutoUpdateEntryPatch

class UnlockActivity : BaseActivity<ActivityUnlockBinding>() {
    /**
     * Set only by checkUpdate once a newer forced release is found; downloadUpdate does nothing
     * while it is null.
     */
    private var pendingUpdate: UpdateAppBean? = null
    /**
     * One worker thread: onCreate schedules the periodic task on it and onDestroy shuts it down.
     */
    private val scheduler2 = Executors.newScheduledThreadPool(1)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted once from initData with a five-minute delay and removed in onDestroy; kept as a field
     * so the same instance can be removed.
     */
    private val qrRefreshRunnable = UnlockActivityRunnable(1, this)
    val overlayView: View? = null
    /**
     * Looked up by the service name "hsystemassist"; the safe cast yields null when the device has
     * no such service or it is of another type, so callers go through getSystemAssistManager with
     * null checks.
     */
    private val mHSystemAssistManager by lazy {
        getSystemService("hsystemassist") as? HSystemAssistManager
    }
    private val mConnectivityManager by lazy {
        getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    val versionControl by lazy { VersionControl() }

    /**
     * Receives default-network callbacks off the main thread and moves to it, posting a runnable
     * with selector 7 when a network appears and 2 when it is lost.
     */
    private class NetworkStateCallback(private val activity: UnlockActivity) :
        ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            activity.runOnUiThread(UnlockActivityRunnable(7, activity))
        }

        override fun onLost(network: Network) {
            activity.runOnUiThread(UnlockActivityRunnable(2, activity))
        }
    }

    /**
     * A single instance, so onDestroy unregisters the same object that setListener registered.
     */
    private val networkCallback = NetworkStateCallback(this)

    /**
     * Registered during field initialization, as activity result launchers must be registered
     * before the activity starts; the settings screen's result goes to ActivityResultHandler with
     * selector 3.
     */
    private val installSourceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { ActivityResultHandler(this, 3).onActivityResult(it) }

    override fun createBinding() = ActivityUnlockBinding.inflate(layoutInflater)

    override fun initData() {
        // An optional "origin" extra picks the toast text: the two known codes each get their own
        // message, any other non-blank value a generic one, and a missing or blank extra shows
        // nothing.
        intent.getStringExtra("origin")?.takeIf { it.isNotBlank() }?.let { origin ->
            val showMsg = when (origin) {
                "Watch_Bind_NotExists" -> {
                    "绑定关系不存在，请重新绑定！"
                }
                "User_NotExist" -> {
                    "用户信息有误，请重新绑定！"
                }
                else -> {
                    "数据异常，请重新绑定！"
                }
            }
            Toast.makeText(this, showMsg, Toast.LENGTH_LONG).show()
        }
        // A blank or missing LoginId means nobody is logged in: the binding state is set to true,
        // the QR loop starts and a refresh is posted after 300000 ms; otherwise the state is set
        // to false and the activity closes.
        val loginId = storage.getString("LoginId", "")
        if (loginId.isNullOrBlank()) {
            getSystemAssistManager()?.setThirdAppBindingState(true)
            showQRCode()
            mainHandler.postDelayed(qrRefreshRunnable, 5 * 60 * 1000L)
        } else {
            getSystemAssistManager()?.setThirdAppBindingState(false)
            finish()
        }
        skipAutoUpdateCheck()
    }

    fun getSystemAssistManager(): HSystemAssistManager? {
        return mHSystemAssistManager
    }

    override fun initViews() = with(binding) {
        subtitleText.text = Html.fromHtml(getString(R.string.scanCodeUnlock), 63)
    }

    override fun setListener() = with(binding) {
        // Registered here and unregistered in onDestroy; the bus observer below is bound to this
        // activity's lifecycle.
        mConnectivityManager.registerDefaultNetworkCallback(networkCallback)
        LiveEventBus.get(
            UnlockWatchEvent::class.java
        ).observe(this@UnlockActivity, Observer(ActivityEventObserver(this@UnlockActivity, 2)::onChanged))
        // The dialog is shown before the coroutine starts, and goLogin cancels it on each path
        // that returns normally.
        actionButton.setConfirmClick {
            val hintDialog = AlertDialog.Builder(this@UnlockActivity).create()
            hintDialog.show()
            lifecycleScope.launch {
                goLogin(hintDialog)
            }
        }

        // Clicks on the update icon are throttled to one per 2 seconds
        val updateClickWindow = TimestampWindow(2000L)
        ivUpdate.setOnClickListener {
            if (updateClickWindow.isAllowed()) {
                skipAutoUpdateCheck()
            }
        }
    }

    override fun getHeaderFlags() = FLAG_RIGHT_ICON

    override fun onCreate(savedInstanceState: Bundle?) {
        // finish only schedules the close; the rest of onCreate, including super.onCreate and the
        // scheduler, still runs.
        if (BuildConfig.FLAVOR != "ARC") {
            finish()
        }
        // Closes early when the assist service reports no third-party binding but a LoginId is
        // stored; any exception here is printed and ignored so startup continues.
        try {
            if (getSystemAssistManager() != null) {
                if (!getSystemAssistManager()!!.thirdAppBindingState) {
                    val loginId = storage.getString("LoginId", "")
                    if (!loginId.isNullOrBlank()) {
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)
        // Runs selector 3 at once, then again 10 seconds after each run ends, as a fixed delay
        // rather than a fixed rate.
        scheduler2.scheduleWithFixedDelay(UnlockActivityRunnable(3, this), 0, 10, TimeUnit.SECONDS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shutdown lets a run in progress finish but starts no further runs.
        scheduler2.shutdown()
        mainHandler.removeCallbacks(qrRefreshRunnable)
        try {
            // Unregistering a callback that is not registered throws IllegalArgumentException;
            // that case is printed and ignored.
            mConnectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        // Internet means an active network whose capabilities include NET_CAPABILITY_INTERNET; no
        // network or no capabilities counts as offline and posts selector 4.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val hasInternet = if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ?: false
        } else false

        if (!hasInternet) {
            runOnUiThread(UnlockActivityRunnable(4, this))
        }
    }

    /**
     * Synchronized on the activity; resets the version helper and starts downloading
     * pendingUpdate's URL with downloadTitle and downloadMessage.
     */
    @Synchronized
    fun downloadUpdate() {
        pendingUpdate?.let { updateApp ->
            versionControl.prepareVersion()
            versionControl.progressListener = object : VersionControl.ProgressListener {
                override fun onProgress(progress: Int) {
                    runOnUiThread {
                    }
                }
            }
            versionControl.startDownload(updateApp.downloadUrl, downloadTitle, downloadMessage)
        }
    }

    /**
     * 65535, passed with the permission request in checkUpdate; onRequestPermissionsResult does
     * not check it.
     */
    private val permissionRequestCode = 0xffff

    /**
     * Any denial posts a toast to the main thread, including the "Unknown_result" case from
     * checkUpdate; a granted permission changes nothing.
     */
    fun handlePermissionResult(permission: String, isGranted: Boolean) {
        if (!isGranted) {
            val handler = Handler(Looper.getMainLooper())
            val runnable = ToastRunnable(this, "权限拒绝，可能会影响使用！")
            handler.post(runnable)
        }
        when (permission) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
            }
            Manifest.permission.READ_EXTERNAL_STORAGE -> {
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Pairs each permission with the grant result at the same index.
        permissions.forEachIndexed { i, permission ->
            handlePermissionResult(permission, grantResults[i] == PackageManager.PERMISSION_GRANTED)
        }
    }

    private val downloadTitle = "示例应用"
    private val downloadMessage = "正在下载中，请耐心等待..."

    // Automatic update check is disabled by a patch
    fun skipAutoUpdateCheck() {
        BrisarelDisableAutoUpdateEntryPatch.skipUnlockAutoCheck()
    }

    private suspend fun checkUpdate() {
        // Same internet test as onResume; when offline it returns before any network call.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val hasInternet = if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ?: false
        } else false
        if (!hasInternet) {
            return
        }
        val updateApp = NetManager.instance.getARCUpdate()
        if (updateApp != null) {
            // Acts only when the server version is higher and forceUpgrade equals 3: local 120 and
            // server 121 with forceUpgrade 3 proceeds, while forceUpgrade 1 or server 120 does
            // nothing.
            if (updateApp.versionCode > MiscUtils.getVersionCode(this.packageManager, packageName)
                && updateApp.forceUpgrade == 3L
            ) {
                AppEventUtils.sendEventPairs(
                    "ou_arc",
                    "UpdateApp",
                    "localVersionCode" to MiscUtils.getVersionCode(
                        this@UnlockActivity.packageManager,
                        packageName
                    ).toString(),
                    "versionCode" to updateApp.versionCode.toString(),
                    "forceUpgrade" to updateApp.forceUpgrade.toString()
                )
                pendingUpdate = updateApp
                // Keeps only denied permissions; granted ones go through handlePermissionResult as
                // granted, and any other result reports "Unknown_result" as denied. INTERNET is a
                // normal permission granted at install, so it normally drops out.
                var permissionsToRequest = mutableListOf<String>().apply {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    add(Manifest.permission.INTERNET)
                }.filter {
                    ContextCompat.checkSelfPermission(this, it).let { result ->
                        when (result) {
                            PackageManager.PERMISSION_DENIED -> true
                            PackageManager.PERMISSION_GRANTED -> {
                                handlePermissionResult(it, true)
                                false
                            }
                            else -> {
                                handlePermissionResult("Unknown_result", false)
                                false
                            }
                        }
                    }
                }
                // requestPermissions returns at once, so the install check below runs without
                // waiting for the user's answer.
                if (permissionsToRequest.isNotEmpty()) {
                    ActivityCompat.requestPermissions(
                        this,
                        permissionsToRequest.toTypedArray(),
                        permissionRequestCode
                    )
                }
                // Without permission to install packages, the user is sent to this package's
                // unknown-sources settings and the download is left to the launcher's result
                // handler; otherwise it starts now.
                val needNativeInstall = !packageManager.canRequestPackageInstalls()
                if (needNativeInstall) {
                    val packageUri = Uri.parse("package:$packageName")
                    val intent =
                        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)
                    installSourceLauncher.launch(intent)
                } else {
                    downloadUpdate()
                }
            }
        }
    }

    /**
     * Runs in the confirm button's coroutine; each branch that returns normally cancels
     * hintDialog.
     */
    suspend fun goLogin(hintDialog: AlertDialog) {
        val userId = storage.getString("LoginId", "").orEmpty()
        if (userId.isBlank()) {
            // The flavor picks the login screen: "ARC" opens LoginARCActivity and any other flavor
            // LoginActivity; the same choice repeats below.
            val intent = Intent(this, if (BuildConfig.FLAVOR == "ARC") {
                LoginARCActivity::class.java
            } else {
                LoginActivity::class.java
            })
            startActivity(intent)
            hintDialog.cancel()
            return
        }
        // A null device id throws through !! and, like a failed telephony lookup, falls back to an
        // empty string.
        val deviceId: String = try {
            val telephonyManager =
                MyApp.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.deviceId!!
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Only AppStateEnum.OK counts as a successful self-login.
        val hasToken = NetManager.instance.gotoSelfLogin(userId, deviceId) == AppStateEnum.OK

        if (!hasToken) {
            val intent = Intent(this, if (BuildConfig.FLAVOR == "ARC") {
                LoginARCActivity::class.java
            } else {
                LoginActivity::class.java
            })
            startActivity(intent)
            hintDialog.cancel()
            return
        } else {
            val bindDevice = NetManager.instance.getBindDevice()
            // A bound device posts selector 0 to the UI thread; an unbound one opens login but,
            // unlike the earlier branches, does not return, so BleService is still stopped and the
            // dialog cancelled below.
            if (bindDevice) {
                synchronized(this) {
                    runOnUiThread(UnlockActivityRunnable(0, this))
                }
            } else {
                val intent = Intent(this, if (BuildConfig.FLAVOR == "ARC") {
                    LoginARCActivity::class.java
                } else {
                    LoginActivity::class.java
                })
                startActivity(intent)
            }
        }
        // Reached only after a successful self-login, whether or not a device is bound.
        if (AppUtils.isServiceRunning(
                this@UnlockActivity,
                BleService::class.java
            )
        ) {
            stopService(Intent(this@UnlockActivity, BleService::class.java))
        }
        hintDialog.cancel()
    }

    // Renders a new QR code, then schedules the next refresh after 5 seconds
    private fun showQRCode() {
        // The lock covers only launching the coroutine; the drawing runs later on the main thread.
        synchronized(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                // Clears the old image first, so the view stays empty while the new code is built.
                binding.ivCallQr.setImageBitmap(null)
                val deviceId: String = try {
                    val telephonyManager =
                        MyApp.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    telephonyManager.deviceId!!
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // nextInt(2) yields 0 or 1, so each variant has even odds: the device id goes
                // before or after the t parameter, with the same values either way.
                val url = if (Random.nextInt(2) % 2 == 0) {
                    "https://qr.example/70ICjxAI4i?m=${deviceId}&t=1"
                } else {
                    "https://qr.example/70ICjxAI4i?" + "t=1" + "&m=${deviceId}"
                }
                val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                // The error correction level L or M comes from a separate coin flip, independent
                // of the URL choice; the bitmap is 734 by 734 with the launcher icon as its logo.
                val qrBitmap = QrCodeUtils.createQrCode(
                    url,
                    errorLevel = if (Random.nextInt(2) % 2 == 0) {
                        "L"
                    } else {
                        "M"
                    },
                    logoBitmap = logo,
                    w = 734,
                    h = 734
                )
                binding.ivCallQr.setImageBitmap(qrBitmap)
                // Each call launches a new coroutine in lifecycleScope, so the loop ends when the
                // activity is destroyed and the scope is cancelled.
                delay(5000)
                showQRCode()
            }
        }
    }
}
