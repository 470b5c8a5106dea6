/*
 * Sets the data-connection icon background from the network channel type: 1 is phone, 2 is base
 * station, 3 is watch, and any other value uses the on-wear icon.
 */
package com.brisarel.tag.watch.ui.fragment

import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.manager.NetManager

suspend fun FirstFragment.updateBackgroundIcon() {
    val netManager = NetManager.getInstance()
    val channelType = netManager.getChannelType()
    // 按通道类型选择背景图资源
    val iconRes = when (channelType) {
        1 -> R.drawable.icon_state_phone
        2 -> R.drawable.icon_state_basestation
        3 -> R.drawable.icon_state_watch
        else -> R.drawable.icon_on_wear
    }
    binding.ivDataConnect.setBackgroundResource(iconRes)
}
