/*
 * Carries the one required imageUri string for the local-image screen and converts it to and from
 * a Bundle or SavedStateHandle under the key "imageUri". Both from-methods throw
 * IllegalArgumentException when the key is missing or holds null, so every instance they return
 * has a non-null URI string. Both to-methods write the same key back, so a round trip gives an
 * equal object.
 */
package com.cynonex.wallpaper.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LocalImageFragmentArgs(
  val imageUri: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("imageUri", this.imageUri)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("imageUri", this.imageUri)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LocalImageFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from it.
      bundle.classLoader = LocalImageFragmentArgs::class.java.classLoader
      val __imageUri : String?
      if (bundle.containsKey("imageUri")) {
        __imageUri = bundle.getString("imageUri")
        if (__imageUri == null) {
          throw IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue")
      }
      return LocalImageFragmentArgs(__imageUri)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocalImageFragmentArgs {
      val __imageUri : String?
      if (savedStateHandle.contains("imageUri")) {
        // The stored value is cast to the declared String? type, so a value of another type fails
        // with a cast error before the null check runs.
        __imageUri = savedStateHandle["imageUri"]
        if (__imageUri == null) {
          throw IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue")
      }
      return LocalImageFragmentArgs(__imageUri)
    }
  }
}
