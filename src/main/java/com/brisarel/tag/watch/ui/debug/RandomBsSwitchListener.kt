/*
 * Saves the switch's checked state under "switchRandomBS" in the activity's debugStore whenever it
 * is toggled.
 */
package com.brisarel.tag.watch.ui.debug

import android.widget.CompoundButton

class RandomBsSwitchListener(private val activity: DebugActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.debugStore.putBoolean("switchRandomBS", isChecked)
    }
}
