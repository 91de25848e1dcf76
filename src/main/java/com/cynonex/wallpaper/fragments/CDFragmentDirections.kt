/*
 * Builds the navigation action to the detail screen, which carries a wallpaper array and a start
 * position. The factory exposes only the NavDirections interface, and the arguments getter writes
 * the "wallpapers" and "position" keys that DetailFragmentArgs.fromBundle reads.
 */
package com.cynonex.wallpaper.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cynonex.wallpaper.R

class CDFragmentDirections private constructor() {
    private data class ActionCategoriesDFragmentToDetailFragment(
        val wallpapers: Array<String>,
        val position: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_categoriesDFragment_to_detailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("wallpapers", this.wallpapers)
                result.putInt("position", this.position)
                return result
            }
    }

    companion object {
        fun actionCategoriesDFragmentToDetailFragment(wallpapers: Array<String>, position: Int):
                NavDirections = ActionCategoriesDFragmentToDetailFragment(wallpapers,
                position)
    }
}
