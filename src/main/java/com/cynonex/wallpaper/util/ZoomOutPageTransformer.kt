/*
 * Zooms ViewPager2 pages out as they slide. A page more than one page from the centre is hidden.
 * Nearer pages shrink to no less than 85%, fade along with their scale to no less than half
 * opacity, and move inward by half the width they lost.
 */
package com.cynonex.wallpaper.util

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class ZoomOutPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (position < -1 || position > 1) {
            page.alpha = 0f
            return
        }
        val scale = max(MIN_SCALE, 1 - abs(position))
        // Pulls the shrunken side page back towards the current one.
        val gap = page.width * (1 - scale) / 2
        page.translationX = if (position < 0) gap else -gap
        page.scaleX = scale
        page.scaleY = scale
        // Alpha follows scale in a straight line. At position 0.1, scale is 0.9 and alpha is 0.5 +
        // (0.05 / 0.15) × 0.5 ≈ 0.67. From 0.15 onwards the two stay at 0.85 and 0.5.
        page.alpha = MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)
    }

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }
}
