/*
 * Switch listener shared by two activities, chosen by type. Type 0 handles the vibration
 * enhancement switch on MyAlertActivity, and any other type handles the switch on
 * OuEcologyActivity. The activity is cast to match the type, so a mismatched pair throws a
 * ClassCastException.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.widget.CompoundButton
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.ui.base.BaseActivity

class SwitchCheckedChangeListener(
    private val activity: BaseActivity<*>,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val activity = activity as MyAlertActivity
                if (!isChecked) {
                    // Turning the switch off saves false at once, with no prompt.
                    activity.storage.putBoolean("vibrationEnhancement", false)
                } else {
                    val intent =
                        Intent(activity, VibrationEnhancementTipsActivity::class.java)
                    // Turning it on saves nothing here and opens the tips screen instead.
                    activity.alertSettingsLauncher.launch(intent)
                }
            }

            else -> {
                val activity = activity as OuEcologyActivity
                val binding = activity.binding
                val descriptionTextId =
                    if (isChecked) R.string.enabled else R.string.notEnabled
                // The description text follows the switch state, and the state is saved right
                // away.
                binding.descriptionText.text = activity.getString(descriptionTextId)
                activity.storage.putBoolean("apsChecked", isChecked)
            }
        }
    }
}
