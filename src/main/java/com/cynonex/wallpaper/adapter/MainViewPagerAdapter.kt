/*
 * Builds the five top-level pages of a ViewPager2 and picks a fragment type by page position, so
 * the count in getItemCount and the branches in createFragment must stay in step.
 */
package com.cynonex.wallpaper.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cynonex.wallpaper.fragments.CFragment
import com.cynonex.wallpaper.fragments.PopularFragment
import com.cynonex.wallpaper.fragments.RandomFragment
import com.cynonex.wallpaper.fragments.RecentFragment
import com.cynonex.wallpaper.fragments.WallFragment

class MainViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                CFragment()
            }
            1 -> {
                WallFragment()
            }
            2 -> {
                RecentFragment()
            }
            3 -> {
                RandomFragment()
            }
            else -> {
                PopularFragment()
            }
        }
    }

    override fun getItemCount(): Int {
        return 5
    }
}
