/*
 * Shows Categories as tiles, each loading its logo with a progress bar. Taps pass the current
 * adapter position to the listener set through setOnClickListener and are ignored until one is
 * set. List updates are diffed with collection as each item's identity.
 */
package com.cynonex.wallpaper.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynonex.wallpaper.databinding.CategoriesItemBinding
import com.cynonex.wallpaper.domain.model.Categories
import com.cynonex.wallpaper.util.loadWithProgress

class CategoriesAdapter : ListAdapter<Categories, CategoriesAdapter.ViewHolder>(DiffCallback) {

    private var listener: OnClickListener? = null

    interface OnClickListener {
        fun onClick(position: Int)
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    class ViewHolder(val binding: CategoriesItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CategoriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.wallpaper.loadWithProgress(getItem(position).logo, holder.binding.progressBar)
        holder.itemView.setOnClickListener {
            // Read at tap time rather than bind time, so the position stays correct after the list
            // shifts.
            listener?.onClick(holder.bindingAdapterPosition)
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<Categories>() {
        override fun areItemsTheSame(oldItem: Categories, newItem: Categories): Boolean {
            // Entries with the same collection are one item; if another field differs,
            // areContentsTheSame reports a change and the row is rebound.
            return oldItem.collection == newItem.collection
        }

        override fun areContentsTheSame(oldItem: Categories, newItem: Categories): Boolean {
            return oldItem == newItem
        }
    }
}
