/*
 * Supplies a ViewPager2 with one ViewFragment page for each string in imageList, handing that
 * string to the page through its arguments.
 */
package com.cynonex.wallpaper.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cynonex.wallpaper.fragments.ViewFragment

class AdapterViewPager(fragmentReference: Fragment, private val imageList: Array<String>) :
    FragmentStateAdapter(fragmentReference) {
    override fun getItemCount(): Int {
        return imageList.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = ViewFragment()
        val bundle = Bundle()
        // The "object" key has to match the key ViewFragment reads back, and position stays below
        // getItemCount, so the array index is in range.
        bundle.putString("object", imageList[position])
        fragment.arguments = bundle
        return fragment
    }
}
