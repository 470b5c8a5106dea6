package com.brisarel.tag.watch.ui.fragment

import com.brisarel.tag.watch.manager.NetManager

suspend fun FirstFragment.updateBackgroundIcon() {
    val netManager = NetManager.getInstance()
    val channelType = netManager.getChannelType()
    // 按通道类型选择背景图资源
    val iconRes = when (channelType) {
        // Channel types other than 1–3 fall back to the default background.
        1 -> 2131230919
        2 -> 2131230918
        3 -> 2131230920
        else -> 2131230908
    }
    binding.ivDataConnect.setBackgroundResource(iconRes)
}
