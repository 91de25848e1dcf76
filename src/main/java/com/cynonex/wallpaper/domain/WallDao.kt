/*
 * Room access to the favourite wallpaper table: it reads every row, inserts and deletes.
 */
package com.cynonex.wallpaper.domain

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cynonex.wallpaper.domain.model.Wall
import kotlinx.coroutines.flow.Flow

@Dao
interface WallDao {

    /**
     * The Flow emits the current rows first and emits again each time the table changes.
     */
    @Query("SELECT * FROM favorite_wallpaper_table")
    fun getFavoriteWallpaper(): Flow<List<Wall>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addWallpaperAsFavorite(wall: Wall)

    @Delete
    suspend fun removeFavoriteWall(wall: Wall)
}
