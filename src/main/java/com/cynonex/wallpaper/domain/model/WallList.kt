/*
 * Wraps a list of strings, defaulting to empty so construction needs no arguments.
 */
package com.cynonex.wallpaper.domain.model

data class WallList(
    val u: List<String> = emptyList()
)
