/*
 * Builds the navigation action from the favorites screen to the detail screen. The private
 * constructor leaves the companion factory as the only entry point, and the action packs the URL
 * array and the tapped index into a Bundle.
 */
package com.cynonex.wallpaper.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cynonex.wallpaper.R

class FavoriteFragmentDirections private constructor() {
  private data class ActionFavoriteFragmentToDetailFragment(
    public val wallpapers: Array<String>,
    public val position: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_favoriteFragment_to_detailFragment

    /**
     * A fresh Bundle is built on every read; the keys "wallpapers" and "position" are what the
     * destination reads its arguments by.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("wallpapers", this.wallpapers)
        result.putInt("position", this.position)
        return result
      }
  }

  public companion object {
    public fun actionFavoriteFragmentToDetailFragment(wallpapers: Array<String>, position: Int):
        NavDirections = ActionFavoriteFragmentToDetailFragment(wallpapers, position)
  }
}
