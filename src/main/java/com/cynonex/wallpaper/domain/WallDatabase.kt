/*
 * Room database holding only the Wall table; raising the version requires a migration or a
 * fallback.
 */
package com.cynonex.wallpaper.domain

import androidx.room.Database
import androidx.room.RoomDatabase
import com.cynonex.wallpaper.domain.model.Wall

@Database(
    entities = [Wall::class],
    version = 1
)
abstract class WallDatabase : RoomDatabase() {
    abstract val wallDao: WallDao
}
