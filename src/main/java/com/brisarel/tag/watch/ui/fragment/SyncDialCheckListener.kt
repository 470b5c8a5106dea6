/*
 * Persists a switch's checked state in the fragment's kvStore under a key chosen by index. For
 * index 0, turning the switch on also opens the URI below with ACTION_VIEW and posts a
 * BroadcastGlucoseEvent on LiveEventBus. Turning it off only saves the state.
 */
package com.brisarel.tag.watch.ui.fragment

import android.content.Intent
import android.net.Uri
import android.widget.CompoundButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.utils.event.BroadcastGlucoseEvent

class SyncDialCheckListener(
    private val fragment: MineFragment,
    private val index: Int
): CompoundButton.OnCheckedChangeListener {
    companion object {
        private const val OPPO_SYNC_DIAL = 0
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (index) {
            OPPO_SYNC_DIAL -> {
                // The state is saved before the intent is sent, so it stays stored even if
                // startActivity throws.
                fragment.kvStore.putBoolean("oppoSyncDial", isChecked)
                if (isChecked) {
                    try {
                        val uri = Uri.parse("oaps://theme/details?packageName=com.heytap.wearable.watchface.bloodglucose")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        fragment.startActivity(intent)
                        // The event is posted only when startActivity returns without throwing;
                        // any failure is printed and dropped.
                        LiveEventBus.get(BroadcastGlucoseEvent::class.java).post(BroadcastGlucoseEvent())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                fragment.kvStore.putBoolean("switchSyncDial", isChecked)
            }
        }
    }
}
