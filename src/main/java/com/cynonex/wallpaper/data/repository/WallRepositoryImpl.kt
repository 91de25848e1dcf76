/*
 * Backs WallRepository with the Room DAO and passes every read and write straight through, with no
 * caching or mapping.
 */
package com.cynonex.wallpaper.data.repository

import com.cynonex.wallpaper.domain.WallDao
import com.cynonex.wallpaper.domain.model.Wall
import com.cynonex.wallpaper.domain.repository.WallRepository
import kotlinx.coroutines.flow.Flow

class WallRepositoryImpl constructor(private val wallDao: WallDao) : WallRepository {
    override suspend fun getAllWallpaper(): Flow<List<Wall>> {
        return wallDao.getFavoriteWallpaper()
    }

    override suspend fun addWallpaper(wall: Wall) {
      // Storing a URL that is already saved replaces its row, so a repeat does not fail.
      wallDao.addWallpaperAsFavorite(wall)
    }
}
