/*
 * Shows the result of saving one logbook entry. It reads the entry kind and its values from the
 * launching intent, picks an icon for that kind, and builds a JSON body whose extra fields depend
 * on the kind. It sends that body through NetManager.logbookAdd and shows a logged or failed
 * message. After a short pause the screen closes, opening MainActivity first only when the save
 * succeeded.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityLogbookResultBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LogbookResultActivity: BaseActivity<ActivityLogbookResultBinding>() {
    companion object{
        const val defaultValue = 0
    }

    override fun createBinding(): ActivityLogbookResultBinding {
        return ActivityLogbookResultBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A missing extra falls back to 3, so the screen then shows the food icon and sends a food
        // entry.
        val currentType = intent.getIntExtra("currentType", 3)

        // Any kind other than 2, 3, 4, 5 or 13 gets the reminder icon.
        binding.resultImage.background = when(currentType){
            5 -> ContextCompat.getDrawable(applicationContext, R.drawable.icon_sport)
            2 -> ContextCompat.getDrawable(applicationContext, R.drawable.icon_insulin)
            3 -> ContextCompat.getDrawable(applicationContext, R.drawable.icon_food)
            4 -> ContextCompat.getDrawable(applicationContext, R.drawable.icon_medicine)
            13 -> ContextCompat.getDrawable(applicationContext, R.drawable.icon_weight)
            else -> ContextCompat.getDrawable(applicationContext, R.drawable.icon_remind)
        }

        val scenario = intent.getIntExtra("scenario", -1)
        // Falls back to 0f when absent, so insulin, blood or weight entries would then send zero.
        val inputInfo = intent.getFloatExtra("inputInfo", defaultValue.toFloat())
        val insulinType = intent.getStringExtra("insulinType") ?: ""
        val insulinName = intent.getStringExtra("insulinName") ?: ""

        lifecycleScope.launch(Dispatchers.Main) {
            val json = JsonObject()
            json.addProperty("attendanceType", currentType)
            // Kind 5 and unknown kinds add nothing here, so their body carries only
            // attendanceType.
            when(currentType){
                2 ->{
                    json.addProperty("insulinType", insulinType)
                    // The float is sent as a string, so 4.5f becomes "4.5", while weight below is
                    // added as a JSON number.
                    json.addProperty("insulinUnits", inputInfo.toString())
                    json.addProperty("insulinState", scenario)
                    json.addProperty("insulinName", insulinName)
                }
                4 ->{
                    json.addProperty("bloodNumber", inputInfo.toString())
                    json.addProperty("bloodState", scenario)
                    json.addProperty("unit","mmol/L")
                }
                3 ->{
                    json.addProperty("foodType", scenario)
                }
                13 ->{
                    json.addProperty("weight", inputInfo)
                }
            }

            val jsonStr = Gson().toJson(json)
            // This runs inside lifecycleScope, so the whole sequence is cancelled if the activity
            // is destroyed before it ends.
            val isSuccess = NetManager.getInstance().logbookAdd(currentType, jsonStr)

            // There is a 500 ms wait before the result appears and a further 1000 ms wait so the
            // user can read it before the screen closes.
            delay(500)
            if (!isSuccess) {
                binding.resultText.text = getString(R.string.log_failed)
            }
            else{
                binding.resultText.text = getString(R.string.logged)
            }

            delay(1000)

            // On failure the screen only finishes and does not open MainActivity.
            if (!isSuccess) {
                this@LogbookResultActivity.finish()
                return@launch
            }

            startActivity(Intent(this@LogbookResultActivity, MainActivity::class.java))
            this@LogbookResultActivity.finish()
        }
    }
}
