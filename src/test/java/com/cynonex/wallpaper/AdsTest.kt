/*
 * Robolectric tests of the ad gates in front of three actions: opening a category, leaving the
 * detail screen and opening a picked photo. Each test triggers its action and asserts that the
 * destination has not yet changed while the ad holds the screen. It then runs idle() and asserts
 * the new destination and its arguments. The gates' counters live in the "store" shared
 * preferences, which a test seeds before startApp() and reads afterwards.
 */
package com.cynonex.wallpaper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ad gates: each ad (the stand-in) is shown on the main looper's next turn, then dismissed. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * The preferences whose counters the tests seed and check. Writes made before startApp() set
     * the values the app begins with.
     */
    private val store = RuntimeEnvironment.getApplication().getSharedPreferences("store", Context.MODE_PRIVATE)
    private val images = serveImages()

    /**
     * Id of the destination now showing. It tells whether an ad held the screen or the gate let
     * navigation through.
     */
    private fun MainActivity.at() = navController.currentDestination!!.id

    @Test
    fun categoryClickPastTwoOpeningsShowsTheInterstitialFirst() {
        data(
            mapOf("bird" to listOf(listOf("${images}b.png"))),
            mapOf("categories" to mapOf("c1" to mapOf("collection" to "bird", "logo" to "${images}c.png")))
        )
        // Both counters start at 3, past the two openings the test's name speaks of, so the first
        // category click meets the interstitial.
        store.edit().putInt("r_ad_two", 3).putInt("s_ad_two", 3).commit()
        val activity = startApp()
        var categories = openTab(activity, 0).list()
        waitUntil("the categories") { categories.adapter!!.itemCount > 0 }

        categories.click(0)
        assertEquals("the ad is on screen", R.id.mainFragment, activity.at())
        // Showing the ad resets both counters to 0 before the category screen opens.
        assertEquals(listOf(0, 0), listOf(store.getInt("r_ad_two", -1), store.getInt("s_ad_two", -1)))
        idle()
        assertEquals(R.id.categoriesDFragment, activity.at())
        assertEquals("bird", activity.navController.currentBackStackEntry!!.arguments!!.getString("collection"))

        // That opening counted once: the next click opens the category at once.
        current(activity).toolbarUp()
        categories = openTab(activity, 0).list()
        waitUntil("the categories") { categories.adapter!!.itemCount > 0 }
        categories.click(0)
        assertEquals(R.id.categoriesDFragment, activity.at())
        waitUntil("the category") { current(activity).list().adapter!!.itemCount > 0 }
    }

    @Test
    fun detailBackShowsTheInterstitialFromTheSecondOpening() {
        data(mapOf("krishn_ji" to listOf(listOf("${images}a.png", "${images}b.png"))))
        val activity = startApp()
        for (opening in 1..2) {
            val feed = openTab(activity, 1).list()
            waitUntil("the feed") { feed.shown().isNotEmpty() }
            feed.click(0)
            idle()
            assertEquals(R.id.detailFragment, activity.at())
            activity.onBackPressedDispatcher.onBackPressed()
            // The first back leaves the detail screen at once. The second back is held by the ad,
            // with s_ad_one already back at 0.
            if (opening == 2) {
                assertEquals("the ad is on screen", R.id.detailFragment, activity.at())
                assertEquals(0, store.getInt("s_ad_one", -1))
                idle()
            }
            assertEquals(R.id.mainFragment, activity.at())
            idle()
        }
    }

    @Test
    fun pickedPhotoOpensTheLocalImageScreenAfterTheRewardedAd() {
        val activity = startApp()
        activity.findViewById<View>(R.id.photo_pick)!!.performClick()
        // The pick goes through the system photo picker, so the test answers that request with a
        // result instead of choosing.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.action)

        // The picked URI must arrive unchanged in the imageUri argument, as checked at the end.
        val picked = Uri.parse("android.resource://${activity.packageName}/${R.drawable.favorite_}")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals("the ad is on screen", R.id.mainFragment, activity.at())
        idle()
        assertEquals(R.id.localImageFragment, activity.at())
        assertEquals(picked.toString(), activity.navController.currentBackStackEntry!!.arguments!!.getString("imageUri"))
    }
}
