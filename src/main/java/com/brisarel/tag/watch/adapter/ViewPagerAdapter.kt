/*
 * Supplies the five pages of a ViewPager2 hosted by a FragmentActivity, creating a new fragment
 * for a position from 0 to 4 whenever the pager asks for one.
 */
package com.brisarel.tag.watch.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brisarel.tag.watch.ui.fragment.FirstFragment
import com.brisarel.tag.watch.ui.fragment.MineFragment
import com.brisarel.tag.watch.ui.fragment.StatisticsFragment
import com.brisarel.tag.watch.ui.fragment.TodayGlucoseFragment
import com.brisarel.tag.watch.ui.fragment.TodayLogbookFragment

class ViewPagerAdapter(
    fragment: FragmentActivity
) :
    FragmentStateAdapter(fragment) {
    /**
     * Positions outside 0 to 4 fall back to FirstFragment. These branches and the count of 5 in
     * getItemCount must change together when a page is added.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> FirstFragment()
            1 -> TodayLogbookFragment()
            2 -> StatisticsFragment()
            3 -> TodayGlucoseFragment()
            4 -> MineFragment()
            else -> FirstFragment()
        }
    }

    override fun getItemCount(): Int {
        // 返回ViewPager2中的Fragment数量
        return 5
    }
}
