/*
 * Shows details of the bound CGM device: a remaining-wear countdown with its numbers enlarged and
 * bolded, the device MAC, and a back image shown only when cardExclusive is 1. A channel name and
 * arrow icon are refreshed from NetManager on every resume. initData reads DeviceManager's bound
 * device once, and onResume runs on uiScope, which onDestroy cancels. Unbinding goes through
 * jumpToUnbind and unbindLauncher.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.databinding.ActivityDeviceInfoBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.ClockUtils

import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DeviceInfoActivity : BaseActivity<ActivityDeviceInfoBinding>() {

    /**
     * An unbind confirmed on UnBingHintActivity ("mData" = "endWearing") opens the unbind layout of
     * ChangeDeviceTipsActivity (its default status 0), whose confirm unbinds. The launcher is
     * registered at construction because it must be registered before the activity reaches STARTED.
     */
    val unbindLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data?.getStringExtra("mData") == "endWearing") {
                startActivity(Intent(this, ChangeDeviceTipsActivity::class.java))
            }
        }

    private val uiScope = MainScope()

    override fun createBinding(): ActivityDeviceInfoBinding {
        return ActivityDeviceInfoBinding.inflate(layoutInflater)
    }

    override fun initData() {

        // The info layout is hidden when the user is logged out, still warming up or not wearing
        // the device. The device fields below are still filled either way.
        if (!UserManager.getInstance().isLoggedIn || UserManager.getInstance()
                .isInWarmup() || UserManager.getInstance().isNotWearing()
        ) {
            binding.infoLayout.visibility = View.GONE
        }

        val cgmDeviceRespVO = DeviceManager.getInstance().bindDevice

        if (cgmDeviceRespVO != null) {
            val currentTime = System.currentTimeMillis()

            // Both activeTime and activeExpireTime are forced non-null, so a bound device missing
            // either throws here. Their sum is the end time passed to formatDuration along with
            // the current time.
            val endTime =
                cgmDeviceRespVO.activeTime!!.toLong() + cgmDeviceRespVO.activeExpireTime!!.toLong()

            var warmupTime: Long = 0

            // The preheat period extends the end only when it is set, non-zero and warmup is not
            // in progress. For example, activeTime 1000, activeExpireTime 500 and
            // preheatPeriodTime 100 give a target of 1600, or 1500 during warmup.
            if (cgmDeviceRespVO.preheatPeriodTime != null && cgmDeviceRespVO.preheatPeriodTime != 0L && !UserManager.getInstance()
                    .isInWarmup()
            ) {
                warmupTime = cgmDeviceRespVO.preheatPeriodTime!!
            }

            val remainingTime = ClockUtils.Time.formatDuration(this, currentTime, endTime + warmupTime)

            // Enlarge and bold the numeric parts of the remaining time
            val textSize = resources.getDimension(R.dimen.sp_12)
            binding.snText.text =
                if (remainingTime != null) {
                    // Splitting on runs of anything but digits and dots leaves only the numeric
                    // pieces, so "3d 4.5h" gives "3" and "4.5". A leading separator yields an
                    // empty first piece, which the filter below drops.
                    val texts = Pattern.compile("[^0-9.]+").split(remainingTime)
                    SpannableStringBuilder(remainingTime).apply {
                        // from moves past each match, so a repeated number is found at its next
                        // occurrence: in "2d 2h" the second "2" is located at index 3, not 0.
                        var from = 0
                        texts.filterNot { it.isNullOrEmpty() }.forEach { text ->
                            val start = remainingTime.indexOf(text, from)
                            from = start + text.length
                            setSpan(
                                AbsoluteSizeSpan(textSize.toInt()),
                                start,
                                start + text.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                start,
                                start + text.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                } else {
                    null
                }
            binding.modelText.text = cgmDeviceRespVO.mac

            // The bound device is read again here. A cardExclusive of 1 shows backImage, and any
            // other value, including null, hides it.
            val cgmDeviceRespVO = DeviceManager.getInstance().bindDevice
            val cardExclusive = cgmDeviceRespVO?.cardExclusive
            if (cardExclusive == 1) {
                binding.backImage.visibility = View.VISIBLE
            } else {
                binding.backImage.visibility = View.GONE
            }
        }
    }

    override fun initListeners() {

        binding.contentScrollView.setOnGenericMotionListener(ScrollMotionListener(this, 0))

        binding.deviceImage.setOnClickListener(ActivityClickHandler(this, 2))
    }

    fun jumpToUnbind(view: View) {
        val intent = Intent(this, UnBingHintActivity::class.java)
        unbindLauncher.launch(intent)
    }

    override fun onDestroy() {
        // Cancelling uiScope stops a channel lookup started in onResume from updating views after
        // the activity is destroyed.
        uiScope.cancel()
        super.onDestroy()
    }

    override fun getHeaderFlags(): Int {
        return FLAG_LEFT_ICON or FLAG_RIGHT_ICON
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume. Channel type 2 maps to icon01 and the G6 name, 3 maps to icon03 and
        // G7, and any other value maps to icon02 and G5.
        uiScope.launch(Dispatchers.Main) {
            val nextDestination = NetManager.getInstance().getChannelType()

            val switchId: Int = when (nextDestination) {
                2 -> R.drawable.next_icon01
                3 -> R.drawable.next_icon03
                else -> R.drawable.next_icon02
            }

            val nameId: Int = when (nextDestination) {
                2 -> R.string.dexcom_g6
                3 -> R.string.dexcom_g7
                else -> R.string.dexcom_g5
            }

            binding.arrowImage.setBackgroundResource(switchId)
            binding.nameText.text = getString(nameId)

            if (nextDestination == 3) {
                binding.deviceImage.setBackgroundResource(R.drawable.pic_cgm)
            } else {
                binding.deviceImage.setBackgroundResource(R.drawable.pic_cgm)
            }
        }
    }
}
