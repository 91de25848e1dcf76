/*
 * Carries one required string argument, "collection", to and from a Bundle or a SavedStateHandle.
 * All four conversions use the same key, so toBundle output reads back through fromBundle and
 * toSavedStateHandle output reads back through fromSavedStateHandle. Both readers throw
 * IllegalArgumentException when the key is missing or holds null, so a built instance has a
 * non-null value.
 */
package com.cynonex.wallpaper.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CDFragmentArgs(
    val collection: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("collection", this.collection)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["collection"] = this.collection
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CDFragmentArgs {
            // Sets the class loader before any read so that the bundle's contents unmarshal with
            // this app's classes.
            bundle.classLoader = CDFragmentArgs::class.java.classLoader
            val __collection : String?
            if (bundle.containsKey("collection")) {
                __collection = bundle.getString("collection")
                if (__collection == null) {
                    throw IllegalArgumentException("Argument \"collection\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"collection\" is missing and does not have an android:defaultValue")
            }
            return CDFragmentArgs(__collection)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CDFragmentArgs {
            val __collection : String?
            if (savedStateHandle.contains("collection")) {
                __collection = savedStateHandle["collection"]
                if (__collection == null) {
                    throw IllegalArgumentException("Argument \"collection\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"collection\" is missing and does not have an android:defaultValue")
            }
            return CDFragmentArgs(__collection)
        }
    }
}
