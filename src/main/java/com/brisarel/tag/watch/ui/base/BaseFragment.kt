/*
 * Base for view-binding fragments that builds the binding, sets up a shared toolbar and keeps a
 * timed refresh going. onCreateView stores the result of createBinding and returns its root. The
 * final onViewCreated then finds the toolbar views and sets their visibility. It starts a
 * fixed-delay task on the fragment's own scheduler and calls loadData, setupListeners and
 * onViewsReady in that order. Both the timed task and onResume call refresh, which subclasses
 * override; the resumed flag, set in onResume and cleared in onPause, keeps timed ticks from
 * refreshing a paused fragment.
 */
package com.brisarel.tag.watch.ui.base

import com.brisarel.tag.watch.BuildConfig
import android.content.Context
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.AppConfig
import com.brisarel.tag.watch.CounterConstants
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.ToastHolder
import com.brisarel.tag.watch.utils.WatchUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    lateinit var binding: T
    var toolbarLayout : ViewGroup? = null
    var toolbarLeftIcon : ImageView? = null
    var toolbarTitle : TextView? = null
    var toolbarRightIcon : ImageView? = null
    var toolbarSubtitle : TextView? = null
    var resumed = false

    companion object {
        /**
         * Runs on a scheduler thread, so it checks resumed and posts refresh to the main thread
         * instead of calling it directly.
         */
        fun tickRefresh(frag: BaseFragment<*>) {
            try {
                if (frag.resumed) {
                    CoroutineScope(Dispatchers.Main).launch {
                        frag.refresh()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Created once per fragment instance and shut down in onDestroy; the periodic refresh is
     * cancelled in onDestroyView.
     */
    val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(5)
    /**
     * Kept so that onDestroyView can stop the ticks without shutting down the scheduler.
     */
    private var refreshTask: ScheduledFuture<*>? = null
    abstract fun createBinding(): T
    val kvStore = MMKV.defaultMMKV()

    /**
     * Read at construction and read again in onViewCreated, so it reflects the user state when the
     * view is built.
     */
    var userFlag = UserManager.holder.getInstance().isUserFlagEnabled()

    open fun refresh() {}

    final override fun onAttach(context: Context) { super.onAttach(context); hostContext = context }
    override fun onDetach() { super.onDetach(); hostContext = null }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding()
        return binding.root
    }

    var hostContext:Context? = null
    /**
     * Uses the attached host context first; when detached, or if this throws, it falls back to the
     * application context and reports the exception to Bugly.
     */
    val appContext: Context get() = try { hostContext ?: MyApp.getAppContext() } catch (e: Exception) { CrashReport.postCatchedException(e); MyApp.getAppContext() }

    final override fun onDestroy() {
        super.onDestroy()
        ToastHolder.currentToast?.cancel()
        ToastHolder.currentToast = null
        scheduler.shutdown()
    }

    /**
     * With cancel(false), a tick already running may finish, but no further ticks start once the
     * view is gone.
     */
    override fun onDestroyView() { super.onDestroyView(); refreshTask?.cancel(false) }

    override fun onPause() { super.onPause(); resumed = false }
    override fun onResume() {
        super.onResume(); resumed = true
        // The shared counter is reset each time the fragment returns to the foreground, before the
        // immediate refresh.
        CounterConstants.CounterState.count = 0
        refresh()
        if (BuildConfig.FLAVOR == "ARC") {
            // In the ARC flavor only, the watch state update and heartbeat run on the IO
            // dispatcher, tied to the fragment's lifecycle.
            lifecycleScope.launch(Dispatchers.IO) {
                WatchUtils.updateWatchState()
                WatchUtils.sendWatchHeartbeat()
            }
        }
    }

    open fun loadData() {}
    open fun setupListeners() {}
    open fun onViewsReady() {}

    val FLAG_NONE      = -1
    val FLAG_DEFAULT   = 0x1
    val FLAG_LEFT_ICON = 0x2
    val FLAG_TITLE = 0x8
    val TOOLBAR_SUBTITLE = ""

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userFlag = UserManager.holder.getInstance().isUserFlagEnabled()

        toolbarLayout = binding.root.findViewById(R.id.toolbar)
        toolbarLayout?.let { layout ->
            if(BuildConfig.FLAVOR == "ARC") {
                // The toolbar's children are replaced by toolbar_layout, which is inflated with
                // attachToRoot false and then added, so it becomes the only child.
                layout.removeAllViews()
                layoutInflater.inflate(R.layout.toolbar_layout, layout, false).also { layout.addView(it) }
            }
            toolbarLeftIcon = layout.findViewById(R.id.toolbarBack)
            toolbarRightIcon = layout.findViewById(R.id.toolbarLogo)
            toolbarTitle = layout.findViewById(R.id.toolbarTitle)
            toolbarSubtitle = layout.findViewById(R.id.tv_title2)
        }
        // Since -1 never equals 1, the else branch always runs and the toolbar itself stays
        // visible.
        if (FLAG_NONE == FLAG_DEFAULT) {
            toolbarLayout?.visibility = View.GONE
        } else {
            // Every visible toolbar child is hidden first, so only the flag checks below decide
            // what shows.
            toolbarLeftIcon?.apply {
                if (visibility == View.VISIBLE) visibility = View.GONE
            }
            toolbarRightIcon?.apply {
                if (visibility == View.VISIBLE) visibility = View.GONE
            }
            toolbarTitle?.apply {
                if (visibility == View.VISIBLE) visibility = View.GONE
            }
            toolbarSubtitle?.apply {
                if (visibility == View.VISIBLE) visibility = View.GONE
            }
            // Infix and binds tighter than !=, so this is (1 and 1) != 0, which is true; 2 and 1
            // and 8 and 1 are both 0, so only the right icon is shown.
            if (FLAG_DEFAULT and FLAG_DEFAULT != 0) {
                toolbarRightIcon?.visibility = View.VISIBLE
            }
            if (FLAG_LEFT_ICON and FLAG_DEFAULT != 0) {
                toolbarLeftIcon?.visibility = View.VISIBLE
            }
            if (FLAG_TITLE and FLAG_DEFAULT != 0) {
                toolbarTitle?.visibility = View.VISIBLE
            }
            if (TOOLBAR_SUBTITLE.isNotBlank()
            ) {
                toolbarSubtitle?.visibility = View.VISIBLE
                toolbarSubtitle?.text = TOOLBAR_SUBTITLE
            }
        }
        // Periodic refresh; only acts while the fragment is resumed
        refreshTask = scheduler.scheduleWithFixedDelay({ tickRefresh(this) }, 0, AppConfig.TIMEOUT_MS, TimeUnit.MILLISECONDS)
        // The subclass hooks run after the toolbar setup and the timer start, so they can use the
        // binding and the toolbar views.
        loadData()
        setupListeners()
        onViewsReady()
    }


    /**
     * Formats times as 24-hour hours and minutes, such as 14:05.
     */
    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())

}
