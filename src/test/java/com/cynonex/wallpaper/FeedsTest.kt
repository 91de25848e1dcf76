/*
 * Top-level helpers shared by this package's tests, and FeedsTest, which covers paging of the feed
 * tabs and of a category's screen. data() shapes collections into the JSON handed to useData.
 * openTab, list, shown and click then reach a tab's grid and its items, dragToEnd scrolls a grid
 * to its end to ask for the next page, and opensDetailAt checks the detail screen's arguments.
 * Image URLs point at a socket that never answers, so only the lists' data decides what the grids
 * show. holdData delays answers until its returned release is called, which lets tests place a
 * page's arrival after navigation.
 */
package com.cynonex.wallpaper

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cynonex.wallpaper.adapter.Adapter
import com.cynonex.wallpaper.adapter.CategoriesAdapter
import com.cynonex.wallpaper.fragments.MainFragmentDirections
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Firebase replacement's data: Firestore collections of documents d1, d2, ... (the URLs of each `u`) and database nodes. */
internal fun data(firestore: Map<String, List<List<String>>>, database: Map<String, Any> = emptyMap()) {
    // Documents get ids in list order. For example, [[a, b], [c]] becomes d1 with u [a, b] and d2
    // with u [c].
    val collections = firestore.mapValues { (_, docs) ->
        docs.withIndex().associate { (i, u) -> "d${i + 1}" to mapOf("u" to u) }
    }
    useData(Gson().toJson(mapOf("firestore" to collections, "database" to database)))
}

/** Selects the main screen's tab [tab] as a user does and returns that page's fragment. */
internal fun openTab(activity: MainActivity, tab: Int): Fragment {
    // Clicks the tab's own view rather than setting the pager, so the path a user's tap takes
    // runs.
    activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(tab)!!.view.performClick()
    // One second of looper time lets the page change and its fragment settle.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    // f$tab is the page fragment's tag in the main screen's child fragment manager. !! fails if
    // that page was never created.
    return current(activity).childFragmentManager.findFragmentByTag("f$tab")!!
}

/**
 * Feed pages hold wallpaper_recyclerview and the categories page holds categories_recycler.
 * Whichever one exists is returned.
 */
internal fun Fragment.list(): RecyclerView =
    (requireView().findViewById<RecyclerView>(R.id.wallpaper_recyclerview)
        ?: requireView().findViewById<RecyclerView>(R.id.categories_recycler))!!

/**
 * Works only for lists backed by Adapter. The categories list would fail the cast.
 */
internal fun RecyclerView.shown(): List<String> = (adapter as Adapter).currentList.map { it.wallpaperUrl }

internal fun RecyclerView.click(position: Int) {
    // Fails unless the item is laid out, so callers wait for its view holder first.
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** A finger drag on the list: a little towards the top, far towards the end, a rest, then up (no fling). */
internal fun RecyclerView.dragToEnd() {
    val start = SystemClock.uptimeMillis()
    var y = height / 2f
    // The +60 move gets the drag going before the −5000 move carries the list to its end. Holding
    // still until 1010 ms leaves no velocity for a fling.
    for ((action, dy, time) in listOf(Triple(MotionEvent.ACTION_DOWN, 0f, 0), Triple(MotionEvent.ACTION_MOVE, 60f, 10),
        Triple(MotionEvent.ACTION_MOVE, -5000f, 20), Triple(MotionEvent.ACTION_MOVE, 0f, 1000), Triple(MotionEvent.ACTION_UP, 0f, 1010))) {
        y += dy
        MotionEvent.obtain(start, start + time, action, width / 2f, y, 0).also { dispatchTouchEvent(it) }.recycle()
    }
}

/** Taps item [position] and checks that the detail screen opens there, over the wallpapers this list shows. */
internal fun RecyclerView.opensDetailAt(activity: MainActivity, position: Int) {
    click(position)
    idle()
    val entry = activity.navController.currentBackStackEntry!!
    assertEquals(R.id.detailFragment, entry.destination.id)
    // The detail arguments carry the tapped position and the grid's whole list, in its order, as
    // an array.
    assertEquals(position, entry.arguments!!.getInt("position"))
    assertEquals(shown(), entry.arguments!!.getStringArray("wallpapers")!!.toList())
}

internal fun Fragment.toolbarUp() {
    // The first ImageButton child of the toolbar is its navigation (up) button.
    requireView().findViewById<ViewGroup>(R.id.toolbar)!!.children.filterIsInstance<ImageButton>().first().performClick()
    idle()
}

@RunWith(RobolectricTestRunner::class)
class FeedsTest {
    /** Image URLs whose loads hang (2.5 s), so no image lays the grid out again and shows items it was not told of. */
    private val silent = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val images = "http://127.0.0.1:${silent.localPort}/"
    /**
     * For example, urls("k", 3) gives k-1.png, k-2.png and k-3.png under images.
     */
    private fun urls(name: String, count: Int) = (1..count).map { "$images$name-$it.png" }

    /** Each feed tab: its first document reversed, the next one after a drag to the end, then no more. */
    @Test
    fun feedsLoadPageByPageUntilTheCollectionEnds() {
        val collections = listOf("krishn_ji", "recent", "random", "bird")
        // Each collection gets two documents: six URLs, then two.
        data(collections.associateWith { listOf(urls("${it}1", 6), urls("${it}2", 2)) })
        val activity = startApp()
        for ((i, name) in collections.withIndex()) {
            val page = openTab(activity, i + 1)
            val feed = page.list()
            waitUntil("first page of $name") { feed.shown().isNotEmpty() }
            assertEquals(urls("${name}1", 6).reversed(), feed.shown())

            feed.dragToEnd()
            waitUntil("next page of $name") { feed.shown().size > 6 }
            // Pages append. Document 2's two URLs, also reversed, follow the first six.
            assertEquals(urls("${name}1", 6).reversed() + urls("${name}2", 2).reversed(), feed.shown())

            val bottomProgress = page.requireView().findViewById<View>(R.id.bottomProgress)!!
            feed.dragToEnd()
            // A third drag still asks, showing bottomProgress, because the end becomes known only
            // when an empty page comes back.
            assertEquals("$name asks past its last document", View.VISIBLE, bottomProgress.visibility)
            waitUntil("empty page of $name") { bottomProgress.visibility == View.GONE }
            feed.dragToEnd()
            // After that empty page, further drags ask for nothing, so bottomProgress stays
            // hidden.
            assertEquals("$name asks again once exhausted", View.GONE, bottomProgress.visibility)
        }
    }

    @Test
    fun feedClickOpensTheDetailPagerAtThatWallpaper() {
        data(mapOf("krishn_ji" to listOf(urls("k", 3))))
        val activity = startApp()
        val feed = openTab(activity, 1).list()
        waitUntil("the feed") { feed.shown().isNotEmpty() }
        feed.opensDetailAt(activity, 1)

        val detail = current(activity)
        val pager = detail.requireView().findViewById<ViewPager2>(R.id.pager)!!
        // The pager holds all three shown wallpapers and starts at the tapped one. Its page f1
        // carries that URL as "object".
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        assertEquals(feed.shown()[1], detail.childFragmentManager.findFragmentByTag("f1")!!.requireArguments().getString("object"))
    }

    /** Offline: each feed tab and a category's screen stop their spinner and say so. */
    @Test
    fun aFailedFirstPageStopsTheSpinnerAndSaysSo() {
        // With no file at this firebase.data path, each first-page load fails, as the waits below
        // require.
        System.setProperty("firebase.data", "/nonexistent/firebase.json")
        val activity = startApp()
        // Tabs 1 to 4 are the four feeds. Tab 0 is the categories page.
        for (tab in 1..4) {
            val progress = openTab(activity, tab).requireView().findViewById<View>(R.id.progress)!!
            waitUntil("tab $tab to give up") { progress.visibility == View.GONE }
        }
        activity.navController.navigate(MainFragmentDirections.actionMainFragmentToCategoriesDFragment("nature"))
        idle()
        val progress = current(activity).requireView().findViewById<View>(R.id.progress)!!
        waitUntil("the category to give up") { progress.visibility == View.GONE }
        assertEquals("check your internet connection", ShadowToast.getTextOfLatestToast())
    }

    /** The Wallpaper tab's next page arriving while the detail screen is open shows on the way back. */
    @Test
    fun aFeedPageArrivingWhileAwayShowsOnReturn() {
        data(mapOf("krishn_ji" to listOf(urls("k1", 6), urls("k2", 2))))
        val activity = startApp()
        val feed = openTab(activity, 1).list()
        waitUntil("first page") { feed.shown().isNotEmpty() }
        // The page that the drag asks for is held until release(), so it arrives only after the
        // detail screen has opened.
        val release = holdData()
        feed.dragToEnd()
        // The last visible item is one the drag just brought into view.
        feed.click((feed.layoutManager as GridLayoutManager).findLastVisibleItemPosition())
        idle()
        release()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // After back the grid is looked up again. It must hold both pages, 6 + 2 items.
        val again = activity.findViewById<RecyclerView>(R.id.wallpaper_recyclerview)!!
        waitUntil("both pages") { again.shown().size == 8 }
    }

    /** A category's page still loading: a second drag asks for nothing more, and leaving before the first page ends quietly. */
    @Test
    fun aCategoryPageStillLoading() {
        val nature = listOf(urls("n1", 6), urls("n2", 2), urls("n3", 2))
        data(mapOf("nature" to nature))
        val activity = startApp()
        val open = MainFragmentDirections.actionMainFragmentToCategoriesDFragment("nature")
        activity.navController.navigate(open)
        idle()
        val grid = current(activity).list()
        waitUntil("first page") { grid.shown().isNotEmpty() }
        val release = holdData()
        // The second drag comes while page 2 is still held. The list ending with exactly documents
        // 1 and 2 shows that only one page was asked for.
        grid.dragToEnd()
        grid.dragToEnd()
        release()
        waitUntil("page 2") { grid.shown().size > 6 }
        assertEquals(nature.take(2).flatten(), grid.shown())

        current(activity).toolbarUp()
        // Reopening the category with data held and leaving at once lets its first page arrive
        // after the screen is gone. The test then only expects to be back on the main screen.
        val releaseFirst = holdData()
        activity.navController.navigate(open)
        idle()
        current(activity).toolbarUp()
        releaseFirst()
        assertEquals(R.id.mainFragment, activity.navController.currentDestination!!.id)
    }

    /** Categories from the database (an unmappable child skipped) open their collection page by page. */
    @Test
    fun categoriesOpenTheirCollectionPageByPage() {
        // Four documents with 6, 2, 2 and 2 URLs, 12 in all.
        val nature = listOf(urls("n1", 6), urls("n2", 2), urls("n3", 2), urls("n4", 2))
        // c2 is a plain string and is skipped. bird has no documents here but still appears as a
        // category.
        data(
            mapOf("nature" to nature),
            mapOf("categories" to mapOf(
                "c1" to mapOf("collection" to "bird", "logo" to "${images}bird.png"),
                "c2" to "not a category",
                "c3" to mapOf("collection" to "nature", "logo" to "${images}nature.png")
            ))
        )
        val activity = startApp()
        val categories = openTab(activity, 0).list()
        waitUntil("the categories") { categories.adapter!!.itemCount > 0 }
        assertEquals(listOf("bird", "nature"), (categories.adapter as CategoriesAdapter).currentList.map { it.collection })

        categories.click(1)
        idle()
        val entry = activity.navController.currentBackStackEntry!!
        assertEquals(R.id.categoriesDFragment, entry.destination.id)
        assertEquals("nature", entry.arguments!!.getString("collection"))
        // Each drag to the end shows the list to its last wallpaper and appends the next document.
        fun RecyclerView.dragShows(last: Int, pages: Int) {
            dragToEnd()
            idle()
            assertEquals("laid out", last, (layoutManager as GridLayoutManager).findLastVisibleItemPosition())
            waitUntil("page $pages") { shown().size >= nature.take(pages).flatten().size }
            assertEquals(nature.take(pages).flatten(), shown())
        }
        val grid = current(activity).list()
        waitUntil("first page") { grid.shown().isNotEmpty() }
        assertEquals(nature[0], grid.shown())
        // Traced: page 1's six items end at index 5, and page 2 brings 8 items. The next drag
        // reaches 7, and page 3 brings 10.
        grid.dragShows(5, 2)
        grid.dragShows(7, 3)
        grid.opensDetailAt(activity, 7)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val again = current(activity).list()
        // Back from the detail screen the list keeps its 10 items. A drag reaches 9, and page 4
        // brings 12. The last drag reaches 11, and no fifth document exists, so the list stays at
        // four pages.
        again.dragShows(9, 4)
        again.dragShows(11, 4)
        current(activity).toolbarUp()
        assertEquals(R.id.mainFragment, activity.navController.currentDestination!!.id)
    }
}
