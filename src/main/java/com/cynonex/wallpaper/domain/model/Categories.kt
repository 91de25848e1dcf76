/*
 * Holds a collection name and a logo string, and the defaults allow construction with no
 * arguments.
 */
package com.cynonex.wallpaper.domain.model

data class Categories(
    val collection: String = "",
    val logo: String = ""
)
