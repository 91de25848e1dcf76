/*
 * Shows Wall items as image tiles, each loaded from its wallpaperUrl with a progress bar. Taps
 * pass the current adapter position to the listener set through setOnItemClickListener. In
 * favourites mode, a tap on the heart asks the view model to remove that wall. List updates are
 * diffed with the URL as each item's identity.
 */
package com.cynonex.wallpaper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynonex.wallpaper.WallViewModel
import com.cynonex.wallpaper.databinding.WallpaperItemBinding
import com.cynonex.wallpaper.domain.model.Wall
import com.cynonex.wallpaper.util.loadWithProgress

/**
 * In the favourites form each item shows a heart that removes it from the favourites.
 */
class Adapter(
    private val isFavorite: Boolean = false,
    private val wallViewModel: WallViewModel? = null
) : ListAdapter<Wall, Adapter.ViewHolder>(DiffCallback) {

    private var listener: OnClickListener? = null

    interface OnClickListener {
        fun onClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    class ViewHolder(val binding: WallpaperItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            WallpaperItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wall = getItem(position)
        holder.binding.wallpaper.loadWithProgress(wall.wallpaperUrl, holder.binding.progressBar)
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so it follows moves since binding; it can be
            // RecyclerView.NO_POSITION while the item is being removed.
            listener?.onClick(holder.bindingAdapterPosition)
        }
        // Outside favourites mode this code never sets the heart's visibility or listener, so it
        // stays as the layout inflates it.
        if (isFavorite) {
            holder.binding.favoriteIcon.visibility = View.VISIBLE
            holder.binding.favoriteIcon.setOnClickListener {
                // Removes the Wall bound here; with no view model the tap does nothing.
                wallViewModel?.removeFavoriteWall(wall)
            }
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<Wall>() {
        override fun areItemsTheSame(oldItem: Wall, newItem: Wall): Boolean {
            // Walls with the same URL count as one item, so a change in any other field is shown
            // as a change in place.
            return oldItem.wallpaperUrl == newItem.wallpaperUrl
        }

        override fun areContentsTheSame(oldItem: Wall, newItem: Wall): Boolean {
            return oldItem == newItem
        }
    }
}
