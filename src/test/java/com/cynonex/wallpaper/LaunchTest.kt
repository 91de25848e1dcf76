/*
 * Starts the app and checks that the tabs carry the tab_text titles and that tab 1, the Wallpaper
 * feed, is selected at launch. When the firebase.data property is set, the test also waits for
 * that feed, then prints the titles and the URLs shown.
 */
package com.cynonex.wallpaper

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /** Also the README's start: with -Dfirebase.data it waits for the feed and prints the screen. */
    @Test
    fun startsOnTheMainScreen() {
        val activity = startApp()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        val titles = activity.resources.getStringArray(R.array.tab_text).toList()
        val shownTitles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        assertEquals(titles, shownTitles)
        assertEquals(1, tabs.selectedTabPosition)

        val feed = current(activity).childFragmentManager.findFragmentByTag("f1")!!.requireView()
            .findViewById<RecyclerView>(R.id.wallpaper_recyclerview)!!
        // Without the property the feed may stay empty, so only the print runs.
        if (System.getProperty("firebase.data") != null) waitUntil("the feed") { feed.adapter!!.itemCount > 0 }
        println("Main screen: tabs $shownTitles, showing ${titles[tabs.selectedTabPosition]}: " +
            feed.shown())
    }
}
