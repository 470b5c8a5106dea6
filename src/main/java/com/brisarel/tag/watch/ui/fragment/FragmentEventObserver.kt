/*
 * Routes observed values to fragment UI. The constructor's kind chooses how each value is cast and
 * handled: kinds 0 to 3 expect a FirstFragment with, in turn, a PushStateEvent, a DataNotifyEvent,
 * a nullable Int and a Boolean, and any other kind expects a TodayGlucoseFragment with a
 * DataNotifyEvent. So one instance serves one event stream, and a kind paired with the wrong
 * fragment or value type fails with a ClassCastException at the cast. Refresh work is launched on
 * the fragment's lifecycleScope, which ties it to the fragment's lifecycle, and delayed receivers
 * are posted through MainHandler.
 */
package com.brisarel.tag.watch.ui.fragment

import com.brisarel.tag.watch.BuildConfig
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.MaturityDeviceActivity
import com.brisarel.tag.watch.ui.base.BaseFragment
import com.brisarel.tag.watch.ui.login.LoginARCActivity
import com.brisarel.tag.watch.ui.login.LoginActivity
import com.brisarel.tag.watch.utils.MainHandler
import com.brisarel.tag.watch.utils.event.DataNotifyEvent
import com.brisarel.tag.watch.utils.event.PushStateEnum.*
import com.brisarel.tag.watch.utils.event.PushStateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The kind is fixed at construction, so every value this observer receives goes through the same
 * branch of onChanged.
 */
class FragmentEventObserver(
    private val fragment: BaseFragment<*>,
    private val kind: Int,
) : Observer<Any> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                // The bare cast smart-casts fragment for the rest of this branch, which gives
                // access to FirstFragment members such as binding, refreshMonitorDataDebounce and
                // the receivers.
                fragment as FirstFragment
                it as PushStateEvent
                // The cached user status is copied into the fragment before the state is examined,
                // so it is updated for every push state, including those the else branch ignores.
                fragment.userStatus = UserManager.getInstance().cachedStatus
                when (it.status) {
                    // The syncing and complete points both run the same debounced refresh on the
                    // main dispatcher, so several events in a row can collapse into one reload.
                    STATUS_POINT_12_SYNCING -> {
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            fragment.refreshMonitorDataDebounce()
                        }
                    }

                    STATUS_POINT_12_COMPLETE -> {
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            fragment.refreshMonitorDataDebounce()
                        }
                    }

                    STATUS_REGISTERED_BRISAREL -> {
                        fragment.binding.llCalibration.visibility = View.GONE
                        fragment.binding.ivGlucoseLevel.setBackgroundResource(R.drawable.a10)
                    }

                    STATUS_SETTING_CGM -> {
                        fragment.binding.llCalibration.visibility = View.GONE
                        // setEnableAlert receives the whole event and runs on the IO dispatcher,
                        // off the main thread; the calibration row is hidden first, on the calling
                        // thread.
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            fragment.setEnableAlert(it)
                        }
                    }

                    STATUS_NEED_SYNC -> {
                        fragment.binding.llCalibration.visibility = View.VISIBLE
                        fragment.binding.tvCalibration.setText("数据同步中")
                        // The connect receiver runs 60 * 1000 = 60000 ms, one minute, later, and
                        // each NEED_SYNC event posts another delayed run.
                        MainHandler.postDelayed(60 * 1000L, fragment.connectReceiver)
                    }

                    STATUS_POINT_12 -> {
                        fragment.binding.llCalibration.visibility = View.GONE
                    }

                    STATUS_NO_WEAR -> {
                        fragment.startActivity(
                            Intent(
                                fragment.appContext,
                                MaturityDeviceActivity::class.java
                            )
                        )
                        // The layout switches to the no-wear state right after the activity is
                        // started, so the fragment shows that state when the user returns.
                        fragment.refreshLayout(fragment.stateNoWear)
                    }

                    STATUS_LOGOUT -> {
                        try {
                            // Navigation happens only when the user is no longer logged in and the
                            // fragment is still attached to an activity, because requireActivity
                            // would throw otherwise; any exception in this block is printed and
                            // dropped.
                            if (!UserManager.getInstance().isLoggedIn() && fragment.isAdded && fragment.activity != null) {
                                val loginClass = if (BuildConfig.FLAVOR == "ARC")
                                    LoginARCActivity::class.java
                                else
                                    LoginActivity::class.java
                                val intent = Intent(fragment.appContext, loginClass)
                                // Only the ARC flavor's login screen receives a code extra of 401.
                                if (BuildConfig.FLAVOR == "ARC") intent.putExtra(
                                    "code",
                                    401
                                )
                                fragment.requireActivity().startActivity(intent)
                                // The login screen is started first, then the BLE state is
                                // cleared, and only then is the current activity finished.
                                CgmWorkManager.getInstance().clearBleState()
                                fragment.requireActivity().finish()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    STATUS_DEVICE_DISCONNECTED -> {
                        // The state receiver runs once, one second after the disconnect event is
                        // observed.
                        MainHandler.postDelayed(1000L, fragment.stateReceiver)
                    }

                    else -> {}
                }
            }

            1 -> {
                fragment as FirstFragment
                it as DataNotifyEvent
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.refreshMonitorDataDebounce()
                }
            }

            2 -> {
                fragment as FirstFragment
                it as Int?
                val visibility = if (it == 10) View.VISIBLE else View.GONE
                fragment.binding.llNoSignalLayout.visibility = visibility
            }

            3 -> {
                fragment as FirstFragment
                it as Boolean
                // The mapping is inverted: true hides the state layout, false shows it.
                val visibility = if (it) View.GONE else View.VISIBLE
                fragment.binding.llStateLayout.visibility = visibility
            }

            else -> {
                fragment as TodayGlucoseFragment
                it as DataNotifyEvent
                // The event's content isn't read. It only triggers a redisplay of the statistics
                // cached in UserManager, and nothing happens while that cache is null.
                UserManager.getInstance().statisticInfo?.let { it1 ->
                    fragment.showStatistics(
                        it1
                    )
                }
            }
        }
    }
}
