/*
 * Handles taps on the mine screen's entries. The index given to each instance selects which
 * activity MineFragment starts. The device-info and logout entries choose between screens based on
 * UserManager and DeviceManager state, while indexes 2 to 6 open fixed screens. Any index outside
 * 0 to 6 falls through to OuEcologyActivity.
 */
package com.brisarel.tag.watch.ui.fragment

import android.view.View
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.AboutBrisarelActivity
import com.brisarel.tag.watch.ui.ChartSettingActivity
import com.brisarel.tag.watch.ui.DeviceInfoActivity
import com.brisarel.tag.watch.ui.FriendsManageActivity
import com.brisarel.tag.watch.ui.HealthySharingActivity
import com.brisarel.tag.watch.ui.LogoutActivity
import com.brisarel.tag.watch.ui.LogoutTipsActivity
import com.brisarel.tag.watch.ui.MaturityDeviceActivity
import com.brisarel.tag.watch.ui.MyAlertActivity
import com.brisarel.tag.watch.ui.NoWearForMineActivity
import com.brisarel.tag.watch.ui.OuEcologyActivity
import com.brisarel.tag.watch.utils.MiscUtils

class MineClickListener(
    private val fragment: MineFragment,
    private val index: Int,
) : View.OnClickListener {

    companion object {
        private const val DEVICE_INFO = 0
        private const val LOGOUT = 1
        private const val ABOUT_BRISAREL = 2
        private const val MY_ALERT = 3
        private const val CHART_SETTING = 4
        private const val HEALTHY_SHARING = 5
        private const val FRIENDS_MANAGE = 6
    }

    /**
     * onClick returns the result of the with block, which is the value of the when expression.
     */
    override fun onClick(v: View) = with(MiscUtils) {
        when (index) {
            DEVICE_INFO -> {
                val manager = DeviceManager.getInstance()
                // The wearing check comes before the expiry check, so a device that is both unworn
                // and expired opens the no-wear screen.
                if (UserManager.getInstance().isNotWearing) {
                    fragment.startActivity(NoWearForMineActivity::class.java)
                } else if (manager.isExpired()) {
                    fragment.startActivity(MaturityDeviceActivity::class.java)
                } else {
                    fragment.startActivity(DeviceInfoActivity::class.java)
                }
            }

            LOGOUT -> {
                // A change type of 3 shows the tips screen instead; every other value goes
                // straight to the logout screen.
                if (UserManager.getInstance().getChangeType() == 3){
                    fragment.startActivity(LogoutTipsActivity::class.java)
                }else{
                    fragment.startActivity(LogoutActivity::class.java)
                }
            }

            ABOUT_BRISAREL -> fragment.startActivity(AboutBrisarelActivity::class.java)

            MY_ALERT -> fragment.startActivity(MyAlertActivity::class.java)

            CHART_SETTING -> fragment.startActivity(ChartSettingActivity::class.java)

            HEALTHY_SHARING -> fragment.startActivity(HealthySharingActivity::class.java)

            FRIENDS_MANAGE -> fragment.startActivity(FriendsManageActivity::class.java)

            else -> fragment.startActivity(OuEcologyActivity::class.java)
        }
    }
}
