/*
 * Abstracts favourite storage as a Flow of the stored walls plus a suspend insert.
 */
package com.cynonex.wallpaper.domain.repository

import com.cynonex.wallpaper.domain.model.Wall
import kotlinx.coroutines.flow.Flow

interface WallRepository {
    suspend fun getAllWallpaper(): Flow<List<Wall>>
    suspend fun addWallpaper(wall: Wall)
}
