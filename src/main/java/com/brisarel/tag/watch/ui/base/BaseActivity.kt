/*
 * Base class for view-binding activities. Before the context attaches, it applies the stored
 * language. onCreate then installs the splash screen, locks portrait orientation, inflates the
 * subclass binding, sets up a shared toolbar from header flags, starts a fixed-delay task on
 * `scheduler` and calls the subclass init hooks in a fixed order. onResume sends users who are not
 * logged in to a login screen unless the page belongs to the login or guide flow, and onPause and
 * onResume toggle `resumed`, which that task reads. Releasing F9 closes any page outside the
 * exempt set through closePage.
 */
package com.brisarel.tag.watch.ui.base

import com.brisarel.tag.watch.BuildConfig
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.os.LocaleList
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.AppConfig
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.GuideActivity
import com.brisarel.tag.watch.ui.MainActivity
import com.brisarel.tag.watch.ui.QRCodeProtocolActivity
import com.brisarel.tag.watch.ui.UnlockActivity
import com.brisarel.tag.watch.ui.login.InputPhoneNumActivity
import com.brisarel.tag.watch.ui.login.InputVerificationCodeActivity
import com.brisarel.tag.watch.ui.login.LoginARCActivity
import com.brisarel.tag.watch.ui.login.LoginActivity
import com.brisarel.tag.watch.ui.login.LoginSuccessActivity
import com.brisarel.tag.watch.ui.login.ScanCodeActivity
import com.brisarel.tag.watch.utils.ToastHolder
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

abstract class BaseActivity<T : ViewBinding> : FragmentActivity() {
    // ViewBinding property
    lateinit var binding: T

    // Protected shared components
    protected val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    /**
     * Becomes true only at the end of onResume, on the logged-in or exempt path, and false again
     * in onPause; it is read from the scheduler thread by initComponents.
     */
    protected var resumed = false
    /**
     * Keeps its default of true until onCreate replaces it with UserManager's isUnitMmolL result.
     */
    protected var allowed = true
    val storage = MMKV.defaultMMKV()

    // Abstract and open functions
    abstract fun createBinding(): T
    open fun getTitleText(): String = ""
    open fun getSubtitleText(): String = ""
    /**
     * The default shows only the right icon. Flags combine as a bitmask: FLAG_LEFT_ICON or
     * FLAG_TITLE gives 2 + 8 = 10, which shows the back icon and the title.
     */
    open fun getHeaderFlags(): Int = FLAG_RIGHT_ICON
    open fun initViews() {}
    open fun initListeners() {}
    open fun setListener() {}
    open fun initObservers() {}
    open fun initData() {}
    open fun onSetupUi() {}
    /**
     * Called after a back press and on F9 for non-exempt pages, so an override changes how both
     * close the page.
     */
    open fun closePage() = finish()

    // Constants
    protected val MODE_HIDDEN = -1
    /**
     * -1 has every bit set, but onCreate compares it by equality before any mask test, so it hides
     * the whole toolbar rather than acting as "all flags".
     */
    protected val FLAG_RIGHT_ICON = 1
    protected val FLAG_LEFT_ICON = 2
    protected val FLAG_UNUSED = 4
    protected val FLAG_TITLE = 8

    private var toolbarLayout: ViewGroup? = null
    private var leftIcon: ImageView? = null
    private var rightIcon: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    // 时间格式化器
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun attachBaseContext(newBase: Context) {
        val appConfig = UserManager.instance.info
        // Falls back to "en" when there is no user info or its language code is null. An empty
        // code instead takes the device's first locale below.
        val languageCode = appConfig?.languageCode ?: "en"  // 默认英文

        val config = newBase.resources.configuration
        val locale = if (TextUtils.isEmpty(languageCode)) {
            LocaleList.getDefault().get(0)
        } else {
            Locale(languageCode)
        }
        config.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // androidx requires installSplashScreen before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        val manager = UserManager.instance
        allowed = manager.isUnitMmolL()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // ViewBinding 初始化
        binding = createBinding()
        setContentView(binding.root)

        // 初始化 Toolbar
        toolbarLayout = binding.root.findViewById(R.id.toolbar)
        toolbarLayout?.let { container ->
            if (BuildConfig.FLAVOR == "ARC") {
                container.removeAllViews()
                val layout = layoutInflater.inflate(R.layout.toolbar_layout, container, false)
                container.addView(layout)
            }

            // Any of these can be null if the layout lacks the id, which is why every later use is
            // null-safe.
            leftIcon = container.findViewById(R.id.toolbarBack)
            rightIcon = container.findViewById(R.id.toolbarLogo)
            titleView = container.findViewById(R.id.toolbarTitle)
            subtitleView = container.findViewById(R.id.tv_title2)
        }

        // 获取toolbar模式
        val flags = getHeaderFlags()

        // 检查完全隐藏标志
        if (flags == MODE_HIDDEN) {
            toolbarLayout?.visibility = View.GONE
        } else {
            // 根据标志显示/隐藏元素
            if (leftIcon?.visibility == View.VISIBLE) {
                leftIcon?.visibility = View.GONE
            }
            if (rightIcon?.visibility == View.VISIBLE) {
                rightIcon?.visibility = View.GONE
            }
            if (titleView?.visibility == View.VISIBLE) {
                titleView?.visibility = View.GONE
            }
            if (subtitleView?.visibility == View.VISIBLE) {
                subtitleView?.visibility = View.GONE
            }

            if ((flags and FLAG_RIGHT_ICON) != 0) {
                rightIcon?.visibility = View.VISIBLE
            }
            if ((flags and FLAG_LEFT_ICON) != 0) {
                leftIcon?.visibility = View.VISIBLE
            }
            if ((flags and FLAG_TITLE) != 0) {
                titleView?.visibility = View.VISIBLE
            }

            // The subtitle appears whenever it is non-blank, regardless of the flags.
            val subtitle = getSubtitleText()
            if (subtitle.isNotBlank()){
                subtitleView?.visibility = View.VISIBLE
                subtitleView?.text = subtitle
            }
            val title = getTitleText()
            // 仅在标题可见时更新文本
            if (titleView?.visibility == View.VISIBLE && title.isNotBlank()) {
                titleView?.text = title
            }
        }

        leftIcon?.setOnClickListener(ToolbarClickListener(this, 0))
        titleView?.setOnClickListener(ToolbarClickListener(this, 1))

        // 基础监听
        scheduler.scheduleWithFixedDelay(
            { initComponents() },
            0,
            AppConfig.SessionHolder.TIMEOUT_MS,
            TimeUnit.MILLISECONDS
        )

        // 执行初始化逻辑
        initViews()
        // These hooks run only after the binding and toolbar are ready, in the order initViews,
        // initListeners, setListener, initObservers, initData.
        initListeners()
        setListener()
        initObservers()
        initData()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // closePage runs after the default back handling, so an override adds to that handling
        // rather than replacing it.
        closePage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further runs of the fixed-delay task started in onCreate.
        scheduler.shutdown()
        // Cancels any toast from ToastHolder still showing when the page is destroyed.
        ToastHolder.currentToast?.cancel()
    }

    // 伴生对象存放初始化函数
    companion object {
        const val NONE = 0

        /**
         * An extension declared in the companion, so the scheduled lambda can call it on this
         * activity. It acts only while resumed, and it prints exceptions instead of rethrowing
         * them, because an exception escaping scheduleWithFixedDelay would stop all later runs.
         */
        fun BaseActivity<*>.initComponents() {
            try {
                if (resumed) {
                    CoroutineScope(Dispatchers.Main).launch {
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Reacts only to the release of F9.
        if (event?.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_F9) {
            // The main, login, guide, protocol and unlock screens keep the default key handling.
            // Any other page closes and consumes the event.
            if (this is MainActivity || this is LoginARCActivity || this is InputPhoneNumActivity ||
                this is InputVerificationCodeActivity || this is ScanCodeActivity ||
                this is LoginSuccessActivity || this is GuideActivity ||
                this is QRCodeProtocolActivity || this is UnlockActivity ||
                this is LoginActivity){
                return super.onKeyUp(keyCode, event)
            }else{
                closePage()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        val manager = UserManager.instance
        // For a user who is not logged in on a page outside the login and guide flow, this opens
        // the flavor's login screen, finishes the page and returns early, leaving `resumed` false.
        if (!manager.isLoggedIn()) {
            if (this is LoginARCActivity || this is InputPhoneNumActivity ||
                this is InputVerificationCodeActivity || this is ScanCodeActivity ||
                this is LoginSuccessActivity || this is GuideActivity ||
                this is QRCodeProtocolActivity || this is UnlockActivity ||
                this is LoginActivity){
            }else{
                // ARC builds use LoginARCActivity; every other flavor uses LoginActivity.
                val loginCls = if (BuildConfig.FLAVOR == "ARC") {
                    LoginARCActivity::class.java
                } else {
                    LoginActivity::class.java
                }
                Intent(this, loginCls).also { startActivity(it) }
                finish()
                return
            }
        }
        // Reached only when the user is logged in or the page is exempt.
        resumed = true
    }
}
