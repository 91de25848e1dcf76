/*
 * Drawer and theme helpers shared by this package's tests, and tests of the main screen's frame.
 * openDrawer taps the toolbar's navigation button and uses frames to step the drawer's slide,
 * which Robolectric would not draw. The tests cover the default night mode and a saved light
 * choice, drawer rows that launch links, share or navigate, and the order in which back closes the
 * drawer, returns to the first tab and finishes.
 */
package com.cynonex.wallpaper

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Infix and binds tighter than ==, so the night bits are masked first. Only UI_MODE_NIGHT_YES
 * gives true.
 */
internal fun isNight(activity: MainActivity) =
    activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** Robolectric draws no frames, and the drawer slides in its draw pass: run that part. */
internal fun frames(activity: MainActivity) = repeat(40) {
    // 40 steps of 16 ms give 640 ms of looper time, each followed by computeScroll to move the
    // slide on. ?. skips screens without the drawer.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    activity.findViewById<DrawerLayout>(R.id.drawer_layout)?.computeScroll()
}

/** The toolbar's navigation button: the drawer toggle on the main screen, up elsewhere. */
internal fun MainActivity.navigationButton(): View {
    val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
    // Throws NoSuchElementException if the toolbar has no ImageButton child.
    return (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
}

internal fun openDrawer(activity: MainActivity): DrawerLayout {
    val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!
    activity.navigationButton().performClick()
    frames(activity)
    assertTrue(drawer.isDrawerOpen(GravityCompat.START))
    return drawer
}

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun startsInNightModeUntilLightIsSaved() {
        val app = RuntimeEnvironment.getApplication() as App
        // With nothing saved, the app's default night mode is YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(isNight(startApp()))

        // Saving is_night_theme as false and running App.onCreate again switches the default to
        // MODE_NIGHT_NO for activities started afterwards.
        app.getSharedPreferences("shared_pref", Context.MODE_PRIVATE).edit().putBoolean("is_night_theme", false).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        val activity = startApp()
        assertFalse(isNight(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun drawerRowsOpenLinksAndCloseTheDrawer() {
        val activity = startApp()
        val store = "https://play.google.com/store/apps/details?id=com.cynonex.wallpaper"
        val links = mapOf(
            R.id.rate_us_icon to store,
            R.id.privacy_policy_icon to "https://sites.example/privacy-policy",
            R.id.disclaimer_icon to "https://sites.example/disclaimer",
            R.id.more_app_icon to "https://play.google.com/store/apps/dev?id=DEVELOPER_ID",
        )
        // For each row: open the drawer, tap the row and run frames, then expect an ACTION_VIEW
        // intent for its link and the drawer closed.
        for ((row, link) in links) {
            val drawer = openDrawer(activity)
            activity.findViewById<View>(row)!!.performClick()
            frames(activity)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(link, intent.dataString)
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        }

        val drawer = openDrawer(activity)
        activity.findViewById<View>(R.id.share_icon)!!.performClick()
        frames(activity)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share row sends the store link as plain text inside a chooser.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun drawerRowsNavigateAndLeaveTheDrawerClosedBehind() {
        val activity = startApp()
        for ((row, destination) in listOf(R.id.favorite_icon to R.id.favoriteFragment, R.id.setting_icon to R.id.appSettingFragment)) {
            openDrawer(activity)
            // The drawer's own row: grid items hold a favorite_icon too.
            activity.findViewById<View>(R.id.drawer_side)!!.findViewById<View>(row)!!.performClick()
            frames(activity)
            assertEquals(destination, activity.navController.currentDestination!!.id)

            // The main screen's view comes back with the drawer as it was left.
            activity.onBackPressedDispatcher.onBackPressed()
            frames(activity)
            assertEquals(R.id.mainFragment, activity.navController.currentDestination!!.id)
            assertFalse(activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!.isDrawerOpen(GravityCompat.START))
        }
    }

    @Test
    fun backClosesTheDrawerThenReturnsToTheFirstTabThenFinishes() {
        val activity = startApp()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        val drawer = openDrawer(activity)

        // Back first closes the open drawer and stays on tab 1. The next back moves the pager to
        // tab 0, and only the third finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        frames(activity)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(1, pager.currentItem)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(0, pager.currentItem)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }
}
