/*
 * Warns that the watch battery is low. It clears the isShowLowBattery flag and reads the current
 * percentage from the battery broadcast. It puts that percentage into the message and highlights
 * two phrases. The confirm button goes to ActivityClickHandler with code 4.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.content.IntentFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityLowPowerBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class LowPowerActivity : BaseActivity<ActivityLowPowerBinding>(){
    companion object{
        const val defaultValue = 0
    }
    override fun createBinding(): ActivityLowPowerBinding {
        return ActivityLowPowerBinding.inflate(layoutInflater)
    }

    override fun initData() {
        storage.putBoolean("isShowLowBattery", false)
        //读取当前电量百分比，取不到电量广播时为 0
        val batteryIntent = MyApp.appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // The float division keeps the fraction before truncation: level 30 with scale 200 gives
        // 0.15 × 100 = 15.
        val batteryLevel: Int = if (batteryIntent != null)
            (batteryIntent.getIntExtra("level", 0).toFloat() / batteryIntent.getIntExtra("scale", 100) * 100).toInt()
        else 0
        val message = getString(R.string.watch_low_power, "$batteryLevel%")
        val source = SpannableString(message)
        val styled = SpannableString(source)
        //高亮 "及时充电" 与 "手机设置为接收设备"
        val chargeIndex = source.indexOf("及时充电")
        styled.setSpan(
            ForegroundColorSpan(getColor(R.color.highLightColor)),
            chargeIndex,
            chargeIndex + 4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val phoneIndex = source.indexOf("手机设置为接收设备")
        styled.setSpan(
            ForegroundColorSpan(getColor(R.color.highLightColor)),
            phoneIndex,
            phoneIndex + 9,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.messageText.text = styled
    }

    override fun initListeners() {
        //弹窗 低电确认按钮
        binding.powerButton.setConfirmClick(
            ActivityClickHandler(
                this,
                4
            )
        )
    }
}
