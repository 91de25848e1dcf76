/*
 * Application entry point: starts the Mobile Ads SDK and applies the saved day or night theme on
 * every launch.
 */
package com.cynonex.wallpaper

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.ads.MobileAds
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this)

        val preferences = getSharedPreferences("shared_pref", MODE_PRIVATE)

        // Falls back to night mode when nothing is stored; the mode is set as the app-wide
        // default.
        toggleTheme(preferences.getBoolean("is_night_theme", true))
    }

    fun toggleTheme(isNight: Boolean) {
        if (isNight) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
