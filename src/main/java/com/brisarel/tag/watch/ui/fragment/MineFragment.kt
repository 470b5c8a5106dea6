package com.brisarel.tag.watch.ui.fragment

import com.brisarel.tag.watch.databinding.FragmentMineBinding
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseFragment
import patches.BrisarelSettingsHidePatch

/**
 * Settings page (page 4 of the main pager): the user's name and the rows that open the device,
 * logout, about, alert, chart, sharing, friends and ecology screens, plus the two watch-face
 * switches.
 */
class MineFragment : BaseFragment<FragmentMineBinding>() {

    override fun createBinding(): FragmentMineBinding = FragmentMineBinding.inflate(layoutInflater)

    override fun loadData() {
        binding.userName.text = UserManager.getInstance().nickname
        binding.oppoDial.isChecked = kvStore.getBoolean("oppoSyncDial", false)
        binding.switchSyncDial.isChecked = kvStore.getBoolean("switchSyncDial", false)
    }

    override fun setupListeners() = h()

    /**
     * setListener: each row gets MineClickListener with its index (0 device … 7 ecology), each
     * switch SyncDialCheckListener. The settings-hide patch runs after it.
     */
    fun h() {
        listOf(binding.llMyDevice, binding.llLogout, binding.llAboutBrisarel, binding.llAlert,
            binding.llChartStyle, binding.llShare, binding.llFriends, binding.llEcology)
            .forEachIndexed { index, row -> row.setOnClickListener(MineClickListener(this, index)) }
        binding.oppoDial.setOnCheckedChangeListener(SyncDialCheckListener(this, 0))
        binding.switchSyncDial.setOnCheckedChangeListener(SyncDialCheckListener(this, 1))
        BrisarelSettingsHidePatch.afterSetListener(this)
    }

    companion object {
        /** The page's binding, read by the settings-hide patch. */
        @JvmStatic
        fun i(fragment: MineFragment): FragmentMineBinding = fragment.binding
    }
}
