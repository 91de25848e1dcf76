/*
 * Small view helpers: displayToast shows a short toast from any Context. loadWithProgress loads an
 * image into an ImageView through Glide while a given ProgressBar is visible.
 */
package com.cynonex.wallpaper.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun Context.displayToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Shows the progress bar until the image has loaded or failed.
 */
fun ImageView.loadWithProgress(url: String?, progressBar: ProgressBar) {
    // Shown before the request starts, so a result delivered at once from cache still hides it
    // afterwards.
    progressBar.visibility = View.VISIBLE
    Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            progressBar.visibility = View.GONE
            // Returning false lets Glide carry on with its normal handling, so the target still
            // gets the error or the loaded image.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            progressBar.visibility = View.GONE
            return false
        }
    }).into(this)
}
