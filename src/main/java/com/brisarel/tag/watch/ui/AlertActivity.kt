/*
 * Shows a full-screen glucose alert built from the extras of the intent that starts or reaches the
 * page. Launcher stores the alert's number in a static field before starting the activity.
 * showAlert compares that number with the intent's "dataNo" extra, so only the newest alert stays
 * open. The "type" extra then picks the title, colours and icon; types 4 and 5 show a timed tip
 * instead of the reading. Each time the page resumes, the shared AlertStateHolder fields are
 * cleared.
 */
package com.brisarel.tag.watch.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityAlertBinding
import com.brisarel.tag.watch.manager.AlertStateHolder
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.MiscUtils
import java.text.SimpleDateFormat
import java.util.Date

class AlertActivity : BaseActivity<ActivityAlertBinding>() {


    object Launcher {
        /**
         * The bundle must carry the same number under "dataNo", because start stores dataNo but
         * never writes it into the bundle. NEW_TASK lets a non-activity context start the page.
         */
        fun start(context: Context, bundle: Bundle, dataNo: Int) {
            currentDataNo = dataNo
            val intent = Intent(context, AlertActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun createBinding(): ActivityAlertBinding {
        return ActivityAlertBinding.inflate(layoutInflater)
    }

    override fun initData() {
        showAlert(intent)
    }

    override fun setListener() {
        binding.buttonView.setRejectClick(ActivityClickHandler(this, 0))
    }

    fun showAlert(intent: Intent?) {
        val extras = intent?.extras
        val dataNo = extras?.getInt("dataNo")
        // 不是最新一次提醒时关闭页面
        if (currentDataNo != dataNo) {
            finish()
        }
        // Missing values fall back to 0, so an intent without a type gets the emergency-low layout.
        val showGlucose = extras?.getDouble("showGlucose") ?: 0.0
        val type = extras?.getInt("type") ?: 0
        val monitorTime = extras?.getLong("monitorTime") ?: 0L
        val valueShow = MiscUtils.formatGlucose(showGlucose)

        binding.tvGlucose.text = valueShow + UserManager.holder.instance.glucoseUnit
        // A type not listed here leaves the title, colours and icon as the layout sets them; only
        // the reading text is filled in.
        when (type) {
            0 -> {
                binding.tvTitle.text = getString(R.string.alert_emergency_hypoglycemia)
                binding.tvTitle.setTextColor(getColor(R.color.text_FFC86E))
                binding.tvGlucose.setTextColor(getColor(R.color.text_FFC86E))
                binding.ivAlert.background = getDrawable(R.drawable.icon_alert_height)
            }

            1 -> {
                binding.tvTitle.text = getString(R.string.alert_hypoglycemia)
                binding.tvTitle.setTextColor(getColor(R.color.text_FFC86E))
                binding.tvGlucose.setTextColor(getColor(R.color.text_FFC86E))
                binding.ivAlert.background = getDrawable(R.drawable.icon_alert_height)
            }

            2 -> {
                binding.ivAlert.background = getDrawable(R.drawable.icon_alert_low)
                binding.tvTitle.text = getString(R.string.alert_hyperglycemia)
                binding.tvTitle.setTextColor(getColor(R.color.colorRed))
                binding.tvGlucose.setTextColor(getColor(R.color.colorRed))
            }

            4 -> {
                binding.tvTitle.text = getString(R.string.alert_fast_low)
                binding.tvTitle.setTextColor(getColor(R.color.text_FFC86E))
                binding.tvGlucose.setTextColor(getColor(R.color.text_FFC86E))
                binding.ivAlert.background = getDrawable(R.drawable.icon_alert_height)
                binding.tvGlucose.visibility = View.GONE
                binding.tvGlucoseLabel.visibility = View.GONE
                // Date reads monitorTime as epoch milliseconds, and the tip shows it as
                // device-local HH:mm.
                binding.tvTip.text =
                    "您的血糖在" + SimpleDateFormat("HH:mm").format(Date(monitorTime)) + "时，正在以超过0.17 mmol/L的速率下降，请及时关注血糖动态与身体状况。"
            }

            // Mirrors type 4 with red colours and a rising-rate tip.
            5 -> {
                binding.tvTitle.text = getString(R.string.alert_fast_height)
                binding.tvTitle.setTextColor(getColor(R.color.colorRed))
                binding.tvGlucose.setTextColor(getColor(R.color.colorRed))
                binding.ivAlert.background = getDrawable(R.drawable.icon_alert_low)
                binding.tvGlucose.visibility = View.GONE
                binding.tvGlucoseLabel.visibility = View.GONE
                binding.tvTip.text =
                    "您的血糖在" + SimpleDateFormat("HH:mm").format(Date(monitorTime)) + "时，正在以超过0.17 mmol/L的速率上升，请及时关注血糖动态与身体状况。"
            }
        }
    }

    /**
     * When a running instance gets a new intent, the newer alert is redrawn in place through the
     * same dataNo check.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showAlert(intent)
    }

    companion object {
        /**
         * Static, so the value set by Launcher is still there when the new instance or a later
         * intent reads it.
         */
        private var currentDataNo = 0
    }

    /**
     * Runs on every return to the foreground, not only on first display, so each resume zeroes
     * these fields and turns enabled off.
     */
    override fun onResume() {
        super.onResume()
        // 重置提醒状态
        with(AlertStateHolder.Provider.instance) {
            enabled = false
            timeMillis = 0L
            sequence = 0
            weight = 0.0
            count = 0
        }
    }

    private val alertSet = mutableListOf<Any>()
}
