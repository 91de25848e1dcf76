/*
 * Robolectric tests that drive MainActivity as a user does and check where the nav controller
 * lands. The theme test reaches settings through the drawer and switches the theme dialog from
 * dark to light. It then checks the saved preference, AppCompat's default night mode, the
 * recreated activity and Up navigation. Next it mimics a restart by resetting the night mode and
 * calling App.onCreate again before starting a fresh activity. The ringtone test checks the
 * ringtone screen's message and the way back.
 */
package com.cynonex.wallpaper

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Fails at once unless navigation landed on appSettingFragment, so later steps never act on
     * another screen.
     */
    private fun openSettings(activity: MainActivity) {
        openDrawer(activity)
        activity.findViewById<View>(R.id.setting_icon)!!.performClick()
        frames(activity)
        assertEquals(R.id.appSettingFragment, activity.navController.currentDestination!!.id)
    }

    /** Opens the theme dialog and returns it with the choice its check icons show (true: dark). */
    private fun openThemeDialog(activity: MainActivity): Pair<Dialog, Boolean> {
        activity.findViewById<View>(R.id.toggle_theme)!!.performClick()
        idle()
        // The latest dialog Robolectric recorded is the theme dialog only because it is read right
        // after the click and idle.
        val dialog = ShadowDialog.getLatestDialog()
        val dark = dialog.findViewById<View>(R.id.dark_mode_check_icon)!!.visibility == View.VISIBLE
        val light = dialog.findViewById<View>(R.id.light_mode_check_icon)!!.visibility == View.VISIBLE
        // Exactly one check icon must show; both or neither fail here.
        assertEquals(dark, !light)
        return dialog to dark
    }

    @Test
    fun themeChosenInSettingsIsSavedAndAppliedOnTheNextStart() {
        val app = RuntimeEnvironment.getApplication() as App
        // startApp() as such, keeping the controller: the theme change recreates the activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        openSettings(controller.get())
        val (dialog, dark) = openThemeDialog(controller.get())
        assertTrue(dark)

        dialog.findViewById<View>(R.id.light_mode_theme)!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        // With true as the default, a missing key also fails, so the click must have stored false.
        assertFalse(app.getSharedPreferences("shared_pref", Context.MODE_PRIVATE).getBoolean("is_night_theme", true))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // AppCompat recreates the open activity in the new mode, still on the settings screen.
        val activity = controller.get()
        assertFalse(isNight(activity))
        assertEquals(R.id.appSettingFragment, activity.navController.currentDestination!!.id)

        activity.navigationButton().performClick()
        idle()
        assertEquals(R.id.mainFragment, activity.navController.currentDestination!!.id)

        // The next start: a new process follows the system until App applies the saved choice.
        controller.pause().stop().destroy()
        // Setting follow-system first means the next assertion holds only if App.onCreate
        // reapplies the saved light choice.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        val next = startApp()
        assertFalse(isNight(next))
        openSettings(next)
        // The dialog of the new activity must mark light as chosen.
        assertFalse(openThemeDialog(next).second)
    }

    @Test
    fun ringtoneButtonOpensTheRingtoneScreenAndUpReturns() {
        val activity = startApp()
        activity.findViewById<View>(R.id.ringtone)!!.performClick()
        idle()
        assertEquals(R.id.ringtoneFragment, activity.navController.currentDestination!!.id)
        assertEquals(activity.getString(R.string.ringtone_message),
            activity.findViewById<TextView>(R.id.ring_message)!!.text.toString())

        activity.navigationButton().performClick()
        idle()
        assertEquals(R.id.mainFragment, activity.navController.currentDestination!!.id)
    }
}
