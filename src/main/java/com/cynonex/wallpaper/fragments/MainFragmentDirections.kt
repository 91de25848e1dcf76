/*
 * Builds the NavDirections for three navigation actions leaving the main screen. They go to
 * categories with a collection name, to the detail pager with a list of wallpapers and a start
 * position, and to the local image screen with an image URI. The action classes and the outer
 * constructor are private, so the companion factories are the only way to get them, typed only as
 * NavDirections. Each read of arguments packs a fresh Bundle from the stored values.
 */
package com.cynonex.wallpaper.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cynonex.wallpaper.R

/**
 * The private constructor leaves the class with no instances; only its companion factories are
 * used.
 */
class MainFragmentDirections private constructor() {
    /**
     * These bundle keys must match what the destinations' Args classes read.
     */
    private data class ActionMainFragmentToCategoriesDFragment(
        val collection: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_mainFragment_to_categoriesDFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("collection", this.collection)
                return result
            }
    }

    private data class ActionMainFragmentToDetailFragment(
        val wallpapers: Array<String>,
        val position: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_mainFragment_to_detailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("wallpapers", this.wallpapers)
                result.putInt("position", this.position)
                return result
            }
    }

    private data class ActionMainFragmentToLocalImageFragment(
        val imageUri: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_mainFragment_to_localImageFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("imageUri", this.imageUri)
                return result
            }
    }

    companion object {
        fun actionMainFragmentToCategoriesDFragment(collection: String): NavDirections =
            ActionMainFragmentToCategoriesDFragment(collection)

        fun actionMainFragmentToDetailFragment(wallpapers: Array<String>, position: Int):
                NavDirections = ActionMainFragmentToDetailFragment(wallpapers, position)

        fun actionMainFragmentToLocalImageFragment(imageUri: String): NavDirections =
            ActionMainFragmentToLocalImageFragment(imageUri)
    }
}
