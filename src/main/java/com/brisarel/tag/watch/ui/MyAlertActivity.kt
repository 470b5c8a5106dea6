/*
 * Shows the stored alert settings, all read from UserManager and storage. When no-disturb is
 * active, the view b is shown with start and end times in HH:mm; otherwise i is shown and f, e and
 * d turn white. The low and high glucose thresholds then come from the first alert entry. If a
 * per-type state map holds 0 for a type, a fixed literal replaces that type's threshold. The
 * vibration-enhancement switch is restored from storage, and its changes go to
 * SwitchCheckedChangeListener.
 */
package com.brisarel.tag.watch.ui

import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityMyAlertBinding
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToInt

class MyAlertActivity : BaseActivity<ActivityMyAlertBinding>() {

    companion object {
        private const val zeroValue = 0
    }

    /**
     * The vibration-enhancement tips page answers here: RESULT_OK keeps the switch on, anything
     * else turns it back off.
     */
    val alertSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 4)
    )

    override fun createBinding() = ActivityMyAlertBinding.inflate(layoutInflater)

    override fun initData() {
        val alertData = UserManager.instance.getAlertData()
        // Without stored alert data the page keeps its layout defaults and sets no text.
        if (alertData != null) {
            if (UserManager.instance.isNoDisturbActive()) {
                binding.b.visibility = View.VISIBLE
                binding.i.visibility = View.GONE
                // startTime and endTime are wrapped in Date, so they are read as epoch
                // milliseconds and formatted in the default time zone.
                binding.h.text =
                    getString(R.string.alert_startTime, SimpleDateFormat("HH:mm").format(Date(alertData.startTime)))
                binding.g.text =
                    getString(R.string.alert_endTime, SimpleDateFormat("HH:mm").format(Date(alertData.endTime)))
            } else {
                binding.b.visibility = View.GONE
                binding.i.visibility = View.VISIBLE
                binding.f.setTextColor(getColor(android.R.color.white))
                binding.e.setTextColor(getColor(android.R.color.white))
                binding.d.setTextColor(getColor(android.R.color.white))
            }
            val alerts = alertData.alertList
            if (alerts.isNotEmpty()) {
                // Only the first alert is shown. Its detail list is read at index 1 for the low
                // value and index 2 for the high value, so it must hold at least three entries.
                val alert = alerts[0]
                val alertTypeStates = UserManager.instance.getAlertTypeStates()
                val alertTypeValue = alertTypeStates?.get(1)
                // Only the value 0 under key 1 picks the fixed literal. A null map, a missing key
                // or any other value falls through to the formatted threshold.
                binding.e.text = if (alertTypeStates != null && alertTypeValue != null && alertTypeValue == 0) {
                    "\u4f4e\u8840\u7cd6\u63d0\u9192\uff1a\u5df2\u5173\u95ed"
                } else {
                    // When allowed is false, the threshold is multiplied by 18 and rounded, so 5.5
                    // gives 99. Otherwise it is shown with one decimal, so 5.5 stays 5.5.
                    getString(
                        R.string.alert_low,
                        if (allowed)
                            AppUtils.formatOneDecimal(alert.alertDetailV3List[1].alertGlucose.toFloat())
                        else
                            (alert.alertDetailV3List[1].alertGlucose * 18).roundToInt(),
                        UserManager.instance.getUnitDisplayName()
                    )
                }
                // The high threshold follows the same rule using key 2 and detail index 2. With a
                // null map the else branch below builds the same formatted text.
                binding.d.text = if (alertTypeStates != null) {
                    val alertTypeValue0 = alertTypeStates[2]
                    if (alertTypeValue0 != null && alertTypeValue0 == 0) {
                        "\u9ad8\u8840\u7cd6\u63d0\u9192\uff1a\u5df2\u5173\u95ed"
                    } else {
                        getString(
                            R.string.alert_high,
                            if (allowed)
                                AppUtils.formatOneDecimal(alert.alertDetailV3List[2].alertGlucose.toFloat())
                            else
                                (alert.alertDetailV3List[2].alertGlucose * 18).roundToInt(),
                            UserManager.instance.getUnitDisplayName()
                        )
                    }
                } else {
                    getString(
                        R.string.alert_high,
                        if (allowed)
                            AppUtils.formatOneDecimal(alert.alertDetailV3List[2].alertGlucose.toFloat())
                        else
                            (alert.alertDetailV3List[2].alertGlucose * 18).roundToInt(),
                        UserManager.instance.getUnitDisplayName()
                    )
                }
            }
        }
    }

    override fun initViews() {
        // The switch is restored from storage; turning it off is stored at once, turning it on
        // asks the tips page first.
        val vibrationEnhancement = storage.getBoolean("vibrationEnhancement", false)
        // The stored value is applied before the listener is attached, so restoring it does not
        // fire the listener.
        binding.c.isChecked = vibrationEnhancement
        binding.c.setOnCheckedChangeListener(SwitchCheckedChangeListener(this, 0))
    }

    override fun getSubtitleText() = getString(R.string.reminder)

    override fun getHeaderFlags() = FLAG_LEFT_ICON or FLAG_RIGHT_ICON
}
