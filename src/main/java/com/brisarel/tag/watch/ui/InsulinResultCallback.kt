/*
 * Result callback that runs the steps of an insulin entry on InsulinActivity, one callback per
 * type. Each type handles the result of one step and, on RESULT_OK, stores the returned value on
 * the activity and starts the next screen through a launcher the activity holds. The last step
 * passes the stored values to openLogbookResult. A cancelled step stops the chain silently.
 */
package com.brisarel.tag.watch.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.brisarel.tag.watch.R

class InsulinResultCallback(
    private val activity: InsulinActivity,
    private val type: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            0 -> {
                val res = result as ActivityResult
                if (res.resultCode == Activity.RESULT_OK) {
                    // A result without data, or without this extra, stores 0f.
                    activity.inputInfo = res.data?.getFloatExtra("InputNumber", 0f) ?: 0f
                    val intent = Intent(activity, InsulinScenarioActivity::class.java)
                    activity.scenarioLauncher.launch(intent)
                }
            }

            1 -> {
                val res = result as ActivityResult
                if (res.resultCode == Activity.RESULT_OK) {
                    activity.insulinName = res.data?.getStringExtra("InsulinName") ?: ""
                    val intent = Intent(activity, InputNumberActivity::class.java)
                    // currentType 2 tells InputNumberActivity which kind of number to ask for.
                    intent.putExtra("currentType", 2)
                    activity.insulinInputLauncher.launch(intent)
                }
            }

            else -> {
                val res = result as ActivityResult
                if (res.resultCode == Activity.RESULT_OK) {
                    val insulinScenario =
                        res.data?.getIntExtra("InsulinScenario", -1) ?: -1
                    // A selected bean overrides the values collected in earlier steps. Type L or S
                    // maps to a fixed label, and any other type uses the bean's own name unless it
                    // is blank.
                    activity.selectedBean?.let { bean ->
                        val insulinName = when (bean.insulinType) {
                            "L" -> activity.getString(R.string.long_acting_insulin)
                            "S" -> activity.getString(R.string.rapid_acting_insulin)
                            else -> bean.insulinName?.takeIf { it.isNotBlank() }
                                ?: activity.getString(R.string.insulinName)
                        }
                        // Unparseable units fall back to 0, for example "4.5" gives 4.5f and "abc"
                        // gives 0f.
                        val insulinDose = bean.insulinUnits.toFloatOrNull() ?: 0f
                        activity.openLogbookResult(insulinScenario, insulinName, insulinDose)
                    } ?: activity.openLogbookResult(insulinScenario, activity.insulinName, activity.inputInfo)
                }
            }
        }
    }
}
