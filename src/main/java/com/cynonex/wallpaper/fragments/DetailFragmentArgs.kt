/*
 * Holds the detail screen's arguments: a string array "wallpapers" and an int "position". It
 * converts them to and from a Bundle or a SavedStateHandle under the same two keys. Each reader
 * requires both keys. It throws IllegalArgumentException when a key is absent or, where the read
 * is nullable, holds null.
 */
package com.cynonex.wallpaper.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DetailFragmentArgs(
    val wallpapers: Array<String>,
    val position: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // These are the keys the navigation action writes, so fromBundle reads bundles from either
        // source.
        result.putStringArray("wallpapers", this.wallpapers)
        result.putInt("position", this.position)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["wallpapers"] = this.wallpapers
        result["position"] = this.position
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailFragmentArgs {
            // Set before reading so that the bundle's contents unmarshal with this app's class
            // loader.
            bundle.classLoader = DetailFragmentArgs::class.java.classLoader
            val __wallpapers : Array<String>?
            if (bundle.containsKey("wallpapers")) {
                __wallpapers = bundle.getStringArray("wallpapers")
                if (__wallpapers == null) {
                    throw IllegalArgumentException("Argument \"wallpapers\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wallpapers\" is missing and does not have an android:defaultValue")
            }
            // getInt yields a primitive, so the only failure here is a missing key; a stored 0
            // passes as is.
            val __position : Int
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            return DetailFragmentArgs(__wallpapers, __position)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DetailFragmentArgs {
            val __wallpapers : Array<String>?
            if (savedStateHandle.contains("wallpapers")) {
                __wallpapers = savedStateHandle["wallpapers"]
                if (__wallpapers == null) {
                    throw IllegalArgumentException("Argument \"wallpapers\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wallpapers\" is missing and does not have an android:defaultValue")
            }
            // The handle returns the position boxed, so unlike fromBundle this path must also
            // reject a null value.
            val __position : Int?
            if (savedStateHandle.contains("position")) {
                __position = savedStateHandle["position"]
                if (__position == null) {
                    throw IllegalArgumentException("Argument \"position\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            return DetailFragmentArgs(__wallpapers, __position)
        }
    }
}
