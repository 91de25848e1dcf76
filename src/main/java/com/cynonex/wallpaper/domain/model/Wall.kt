/*
 * Room row for one favourite, keyed by its URL so each URL is stored only once.
 */
package com.cynonex.wallpaper.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_wallpaper_table")
data class Wall(
    @PrimaryKey
    val wallpaperUrl: String = ""
)
